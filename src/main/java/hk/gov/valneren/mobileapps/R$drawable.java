/*
 * Maps drawable resource names to fixed int IDs that Android resource lookups accept in place of
 * the name. Each field is a public static final int, so it is a compile-time constant that Java
 * copies into any class that reads it. The class holds no state, runs no code and cannot be
 * instantiated. Each value packs three parts: a top byte of 0x7f, a second byte of 0x08, and a low
 * 16-bit entry index. That index rises by one from field to field, from 0x0009 up to 0x0189.
 */
package hk.gov.valneren.mobileapps;

/**
 * Final, with a private constructor and nothing but constants, so the class works purely as a
 * namespace. Code reaches these IDs as R$drawable.name and never through an instance. Because the
 * fields are inlined at each use, changing a value here only reaches other classes when they are
 * recompiled too. A mismatch leaves them pointing at whatever drawable now sits at the old ID.
 */
public final class R$drawable {
  /**
   * Decoding this first ID shows the layout every field here follows. Taking 0x7f080009 >>> 24
   * gives 0x7f (127), (0x7f080009 >>> 16) & 0xff gives 0x08, and 0x7f080009 & 0xffff gives entry
   * 9. The top two bytes stay the same across the whole class, so only the entry part tells two
   * drawables apart.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080009;
  
  public static final int abc_action_bar_item_background_material = 0x7f08000a;
  
  public static final int abc_btn_borderless_material = 0x7f08000b;
  
  public static final int abc_btn_check_material = 0x7f08000c;
  
  public static final int abc_btn_check_material_anim = 0x7f08000d;
  
  /**
   * The _000 and _015 suffixes here, and _00001 and _00012 below, are separate names with
   * consecutive IDs. Here they are 0x0e and 0x0f, entries 14 and 15. The numbers inside the names
   * have no arithmetic link to the IDs, so code must not compute one frame's ID from another's
   * name.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000e;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000f;
  
  public static final int abc_btn_colored_material = 0x7f080010;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080011;
  
  public static final int abc_btn_radio_material = 0x7f080012;
  
  public static final int abc_btn_radio_material_anim = 0x7f080013;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080014;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080015;
  
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080016;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080017;
  
  public static final int abc_cab_background_internal_bg = 0x7f080018;
  
  public static final int abc_cab_background_top_material = 0x7f080019;
  
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001a;
  
  public static final int abc_control_background_material = 0x7f08001b;
  
  public static final int abc_dialog_material_background = 0x7f08001c;
  
  public static final int abc_edit_text_material = 0x7f08001d;
  
  public static final int abc_ic_ab_back_material = 0x7f08001e;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001f;
  
  public static final int abc_ic_clear_material = 0x7f080020;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080021;
  
  public static final int abc_ic_go_search_api_material = 0x7f080022;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080023;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080024;
  
  public static final int abc_ic_menu_overflow_material = 0x7f080025;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080026;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080027;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080028;
  
  public static final int abc_ic_search_api_material = 0x7f080029;
  
  public static final int abc_ic_voice_search_api_material = 0x7f08002a;
  
  public static final int abc_item_background_holo_dark = 0x7f08002b;
  
  public static final int abc_item_background_holo_light = 0x7f08002c;
  
  public static final int abc_list_divider_material = 0x7f08002d;
  
  public static final int abc_list_divider_mtrl_alpha = 0x7f08002e;
  
  public static final int abc_list_focused_holo = 0x7f08002f;
  
  public static final int abc_list_longpressed_holo = 0x7f080030;
  
  public static final int abc_list_pressed_holo_dark = 0x7f080031;
  
  public static final int abc_list_pressed_holo_light = 0x7f080032;
  
  /**
   * A pair of names differing only in the _dark or _light ending still gets two distinct IDs, here
   * entries 0x33 and 0x34 (51 and 52). Choosing a variant at run time therefore means choosing
   * between two constants. Adding one to an ID only happens to land on the sibling because of the
   * current ordering, and the code should not depend on that.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080033;
  
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080034;
  
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080035;
  
  public static final int abc_list_selector_disabled_holo_light = 0x7f080036;
  
  public static final int abc_list_selector_holo_dark = 0x7f080037;
  
  public static final int abc_list_selector_holo_light = 0x7f080038;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080039;
  
  public static final int abc_popup_background_mtrl_mult = 0x7f08003a;
  
  public static final int abc_ratingbar_indicator_material = 0x7f08003b;
  
  public static final int abc_ratingbar_material = 0x7f08003c;
  
  public static final int abc_ratingbar_small_material = 0x7f08003d;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003e;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003f;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080040;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080041;
  
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080042;
  
  public static final int abc_seekbar_thumb_material = 0x7f080043;
  
  public static final int abc_seekbar_tick_mark_material = 0x7f080044;
  
  public static final int abc_seekbar_track_material = 0x7f080045;
  
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080046;
  
  public static final int abc_spinner_textfield_background_material = 0x7f080047;
  
  public static final int abc_star_black_48dp = 0x7f080048;
  
  public static final int abc_star_half_black_48dp = 0x7f080049;
  
  public static final int abc_switch_thumb_material = 0x7f08004a;
  
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004b;
  
  public static final int abc_tab_indicator_material = 0x7f08004c;
  
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004d;
  
  public static final int abc_text_cursor_material = 0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl = 0x7f08004f;
  
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080050;
  
  public static final int abc_text_select_handle_right_mtrl = 0x7f080051;
  
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080052;
  
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080053;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080054;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080055;
  
  public static final int abc_textfield_search_material = 0x7f080056;
  
  /**
   * Even a name containing test is an ordinary constant with its own slot, entry 0x57 (87).
   * Removing a field changes nothing at run time for classes already built against it, since the
   * value was copied into them. It only makes new references to the name fail to compile.
   */
  public static final int abc_vector_test = 0x7f080057;
  
