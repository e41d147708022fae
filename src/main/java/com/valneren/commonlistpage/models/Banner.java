/*
 * Model for one banner read from JSON by Gson. It holds a localized description, an image URL and
 * an image id as LangLabel values, a hit_count string and a PageLanding target. DataConfig keeps
 * these in its banners array.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one banner entry from the config; each field is filled from the JSON key named in its SerializedName
 * annotation.
 */
public class Banner {
    @SerializedName("description")
    private LangLabel description;

    /**
     * Image URL and image id are per-language LangLabel values here, whereas ServiceItem and
     * LandingImage hold them as plain strings.
     */
    @SerializedName("image_url")
    private LangLabel imageUrl;
    @SerializedName("image_id")
    private LangLabel imageId;

    @SerializedName("hit_count")
    private String hitCount;

    @SerializedName("landing")
    private PageLanding landing;

    public LangLabel getDescription() {
        return description;
    }

    /**
     * Returns the raw hit_count string as read, or null when the key was absent from the JSON.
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
