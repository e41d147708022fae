package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * A titled list section whose menu_type string marks which list it is.
 */
public class ListMenu {
    @c_2("header")
    private LangLabel header;

    @c_2("menu_list")
    private Menu[] menuList;

    @c_2("menu_type")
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
