/*
 * Holds handles for layout resources that screens and list rows inflate; only webform is a
 * compile-time constant, while the others are set in the static initializer and are read from this
 * class at run time.
 */
package com.dalnetor;

public final class R$layout {
    public static final int action_bar_title_layout;
    public static final int activity_call;
    public static final int activity_incoming_call_screen;
    public static final int chatbot;
    public static final int disclaimer;
    public static final int landing;
    public static final int other_app_info_new_item;
    public static final int webform = 2131493158;

    static {
        action_bar_title_layout = 2131492892;
        activity_call = 2131492895;
        activity_incoming_call_screen = 2131492901;
        chatbot = 2131492909;
        disclaimer = 2131492936;
        landing = 2131492991;
        other_app_info_new_item = 2131493068;
    }

    private R$layout() {
    }
}
