/*
 * Holds int identifiers for string resources as static final fields, so code can name a string by
 * field and pass the number to a resource lookup. Most fields get their value in their
 * declaration; the rest are declared blank and assigned once in the static initializer when the
 * class is first initialized. Nothing changes the fields afterwards, and the private constructor
 * allows no instances, so the fields are the class's whole use.
 */
package com.google.android.material;

/**
 * Final with only a private constructor, so it acts purely as a namespace of constants.
 */
public final class R$string
{
    /**
     * Each initialized field is a compile-time constant, so the compiler copies its value into
     * every class that uses it; a changed number here reaches such a class only once that class is
     * recompiled too.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_menu_alt_shortcut_label = 2131820552;
    public static final int abc_menu_ctrl_shortcut_label = 2131820553;
    public static final int abc_menu_delete_shortcut_label = 2131820554;
    public static final int abc_menu_enter_shortcut_label = 2131820555;
    public static final int abc_menu_function_shortcut_label = 2131820556;
    public static final int abc_menu_meta_shortcut_label = 2131820557;
    public static final int abc_menu_shift_shortcut_label = 2131820558;
    public static final int abc_menu_space_shortcut_label = 2131820559;
    public static final int abc_menu_sym_shortcut_label = 2131820560;
    public static final int abc_prepend_shortcut_label = 2131820561;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * Numbers are not contiguous across the class: the previous field holds 2131820570 and this
     * one 2131820607, so one id cannot be computed from another by adding an offset.
     */
    public static final int appbar_scrolling_view_behavior = 2131820607;
    public static final int bottom_sheet_behavior = 2131820673;
    /**
     * Fields without an initializer are blank finals that the static block below must assign
     * exactly once; since they are not constant expressions, other classes read them from this
     * class at run time instead of copying the value.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 2131820690;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 2131821349;
    public static final int fab_transformation_sheet_behavior = 2131821350;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821374;
    public static final int icon_content_description = 2131821392;
    public static final int item_view_role_description;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * Blank and initialized fields interleave in name order, and so do their numbers:
     * mtrl_picker_announce_current_selection, two lines below, receives 2131821452, between
     * 2131821451 on the next line and 2131821453 for mtrl_picker_cancel.
     */
    public static final int mtrl_picker_a11y_next_month = 2131821450;
    public static final int mtrl_picker_a11y_prev_month = 2131821451;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = 2131821453;
    public static final int mtrl_picker_confirm = 2131821454;
    public static final int mtrl_picker_date_header_selected = 2131821455;
    public static final int mtrl_picker_date_header_title = 2131821456;
    public static final int mtrl_picker_date_header_unselected = 2131821457;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 2131821459;
    public static final int mtrl_picker_invalid_format_example = 2131821460;
    public static final int mtrl_picker_invalid_format_use = 2131821461;
    public static final int mtrl_picker_invalid_range = 2131821462;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 2131821464;
    public static final int mtrl_picker_range_header_only_end_selected = 2131821465;
    public static final int mtrl_picker_range_header_only_start_selected = 2131821466;
    public static final int mtrl_picker_range_header_selected = 2131821467;
    public static final int mtrl_picker_range_header_title = 2131821468;
    public static final int mtrl_picker_range_header_unselected = 2131821469;
    public static final int mtrl_picker_save = 2131821470;
    public static final int mtrl_picker_text_input_date_hint = 2131821471;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131821472;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131821473;
    public static final int mtrl_picker_text_input_day_abbr = 2131821474;
    public static final int mtrl_picker_text_input_month_abbr = 2131821475;
    public static final int mtrl_picker_text_input_year_abbr = 2131821476;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 2131822791;
    public static final int path_password_eye_mask_strike_through = 2131822792;
    public static final int path_password_eye_mask_visible = 2131822793;
    public static final int path_password_strike_through = 2131822794;
    public static final int search_menu_title = 2131822829;
    public static final int status_bar_notification_info_overflow = 2131822880;

    /**
     * Runs once during class initialization, so an ordinary read from another class sees the
     * assigned number rather than the default zero. The assignment order differs from the
     * declaration order, which is harmless because no statement here reads another field.
     */
    static
    {
        // Fits its neighbours by number: calendar input 2131821477, day selection 2131821478, this
        // 2131821479, year selection 2131821480, matching the declaration order of those four
        // fields.
        mtrl_picker_toggle_to_text_input_mode = 2131821479;
        mtrl_picker_toggle_to_day_selection = 2131821478;
        mtrl_chip_close_icon_content_description = 2131821447;
        mtrl_exceed_max_badge_number_suffix = 2131821449;
        exposed_dropdown_menu_content_description = 2131821337;
        password_toggle_content_description = 2131822790;
        mtrl_picker_navigate_to_year_description = 2131821463;
        mtrl_picker_day_of_week_column_header = 2131821458;
        mtrl_picker_toggle_to_calendar_input_mode = 2131821477;
        mtrl_picker_toggle_to_year_selection = 2131821480;
        mtrl_badge_numberless_content_description = 2131821446;
        clear_text_end_icon_content_description = 2131820691;
        material_slider_range_start = 2131821442;
        error_icon_content_description = 2131821214;
        material_slider_range_end = 2131821441;
        item_view_role_description = 2131821420;
        mtrl_picker_announce_current_selection = 2131821452;
        mtrl_exceed_max_badge_number_content_description = 2131821448;
        character_counter_content_description = 2131820685;
        character_counter_overflowed_content_description = 2131820686;
        // A blank field left out of this block would fail to compile, since each blank static
        // final must be definitely assigned by the end of static initialization.
        character_counter_pattern = 2131820687;
    }

    /**
     * Empty and private, so no code outside the class can create an instance.
     */
    private R$string()
    {
    }
}