  /**
   * The _blue, _green and _red trio takes entries 0x58 to 0x5a (88 to 90). Nothing here links the
   * three, so any mapping from a colour choice to one of these IDs has to be written out
   * explicitly wherever it is made.
   */
  public static final int action_bar_background_blue = 0x7f080058;
  
  public static final int action_bar_background_green = 0x7f080059;
  
  public static final int action_bar_background_red = 0x7f08005a;
  
  public static final int aspect_balanced = 0x7f08005b;
  
  public static final int aspect_fill = 0x7f08005c;
  
  public static final int aspect_fit = 0x7f08005d;
  
  public static final int avd_hide_password = 0x7f08005e;
  
  public static final int avd_show_password = 0x7f08005f;
  
  public static final int back = 0x7f080060;
  
  public static final int back_blue = 0x7f080061;
  
  public static final int background = 0x7f080062;
  
  public static final int black_background = 0x7f080063;
  
  public static final int border = 0x7f080064;
  
  /**
   * Static images and the animations between them, such as checked, checked_to_unchecked and
   * unchecked, each get their own entry, 0x65 to 0x68 (101 to 104). A widget that shows the state
   * and also animates the change needs separate IDs for the frame and for the transition.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080065;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080066;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080067;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080068;
  
  public static final int btn_radio_off_mtrl = 0x7f080069;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006a;
  
  public static final int btn_radio_on_mtrl = 0x7f08006b;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006c;
  
  /**
   * The cpwt_ block runs from entry 0x6d (109) to 0xb4 (180), one contiguous range of 72 IDs.
   * Grouping by prefix is only a naming convention. The platform resolves each ID by its full
   * value and does not care about the prefix.
   */
  public static final int cpwt_badge_circle = 0x7f08006d;
  
  /**
   * Names ending in _eng, _sc and _tc come in triples with consecutive IDs: cancel is 0x6e, 0x6f,
   * 0x70 (110, 111, 112) and continue is 0x71 to 0x73. Code that picks one of the three must map
   * its own setting to a named constant. Adding an offset to the _eng ID would break as soon as
   * the ordering shifted.
   */
  public static final int cpwt_btn_cancel_eng = 0x7f08006e;
  
  public static final int cpwt_btn_cancel_sc = 0x7f08006f;
  
  public static final int cpwt_btn_cancel_tc = 0x7f080070;
  
  public static final int cpwt_btn_continue_eng = 0x7f080071;
  
  public static final int cpwt_btn_continue_sc = 0x7f080072;
  
