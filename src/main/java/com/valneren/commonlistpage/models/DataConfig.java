/*
 * Root Gson model of the list-page config. Each field is bound to one top-level JSON key, and
 * together they gather the left menu, the all and popular service grids, banners, list menus,
 * contact-us entries, internal HTML texts and HTML pages. Most other model classes in this package
 * are reached from here through these fields. Gson leaves a field null when its key is missing, so
 * callers check before use.
 */
package com.valneren.commonlistpage.models;

import com.google.gson.annotations.SerializedName;

public class DataConfig {
    @SerializedName("leftMenu")
    private Menu[] leftMenu;

    /**
     * Both service grids share the ServiceList shape, so column size and items are read the same
     * way for each.
     */
    @SerializedName("allService")
    private ServiceList allServices;
    @SerializedName("popularService")
    private ServiceList popularServices;

    @SerializedName("banners")
    private Banner[] banners;

    @SerializedName("listMenu")
    private ListMenu[] listMenu;

    @SerializedName("contactUs")
    private ContactUs[] listContactUs;

    /**
     * The "internal_html" key maps to a single HtmlList of named localized texts, while "html"
     * below maps to an array of Html pages.
     */
    @SerializedName("internal_html")
    private HtmlList htmlList;

    @SerializedName("html")
    private Html[] html;

    public ServiceList getAllServices() {
        return allServices;
    }

    public Banner[] getBanners() {
        return banners;
    }

    public Html[] getHtml() {
        return html;
    }

    public HtmlList getHtmlList() {
        return htmlList;
    }

    public Menu[] getLeftMenu() {
        return leftMenu;
    }

    public ContactUs[] getListContactUs() {
        return listContactUs;
    }

    public ListMenu[] getListMenu() {
        return listMenu;
    }

    public ServiceList getPopularServices() {
        return popularServices;
    }

    public void setAllServices(ServiceList allServices) {
        this.allServices = allServices;
    }

    public void setBanners(Banner[] banners) {
        this.banners = banners;
    }

    public void setHtml(Html[] html) {
        this.html = html;
    }

    public void setHtmlList(HtmlList htmlList) {
        this.htmlList = htmlList;
    }

    public void setLeftMenu(Menu[] leftMenu) {
        this.leftMenu = leftMenu;
    }

    public void setListContactUs(ContactUs[] listContactUs) {
        this.listContactUs = listContactUs;
    }

    public void setListMenu(ListMenu[] listMenu) {
        this.listMenu = listMenu;
    }

    public void setPopularServices(ServiceList popularServices) {
        this.popularServices = popularServices;
    }
}
