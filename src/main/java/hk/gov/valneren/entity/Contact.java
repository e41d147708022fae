/*
 * Plain data holder for a contact entry's title, content and address description. Values pass
 * through the getters and setters unchanged and unchecked.
 */
package hk.gov.valneren.entity;

public class Contact {
	private String title;
	private String content;
	private String addressDesc;

	public String getAddressDesc() {
		return addressDesc;
	}

	public String getContent() {
		return content;
	}

	public String getTitle() {
		return title;
	}

	public void setAddressDesc(String addressDesc) {
		this.addressDesc = addressDesc;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
