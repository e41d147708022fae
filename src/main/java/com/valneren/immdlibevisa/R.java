package com.valneren.immdlibevisa;

public final class R {

    public static final class id {

        public static final int BOTTOM_END = 2131296257;
        public static final int BOTTOM_START = 2131296258;

        public static final int ZalnoNex_Captcha_Btn_Regenerate = 2131296260;

        public static final int ZalnoNex_Captcha_Btn_Submit = 2131296261;

        public static final int ZalnoNex_Captcha_Key_1 = 2131296262;

        public static final int ZalnoNex_Captcha_Key_2 = 2131296263;

        public static final int ZalnoNex_Captcha_Key_3 = 2131296264;

        public static final int ZalnoNex_Captcha_Key_4 = 2131296265;

        public static final int ZalnoNex_Captcha_Key_5 = 2131296266;

        public static final int ZalnoNex_Captcha_Key_6 = 2131296267;

        public static final int ZalnoNex_Captcha_Key_7 = 2131296268;

        public static final int ZalnoNex_Captcha_Key_8 = 2131296269;

        public static final int ZalnoNex_Captcha_Key_9 = 2131296270;

        public static final int ZalnoNex_ManualInput_Btn_Reset = 2131296271;

        public static final int ZalnoNex_ManualInput_Btn_Submit = 2131296272;

        public static final int ZalnoNex_Result_Btn_ReStart = 2131296273;

        public static final int RootView = 2131296292;

        public static final int TOP_END = 2131296295;

        public static final int TOP_START = 2131296296;

        public static final int accessibility_action_clickable_span = 2131296298;

        public static final int accessibility_custom_action_0 = 2131296299;

        public static final int accessibility_custom_action_1 = 2131296300;

        public static final int accessibility_custom_action_10 = 2131296301;

        public static final int accessibility_custom_action_11 = 2131296302;

        public static final int accessibility_custom_action_12 = 2131296303;

        public static final int accessibility_custom_action_13 = 2131296304;

        public static final int accessibility_custom_action_14 = 2131296305;

        public static final int accessibility_custom_action_15 = 2131296306;

        public static final int accessibility_custom_action_16 = 2131296307;

        public static final int accessibility_custom_action_17 = 2131296308;

        public static final int accessibility_custom_action_18 = 2131296309;

        public static final int accessibility_custom_action_19 = 2131296310;

        public static final int accessibility_custom_action_2 = 2131296311;

        public static final int accessibility_custom_action_20 = 2131296312;

        public static final int accessibility_custom_action_21 = 2131296313;

        public static final int accessibility_custom_action_22 = 2131296314;

        public static final int accessibility_custom_action_23 = 2131296315;

        public static final int accessibility_custom_action_24 = 2131296316;

        public static final int accessibility_custom_action_25 = 2131296317;

        public static final int accessibility_custom_action_26 = 2131296318;

        public static final int accessibility_custom_action_27 = 2131296319;

        public static final int accessibility_custom_action_28 = 2131296320;

        public static final int accessibility_custom_action_29 = 2131296321;

        public static final int accessibility_custom_action_3 = 2131296322;

        public static final int accessibility_custom_action_30 = 2131296323;

        public static final int accessibility_custom_action_31 = 2131296324;

        public static final int accessibility_custom_action_4 = 2131296325;

        public static final int accessibility_custom_action_5 = 2131296326;

        public static final int accessibility_custom_action_6 = 2131296327;

        public static final int accessibility_custom_action_7 = 2131296328;

        public static final int accessibility_custom_action_8 = 2131296329;

        public static final int accessibility_custom_action_9 = 2131296330;

        public static final int action0 = 2131296331;

        public static final int action_bar = 2131296332;

        public static final int action_bar_activity_content = 2131296333;

        public static final int action_bar_container = 2131296334;

        public static final int action_bar_root = 2131296335;

        public static final int action_bar_spinner = 2131296336;

        public static final int action_bar_subtitle = 2131296337;

        public static final int action_bar_title = 2131296338;

        public static final int action_container = 2131296339;

        public static final int action_context_bar = 2131296340;

        public static final int action_divider = 2131296341;

        public static final int action_image = 2131296343;

        public static final int action_menu_divider = 2131296344;

        public static final int action_menu_presenter = 2131296345;

        public static final int action_mode_bar = 2131296346;

        public static final int action_mode_bar_stub = 2131296347;

        public static final int action_mode_close_button = 2131296348;

