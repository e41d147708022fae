package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * A typed HTML block; "header" feeds title and "content" feeds the body field.
 */
public class Html {
    @c_2("menu_type")
    private String menuType;

    @c_2("header")
    private LangLabel title;

    /**
     * Named like the ContactUs body field but read from this class's own "content" key.
     */
    @c_2("content")
    private LangLabel contactUsContent;

    public LangLabel getContactUsContent() {
        return contactUsContent;
    }

    public String getMenuType() {
        return menuType;
    }

    public LangLabel getTitle() {
        return title;
    }

    public void setContactUsContent(LangLabel contactUsContent) {
        this.contactUsContent = contactUsContent;
    }

    public void setMenuType(String menuType) {
        this.menuType = menuType;
    }

    public void setTitle(LangLabel title) {
        this.title = title;
    }
}
