/*
 * Gson model for one landing image, given as plain image_id and image_url strings rather than
 * per-language LangLabel values as in Banner. ImageConfig holds it.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class LandingImage {
    @SerializedName("image_id")
    private String imageId;

    @SerializedName("image_url")
    private String imageUrl;

    public String getImageId() {
        return imageId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