  public static final int cpwt_btn_continue_tc = 0x7f080073;
  
  public static final int cpwt_btn_refresh = 0x7f080074;
  
  public static final int cpwt_check_box_selector = 0x7f080075;
  
  public static final int cpwt_checked = 0x7f080076;
  
  public static final int cpwt_edit_text_style = 0x7f080077;
  
  public static final int cpwt_ic_arrow_drop_down_black_24dp = 0x7f080078;
  
  public static final int cpwt_ic_dashboard_black_24dp = 0x7f080079;
  
  public static final int cpwt_ic_home_black_24dp = 0x7f08007a;
  
  public static final int cpwt_ic_manual_input = 0x7f08007b;
  
  public static final int cpwt_ic_menu_camera = 0x7f08007c;
  
  public static final int cpwt_ic_menu_gallery = 0x7f08007d;
  
  public static final int cpwt_ic_menu_manage = 0x7f08007e;
  
  public static final int cpwt_ic_menu_send = 0x7f08007f;
  
  public static final int cpwt_ic_menu_share = 0x7f080080;
  
  public static final int cpwt_ic_menu_slideshow = 0x7f080081;
  
  public static final int cpwt_ic_notifications_black_24dp = 0x7f080082;
  
  public static final int cpwt_ic_warning_black_24dp = 0x7f080083;
  
  /**
   * Each cpwt_icon_ name is followed by a _pressed twin one entry later: car is 0x84 and 0x85
   * (132, 133) and ferry is 0x86 and 0x87. They are still independent IDs, so showing the pressed
   * look means referencing the _pressed constant or a selector that already pairs the two.
   */
  public static final int cpwt_icon_car = 0x7f080084;
  
  public static final int cpwt_icon_car_pressed = 0x7f080085;
  
  public static final int cpwt_icon_ferry = 0x7f080086;
  
  public static final int cpwt_icon_ferry_pressed = 0x7f080087;
  
  public static final int cpwt_icon_plane = 0x7f080088;
  
  public static final int cpwt_icon_plane_pressed = 0x7f080089;
  
  public static final int cpwt_icon_train = 0x7f08008a;
  
  public static final int cpwt_icon_train_pressed = 0x7f08008b;
  
  /**
   * The six wait_status kinds each have a plain and a _pressed ID, twelve entries from 0x8c (140)
   * to 0x97 (151). A status value converted to an icon needs a complete mapping over all six
   * kinds. A kind with no mapping cannot fall back to a neighbouring ID.
   */
  public static final int cpwt_icon_wait_status_busy = 0x7f08008c;
  
  public static final int cpwt_icon_wait_status_busy_pressed = 0x7f08008d;
  
  public static final int cpwt_icon_wait_status_maintenance = 0x7f08008e;
  
  public static final int cpwt_icon_wait_status_maintenance_pressed = 0x7f08008f;
  
  public static final int cpwt_icon_wait_status_na = 0x7f080090;
  
  public static final int cpwt_icon_wait_status_na_pressed = 0x7f080091;
  
  public static final int cpwt_icon_wait_status_non_service_hour = 0x7f080092;
  
  public static final int cpwt_icon_wait_status_non_service_hour_pressed = 0x7f080093;
  
  public static final int cpwt_icon_wait_status_normal = 0x7f080094;
  
  public static final int cpwt_icon_wait_status_normal_pressed = 0x7f080095;
  
  public static final int cpwt_icon_wait_status_very_busy = 0x7f080096;
  
  public static final int cpwt_icon_wait_status_very_busy_pressed = 0x7f080097;
  
  public static final int cpwt_immd_control_point = 0x7f080098;
  
  public static final int cpwt_not_available = 0x7f080099;
  
  public static final int cpwt_par_textview_border = 0x7f08009a;
  
  public static final int cpwt_selector_btn_captcha = 0x7f08009b;
  
  public static final int cpwt_selector_btn_default = 0x7f08009c;
  
  /**
   * The waiting_time selectors come as _active and _inactive pairs for arrival, departure,
   * resident and visitor, eight entries from 0x9d (157) to 0xa4 (164). Switching between active
   * and inactive means swapping which constant is applied, because no single ID covers both looks.
   */
  public static final int cpwt_selector_btn_waiting_time_arrival_active = 0x7f08009d;
  
