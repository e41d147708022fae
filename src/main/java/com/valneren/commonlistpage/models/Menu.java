/*
 * Gson model for one menu entry that can nest. Besides its label, font sizes, icon and landing
 * target, it may hold child Menu entries from "section_child_list", forming a tree of any depth.
 * Entries appear at the top level in DataConfig's leftMenu and inside ListMenu's menu_list.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class Menu {
    /**
     * Read from "row", and stays 0 when the key is missing because int fields default to zero.
     */
    @SerializedName("row")
    private int row;

    /**
     * Same type as the enclosing entry, so code walking the menu recurses, and a null array marks
     * an entry with no children.
     */
    @SerializedName("section_child_list")
    private Menu[] subMenu;

    @SerializedName("label")
    private LangLabel label;

    @SerializedName("font_size")
    private FontSize fontSize;

    @SerializedName("landing")
    private PageLanding landing;

    @SerializedName("hit_count")
    private String hitCount;

    @SerializedName("section_icon")
    private String iconUrl;
    @SerializedName("section_icon_id")
    private String iconId;

    public FontSize getFontSize() {
        return fontSize;
    }

    public String getHitCourtUrl() {
        return hitCount;
    }

    public String getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public LangLabel getLabel() {
        return label;
    }

    public PageLanding getLanding() {
        return landing;
    }

    public int getRow() {
        return row;
    }

    public Menu[] getSubMenu() {
        return subMenu;
    }

    public void setFontSize(FontSize fontSize) {
        this.fontSize = fontSize;
    }

    public void setHitCourtUrl(String hitCount) {
        this.hitCount = hitCount;
    }

    public void setIconId(String iconId) {
        this.iconId = iconId;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLabel(LangLabel label) {
        this.label = label;
    }

    public void setLanding(PageLanding landing) {
        this.landing = landing;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setSubMenu(Menu[] subMenu) {
        this.subMenu = subMenu;
    }
}
