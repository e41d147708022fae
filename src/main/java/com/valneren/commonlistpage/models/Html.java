/*
 * Gson model for one HTML page entry, made of a menu_type string plus a localized header and
 * localized content. DataConfig holds an array of them.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class Html {
    @SerializedName("menu_type")
    private String menuType;

    /**
     * The JSON "header" key fills the field named title, and "content" fills contactUsContent,
     * matching ContactUs's getter names.
     */
    @SerializedName("header")
    private LangLabel title;

    @SerializedName("content")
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
