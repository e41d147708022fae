/*
 * Gson model for one titled menu section, with a localized header, a menu_type string, and the
 * Menu items read from "menu_list". DataConfig holds an array of these.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class ListMenu {
    @SerializedName("header")
    private LangLabel header;

    /**
     * Null, not an empty array, when "menu_list" is absent from the JSON.
     */
    @SerializedName("menu_list")
    private Menu[] menuList;

    @SerializedName("menu_type")
    private String menuType;

    public LangLabel getHeader() {
        return header;
    }

    public Menu[] getMenuList() {
        return menuList;
    }

    public String getMenuType() {
        return menuType;
    }

    public void setHeader(LangLabel header) {
        this.header = header;
    }

    public void setMenuList(Menu[] menuList) {
        this.menuList = menuList;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }
}
