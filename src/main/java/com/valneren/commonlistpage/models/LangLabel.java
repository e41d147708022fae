package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * Text in three languages; any of them is null when its key is missing, with no fallback between
 * them.
 */
public class LangLabel {
    @c_2("tc")
    private String traditionalChinese;
    @c_2("sc")
    private String simplifiedChinese;
    @c_2("en")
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
