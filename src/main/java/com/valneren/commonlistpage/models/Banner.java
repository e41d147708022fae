package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * Holds one banner entry from the config; each field is filled from the JSON key named in its c_2
 * annotation.
 */
public class Banner {
    @c_2("description")
    private LangLabel description;

    @c_2("image_url")
    private LangLabel imageUrl;
    @c_2("image_id")
    private LangLabel imageId;

    @c_2("hit_count")
    private String hitCount;

    @c_2("landing")
    private PageLanding landing;

    public LangLabel getDescription() {
        return description;
    }

    /**
     * Returns the "hit_count" value despite the method name; the getter and setter pair keep that
     * name.
     */
    public String getHitCourtUrl() {
        return hitCount;
    }

    public LangLabel getImageId() {
        return imageId;
    }

    public LangLabel getImageUrl() {
        return imageUrl;
    }

    public PageLanding getLanding() {
        return landing;
    }

    public void setDescription(LangLabel description) {
        this.description = description;
    }

    public void setHitCourtUrl(String hitCount) {
        this.hitCount = hitCount;
    }

    public void setImageId(LangLabel imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(LangLabel imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLanding(PageLanding landing) {
        this.landing = landing;
    }
}