  public static final int cpwt_selector_btn_waiting_time_arrival_inactive = 0x7f08009e;
  
  public static final int cpwt_selector_btn_waiting_time_departure_active = 0x7f08009f;
  
  public static final int cpwt_selector_btn_waiting_time_departure_inactive = 0x7f0800a0;
  
  public static final int cpwt_selector_btn_waiting_time_profile_resident_active = 0x7f0800a1;
  
  public static final int cpwt_selector_btn_waiting_time_profile_resident_inactive = 0x7f0800a2;
  
  public static final int cpwt_selector_btn_waiting_time_profile_visitor_active = 0x7f0800a3;
  
  public static final int cpwt_selector_btn_waiting_time_profile_visitor_inactive = 0x7f0800a4;
  
  /**
   * This second wait_status set uses the cpwt_selector_icon_ prefix, entries 0xa5 (165) to 0xae
   * (174), and holds IDs separate from the cpwt_icon_ ones above. Applying a selector ID and
   * applying a plain icon ID are different calls on different resources, even when the suffix
   * matches.
   */
  public static final int cpwt_selector_icon_car = 0x7f0800a5;
  
  public static final int cpwt_selector_icon_ferry = 0x7f0800a6;
  
  public static final int cpwt_selector_icon_plane = 0x7f0800a7;
  
  public static final int cpwt_selector_icon_train = 0x7f0800a8;
  
  public static final int cpwt_selector_icon_wait_status_busy = 0x7f0800a9;
  
  public static final int cpwt_selector_icon_wait_status_maintenance = 0x7f0800aa;
  
  public static final int cpwt_selector_icon_wait_status_na = 0x7f0800ab;
  
  public static final int cpwt_selector_icon_wait_status_non_service_hour = 0x7f0800ac;
  
  public static final int cpwt_selector_icon_wait_status_normal = 0x7f0800ad;
  
  public static final int cpwt_selector_icon_wait_status_very_busy = 0x7f0800ae;
  
  public static final int cpwt_selector_tabwidget_textcolor = 0x7f0800af;
  
  public static final int cpwt_selector_tblrow_app_setting = 0x7f0800b0;
  
  public static final int cpwt_spinner_back_style = 0x7f0800b1;
  
  public static final int cpwt_spinner_back_style_no_arrow = 0x7f0800b2;
  
  public static final int cpwt_system_under_maintenance = 0x7f0800b3;
  
  public static final int cpwt_un_checked = 0x7f0800b4;
  
  /**
   * These design_ names take entries 0xb5 to 0xba (181 to 186). Like every field here, each is
   * just an int, so passing one where a colour or string ID is expected still compiles. Only the
   * 0x08 byte in the value shows it refers to a drawable.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0800b5;
  
  public static final int design_fab_background = 0x7f0800b6;
  
  public static final int design_ic_visibility = 0x7f0800b7;
  
  public static final int design_ic_visibility_off = 0x7f0800b8;
  
  public static final int design_password_eye = 0x7f0800b9;
  
  public static final int design_snackbar_background = 0x7f0800ba;
  
  /**
   * The zalnonex_ range starts at entry 0xbb (187) and ends at 0xd7 (215), right after design_.
   * Its position among other prefixes carries no meaning, so code must not assume the groups
   * appear in any particular order.
   */
  public static final int zalnonex_btn_refresh = 0x7f0800bb;
  
  public static final int zalnonex_btn_reset_eng = 0x7f0800bc;
  
  public static final int zalnonex_btn_reset_sc = 0x7f0800bd;
  
  public static final int zalnonex_btn_reset_tc = 0x7f0800be;
  
  public static final int zalnonex_btn_restart_eng = 0x7f0800bf;
  
  public static final int zalnonex_btn_restart_sc = 0x7f0800c0;
  
  public static final int zalnonex_btn_restart_tc = 0x7f0800c1;
  
  public static final int zalnonex_btn_start_eng = 0x7f0800c2;
  
  public static final int zalnonex_btn_start_sc = 0x7f0800c3;
  
  public static final int zalnonex_btn_start_tc = 0x7f0800c4;
  
