/*
 * Tree node for a menu entry, holding a title, an integer icon id and a list of child Menu
 * objects. The child list stays null until setSubMenuList is called, so callers walking the tree
 * must allow for null as well as empty.
 */
package hk.gov.valneren.entity;

import java.util.List;

public class Menu {
	private String title;
	private int iconId;
	private List<Menu> subMenuList;

	public int getIconId() {
		return iconId;
	}

	public List<Menu> getSubMenuList() {
		return subMenuList;
	}

	public String getTitle() {
		return title;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public void setSubMenuList(List<Menu> subMenuList) {
		this.subMenuList = subMenuList;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
