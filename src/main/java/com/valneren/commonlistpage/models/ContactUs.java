/*
 * Gson model for one contact-us entry, with a localized title and a localized body read from the
 * "content" key. DataConfig holds an array of these.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class ContactUs {
    @SerializedName("title")
    private LangLabel title;

    @SerializedName("content")
    private LangLabel contactUsContent;

    public LangLabel getContactUsContent() {
        return contactUsContent;
    }

    public LangLabel getTitle() {
        return title;
    }

    public void setContactUsContent(LangLabel contactUsContent) {
        this.contactUsContent = contactUsContent;
    }

    public void setTitle(LangLabel title) {
        this.title = title;
    }
}