  /**
   * The submit2 triple sits at 0xc5 to 0xc7 (197 to 199) and repeats the _eng, _sc and _tc pattern
   * used for reset, restart and start. As with the cpwt_ triples, each variant must be referenced
   * by its own name.
   */
  public static final int zalnonex_btn_submit2_eng = 0x7f0800c5;
  
  public static final int zalnonex_btn_submit2_sc = 0x7f0800c6;
  
  public static final int zalnonex_btn_submit2_tc = 0x7f0800c7;
  
  public static final int zalnonex_check_box_selector = 0x7f0800c8;
  
  public static final int zalnonex_checked = 0x7f0800c9;
  
  public static final int zalnonex_edit_text_style = 0x7f0800ca;
  
  public static final int zalnonex_ic_arrow_drop_down_black_24dp = 0x7f0800cb;
  
  /**
   * Four ic_cor names with digits 1 to 4 take entries 0xcc to 0xcf (204 to 207). The digit in a
   * name and the entry number are unrelated, so cor3 is 0xce and not 0xcc plus 3.
   */
  public static final int zalnonex_ic_cor1 = 0x7f0800cc;
  
  public static final int zalnonex_ic_cor2 = 0x7f0800cd;
  
  public static final int zalnonex_ic_cor3 = 0x7f0800ce;
  
  public static final int zalnonex_ic_cor4 = 0x7f0800cf;
  
  public static final int zalnonex_ic_manual_input = 0x7f0800d0;
  
  public static final int zalnonex_immd_control_point = 0x7f0800d1;
  
  public static final int zalnonex_import_icon = 0x7f0800d2;
  
  public static final int zalnonex_selector_btn_captcha = 0x7f0800d3;
  
  public static final int zalnonex_spinner_back_style = 0x7f0800d4;
  
  public static final int zalnonex_textview_border = 0x7f0800d5;
  
  public static final int zalnonex_tick_icon = 0x7f0800d6;
  
  public static final int zalnonex_un_checked = 0x7f0800d7;
  
  /**
   * After the prefixed groups, single names such as gray_radius and hold continue the same
   * sequence, starting at entry 0xd8 (216). Shared ranges like this mean that inserting or
   * deleting any name shifts every later entry, which is why other code must use the constants and
   * not copy literal values.
   */
  public static final int gray_radius = 0x7f0800d8;
  
  public static final int hold = 0x7f0800d9;
  
  public static final int ic_accept_call = 0x7f0800da;
  
  public static final int ic_baseline_remove_red_eye_24 = 0x7f0800db;
  
  /**
   * The on and off forms of each dark icon are separate IDs; the bluetooth pair is 0xdc and 0xdd
   * (220, 221) and the speaker pair is 0xeb and 0xec. Whether off or on comes first depends on the
   * name, so the two constants cannot be swapped by adding or subtracting one.
   */
  public static final int ic_bluetooth_off_dark = 0x7f0800dc;
  
  public static final int ic_bluetooth_on_dark = 0x7f0800dd;
  
  public static final int ic_cancel_icon = 0x7f0800de;
  
  public static final int ic_continue_icon = 0x7f0800df;
  
  public static final int ic_decline_call = 0x7f0800e0;
  
  public static final int ic_dialpad_off_dark = 0x7f0800e1;
  
  /**
   * The launcher background and foreground, entries 0xe2 and 0xe3 (226, 227), are two resources.
   * Anything that layers them has to reference both constants.
   */
  public static final int ic_launcher_background = 0x7f0800e2;
  
  public static final int ic_launcher_foreground = 0x7f0800e3;
  
  public static final int ic_mtrl_checked_circle = 0x7f0800e4;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f0800e5;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f0800e6;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f0800e7;
  
  public static final int ic_mute_off_dark = 0x7f0800e8;
  
  public static final int ic_mute_on_dark = 0x7f0800e9;
  
  public static final int ic_phone_icon_dark = 0x7f0800ea;
  
  public static final int ic_speaker_off_dark = 0x7f0800eb;
  
  public static final int ic_speaker_on_dark = 0x7f0800ec;
  
  public static final int icon = 0x7f0800ed;
  
  public static final int material_ic_calendar_black_24dp = 0x7f0800ee;
  
  public static final int material_ic_clear_black_24dp = 0x7f0800ef;
  
