package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * One tile in a service list, with a plain-string image reference and a landing target.
 */
public class ServiceItem {
    @c_2("label")
    private LangLabel label;

    @c_2("image_url")
    private String imageUrl;
    @c_2("image_id")
    private String imageId;

    @c_2("hit_count")
    private String hitCount;

    @c_2("landing")
    private PageLanding landing;

    /**
     * Returns the "hit_count" value despite the method name.
     */
    public String getHitCourtUrl() {
        return hitCount;
    }

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public LangLabel getLabel() {
        return label;
    }

    public PageLanding getLanding() {
        return landing;
    }

    public void setHitCourtUrl(String hitCount) {
        this.hitCount = hitCount;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLabel(LangLabel label) {
        this.label = label;
    }

    public void setLanding(PageLanding landing) {
        this.landing = landing;
    }
}
