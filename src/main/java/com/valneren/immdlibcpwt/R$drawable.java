/*
 * Maps each drawable name to a fixed int identifier through public static final fields, so other
 * code can refer to an image or background by name rather than by number. The class has no methods
 * and no changing state. Every member is a compile-time constant, which the Java compiler copies
 * into any class that reads it, so a changed value only reaches callers after they are rebuilt.
 * Values rise from the first field to the last.
 */
package com.valneren.immdlibcpwt;

/**
 * Final with a private constructor, so the class is used only through its static fields and can be
 * neither subclassed nor instantiated.
 */
public final class R$drawable {
	  /**
	   * The abc_ group runs from here to abc_vector_test at 2131230807. Values step by one in
	   * places but not everywhere: abc_btn_check_material is 2131230732 while the next field is
	   * 2131230734. Code must never derive one identifier by adding an offset to another; always
	   * name the field.
	   */
	  public static final int abc_ab_share_pack_mtrl_alpha = 2131230729;
	  public static final int abc_action_bar_item_background_material = 2131230730;
	  public static final int abc_btn_borderless_material = 2131230731;
	  public static final int abc_btn_check_material = 2131230732;
	  public static final int abc_btn_check_to_on_mtrl_000 = 2131230734;
	  public static final int abc_btn_check_to_on_mtrl_015 = 2131230735;
	  public static final int abc_btn_colored_material = 2131230736;
	  public static final int abc_btn_default_mtrl_shape = 2131230737;
	  public static final int abc_btn_radio_material = 2131230738;
	  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230740;
	  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230741;
	  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230742;
	  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230743;
	  public static final int abc_cab_background_internal_bg = 2131230744;
	  public static final int abc_cab_background_top_material = 2131230745;
	  public static final int abc_cab_background_top_mtrl_alpha = 2131230746;
	  public static final int abc_control_background_material = 2131230747;
	  public static final int abc_dialog_material_background = 2131230748;
	  public static final int abc_edit_text_material = 2131230749;
	  public static final int abc_ic_ab_back_material = 2131230750;
	  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230751;
	  public static final int abc_ic_clear_material = 2131230752;
	  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230753;
	  public static final int abc_ic_go_search_api_material = 2131230754;
	  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230755;
	  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230756;
	  public static final int abc_ic_menu_overflow_material = 2131230757;
	  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230758;
	  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230759;
	  public static final int abc_ic_menu_share_mtrl_alpha = 2131230760;
	  public static final int abc_ic_search_api_material = 2131230761;
	  public static final int abc_ic_voice_search_api_material = 2131230762;
	  public static final int abc_item_background_holo_dark = 2131230763;
	  public static final int abc_item_background_holo_light = 2131230764;
	  public static final int abc_list_divider_material = 2131230765;
	  public static final int abc_list_divider_mtrl_alpha = 2131230766;
	  public static final int abc_list_focused_holo = 2131230767;
	  public static final int abc_list_longpressed_holo = 2131230768;
	  public static final int abc_list_pressed_holo_dark = 2131230769;
	  public static final int abc_list_pressed_holo_light = 2131230770;
	  public static final int abc_list_selector_background_transition_holo_dark = 2131230771;
	  public static final int abc_list_selector_background_transition_holo_light = 2131230772;
	  public static final int abc_list_selector_disabled_holo_dark = 2131230773;
	  public static final int abc_list_selector_disabled_holo_light = 2131230774;
	  public static final int abc_list_selector_holo_dark = 2131230775;
	  public static final int abc_list_selector_holo_light = 2131230776;
	  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;
	  public static final int abc_popup_background_mtrl_mult = 2131230778;
	  public static final int abc_ratingbar_indicator_material = 2131230779;
	  public static final int abc_ratingbar_material = 2131230780;
	  public static final int abc_ratingbar_small_material = 2131230781;
	  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;
	  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;
	  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;
	  public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;
	  public static final int abc_scrubber_track_mtrl_alpha = 2131230786;
	  public static final int abc_seekbar_thumb_material = 2131230787;
	  public static final int abc_seekbar_tick_mark_material = 2131230788;
	  public static final int abc_seekbar_track_material = 2131230789;
	  public static final int abc_spinner_mtrl_am_alpha = 2131230790;
	  public static final int abc_spinner_textfield_background_material = 2131230791;
	  public static final int abc_switch_thumb_material = 2131230794;
	  public static final int abc_switch_track_mtrl_alpha = 2131230795;
	  public static final int abc_tab_indicator_material = 2131230796;
	  public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
	  public static final int abc_text_cursor_material = 2131230798;
	  /**
	   * Another jump: abc_text_cursor_material is 2131230798 and this field is 2131230802, so no
	   * field in this class holds 2131230799 to 2131230801.
	   */
	  public static final int abc_textfield_activated_mtrl_alpha = 2131230802;
	  public static final int abc_textfield_default_mtrl_alpha = 2131230803;
	  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230804;
	  public static final int abc_textfield_search_default_mtrl_alpha = 2131230805;
	  public static final int abc_textfield_search_material = 2131230806;
	  public static final int abc_vector_test = 2131230807;
	  /**
	   * The cpwt_ fields begin here at 2131230829 and end at 2131230900 with cpwt_un_checked.
	   * cpwt_checked (2131230838) and cpwt_un_checked are far apart, so like-named fields are not
	   * guaranteed adjacent values.
	   */
	  public static final int cpwt_badge_circle = 2131230829;
	  /**
	   * The cancel and continue buttons each come in three variants with suffixes _eng, _sc and
	   * _tc, holding consecutive values 2131230830 to 2131230835. The suffix is not encoded in the
	   * number, so code choosing among them has to select the field itself.
	   */
	  public static final int cpwt_btn_cancel_eng = 2131230830;
	  public static final int cpwt_btn_cancel_sc = 2131230831;
	  public static final int cpwt_btn_cancel_tc = 2131230832;
	  public static final int cpwt_btn_continue_eng = 2131230833;
	  public static final int cpwt_btn_continue_sc = 2131230834;
	  public static final int cpwt_btn_continue_tc = 2131230835;
	  public static final int cpwt_btn_refresh = 2131230836;
	  public static final int cpwt_check_box_selector = 2131230837;
	  public static final int cpwt_checked = 2131230838;
	  public static final int cpwt_edit_text_style = 2131230839;
	  public static final int cpwt_ic_arrow_drop_down_black_24dp = 2131230840;
	  public static final int cpwt_ic_dashboard_black_24dp = 2131230841;
	  public static final int cpwt_ic_home_black_24dp = 2131230842;
	  public static final int cpwt_ic_manual_input = 2131230843;
	  public static final int cpwt_ic_menu_camera = 2131230844;
	  public static final int cpwt_ic_menu_gallery = 2131230845;
	  public static final int cpwt_ic_menu_manage = 2131230846;
	  public static final int cpwt_ic_menu_send = 2131230847;
	  public static final int cpwt_ic_menu_share = 2131230848;
	  public static final int cpwt_ic_menu_slideshow = 2131230849;
	  public static final int cpwt_ic_notifications_black_24dp = 2131230850;
	  public static final int cpwt_ic_warning_black_24dp = 2131230851;
	  /**
	   * Transport icons come in plain and _pressed pairs whose values differ by one, e.g.
	   * cpwt_icon_car 2131230852 and cpwt_icon_car_pressed 2131230853. That adjacency holds for
	   * all four pairs here, but nothing in the class enforces it.
	   */
	  public static final int cpwt_icon_car = 2131230852;
	  public static final int cpwt_icon_car_pressed = 2131230853;
	  public static final int cpwt_icon_ferry = 2131230854;
	  public static final int cpwt_icon_ferry_pressed = 2131230855;
	  public static final int cpwt_icon_plane = 2131230856;
	  public static final int cpwt_icon_plane_pressed = 2131230857;
	  public static final int cpwt_icon_train = 2131230858;
	  public static final int cpwt_icon_train_pressed = 2131230859;
	  