  public static final int material_ic_edit_black_24dp = 0x7f0800f0;
  
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0800f1;
  
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0800f2;
  
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0800f3;
  
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0800f4;
  
  public static final int met_ic_clear = 0x7f0800f5;
  
  public static final int mtrl_dialog_background = 0x7f0800f6;
  
  public static final int mtrl_dropdown_arrow = 0x7f0800f7;
  
  public static final int mtrl_ic_arrow_drop_down = 0x7f0800f8;
  
  public static final int mtrl_ic_arrow_drop_up = 0x7f0800f9;
  
  public static final int mtrl_ic_cancel = 0x7f0800fa;
  
  public static final int mtrl_ic_error = 0x7f0800fb;
  
  public static final int mtrl_popupmenu_background = 0x7f0800fc;
  
  public static final int mtrl_popupmenu_background_dark = 0x7f0800fd;
  
  public static final int mtrl_tabs_default_indicator = 0x7f0800fe;
  
  public static final int navigation_empty_icon = 0x7f0800ff;
  
  /**
   * The newtag_ group holds six entries, 0x100 (256) to 0x105 (261). At 0x100 the entry part needs
   * a third hex digit, but it still sits within the low 16 bits, so the type byte stays 0x08.
   */
  public static final int newtag_default_btn_drawable_background = 0x7f080100;
  
  public static final int newtag_flat_radio_regular = 0x7f080101;
  
  public static final int newtag_flat_radio_selected = 0x7f080102;
  
  public static final int newtag_flat_radio_selector = 0x7f080103;
  
  public static final int newtag_simple_border = 0x7f080104;
  
  public static final int newtag_simple_tick = 0x7f080105;
  
  /**
   * The notification_ and notify_ names fill 0x106 (262) to 0x111 (273). Some of these are
   * distinct only by a suffix such as _normal, _pressed or _low, and each suffix is its own lookup
   * target.
   */
  public static final int notification_action_background = 0x7f080106;
  
  public static final int notification_bg = 0x7f080107;
  
  public static final int notification_bg_low = 0x7f080108;
  
  public static final int notification_bg_low_normal = 0x7f080109;
  
  public static final int notification_bg_low_pressed = 0x7f08010a;
  
  public static final int notification_bg_normal = 0x7f08010b;
  
  public static final int notification_bg_normal_pressed = 0x7f08010c;
  
  public static final int notification_icon_background = 0x7f08010d;
  
  public static final int notification_template_icon_bg = 0x7f08010e;
  
  public static final int notification_template_icon_low_bg = 0x7f08010f;
  
  public static final int notification_tile_bg = 0x7f080110;
  
  public static final int notify_panel_notification_icon_bg = 0x7f080111;
  
  /**
   * The other_ prefix runs from 0x112 (274) to 0x126 (294) and reuses suffixes seen under cpwt_
   * and par_, for example checked and spinner_back_style. A given suffix gives a different ID
   * under each prefix: other_checked is 0x114 while par_checked is 0x13c.
   */
  public static final int other_badge_circle = 0x7f080112;
  
  public static final int other_check_box_selector = 0x7f080113;
  
  public static final int other_checked = 0x7f080114;
  
  public static final int other_edit_text_style = 0x7f080115;
  
  public static final int other_ic_arrow_drop_down_black_24dp = 0x7f080116;
  
  public static final int other_ic_launcher = 0x7f080117;
  
  public static final int other_ic_menu_camera = 0x7f080118;
  
  public static final int other_ic_menu_gallery = 0x7f080119;
  
  public static final int other_ic_menu_manage = 0x7f08011a;
  
  public static final int other_ic_menu_send = 0x7f08011b;
  
  public static final int other_ic_menu_share = 0x7f08011c;
  
  public static final int other_ic_menu_slideshow = 0x7f08011d;
  
  public static final int other_ic_warning_black_24dp = 0x7f08011e;
  
  public static final int other_par_textview_border = 0x7f08011f;
  
  public static final int other_selector_btn_default = 0x7f080120;
  
  public static final int other_selector_tabwidget_textcolor = 0x7f080121;
  
  public static final int other_selector_tblrow_app_setting = 0x7f080122;
  
