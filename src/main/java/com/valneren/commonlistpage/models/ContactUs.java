package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * One contact-us block; title and content each carry a text per language.
 */
public class ContactUs {
    @c_2("title")
    private LangLabel title;

    /**
     * The JSON key is "content" while the field name differs; keep the annotation if renaming.
     */
    @c_2("content")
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
