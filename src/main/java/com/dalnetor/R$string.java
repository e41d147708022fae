/*
 * Holds handles for string resources: button labels, accessibility descriptions, dialog titles and
 * messages, and longer texts such as terms and conditions. Each handle is resolved through the
 * app's resources to the text for the current locale, so one field can yield different text in
 * different languages. Eight fields are compile-time constants set at declaration; the rest are
 * set in the static block and read from this class at run time.
 */
package com.dalnetor;

public final class R$string {
    public static final int answer;
    public static final int app_imLoaded = 2131820602;
    public static final int back_content_discription;
    public static final int bluetooth;
    public static final int call;
    public static final int call_fail_alert_message = 2131820675;
    public static final int cancel;
    public static final int chatbot_content_discription = 2131820688;
    public static final int closeWeChatPopup;
    public static final int datacall_content_discription = 2131821183;
    public static final int disclaimer_title;
    public static final int downloadWeChatQRCode;
    public static final int endcall;
    public static final int holdcall;
    public static final int hong_kong_immigration_n1868_hotline_n_network_data_call;
    /**
     * Fields sharing the im_reload prefix give a title and two button labels, and those sharing
     * im_web_error give a title, content and one button label; each group is only a set of
     * handles, and any dialog built from them is assembled elsewhere.
     */
    public static final int im_reload_ok;
    public static final int im_reload_quit;
    public static final int im_reload_title;
    public static final int im_web_error_content;
    public static final int im_web_error_ok;
    public static final int im_web_error_title;
    public static final int immd_1868_hotline_calling;
    public static final int immd_1868_hotline_registing;
    public static final int incoming_call = 2131821412;
    public static final int keypad;
    public static final int landingDesc;
    public static final int landingOtherInfoSection;
    public static final int landingSourceApp;
    public static final int landingSourceOther;
    public static final int lib1868_landing_title;
    public static final int mute;
    public static final int oarf_content_discription = 2131821569;
    public static final int off_camera;
    public static final int on_camera;
    public static final int permission_overlay;
    public static final int permission_overlay_message;
    public static final int reject;
    public static final int savedQRCodeToAlbumn;
    public static final int speaker;
    public static final int str_no_network_connection;
    public static final int swtich_camera;
    public static final int terms_and_conditions;
    public static final int tnc_content = 2131822926;
    /**
     * The four video_invitation handles are named as a title, a content text and accept and
     * decline labels.
     */
    public static final int video_invitation_accept;
    public static final int video_invitation_content;
    public static final int video_invitation_decline;
    public static final int video_invitation_title;
    public static final int whatsapp_content_discription = 2131822948;

    static {
        // Assigning these handles here rather than at declaration keeps them out of constant
        // expressions, so they cannot serve as switch case labels and are never copied into other
        // classes.
        answer = 2131820599;
        back_content_discription = 2131820650;
        bluetooth = 2131820669;
        call = 2131820674;
        cancel = 2131820676;
        closeWeChatPopup = 2131820692;
        disclaimer_title = 2131821195;
        downloadWeChatQRCode = 2131821196;
        endcall = 2131821201;
        holdcall = 2131821384;
        hong_kong_immigration_n1868_hotline_n_network_data_call = 2131821385;
        im_reload_ok = 2131821404;
        im_reload_quit = 2131821405;
        im_reload_title = 2131821406;
        im_web_error_content = 2131821407;
        im_web_error_ok = 2131821408;
        im_web_error_title = 2131821409;
        immd_1868_hotline_calling = 2131821410;
        immd_1868_hotline_registing = 2131821411;
        keypad = 2131821421;
        landingDesc = 2131821423;
        landingOtherInfoSection = 2131821424;
        landingSourceApp = 2131821425;
        landingSourceOther = 2131821426;
        lib1868_landing_title = 2131821429;
        mute = 2131821481;
        off_camera = 2131821570;
        on_camera = 2131821572;
        permission_overlay = 2131822795;
        permission_overlay_message = 2131822796;
        reject = 2131822819;
        savedQRCodeToAlbumn = 2131822826;
        speaker = 2131822878;
        str_no_network_connection = 2131822881;
        swtich_camera = 2131822893;
        terms_and_conditions = 2131822903;
        video_invitation_accept = 2131822941;
        video_invitation_content = 2131822942;
        video_invitation_decline = 2131822943;
        video_invitation_title = 2131822944;
    }

    /**
     * The private constructor keeps the class a pure holder of constants with no instances.
     */
    private R$string() {
    }
}