	  /**
	   * Six wait statuses (busy, maintenance, na, non_service_hour, normal, very_busy) each have a
	   * plain and a _pressed image, twelve fields in all, from 2131230860 to 2131230871.
	   */
	  public static final int cpwt_icon_wait_status_busy = 2131230860;
	  public static final int cpwt_icon_wait_status_busy_pressed = 2131230861;
	  public static final int cpwt_icon_wait_status_maintenance = 2131230862;
	  public static final int cpwt_icon_wait_status_maintenance_pressed = 2131230863;
	  public static final int cpwt_icon_wait_status_na = 2131230864;
	  public static final int cpwt_icon_wait_status_na_pressed = 2131230865;
	  public static final int cpwt_icon_wait_status_non_service_hour = 2131230866;
	  public static final int cpwt_icon_wait_status_non_service_hour_pressed = 2131230867;
	  public static final int cpwt_icon_wait_status_normal = 2131230868;
	  public static final int cpwt_icon_wait_status_normal_pressed = 2131230869;
	  public static final int cpwt_icon_wait_status_very_busy = 2131230870;
	  public static final int cpwt_icon_wait_status_very_busy_pressed = 2131230871;
	  
	  public static final int cpwt_immd_control_point = 2131230872;
	  public static final int cpwt_not_available = 2131230873;
	  public static final int cpwt_par_textview_border = 2131230874;
	  public static final int cpwt_selector_btn_captcha = 2131230875;
	  public static final int cpwt_selector_btn_default = 2131230876;
	  /**
	   * Four _active and _inactive pairs cover arrival, departure, resident profile and visitor
	   * profile, giving eight consecutive values from 2131230877 to 2131230884.
	   */
	  public static final int cpwt_selector_btn_waiting_time_arrival_active = 2131230877;
	  public static final int cpwt_selector_btn_waiting_time_arrival_inactive = 2131230878;
	  public static final int cpwt_selector_btn_waiting_time_departure_active = 2131230879;
	  public static final int cpwt_selector_btn_waiting_time_departure_inactive = 2131230880;
	  public static final int cpwt_selector_btn_waiting_time_profile_resident_active = 2131230881;
	  public static final int cpwt_selector_btn_waiting_time_profile_resident_inactive = 2131230882;
	  public static final int cpwt_selector_btn_waiting_time_profile_visitor_active = 2131230883;
	  public static final int cpwt_selector_btn_waiting_time_profile_visitor_inactive = 2131230884;
	  
