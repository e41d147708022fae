/*
 * Simple pair of a display title and an integer icon id, with plain getters and setters.
 */
package hk.gov.valneren.entity;

public class Service {
	private String title;
	private int iconId;

	public int getIconId() {
		return iconId;
	}

	public String getTitle() {
		return title;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
