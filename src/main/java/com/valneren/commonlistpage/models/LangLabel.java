/*
 * Gson model for one piece of text in three languages, keyed "tc", "sc" and "en", and used by most
 * localized fields across these models. Each missing key leaves its string null, so code that
 * picks a language must handle null.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class LangLabel {
    @SerializedName("tc")
    private String traditionalChinese;
    @SerializedName("sc")
    private String simplifiedChinese;
    @SerializedName("en")
    private String english;

    public String getEn() {
        return english;
    }

    public String getSc() {
        return simplifiedChinese;
    }

    public String getTc() {
        return traditionalChinese;
    }

    public void setEn(String english) {
        this.english = english;
    }

    public void setSc(String simplifiedChinese) {
        this.simplifiedChinese = simplifiedChinese;
    }

    public void setTc(String traditionalChinese) {
        this.traditionalChinese = traditionalChinese;
    }
}
