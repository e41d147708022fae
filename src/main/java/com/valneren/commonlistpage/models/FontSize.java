package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * Font sizes per language, keyed "tc", "sc" and "en" like LangLabel.
 */
public class FontSize {
    @c_2("tc")
    private int traditionalChineseSize;
    /**
     * Primitive ints, so a missing key leaves the size at zero rather than null.
     */
    @c_2("sc")
    private int simplifiedChineseSize;
    @c_2("en")
    private int englishSize;

    public int getEn() {
        return englishSize;
    }

    public int getSc() {
        return simplifiedChineseSize;
    }

    public int getTc() {
        return traditionalChineseSize;
    }

    public void setEn(int englishSize) {
        this.englishSize = englishSize;
    }

    public void setSc(int simplifiedChineseSize) {
        this.simplifiedChineseSize = simplifiedChineseSize;
    }

    public void setTc(int traditionalChineseSize) {
        this.traditionalChineseSize = traditionalChineseSize;
    }
}