        public static final int action_text = 2131296350;

        public static final int actions = 2131296352;

        public static final int activity_chooser_view_content = 2131296353;

        public static final int add = 2131296354;

        public static final int alertTitle = 2131296356;

        public static final int async = 2131296391;

        public static final int auto = 2131296392;

        public static final int blocking = 2131296395;

        public static final int bottom = 2131296396;

        public static final int btn_imageInput = 2131296408;

        public static final int btn_manualInput = 2131296409;

        public static final int button = 2131296411;

        public static final int buttonPanel = 2131296412;

        public static final int cameraPreview = 2131296414;

        public static final int cancel_action = 2131296415;

        public static final int cancel_button = 2131296416;

        public static final int center = 2131296427;

        public static final int checkbox = 2131296433;

        public static final int checked = 2131296435;

        public static final int chip = 2131296436;

        public static final int chip1 = 2131296437;

        public static final int chip2 = 2131296438;

        public static final int chip3 = 2131296439;

        public static final int chip_group = 2131296440;

        public static final int chronometer = 2131296441;

        public static final int clear_text = 2131296442;

        public static final int confirm_button = 2131296453;

        public static final int container = 2131296459;

        public static final int content = 2131296460;

        public static final int contentPanel = 2131296461;

        public static final int coordinator = 2131296463;

        public static final int custom = 2131296523;

        public static final int customPanel = 2131296524;

        public static final int cut = 2131296525;

        public static final int date_picker_actions = 2131296526;

        public static final int decor_content_parent = 2131296531;

        public static final int default_activity_button = 2131296532;

        public static final int design_bottom_sheet = 2131296533;

        public static final int design_menu_item_action_area = 2131296534;

        public static final int design_menu_item_action_area_stub = 2131296535;

        public static final int design_menu_item_text = 2131296536;

        public static final int design_navigation_view = 2131296537;

        public static final int dialog_button = 2131296538;

        public static final int dropdown_menu = 2131296543;

        public static final int editTxt_ZalnoNexManualInput_ARN_Part1 = 2131296545;

        public static final int editTxt_ZalnoNexManualInput_ARN_Part2 = 2131296546;

        public static final int editTxt_ZalnoNexManualInput_ARN_Part3 = 2131296547;

        public static final int edit_query = 2131296554;

        public static final int end = 2131296559;

        public static final int end_padder = 2131296560;

        public static final int zalnonexResult_layout_dob = 2131296563;

        public static final int zalnonexResult_layout_journey = 2131296564;

        public static final int zalnonexResult_layout_journey_2 = 2131296565;

        public static final int zalnonexResult_layout_mainContent = 2131296566;

        public static final int zalnonexResult_layout_mainContent_2 = 2131296567;

        public static final int zalnonexResult_layout_manual_arn = 2131296568;

        public static final int zalnonexResult_layout_manual_dob = 2131296569;

        public static final int zalnonexResult_layout_name = 2131296570;

        public static final int zalnonexResult_layout_previousState = 2131296571;

        public static final int zalnonexResult_layout_previousState_2 = 2131296572;

        public static final int zalnonexResult_layout_sex = 2131296573;

        public static final int zalnonexResult_layout_warning = 2131296574;

        public static final int zalnonexResult_layout_warning_2 = 2131296575;

        public static final int zalnonexResult_txtView_Sub_Title = 2131296576;

        public static final int zalnonexResult_txtView_manual_title = 2131296577;

        public static final int zalnonexResult_view_hr = 2131296578;

        public static final int zalnonexResult_view_hr_2 = 2131296579;

        public static final int zalnonex_Captcha_Image = 2131296580;

        public static final int zalnonex_list_start_page_list_view = 2131296581;

        public static final int expand_activities_button = 2131296583;

        public static final int expanded_menu = 2131296584;

        public static final int fade = 2131296585;

        public static final int fill = 2131296586;

        public static final int filled = 2131296589;

        public static final int fixed = 2131296593;

        public static final int floating = 2131296595;

        public static final int forever = 2131296598;

        public static final int ghost_view = 2131296602;

        public static final int ghost_view_holder = 2131296603;

        public static final int gone = 2131296605;

        public static final int group_divider = 2131296610;

        public static final int home = 2131296615;

        public static final int icon = 2131296617;

        public static final int iconId = 2131296618;

        public static final int icon_group = 2131296619;

        public static final int idPARDisclaimer_CopyrightNotices = 2131296620;

