/*
 * Maps dimension resource names, such as margins and font sizes, to the integer handles used to
 * look up their values; nothing here computes a size.
 */
package com.dalnetor;

public final class R$dimen {
    public static final int activity_horizontal_margin = 2131165266;
    public static final int dialog_margin = 2131165334;
    public static final int dialpad_input_dtmf_margin = 2131165335;
    public static final int dialpad_row_side_margin = 2131165336;
    public static final int dialpad_row_top_margin = 2131165337;
    public static final int large_font_size;
    public static final int mid_font_size;
    public static final int small_font_size;
    public static final int text_margin = 2131165579;

    static {
        // Unlike the margins above, these three are set in the static block, so they are not
        // inlined as constants.
        large_font_size = 2131165358;
        mid_font_size = 2131165368;
        small_font_size = 2131165573;
    }

    private R$dimen() {
    }
}
