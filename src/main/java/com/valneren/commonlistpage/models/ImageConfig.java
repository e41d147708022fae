package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * Wraps only the "landing" image entry of the image config.
 */
public class ImageConfig {
    @c_2("landing")
    private LandingImage landingImage;

    public LandingImage getLandingImage() {
        return landingImage;
    }

    public void setLandingImage(LandingImage landingImage) {
        this.landingImage = landingImage;
    }
}
