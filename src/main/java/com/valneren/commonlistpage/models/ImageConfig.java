/*
 * Gson model that wraps one LandingImage read from the "landing" key and has no other fields.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class ImageConfig {
    @SerializedName("landing")
    private LandingImage landingImage;

    public LandingImage getLandingImage() {
        return landingImage;
    }

    public void setLandingImage(LandingImage landingImage) {
        this.landingImage = landingImage;
    }
}