  public static final int other_side_nav_bar = 0x7f080123;
  
  public static final int other_spinner_back_style = 0x7f080124;
  
  public static final int other_spinner_back_style_no_arrow = 0x7f080125;
  
  public static final int other_un_checked = 0x7f080126;
  
  /**
   * The par_ group is the largest contiguous block, 0x127 (295) to 0x15a (346), 52 IDs. Its button
   * names use the same triple pattern: confirm is 0x128, 0x129, 0x12a, and submit follows submit2
   * at 0x138 to 0x13a.
   */
  public static final int par_badge_circle = 0x7f080127;
  
  public static final int par_btn_confirm_eng = 0x7f080128;
  
  public static final int par_btn_confirm_sc = 0x7f080129;
  
  public static final int par_btn_confirm_tc = 0x7f08012a;
  
  public static final int par_btn_refresh = 0x7f08012b;
  
  public static final int par_btn_reset_eng = 0x7f08012c;
  
  public static final int par_btn_reset_sc = 0x7f08012d;
  
  public static final int par_btn_reset_tc = 0x7f08012e;
  
  public static final int par_btn_restart_eng = 0x7f08012f;
  
  public static final int par_btn_restart_sc = 0x7f080130;
  
  public static final int par_btn_restart_tc = 0x7f080131;
  
  public static final int par_btn_start_eng = 0x7f080132;
  
  public static final int par_btn_start_sc = 0x7f080133;
  
  public static final int par_btn_start_tc = 0x7f080134;
  
  public static final int par_btn_submit2_eng = 0x7f080135;
  
  public static final int par_btn_submit2_sc = 0x7f080136;
  
  public static final int par_btn_submit2_tc = 0x7f080137;
  
  public static final int par_btn_submit_eng = 0x7f080138;
  
  public static final int par_btn_submit_sc = 0x7f080139;
  
  public static final int par_btn_submit_tc = 0x7f08013a;
  
  public static final int par_check_box_selector = 0x7f08013b;
  
  public static final int par_checked = 0x7f08013c;
  
  public static final int par_edit_text_style = 0x7f08013d;
  
  public static final int par_ic_arrow_drop_down_black_24dp = 0x7f08013e;
  
  public static final int par_ic_cor1 = 0x7f08013f;
  
  public static final int par_ic_cor2 = 0x7f080140;
  
  public static final int par_ic_cor3 = 0x7f080141;
  
  public static final int par_ic_cor4 = 0x7f080142;
  
  public static final int par_ic_launcher = 0x7f080143;
  
  public static final int par_ic_manual_input = 0x7f080144;
  
  public static final int par_ic_menu_camera = 0x7f080145;
  
  public static final int par_ic_menu_gallery = 0x7f080146;
  
  public static final int par_ic_menu_manage = 0x7f080147;
  
  public static final int par_ic_menu_send = 0x7f080148;
  
  public static final int par_ic_menu_share = 0x7f080149;
  
  public static final int par_ic_menu_slideshow = 0x7f08014a;
  
  public static final int par_ic_notifications_black_24dp = 0x7f08014b;
  
  public static final int par_ic_warning_black_24dp = 0x7f08014c;
  
  public static final int par_immd_control_point = 0x7f08014d;
  
  /**
   * par_par_badge_circle (0x14e) and par_badge_circle (0x127) are two separate names with two IDs.
   * Code expecting one of them will not find it under the other.
   */
  public static final int par_par_badge_circle = 0x7f08014e;
  
  public static final int par_selector_background_tablerow = 0x7f08014f;
  
  public static final int par_selector_background_tabwidget = 0x7f080150;
  
  public static final int par_selector_btn_app_setting_first_start = 0x7f080151;
  
  public static final int par_selector_btn_captcha = 0x7f080152;
  
  public static final int par_selector_btn_default = 0x7f080153;
  
  public static final int par_selector_tabwidget_textcolor = 0x7f080154;
  
  public static final int par_selector_tblrow_app_setting = 0x7f080155;
  
  public static final int par_smallmarker = 0x7f080156;
  
  public static final int par_spinner_back_style = 0x7f080157;
  
  public static final int par_spinner_back_style_no_arrow = 0x7f080158;
  