        public static final int idPARDisclaimer_DisclaimerForGovHK = 2131296621;

        public static final int idPARDisclaimer_PrivacyPolicy = 2131296622;

        public static final int idPARDisclaimer_Title1 = 2131296623;

        public static final int idPARDisclaimer_Title2 = 2131296624;

        public static final int idPARDisclaimer_Title3 = 2131296625;

        public static final int id_imgcor1 = 2131296626;

        public static final int id_imgcor2 = 2131296627;

        public static final int id_imgcor3 = 2131296628;

        public static final int id_imgcor4 = 2131296629;

        public static final int id_txtViewZalnoNexResultARN = 2131296631;

        public static final int id_txtViewZalnoNexResultConditions = 2131296632;

        public static final int id_txtViewZalnoNexResultDob = 2131296633;

        public static final int id_txtViewZalnoNexResultJourney = 2131296634;

        public static final int id_txtViewZalnoNexResultJourney_2 = 2131296635;

        public static final int id_txtViewZalnoNexResultMainContent = 2131296636;

        public static final int id_txtViewZalnoNexResultMainContent_2 = 2131296637;

        public static final int id_txtViewZalnoNexResultManualARN = 2131296638;

        public static final int id_txtViewZalnoNexResultManualDob = 2131296639;

        public static final int id_txtViewZalnoNexResultName = 2131296640;

        public static final int id_txtViewZalnoNexResultPreviousState = 2131296641;

        public static final int id_txtViewZalnoNexResultPreviousState_2 = 2131296642;

        public static final int id_txtViewZalnoNexResultSex = 2131296643;

        public static final int id_txtViewZalnoNexResultSvcType = 2131296644;

        public static final int id_txtViewZalnoNexResultWarning = 2131296645;

        public static final int id_txtViewZalnoNexResultWarning_2 = 2131296646;

        public static final int id_txtViewEnquiryDateTime = 2131296647;

        public static final int id_txtViewParCaptcha_Title_1 = 2131296652;

        public static final int image = 2131296669;

        public static final int image_view_crop = 2131296671;

        public static final int image_view_logo = 2131296672;

        public static final int image_view_state_aspect_ratio = 2131296673;

        public static final int image_view_state_rotate = 2131296674;

        public static final int image_view_state_scale = 2131296675;

        public static final int info = 2131296676;

        public static final int invisible = 2131296677;

        public static final int italic = 2131296679;

        public static final int item_touch_helper_previous_elevation = 2131296684;

        public static final int labeled = 2131296688;

        public static final int lang = 2131296690;

        public static final int largeLabel = 2131296692;

        public static final int layoutBottom = 2131296694;

        public static final int layout_aspect_ratio = 2131296697;

        public static final int layout_rotate_wheel = 2131296698;

        public static final int layout_scale_wheel = 2131296699;

        public static final int lbl_ZalnoNexManualInput_ARN = 2131296700;

        public static final int lbl_ZalnoNexManualInput_DOB = 2131296701;

        public static final int lbl_ZalnoNexResultARN = 2131296702;

        public static final int lbl_ZalnoNexResultConditions = 2131296703;

        public static final int lbl_ZalnoNexResultDob = 2131296704;

        public static final int lbl_ZalnoNexResultJourney = 2131296705;

        public static final int lbl_ZalnoNexResultJourney_2 = 2131296706;

        public static final int lbl_ZalnoNexResultMainContent = 2131296707;

        public static final int lbl_ZalnoNexResultMainContent_2 = 2131296708;

        public static final int lbl_ZalnoNexResultManualARN = 2131296709;

        public static final int lbl_ZalnoNexResultManualDob = 2131296710;

        public static final int lbl_ZalnoNexResultName = 2131296711;

        public static final int lbl_ZalnoNexResultPreviousState = 2131296712;

        public static final int lbl_ZalnoNexResultPreviousState_2 = 2131296713;

        public static final int lbl_ZalnoNexResultSex = 2131296714;

        public static final int lbl_ZalnoNexResultSvcType = 2131296715;

        public static final int lbl_ZalnoNexResultWarning = 2131296716;

        public static final int lbl_ZalnoNexResultWarning_2 = 2131296717;

        public static final int left = 2131296738;

        public static final int line1 = 2131296750;

        public static final int line3 = 2131296751;

        public static final int listMode = 2131296752;

        public static final int list_item = 2131296753;

        public static final int ln_PARManualInput_DOB = 2131296769;

        public static final int masked = 2131296774;

