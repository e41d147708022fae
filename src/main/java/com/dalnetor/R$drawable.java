/*
 * Lists integer handles for drawable resources used as icons, shapes and backgrounds. Several,
 * such as mute, speaker, bluetooth and video, are named in on and off pairs. No code links the two
 * members of a pair, so a caller that shows a toggle state has to pick the right handle itself.
 */
package com.dalnetor;

public final class R$drawable {
    public static final int aspect_balanced = 2131230811;
    public static final int aspect_fill = 2131230812;
    public static final int aspect_fit = 2131230813;
    public static final int background = 2131230818;
    public static final int hold;
    public static final int ic_accept_call = 2131230938;
    public static final int ic_bluetooth_off_dark;
    public static final int ic_bluetooth_on_dark;
    public static final int ic_cancel_icon = 2131230942;
    public static final int ic_continue_icon = 2131230943;
    public static final int ic_decline_call = 2131230944;
    public static final int ic_dialpad_off_dark = 2131230945;
    public static final int ic_launcher_background;
    public static final int ic_launcher_foreground = 2131230947;
    public static final int ic_mute_off_dark;
    public static final int ic_mute_on_dark;
    public static final int ic_phone_icon_dark = 2131230954;
    public static final int ic_speaker_off_dark;
    public static final int ic_speaker_on_dark;
    public static final int icon = 2131230957;
    public static final int play;
    public static final int round_corner = 2131231072;
    public static final int round_corner_wechat_btn = 2131231073;
    public static final int round_corner_wechat_pop_up = 2131231074;
    public static final int switch_video = 2131231092;
    public static final int tab_check = 2131231093;
    public static final int tab_normal = 2131231094;
    public static final int video_off;
    public static final int video_on;

    static {
        // Handles assigned in this block are plain static finals, not constant expressions, so
        // code that uses them reads the field when it runs instead of carrying a copied value.
        hold = 2131230937;
        ic_bluetooth_off_dark = 2131230940;
        ic_bluetooth_on_dark = 2131230941;
        ic_launcher_background = 2131230946;
        ic_mute_off_dark = 2131230952;
        ic_mute_on_dark = 2131230953;
        ic_speaker_off_dark = 2131230955;
        ic_speaker_on_dark = 2131230956;
        play = 2131231067;
        video_off = 2131231111;
        video_on = 2131231112;
    }

    /**
     * The private constructor keeps the class a pure holder of constants with no instances.
     */
    private R$drawable() {
    }
}
