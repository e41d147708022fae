package com.valneren.commonlistpage.models;

import x3.c_2;

/**
 * Labels for the fixed internal pages, one LangLabel per JSON key below.
 */
public class HtmlList {
    @c_2("about")
    private LangLabel about;

    @c_2("disclaimer")
    private LangLabel disclaimer;

    @c_2("privacyPolicy")
    private LangLabel privacyPolicy;

    @c_2("copyright")
    private LangLabel copyright;

    /**
     * Separate from "privacyPolicy": this key has its own text for the agreement entry.
     */
    @c_2("agreePrivacyPolicy")
    private LangLabel agreePrivacyPolicy;

    /**
     * Each field is null when its key is absent, so callers reading one page must check it.
     */
    @c_2("phoneScam")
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
