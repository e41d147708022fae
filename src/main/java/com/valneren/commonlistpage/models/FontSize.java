/*
 * Gson model for per-language font sizes keyed "tc", "sc" and "en", used by Menu's font_size
 * field. A missing key leaves its size at 0, because int fields default to zero.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class FontSize {
    @SerializedName("tc")
    private int traditionalChineseSize;
    @SerializedName("sc")
    private int simplifiedChineseSize;
    @SerializedName("en")
    private int englishSize;

    /**
     * Getter and setter names follow the JSON keys rather than the field names.
     */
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
