/*
 * Gson model for a landing target shared by Banner, Menu and ServiceItem. It holds a localized
 * label, an app page id, a path code, a URL with its url_type, and the sub_menu_type and
 * multi_menu_list values. All values are plain strings or a string array taken as given from the
 * JSON, and none is checked or parsed here.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class PageLanding {
    @SerializedName("label")
    private LangLabel label;

    @SerializedName("app_page_id")
    private String appPageId;

    @SerializedName("path_code")
    private String pathCode;

    @SerializedName("url_type")
    private String urlType;

    @SerializedName("url")
    private String url;

    /**
     * The JSON key "sub_menu_type" fills subListType, and "multi_menu_list" below fills
     * multiListType, an array that is null when its key is absent.
     */
    @SerializedName("sub_menu_type")
    private String subListType;

    @SerializedName("multi_menu_list")
    private String[] multiListType;

    public String getAppPageId() {
        return appPageId;
    }

    public LangLabel getLabel() {
        return label;
    }

    public String[] getMultiListType() {
        return multiListType;
    }

    public String getPathCode() {
        return pathCode;
    }

    public String getSubListType() {
        return subListType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlType() {
        return urlType;
    }

    public void setAppPageId(String appPageId) {
        this.appPageId = appPageId;
    }

    public void setLabel(LangLabel label) {
        this.label = label;
    }

    public void setMultiListType(String[] multiListType) {
        this.multiListType = multiListType;
    }

    public void setPathCode(String pathCode) {
        this.pathCode = pathCode;
    }

    public void setSubListType(String subListType) {
        this.subListType = subListType;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrlType(String urlType) {
        this.urlType = urlType;
    }
}