  public static final int par_textview_border = 0x7f080159;
  
  public static final int par_un_checked = 0x7f08015a;
  
  public static final int play = 0x7f08015b;
  
  public static final int popular_services_corner = 0x7f08015c;
  
  public static final int qr_code_bg = 0x7f08015d;
  
  public static final int queuing_status_enquiry = 0x7f08015e;
  
  public static final int right_arrow = 0x7f08015f;
  
  public static final int round_corner = 0x7f080160;
  
  public static final int round_corner_wechat_btn = 0x7f080161;
  
  public static final int round_corner_wechat_pop_up = 0x7f080162;
  
  public static final int scan_line = 0x7f080163;
  
  public static final int scan_line_tablet = 0x7f080164;
  
  /**
   * Twelve tab corner drawables cover every mix of selected or unselected, left or right, and
   * blue, green or red, from 0x165 (357) to 0x170 (368). A tab's state and colour have to be
   * mapped to the exact named constant, since no formula over these IDs is defined.
   */
  public static final int service_item_tab_selected_left_corner_blue = 0x7f080165;
  
  public static final int service_item_tab_selected_left_corner_green = 0x7f080166;
  
  public static final int service_item_tab_selected_left_corner_red = 0x7f080167;
  
  public static final int service_item_tab_selected_right_corner_blue = 0x7f080168;
  
  public static final int service_item_tab_selected_right_corner_green = 0x7f080169;
  
  public static final int service_item_tab_selected_right_corner_red = 0x7f08016a;
  
  public static final int service_item_tab_unselected_left_corner_blue = 0x7f08016b;
  
  public static final int service_item_tab_unselected_left_corner_green = 0x7f08016c;
  
  public static final int service_item_tab_unselected_left_corner_red = 0x7f08016d;
  
  public static final int service_item_tab_unselected_right_corner_blue = 0x7f08016e;
  
  public static final int service_item_tab_unselected_right_corner_green = 0x7f08016f;
  
  public static final int service_item_tab_unselected_right_corner_red = 0x7f080170;
  
  public static final int services_button_no_border = 0x7f080171;
  
  public static final int services_button_right_border = 0x7f080172;
  
  public static final int shadow = 0x7f080173;
  
  public static final int switch_video = 0x7f080174;
  
  public static final int tab_check = 0x7f080175;
  
  public static final int tab_normal = 0x7f080176;
  
  public static final int test_custom_background = 0x7f080177;
  
  public static final int test_level_drawable = 0x7f080178;
  
  public static final int tooltip_frame_dark = 0x7f080179;
  
  public static final int tooltip_frame_light = 0x7f08017a;
  
  /**
   * The ucrop_ names occupy 0x17b (379) to 0x186 (390). The animated loader sits one entry after
   * the plain vector loader, and each is a separate resource.
   */
  public static final int ucrop_ic_angle = 0x7f08017b;
  
  public static final int ucrop_ic_crop = 0x7f08017c;
  
  public static final int ucrop_ic_cross = 0x7f08017d;
  
  public static final int ucrop_ic_done = 0x7f08017e;
  
  public static final int ucrop_ic_next = 0x7f08017f;
  
  public static final int ucrop_ic_reset = 0x7f080180;
  
  public static final int ucrop_ic_rotate = 0x7f080181;
  
  public static final int ucrop_ic_scale = 0x7f080182;
  
  public static final int ucrop_shadow_upside = 0x7f080183;
  
  public static final int ucrop_vector_ic_crop = 0x7f080184;
  
  public static final int ucrop_vector_loader = 0x7f080185;
  
  public static final int ucrop_vector_loader_animated = 0x7f080186;
  
  public static final int video_off = 0x7f080187;
  
  public static final int video_on = 0x7f080188;
  
  /**
   * This is the last entry, 0x189 (393), and every ID here lies between 0x7f080009 and 0x7f080189.
   * An ID outside that range, or one whose second byte is not 0x08, does not come from this class.
   * Android resource lookups that fail to find a given ID throw Resources.NotFoundException.
   */
  public static final int white_radius = 0x7f080189;
  
  /**
   * The private constructor stops instantiation from outside, and none of the code here calls it,
   * so no instance is ever made.
   */
  private R$drawable() {}
}
