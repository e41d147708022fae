package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * Landing image reference; unlike Banner, id and url here are plain strings, not per-language
 * labels.
 */
public class LandingImage {
    @c_2("image_id")
    private String imageId;

    @c_2("image_url")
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
