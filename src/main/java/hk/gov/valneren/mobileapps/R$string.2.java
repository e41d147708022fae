package hk.gov.valneren.mobileapps;

/**
 * Each constant is an Android resource ID for a string, laid out as 0xPPTTEEEE: package byte 0x7f,
 * type byte 0x11 for the string table, then a 16-bit entry index. The fields are static final int
 * with constant initialisers, so Java copies their values into any class that reads them and lets
 * them serve as switch case labels. A class that reads these numbers must be rebuilt together with
 * this table, or it will keep the old numbers.
 */
public final class R$string {
    /**
     * This is the lowest value here: entry index 0x037d, which is 893. Every following line adds
     * exactly one, with no gaps. Because the indexes follow name order, adding, removing or
     * renaming one string moves the value of every string that sorts after it. Refer to these
     * values only through the field names, and never keep the raw numbers in stored data.
     */
    public static final int marriage_post_reg_of_marriage    = 0x7f11037d;
    public static final int marriage_reg    = 0x7f11037e;
    public static final int marriage_related_issue    = 0x7f11037f;
    public static final int marriage_search_marriage_record    = 0x7f110380;
    public static final int material_slider_range_end    = 0x7f110381;
    public static final int material_slider_range_start    = 0x7f110382;
    public static final int minute    = 0x7f110383;
    public static final int month    = 0x7f110384;
    public static final int more    = 0x7f110385;
    /**
     * Entries with the mtrl_ and material_ prefixes sit in the same sorted run as the app's own
     * names. They take indexes from the same sequence, so changes on either side shift the other.
     */
    public static final int mtrl_badge_numberless_content_description    = 0x7f110386;
    public static final int mtrl_chip_close_icon_content_description    = 0x7f110387;
    public static final int mtrl_exceed_max_badge_number_content_description    = 0x7f110388;
    public static final int mtrl_exceed_max_badge_number_suffix    = 0x7f110389;
    public static final int mtrl_picker_a11y_next_month    = 0x7f11038a;
    public static final int mtrl_picker_a11y_prev_month    = 0x7f11038b;
    public static final int mtrl_picker_announce_current_selection    = 0x7f11038c;
    public static final int mtrl_picker_cancel    = 0x7f11038d;
    public static final int mtrl_picker_confirm    = 0x7f11038e;
    public static final int mtrl_picker_date_header_selected    = 0x7f11038f;
    public static final int mtrl_picker_date_header_title    = 0x7f110390;
    public static final int mtrl_picker_date_header_unselected    = 0x7f110391;
    public static final int mtrl_picker_day_of_week_column_header    = 0x7f110392;
    public static final int mtrl_picker_invalid_format    = 0x7f110393;
    public static final int mtrl_picker_invalid_format_example    = 0x7f110394;
    public static final int mtrl_picker_invalid_format_use    = 0x7f110395;
    public static final int mtrl_picker_invalid_range    = 0x7f110396;
    public static final int mtrl_picker_navigate_to_year_description    = 0x7f110397;
    public static final int mtrl_picker_out_of_range    = 0x7f110398;
    public static final int mtrl_picker_range_header_only_end_selected    = 0x7f110399;
    public static final int mtrl_picker_range_header_only_start_selected    = 0x7f11039a;
    public static final int mtrl_picker_range_header_selected    = 0x7f11039b;
    public static final int mtrl_picker_range_header_title    = 0x7f11039c;
    public static final int mtrl_picker_range_header_unselected    = 0x7f11039d;
    public static final int mtrl_picker_save    = 0x7f11039e;
    public static final int mtrl_picker_text_input_date_hint    = 0x7f11039f;
    public static final int mtrl_picker_text_input_date_range_end_hint    = 0x7f1103a0;
    public static final int mtrl_picker_text_input_date_range_start_hint    = 0x7f1103a1;
    public static final int mtrl_picker_text_input_day_abbr    = 0x7f1103a2;
    public static final int mtrl_picker_text_input_month_abbr    = 0x7f1103a3;
    public static final int mtrl_picker_text_input_year_abbr    = 0x7f1103a4;
    public static final int mtrl_picker_toggle_to_calendar_input_mode    = 0x7f1103a5;
    public static final int mtrl_picker_toggle_to_day_selection    = 0x7f1103a6;
    public static final int mtrl_picker_toggle_to_text_input_mode    = 0x7f1103a7;
    public static final int mtrl_picker_toggle_to_year_selection    = 0x7f1103a8;
    public static final int mute    = 0x7f1103a9;
    public static final int my_customer_color    = 0x7f1103aa;
    public static final int nav_app_bar_navigate_up_description    = 0x7f1103ab;
    public static final int nav_app_bar_open_drawer_description    = 0x7f1103ac;
    public static final int navigation_drawer_close    = 0x7f1103ad;
    public static final int navigation_drawer_open    = 0x7f1103ae;
    public static final int new_smart_identity_card_characteristics    = 0x7f1103af;
    public static final int new_tags_services    = 0x7f1103b0;
    public static final int new_version_is_available    = 0x7f1103b1;
    public static final int newtag_alert_camera_permission_missing    = 0x7f1103b2;
    public static final int newtag_alert_network_failure    = 0x7f1103b3;
    public static final int newtag_alert_require_help    = 0x7f1103b4;
    public static final int newtag_empty_string    = 0x7f1103b5;
    public static final int newtag_gettag_alert_wrong_bd    = 0x7f1103b6;
    public static final int newtag_gettag_alert_wrong_doc    = 0x7f1103b7;
    public static final int newtag_gettag_arn_tips    = 0x7f1103b8;
    public static final int newtag_gettag_booking_applicant_info    = 0x7f1103b9;
    public static final int newtag_gettag_booking_phone_num_alert    = 0x7f1103ba;
    public static final int newtag_gettag_booking_sms    = 0x7f1103bb;
    public static final int newtag_gettag_booking_sms_alert    = 0x7f1103bc;
    public static final int newtag_gettag_booking_sms_hints    = 0x7f1103bd;
    public static final int newtag_gettag_booking_text_applicant    = 0x7f1103be;
    public static final int newtag_gettag_booking_text_phone_num    = 0x7f1103bf;
    public static final int newtag_gettag_booking_text_refno    = 0x7f1103c0;
    public static final int newtag_gettag_booking_text_time    = 0x7f1103c1;
    public static final int newtag_gettag_booking_text_type    = 0x7f1103c2;
    public static final int newtag_gettag_booking_title    = 0x7f1103c3;
    public static final int newtag_gettag_confirm_disclaimer    = 0x7f1103c4;
    public static final int newtag_gettag_disclaimer_title    = 0x7f1103c5;
    public static final int newtag_gettag_fromletter    = 0x7f1103c6;
    public static final int newtag_gettag_hkic_tips    = 0x7f1103c7;
    public static final int newtag_gettag_letterqr_remarks    = 0x7f1103c8;
    public static final int newtag_gettag_letterqr_tips    = 0x7f1103c9;
    public static final int newtag_gettag_letterqr_tips_large    = 0x7f1103ca;
    public static final int newtag_gettag_menutitle    = 0x7f1103cb;
    public static final int newtag_gettag_qr_idu_title    = 0x7f1103cc;
    public static final int newtag_gettag_qr_remarks    = 0x7f1103cd;
    public static final int newtag_gettag_qr_tips    = 0x7f1103ce;
    public static final int newtag_gettag_search    = 0x7f1103cf;
    public static final int newtag_gettag_success_dialog_text_1    = 0x7f1103d0;
    public static final int newtag_gettag_success_dialog_text_2    = 0x7f1103d1;
    public static final int newtag_gettag_td_enter_bd    = 0x7f1103d2;
    public static final int newtag_gettag_td_tips    = 0x7f1103d3;
    public static final int newtag_gettag_text_appointment_not_found_1    = 0x7f1103d4;
    public static final int newtag_gettag_text_appointment_not_found_2    = 0x7f1103d5;
    public static final int newtag_gettag_text_appointment_not_on_time_1    = 0x7f1103d6;
    public static final int newtag_gettag_text_appointment_not_on_time_2    = 0x7f1103d7;
    public static final int newtag_gettag_text_arn    = 0x7f1103d8;
    public static final int newtag_gettag_text_back_button_remind    = 0x7f1103d9;
    public static final int newtag_gettag_text_continue    = 0x7f1103da;
    public static final int newtag_gettag_text_enter_here    = 0x7f1103db;
    public static final int newtag_gettag_text_hkic    = 0x7f1103dc;
    public static final int newtag_gettag_text_oo_for_no_dob_day    = 0x7f1103dd;
    public static final int newtag_gettag_text_pls_select    = 0x7f1103de;
    public static final int newtag_gettag_text_pls_wait    = 0x7f1103df;
    public static final int newtag_gettag_text_td    = 0x7f1103e0;
    public static final int newtag_gettag_title    = 0x7f1103e1;
    public static final int newtag_mainmenu_title    = 0x7f1103e2;
    public static final int newtag_mtag_no_issued_tag_warn_1    = 0x7f1103e3;
    public static final int newtag_mtag_no_issued_tag_warn_2    = 0x7f1103e4;
    public static final int newtag_mtag_remark    = 0x7f1103e5;
    public static final int newtag_mtag_tag_info_title    = 0x7f1103e6;
    public static final int newtag_mtag_tag_list_title    = 0x7f1103e7;
    public static final int newtag_mtag_text_issue_time    = 0x7f1103e8;
    public static final int newtag_mtag_text_tag    = 0x7f1103e9;
    public static final int newtag_mtagstatus_title    = 0x7f1103ea;
    public static final int newtag_provide_valid_qr_code    = 0x7f1103eb;
    public static final int newtag_remind_scroll_down_page    = 0x7f1103ec;
    public static final int newtag_sms_reg_alert_invalid_tag    = 0x7f1103ed;
    public static final int newtag_sms_reg_reminder    = 0x7f1103ee;
    public static final int newtag_sms_reg_success_dialog_t1    = 0x7f1103ef;
    public static final int newtag_sms_reg_title    = 0x7f1103f0;
    public static final int newtag_tag_status_title    = 0x7f1103f1;
    public static final int newtag_tagenq_qr_remarks    = 0x7f1103f2;
    public static final int newtag_tagenq_qr_remarks_large    = 0x7f1103f3;
    public static final int newtag_tagenq_qr_tips    = 0x7f1103f4;
    public static final int newtag_tagenq_qr_tips_large    = 0x7f1103f5;
    public static final int newtag_tagenq_qrtitle    = 0x7f1103f6;
    public static final int newtag_test_app_name    = 0x7f1103f7;
    public static final int newtag_text_date    = 0x7f1103f8;
    public static final int newtag_text_no_data    = 0x7f1103f9;
    public static final int newtag_word_back    = 0x7f1103fa;
    public static final int newtag_word_ok    = 0x7f1103fb;
    public static final int newtags_page_title    = 0x7f1103fc;
    public static final int no    = 0x7f1103fd;
    public static final int no_noti    = 0x7f1103fe;
    public static final int notice_marriage_appointment_services    = 0x7f1103ff;
    public static final int notification_of_premature_termination_of_employment_contracts_of_foreign_domestic_helpers    = 0x7f110400;
    public static final int oarf_content_discription    = 0x7f110401;
    public static final int off_camera    = 0x7f110402;
    public static final int ok    = 0x7f110403;
    public static final int on_camera    = 0x7f110404;
    public static final int online_application    = 0x7f110405;
    public static final int online_applications    = 0x7f110406;
    public static final int online_payment_for_application_relating_to_b_d_mr_records    = 0x7f110407;
    public static final int online_payment_for_e_visa_services    = 0x7f110408;
    public static final int online_services_foreign_domestic_helpers    = 0x7f110409;
    /**
     * The order is by character code, not by case-insensitive alphabet. Upper-case letters sort
     * before lower-case, which puts other_CP_Image_... (0x7f110410) ahead of
     * other_Carema_Not_Work_ALERT (0x7f110414).
     */
    public static final int other_APPLICATION_TIMEOUT    = 0x7f11040a;
    public static final int other_BAD_REQUEST    = 0x7f11040b;
    public static final int other_Blacklist_Version_ALERT    = 0x7f11040c;
    /**
     * There are three CAPTCHA timeout entries: one with no number and two numbered 1 and 2. They
     * are separate IDs, and nothing in this table ties them together. Any code that joins the
     * parts has to name each one itself.
     */
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART    = 0x7f11040d;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART1    = 0x7f11040e;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART2    = 0x7f11040f;
    /**
     * These four suffix entries cover every pairing of Arrival/Departure with Resident/Visitor.
     * Code that picks one by building the name from those two choices needs all four to exist.
     */
    public static final int other_CP_Image_Suffix_Arrival_Resident    = 0x7f110410;
    public static final int other_CP_Image_Suffix_Arrival_Visitor    = 0x7f110411;
    public static final int other_CP_Image_Suffix_Departure_Resident    = 0x7f110412;
    public static final int other_CP_Image_Suffix_Departure_Visitor    = 0x7f110413;
    public static final int other_Carema_Not_Work_ALERT    = 0x7f110414;
    public static final int other_FVResult_TIMEOUT_ALERT    = 0x7f110415;
    public static final int other_FV_NO_MATCH_RECORD    = 0x7f110416;
    public static final int other_FV_REGISTRATION_EXPIRED    = 0x7f110417;
    /**
     * From here on, most other_ names come in groups of three with the suffixes _CN, _EN and _ZH,
     * and each group takes three consecutive IDs. Code that selects a variant by appending a
     * language suffix to the base name depends on all three members of the group being present.
     */
    public static final int other_Faqs_BirthsandDeathsRegistration_URL_CN    = 0x7f110418;
    public static final int other_Faqs_BirthsandDeathsRegistration_URL_EN    = 0x7f110419;
    public static final int other_Faqs_BirthsandDeathsRegistration_URL_ZH    = 0x7f11041a;
    public static final int other_Faqs_ChineseNationality_URL_CN    = 0x7f11041b;
    public static final int other_Faqs_ChineseNationality_URL_EN    = 0x7f11041c;
    public static final int other_Faqs_ChineseNationality_URL_ZH    = 0x7f11041d;
    public static final int other_Faqs_EChannelforVisitors_URL_CN    = 0x7f11041e;
    public static final int other_Faqs_EChannelforVisitors_URL_EN    = 0x7f11041f;
    public static final int other_Faqs_EChannelforVisitors_URL_ZH    = 0x7f110420;
    public static final int other_Faqs_Enforcement_URL_CN    = 0x7f110421;
    public static final int other_Faqs_Enforcement_URL_EN    = 0x7f110422;
    public static final int other_Faqs_Enforcement_URL_ZH    = 0x7f110423;
    public static final int other_Faqs_IdentityCards_URL_CN    = 0x7f110424;
    public static final int other_Faqs_IdentityCards_URL_EN    = 0x7f110425;
    public static final int other_Faqs_IdentityCards_URL_ZH    = 0x7f110426;
    public static final int other_Faqs_ImmigrationClearance_URL_CN    = 0x7f110427;
    public static final int other_Faqs_ImmigrationClearance_URL_EN    = 0x7f110428;
    public static final int other_Faqs_ImmigrationClearance_URL_ZH    = 0x7f110429;
    public static final int other_Faqs_MarriageRegistration_URL_CN    = 0x7f11042a;
    public static final int other_Faqs_MarriageRegistration_URL_EN    = 0x7f11042b;
    public static final int other_Faqs_MarriageRegistration_URL_ZH    = 0x7f11042c;
    public static final int other_Faqs_OnlineServices_URL_CN    = 0x7f11042d;
    public static final int other_Faqs_OnlineServices_URL_EN    = 0x7f11042e;
    public static final int other_Faqs_OnlineServices_URL_ZH    = 0x7f11042f;
    public static final int other_Faqs_Others_URL_CN    = 0x7f110430;
    public static final int other_Faqs_Others_URL_EN    = 0x7f110431;
    public static final int other_Faqs_Others_URL_ZH    = 0x7f110432;
    public static final int other_Faqs_RightofAbode_URL_CN    = 0x7f110433;
    public static final int other_Faqs_RightofAbode_URL_EN    = 0x7f110434;
    public static final int other_Faqs_RightofAbode_URL_ZH    = 0x7f110435;
    public static final int other_Faqs_TopTenEnquiries_URL_CN    = 0x7f110436;
    public static final int other_Faqs_TopTenEnquiries_URL_EN    = 0x7f110437;
    public static final int other_Faqs_TopTenEnquiries_URL_ZH    = 0x7f110438;
    public static final int other_Faqs_TravelDocuments_URL_CN    = 0x7f110439;
    public static final int other_Faqs_TravelDocuments_URL_EN    = 0x7f11043a;
    public static final int other_Faqs_TravelDocuments_URL_ZH    = 0x7f11043b;
    public static final int other_Faqs_Visas_URL_CN    = 0x7f11043c;
    public static final int other_Faqs_Visas_URL_EN    = 0x7f11043d;
    public static final int other_Faqs_Visas_URL_ZH    = 0x7f11043e;
    public static final int other_HTTP_CONNECTION_ERROR    = 0x7f11043f;
    public static final int other_Homepage_URL_CN    = 0x7f110440;
    public static final int other_Homepage_URL_EN    = 0x7f110441;
    public static final int other_Homepage_URL_ZH    = 0x7f110442;
    public static final int other_INDIAN_PAR_URL_CN    = 0x7f110443;
    public static final int other_INDIAN_PAR_URL_EN    = 0x7f110444;
    public static final int other_INDIAN_PAR_URL_ZH    = 0x7f110445;
    public static final int other_INTERNAL_SERVER_ERROR    = 0x7f110446;
    public static final int other_INTERNAL_SYSTEM_ERROR    = 0x7f110447;
    public static final int other_INVALID_PASSPORT_NO    = 0x7f110448;
    public static final int other_INVALID_QR_CODE    = 0x7f110449;
    public static final int other_INVALID_SLIP_NO    = 0x7f11044a;
    /**
     * Only four suffixes exist for this name: dev, pro, sit and uat. Any name built from another
     * suffix has no matching ID in this table.
     */
    public static final int other_Info_config_dev    = 0x7f11044b;
    public static final int other_Info_config_pro    = 0x7f11044c;
    public static final int other_Info_config_sit    = 0x7f11044d;
    public static final int other_Info_config_uat    = 0x7f11044e;
    public static final int other_JSON_PARA_NAME_ARR_QUEUE    = 0x7f11044f;
    public static final int other_JSON_PARA_NAME_DEP_QUEUE    = 0x7f110450;
    public static final int other_MA_INCORRECT_DOB_FORMAT    = 0x7f110451;
    public static final int other_MA_INCORRECT_PASSPORT_NUMBER_FORMAT    = 0x7f110452;
    public static final int other_MA_INCORRECT_SLIP_NUMBER_FORMAT    = 0x7f110453;
    public static final int other_MA_INVALID_QR_CODE    = 0x7f110454;
    public static final int other_MA_SYSTEM_BUSY    = 0x7f110455;
    public static final int other_ManualInput_TIMEOUT_ALERT    = 0x7f110456;
    public static final int other_MessageForUs_URL_CN    = 0x7f110457;
    public static final int other_MessageForUs_URL_EN    = 0x7f110458;
    public static final int other_MessageForUs_URL_ZH    = 0x7f110459;
    /**
     * Office names such as other_OFFICE_BDR_GRO_ and other_OFFICE_BDR_GR_ differ by a single
     * letter. Each has its own three-language group with its own IDs, so one cannot stand in for
     * the other.
     */
    public static final int other_OFFICE_BDR_GRO_CN    = 0x7f11045a;
    public static final int other_OFFICE_BDR_GRO_EN    = 0x7f11045b;
    public static final int other_OFFICE_BDR_GRO_ZH    = 0x7f11045c;
    public static final int other_OFFICE_BDR_GR_CN    = 0x7f11045d;
    public static final int other_OFFICE_BDR_GR_EN    = 0x7f11045e;
    public static final int other_OFFICE_BDR_GR_ZH    = 0x7f11045f;
    public static final int other_OFFICE_BDR_HKDR_CN    = 0x7f110460;
    public static final int other_OFFICE_BDR_HKDR_EN    = 0x7f110461;
    public static final int other_OFFICE_BDR_HKDR_ZH    = 0x7f110462;
    public static final int other_OFFICE_BDR_KBR_CN    = 0x7f110463;
    public static final int other_OFFICE_BDR_KBR_EN    = 0x7f110464;
    public static final int other_OFFICE_BDR_KBR_ZH    = 0x7f110465;
    public static final int other_OFFICE_BDR_KDR_CN    = 0x7f110466;
    public static final int other_OFFICE_BDR_KDR_EN    = 0x7f110467;
    public static final int other_OFFICE_BDR_KDR_ZH    = 0x7f110468;
    public static final int other_OFFICE_BDR_STBR_CN    = 0x7f110469;
    public static final int other_OFFICE_BDR_STBR_EN    = 0x7f11046a;
    public static final int other_OFFICE_BDR_STBR_ZH    = 0x7f11046b;
    public static final int other_OFFICE_BDR_TKO_CN    = 0x7f11046c;
    public static final int other_OFFICE_BDR_TKO_EN    = 0x7f11046d;
    public static final int other_OFFICE_BDR_TKO_ZH    = 0x7f11046e;
    public static final int other_OFFICE_BDR_TMR_CN    = 0x7f11046f;
    public static final int other_OFFICE_BDR_TMR_EN    = 0x7f110470;
    public static final int other_OFFICE_BDR_TMR_ZH    = 0x7f110471;
    public static final int other_OFFICE_BO_EKO_CN    = 0x7f110472;
    public static final int other_OFFICE_BO_EKO_EN    = 0x7f110473;
    public static final int other_OFFICE_BO_EKO_ZH    = 0x7f110474;
    public static final int other_OFFICE_BO_FTO_CN    = 0x7f110475;
    public static final int other_OFFICE_BO_FTO_EN    = 0x7f110476;
    public static final int other_OFFICE_BO_FTO_ZH    = 0x7f110477;
    public static final int other_OFFICE_BO_HKO_CN    = 0x7f110478;
    public static final int other_OFFICE_BO_HKO_EN    = 0x7f110479;
    public static final int other_OFFICE_BO_HKO_ZH    = 0x7f11047a;
    public static final int other_OFFICE_BO_STO_CN    = 0x7f11047b;
    public static final int other_OFFICE_BO_STO_EN    = 0x7f11047c;
    public static final int other_OFFICE_BO_STO_ZH    = 0x7f11047d;
    public static final int other_OFFICE_BO_WKO_CN    = 0x7f11047e;
    public static final int other_OFFICE_BO_WKO_EN    = 0x7f11047f;
    public static final int other_OFFICE_BO_WKO_ZH    = 0x7f110480;
    public static final int other_OFFICE_BO_YLO_CN    = 0x7f110481;
    public static final int other_OFFICE_BO_YLO_EN    = 0x7f110482;
    public static final int other_OFFICE_BO_YLO_ZH    = 0x7f110483;
    public static final int other_OFFICE_CP_ONE_CN    = 0x7f110484;
    public static final int other_OFFICE_CP_ONE_EN    = 0x7f110485;
    public static final int other_OFFICE_CP_ONE_ZH    = 0x7f110486;
    public static final int other_OFFICE_HQ_COE_CN    = 0x7f110487;
    public static final int other_OFFICE_HQ_COE_EN    = 0x7f110488;
    public static final int other_OFFICE_HQ_COE_ZH    = 0x7f110489;
    public static final int other_OFFICE_HQ_ES_CN    = 0x7f11048a;
    public static final int other_OFFICE_HQ_ES_EN    = 0x7f11048b;
    public static final int other_OFFICE_HQ_ES_ZH    = 0x7f11048c;
    public static final int other_OFFICE_HQ_EVV_CN    = 0x7f11048d;
    public static final int other_OFFICE_HQ_EVV_EN    = 0x7f11048e;
    public static final int other_OFFICE_HQ_EVV_ZH    = 0x7f11048f;
    public static final int other_OFFICE_HQ_FDH_CN    = 0x7f110490;
    public static final int other_OFFICE_HQ_FDH_EN    = 0x7f110491;
    public static final int other_OFFICE_HQ_FDH_ZH    = 0x7f110492;
    public static final int other_OFFICE_HQ_IC_CN    = 0x7f110493;
    public static final int other_OFFICE_HQ_IC_EN    = 0x7f110494;
    public static final int other_OFFICE_HQ_IC_ZH    = 0x7f110495;
    public static final int other_OFFICE_HQ_IL_CN    = 0x7f110496;
    public static final int other_OFFICE_HQ_IL_EN    = 0x7f110497;
    public static final int other_OFFICE_HQ_IL_ZH    = 0x7f110498;
    public static final int other_OFFICE_HQ_OVP_CN    = 0x7f110499;
    public static final int other_OFFICE_HQ_OVP_EN    = 0x7f11049a;
    public static final int other_OFFICE_HQ_OVP_ZH    = 0x7f11049b;
    public static final int other_OFFICE_HQ_QMMR_CN    = 0x7f11049c;
    public static final int other_OFFICE_HQ_QMMR_EN    = 0x7f11049d;
    public static final int other_OFFICE_HQ_QMMR_ZH    = 0x7f11049e;
    public static final int other_OFFICE_HQ_ROA_CN    = 0x7f11049f;
    public static final int other_OFFICE_HQ_ROA_EN    = 0x7f1104a0;
    public static final int other_OFFICE_HQ_ROA_ZH    = 0x7f1104a1;
    public static final int other_OFFICE_HQ_TDI_CN    = 0x7f1104a2;
    public static final int other_OFFICE_HQ_TDI_EN    = 0x7f1104a3;
    public static final int other_OFFICE_HQ_TDI_ZH    = 0x7f1104a4;
    public static final int other_OFFICE_HQ_TDNA_CN    = 0x7f1104a5;
    public static final int other_OFFICE_HQ_TDNA_EN    = 0x7f1104a6;
    public static final int other_OFFICE_HQ_TDNA_ZH    = 0x7f1104a7;
    public static final int other_OFFICE_MR_CHR_CN    = 0x7f1104a8;
    public static final int other_OFFICE_MR_CHR_EN    = 0x7f1104a9;
    public static final int other_OFFICE_MR_CHR_ZH    = 0x7f1104aa;
    public static final int other_OFFICE_MR_CTDR_CN    = 0x7f1104ab;
    public static final int other_OFFICE_MR_CTDR_EN    = 0x7f1104ac;
    public static final int other_OFFICE_MR_CTDR_ZH    = 0x7f1104ad;
    /**
     * The MRR group ends at _EN. There is no other_OFFICE_MR_MRR_ZH in this table, unlike the
     * complete triples above it. A lookup that appends _ZH to this base name finds no ID here.
     */
    public static final int other_OFFICE_MR_MRR_CN    = 0x7f1104ae;
    /**
     * This is the highest value here: entry index 0x04af, which is 1199. 1199 − 893 + 1 gives 307
     * consecutive IDs, one for each field in the class.
     */
    public static final int other_OFFICE_MR_MRR_EN    = 0x7f1104af;
}
