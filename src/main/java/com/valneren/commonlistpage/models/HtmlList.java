/*
 * Gson model behind DataConfig's "internal_html" key, a fixed set of localized texts each read
 * from its own JSON key into a LangLabel. Unlike the Html array, these texts are reached by field
 * name rather than by menu_type. Adding one therefore means adding a new field, its SerializedName
 * key, and a getter and setter pair. A field stays null when its key is absent from the JSON.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class HtmlList {
    @SerializedName("about")
    private LangLabel about;

    @SerializedName("disclaimer")
    private LangLabel disclaimer;

    @SerializedName("privacyPolicy")
    private LangLabel privacyPolicy;

    @SerializedName("copyright")
    private LangLabel copyright;

    @SerializedName("agreePrivacyPolicy")
    private LangLabel agreePrivacyPolicy;

    @SerializedName("phoneScam")
    private LangLabel phoneScam;

    public LangLabel getAbout() {
        return about;
    }

    public LangLabel getAgreePrivacyPolicy() {
        return agreePrivacyPolicy;
    }

    public LangLabel getCopyright() {
        return copyright;
    }

    public LangLabel getDisclaimer() {
        return disclaimer;
    }

    public LangLabel getPhoneScam() {
        return phoneScam;
    }

    public LangLabel getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setAbout(LangLabel about) {
        this.about = about;
    }

    public void setAgreePrivacyPolicy(LangLabel agreePrivacyPolicy) {
        this.agreePrivacyPolicy = agreePrivacyPolicy;
    }

    public void setCopyright(LangLabel copyright) {
        this.copyright = copyright;
    }

    public void setDisclaimer(LangLabel disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setPhoneScam(LangLabel phoneScam) {
        this.phoneScam = phoneScam;
    }

    public void setPrivacyPolicy(LangLabel privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }
}