	  /**
	   * One selector for each transport icon pair above, in the same order: car, ferry, plane,
	   * train.
	   */
	  public static final int cpwt_selector_icon_car = 2131230885;
	  public static final int cpwt_selector_icon_ferry = 2131230886;
	  public static final int cpwt_selector_icon_plane = 2131230887;
	  public static final int cpwt_selector_icon_train = 2131230888;
	  
	  /**
	   * One selector for each wait status, with the same six statuses in the same order as the
	   * plain and pressed pairs above. A new status needs its plain, pressed and selector fields
	   * added together, or these sets stop being parallel.
	   */
	  public static final int cpwt_selector_icon_wait_status_busy = 2131230889;
	  public static final int cpwt_selector_icon_wait_status_maintenance = 2131230890;
	  public static final int cpwt_selector_icon_wait_status_na = 2131230891;
	  public static final int cpwt_selector_icon_wait_status_non_service_hour = 2131230892;
	  public static final int cpwt_selector_icon_wait_status_normal = 2131230893;
	  public static final int cpwt_selector_icon_wait_status_very_busy = 2131230894;
	  
	  public static final int cpwt_selector_tabwidget_textcolor = 2131230895;
	  public static final int cpwt_selector_tblrow_app_setting = 2131230896;
	  public static final int cpwt_spinner_back_style = 2131230897;
	  public static final int cpwt_spinner_back_style_no_arrow = 2131230898;
	  public static final int cpwt_system_under_maintenance = 2131230899;
	  public static final int cpwt_un_checked = 2131230900;
	  /**
	   * The notification_ and notify_ fields run from 2131230982 to 2131230993.
	   * notify_panel_notification_icon_bg takes the last of those, 2131230993.
	   */
	  public static final int notification_action_background = 2131230982;
	  public static final int notification_bg = 2131230983;
	  public static final int notification_bg_low = 2131230984;
	  public static final int notification_bg_low_normal = 2131230985;
	  public static final int notification_bg_low_pressed = 2131230986;
	  public static final int notification_bg_normal = 2131230987;
	  public static final int notification_bg_normal_pressed = 2131230988;
	  public static final int notification_icon_background = 2131230989;
	  public static final int notification_template_icon_bg = 2131230990;
	  public static final int notification_template_icon_low_bg = 2131230991;
	  public static final int notification_tile_bg = 2131230992;
	  public static final int notify_panel_notification_icon_bg = 2131230993;
	  /**
	   * The two tooltip_ fields close the class; 2131231098 is the highest value in it.
	   */
	  public static final int tooltip_frame_dark = 2131231097;
	  public static final int tooltip_frame_light = 2131231098;
	  
	  
	  /**
	   * Private and empty, so no instance ever exists. Together with final and having only static
	   * members, this keeps the class a pure table of constants.
	   */
	  private R$drawable() {}
	}