        public static final int media_actions = 2131296775;

        public static final int menu_crop = 2131296776;

        public static final int menu_loader = 2131296778;

        public static final int message = 2131296780;

        public static final int mini = 2131296782;

        public static final int month_grid = 2131296783;

        public static final int month_navigation_bar = 2131296784;

        public static final int month_navigation_fragment_toggle = 2131296785;

        public static final int month_navigation_next = 2131296786;

        public static final int month_navigation_previous = 2131296787;

        public static final int month_title = 2131296788;

        public static final int mtrl_calendar_day_selector_frame = 2131296791;

        public static final int mtrl_calendar_days_of_week = 2131296792;

        public static final int mtrl_calendar_frame = 2131296793;

        public static final int mtrl_calendar_main_pane = 2131296794;

        public static final int mtrl_calendar_months = 2131296795;

        public static final int mtrl_calendar_selection_frame = 2131296796;

        public static final int mtrl_calendar_text_input_frame = 2131296797;

        public static final int mtrl_calendar_year_selector_frame = 2131296798;

        public static final int mtrl_card_checked_layer_id = 2131296799;

        public static final int mtrl_child_content_container = 2131296800;

        public static final int mtrl_internal_children_alpha_tag = 2131296801;

        public static final int mtrl_motion_snapshot_view = 2131296802;

        public static final int mtrl_picker_fullscreen = 2131296803;

        public static final int mtrl_picker_header = 2131296804;

        public static final int mtrl_picker_header_selection_text = 2131296805;

        public static final int mtrl_picker_header_title_and_selection = 2131296806;

        public static final int mtrl_picker_header_toggle = 2131296807;

        public static final int mtrl_picker_text_input_date = 2131296808;

        public static final int mtrl_picker_text_input_range_end = 2131296809;

        public static final int mtrl_picker_text_input_range_start = 2131296810;

        public static final int mtrl_picker_title_text = 2131296811;

        public static final int multiply = 2131296814;

        public static final int navigation_header_container = 2131296822;

        public static final int none = 2131296858;

        public static final int normal = 2131296859;

        public static final int notification_background = 2131296860;

        public static final int notification_main_column = 2131296862;

        public static final int notification_main_column_container = 2131296863;

        public static final int off = 2131296864;

        public static final int on = 2131296865;

        public static final int outline = 2131296870;

        public static final int packed = 2131296871;

        public static final int parDisclaimer_Space2 = 2131296876;

        public static final int parDisclaimer_btnStart = 2131296877;

        public static final int parDisclaimer_chkBoxAgree = 2131296878;

        public static final int parDisclaimer_txtView_Title = 2131296879;

        public static final int parallax = 2131296883;

        public static final int parent = 2131296884;

        public static final int parentPanel = 2131296885;

        public static final int parent_matrix = 2131296886;

        public static final int password_toggle = 2131296887;

        public static final int percent = 2131296889;

        public static final int pin = 2131296890;

        public static final int progress_circular = 2131296892;

        public static final int progress_horizontal = 2131296893;

        public static final int radio = 2131296897;

        public static final int right = 2131296910;

        public static final int right_icon = 2131296911;

        public static final int right_side = 2131296912;

        public static final int rotate_scroll_wheel = 2131296914;

        public static final int rounded = 2131296915;

        public static final int row_index_key = 2131296916;

        public static final int save_non_transition_alpha = 2131296918;

        public static final int save_overlay_view = 2131296919;

        public static final int scale = 2131296920;

        public static final int scale_scroll_wheel = 2131296921;

        public static final int scanText = 2131296922;

        public static final int screen = 2131296925;

        public static final int scrollIndicatorDown = 2131296927;

        public static final int scrollIndicatorUp = 2131296928;

        public static final int scrollView = 2131296929;

        public static final int scrollable = 2131296930;

        public static final int search_badge = 2131296931;

        public static final int search_bar = 2131296932;

        public static final int search_button = 2131296933;

        public static final int search_close_btn = 2131296934;

        public static final int search_edit_frame = 2131296935;

        public static final int search_go_btn = 2131296936;

        public static final int search_mag_icon = 2131296937;

        public static final int search_plate = 2131296938;

        public static final int search_src_text = 2131296939;

        public static final int search_voice_btn = 2131296940;

        public static final int select_dialog_listview = 2131296941;

        public static final int selected = 2131296942;

        public static final int shortcut = 2131296948;

        public static final int slide = 2131296955;

        public static final int smallLabel = 2131296956;

