/*
 * Holds handles for mipmap image resources: launcher icons, an arrow, a QR image and several sets
 * of pictures that share a base name and differ by an en, sc or tc suffix. Nothing here selects
 * between the variants of a set; any choice among the three is made by the code that uses the
 * handles.
 */
package com.dalnetor;

public final class R$mipmap {
    public static final int ic_launcher = 2131624023;
    public static final int ic_launcher_round = 2131624025;
    public static final int new1868_app_wechat_desc_en;
    public static final int new1868_app_wechat_desc_sc;
    public static final int new1868_app_wechat_desc_tc;
    public static final int other_1868_data_call_en_1;
    public static final int other_1868_data_call_sc_1;
    public static final int other_1868_data_call_tc_1;
    public static final int other_1868_imchat_en_2;
    public static final int other_1868_imchat_sc_2;
    public static final int other_1868_imchat_tc_2;
    public static final int other_1868_wechat_en_1;
    public static final int other_1868_wechat_sc_1;
    public static final int other_1868_wechat_tc_1;
    public static final int other_1868_whatsapp_en_2;
    public static final int other_1868_whatsapp_sc_1;
    public static final int other_1868_whatsapp_tc_1;
    public static final int other_assistance_request_form_en_1;
    public static final int other_assistance_request_form_sc_1;
    public static final int other_assistance_request_form_tc_1;
    /**
     * This arrow and the two launcher icons are compile-time constants, so code that uses them may
     * carry the copied value instead of reading this field.
     */
    public static final int other_right_arrow = 2131624105;
    public static final int wechat_1868_qr;

    static {
        // Every picture in the suffixed sets, plus the QR image, is assigned in this block rather
        // than at declaration, so none of them are compile-time constants and each read goes
        // through this class at run time.
        new1868_app_wechat_desc_en = 2131624051;
        new1868_app_wechat_desc_sc = 2131624052;
        new1868_app_wechat_desc_tc = 2131624053;
        other_1868_data_call_en_1 = 2131624069;
        other_1868_data_call_sc_1 = 2131624071;
        other_1868_data_call_tc_1 = 2131624073;
        other_1868_imchat_en_2 = 2131624074;
        other_1868_imchat_sc_2 = 2131624075;
        other_1868_imchat_tc_2 = 2131624076;
        other_1868_wechat_en_1 = 2131624077;
        other_1868_wechat_sc_1 = 2131624078;
        other_1868_wechat_tc_1 = 2131624079;
        other_1868_whatsapp_en_2 = 2131624081;
        other_1868_whatsapp_sc_1 = 2131624083;
        other_1868_whatsapp_tc_1 = 2131624085;
        other_assistance_request_form_en_1 = 2131624088;
        other_assistance_request_form_sc_1 = 2131624090;
        other_assistance_request_form_tc_1 = 2131624092;
        wechat_1868_qr = 2131624128;
    }

    private R$mipmap() {
    }
}
