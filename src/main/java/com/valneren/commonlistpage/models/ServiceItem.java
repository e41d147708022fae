/*
 * Gson model for one tile in a ServiceList, with a localized label, plain-string image URL and id,
 * a hit_count string and a PageLanding target. It mirrors Banner's fields, except that its image
 * values are single strings and its text comes from "label" instead of "description".
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class ServiceItem {
    @SerializedName("label")
    private LangLabel label;

    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("image_id")
    private String imageId;

    @SerializedName("hit_count")
    private String hitCount;

    @SerializedName("landing")
    private PageLanding landing;

    /**
     * Returns the hit_count value as read, or null if the key was absent.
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