        public static final int snackbar_action = 2131296957;

        public static final int snackbar_text = 2131296958;

        public static final int spacer = 2131296961;

        public static final int spinnerTarget3 = 2131296965;

        public static final int spinnerTarget4 = 2131296966;

        public static final int spinnerTarget5 = 2131296967;

        public static final int spinner_ZalnoNexManualInput_DOB_DD = 2131296968;

        public static final int spinner_ZalnoNexManualInput_DOB_MMM = 2131296969;

        public static final int spinner_ZalnoNexManualInput_DOB_YYYY = 2131296970;

        public static final int split_action_bar = 2131296976;

        public static final int spread = 2131296977;

        public static final int spread_inside = 2131296978;

        public static final int src_atop = 2131296979;

        public static final int src_in = 2131296980;

        public static final int src_over = 2131296981;

        public static final int start = 2131296983;

        public static final int state_aspect_ratio = 2131296984;

        public static final int state_rotate = 2131296985;

        public static final int state_scale = 2131296986;

        public static final int status_bar_latest_event_content = 2131296987;

        public static final int stretch = 2131296988;

        public static final int submenuarrow = 2131296991;

        public static final int submit_area = 2131296993;

        public static final int tabMode = 2131296995;

        public static final int tableLayout1 = 2131296997;

        public static final int tableRowControl2 = 2131296998;

        public static final int tableRowControl3 = 2131296999;

        public static final int tableRowControl4 = 2131297000;

        public static final int tag_accessibility_actions = 2131297001;

        public static final int tag_accessibility_clickable_spans = 2131297002;

        public static final int tag_accessibility_heading = 2131297003;

        public static final int tag_accessibility_pane_title = 2131297004;

        public static final int tag_screen_reader_focusable = 2131297008;

        public static final int tag_transition_group = 2131297010;

        public static final int tag_unhandled_key_event_manager = 2131297011;

        public static final int tag_unhandled_key_listeners = 2131297012;

        public static final int test_checkbox_android_button_tint = 2131297014;

        public static final int test_checkbox_app_button_tint = 2131297015;

        public static final int test_radiobutton_android_button_tint = 2131297016;

        public static final int test_radiobutton_app_button_tint = 2131297017;

        public static final int text = 2131297018;

        public static final int text2 = 2131297019;

        public static final int textSpacerNoButtons = 2131297021;

        public static final int textSpacerNoTitle = 2131297022;

        public static final int text_input_end_icon = 2131297034;

        public static final int text_input_start_icon = 2131297035;

        public static final int text_view_rotate = 2131297036;

        public static final int text_view_scale = 2131297037;

        public static final int textinput_counter = 2131297038;

        public static final int textinput_error = 2131297039;

        public static final int textinput_helper_text = 2131297040;

        public static final int textinput_placeholder = 2131297041;

        public static final int textinput_prefix_text = 2131297042;

        public static final int textinput_suffix_text = 2131297043;

        public static final int time = 2131297044;

        public static final int title = 2131297045;

        public static final int titleDividerNoCustom = 2131297046;

        public static final int title_template = 2131297047;

        public static final int toolbar = 2131297049;

        public static final int toolbar_title = 2131297050;

        public static final int top = 2131297051;

        public static final int topPanel = 2131297052;

        public static final int touch_outside = 2131297054;

        public static final int transition_current_scene = 2131297055;

        public static final int transition_layout_save = 2131297056;

        public static final int transition_position = 2131297057;

        public static final int transition_scene_layoutid_cache = 2131297058;

        public static final int transition_transform = 2131297059;

        public static final int ucrop = 2131297100;

        public static final int ucrop_frame = 2131297101;

        public static final int ucrop_photobox = 2131297102;

        public static final int unchecked = 2131297103;

        public static final int uniform = 2131297104;

        public static final int unlabeled = 2131297105;

        public static final int up = 2131297106;

        public static final int view_offset_helper = 2131297111;

        public static final int view_overlay = 2131297112;

        public static final int visible = 2131297116;

        public static final int withinBounds = 2131297121;

        public static final int wrap = 2131297123;

        public static final int wrap_content = 2131297124;

        public static final int wrapper_controls = 2131297125;

        public static final int wrapper_reset_rotate = 2131297126;

        public static final int wrapper_rotate_by_angle = 2131297127;

        public static final int wrapper_states = 2131297128;

        public static final int zero_corner_chip = 2131297129;

        private id() {
        }
    }
}
