/*
 * Holds a flat table of named integer ids in one final class that cannot be instantiated, with no
 * methods and no run-time state. Other code reads a value by naming its field, so nothing here
 * computes, stores or changes anything. Every value shares the upper half 0x7f09, and the lower
 * half rises by one per field from 0x0000 at ALT to 0x0374 at zxing_viewfinder_view, so the 885
 * fields carry 885 distinct values with no gaps. Each field is a compile-time constant, so any
 * class that refers to one copies the number into itself when compiled, and a changed value here
 * reaches that class only after it is recompiled too.
 */
package hk.gov.valneren.mobileapps;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated from outside, and its fields are reached through the class name alone. A dollar
 * sign is legal in a Java identifier, but Java also uses it in the binary names of nested classes,
 * so a nested type named id inside a class named R in this package would also have the binary name
 * R$id and would collide with this top-level class.
 */
public final class R$id {
  /**
   * ALT holds the lowest value in the table, 0x7f090000, which is 2131296256 in decimal. It is
   * positive because the top bit of the int is clear, and that holds for every later field as
   * well, since none goes above 0x7f090374. The all-capital names ALT, BOTTOM_END, BOTTOM_START
   * and CTRL come first, with low halves 0x0000 to 0x0003.
   */
  public static final int ALT = 0x7f090000;
  public static final int BOTTOM_END = 0x7f090001;
  public static final int BOTTOM_START = 0x7f090002;
  public static final int CTRL = 0x7f090003;
  /**
   * The ZalnoNex captcha run spans 0x7f090004 to 0x7f09000e without a break: Btn_Regenerate,
   * Btn_Submit, then Key_1 to Key_9. The keys are adjacent and in digit order, so key n equals
   * 0x7f090005 + n for n from 1 to 9. For example, Key_4 is 0x7f090005 + 4 = 0x7f090009. Code that
   * uses this sum instead of naming each field depends on the run staying contiguous.
   */
  public static final int ZalnoNex_Captcha_Btn_Regenerate = 0x7f090004;
  public static final int ZalnoNex_Captcha_Btn_Submit = 0x7f090005;
  public static final int ZalnoNex_Captcha_Key_1 = 0x7f090006;
  public static final int ZalnoNex_Captcha_Key_2 = 0x7f090007;
  public static final int ZalnoNex_Captcha_Key_3 = 0x7f090008;
  public static final int ZalnoNex_Captcha_Key_4 = 0x7f090009;
  public static final int ZalnoNex_Captcha_Key_5 = 0x7f09000a;
  public static final int ZalnoNex_Captcha_Key_6 = 0x7f09000b;
  public static final int ZalnoNex_Captcha_Key_7 = 0x7f09000c;
  public static final int ZalnoNex_Captcha_Key_8 = 0x7f09000d;
  public static final int ZalnoNex_Captcha_Key_9 = 0x7f09000e;
  /**
   * The manual-input pair Btn_Reset at 0x7f09000f and Btn_Submit at 0x7f090010 sits right after
   * Key_9, followed by ZalnoNex_Result_Btn_ReStart at 0x7f090011. The ZalnoNex names at the top of
   * the table therefore fill fourteen consecutive values, 0x7f090004 to 0x7f090011 inclusive.
   */
  public static final int ZalnoNex_ManualInput_Btn_Reset = 0x7f09000f;
  public static final int ZalnoNex_ManualInput_Btn_Submit = 0x7f090010;
  public static final int ZalnoNex_Result_Btn_ReStart = 0x7f090011;
  /**
   * FUNCTION at 0x7f090012 comes after the ZalnoNex names although F sorts before Z, so field
   * order here does not follow the alphabet throughout. To find a value, read the field itself
   * rather than working it out from neighbouring names. FV_Result_Btn_ReStart comes next at
   * 0x7f090013.
   */
  public static final int FUNCTION = 0x7f090012;
  public static final int FV_Result_Btn_ReStart = 0x7f090013;
  public static final int META = 0x7f090014;
  public static final int Other_Info_Badge_layout = 0x7f090015;
  /**
   * The PAR names match the ZalnoNex ones field for field. PAR_Captcha_Btn_Regenerate is
   * 0x7f090016 against 0x7f090004, and PAR_Result_Btn_ReStart is 0x7f090023 against 0x7f090011, so
   * each PAR value is its ZalnoNex counterpart plus 0x12, that is 18. This offset holds only for
   * the current values: a field placed between the two runs would change it.
   */
  public static final int PAR_Captcha_Btn_Regenerate = 0x7f090016;
  public static final int PAR_Captcha_Btn_Submit = 0x7f090017;
  /**
   * PAR key n is 0x7f090017 + n for n from 1 to 9, so PAR_Captcha_Key_1 is 0x7f090018 and
   * PAR_Captcha_Key_9 is 0x7f090020. The same contiguity rule applies as for the ZalnoNex keys.
   */
  public static final int PAR_Captcha_Key_1 = 0x7f090018;
  public static final int PAR_Captcha_Key_2 = 0x7f090019;
  public static final int PAR_Captcha_Key_3 = 0x7f09001a;
  public static final int PAR_Captcha_Key_4 = 0x7f09001b;
  public static final int PAR_Captcha_Key_5 = 0x7f09001c;
  public static final int PAR_Captcha_Key_6 = 0x7f09001d;
  public static final int PAR_Captcha_Key_7 = 0x7f09001e;
  public static final int PAR_Captcha_Key_8 = 0x7f09001f;
  public static final int PAR_Captcha_Key_9 = 0x7f090020;
  public static final int PAR_ManualInput_Btn_Reset = 0x7f090021;
  public static final int PAR_ManualInput_Btn_Submit = 0x7f090022;
  public static final int PAR_Result_Btn_ReStart = 0x7f090023;
  /**
   * RootView opens a short stretch of single names, RootView, SHIFT, SYM, TOP_END and TOP_START,
   * at 0x7f090024 to 0x7f090028. As with ALT and CTRL, these names start with capitals and sit
   * ahead of the lowercase names that begin at accept.
   */
  public static final int RootView = 0x7f090024;
  public static final int SHIFT = 0x7f090025;
  public static final int SYM = 0x7f090026;
  public static final int TOP_END = 0x7f090027;
  public static final int TOP_START = 0x7f090028;
  /**
   * Every field is static final with a constant initializer, so each can serve as a case label in
   * a switch statement. No two fields share a value, so a switch that lists any of them together
   * cannot hit a duplicate-label error.
   */
  public static final int accept = 0x7f090029;
  /**
   * The thirty-two accessibility_custom_action_N fields, 0 to 31, fill 0x7f09002b to 0x7f09004a,
   * but they are ordered by name as text, not by number: action_1 is followed by action_10 to
   * action_19 before action_2 appears. The id for index n therefore cannot be computed as
   * 0x7f09002b + n. For n = 2 that sum gives 0x7f09002d, which is action_10, while action_2 is
   * 0x7f090037, so a lookup from index to id needs an explicit table.
   */
  public static final int accessibility_action_clickable_span = 0x7f09002a;
  public static final int accessibility_custom_action_0 = 0x7f09002b;
  public static final int accessibility_custom_action_1 = 0x7f09002c;
  public static final int accessibility_custom_action_10 = 0x7f09002d;
  public static final int accessibility_custom_action_11 = 0x7f09002e;
  public static final int accessibility_custom_action_12 = 0x7f09002f;
  public static final int accessibility_custom_action_13 = 0x7f090030;
  public static final int accessibility_custom_action_14 = 0x7f090031;
  public static final int accessibility_custom_action_15 = 0x7f090032;
  public static final int accessibility_custom_action_16 = 0x7f090033;
  public static final int accessibility_custom_action_17 = 0x7f090034;
  public static final int accessibility_custom_action_18 = 0x7f090035;
  public static final int accessibility_custom_action_19 = 0x7f090036;
  /**
   * action_2 sits at 0x7f090037, eleven places after action_1 at 0x7f09002c, because the ten
   * fields action_10 to action_19 fall between them in text order.
   */
  public static final int accessibility_custom_action_2 = 0x7f090037;
  public static final int accessibility_custom_action_20 = 0x7f090038;
  public static final int accessibility_custom_action_21 = 0x7f090039;
  public static final int accessibility_custom_action_22 = 0x7f09003a;
  public static final int accessibility_custom_action_23 = 0x7f09003b;
  public static final int accessibility_custom_action_24 = 0x7f09003c;
  public static final int accessibility_custom_action_25 = 0x7f09003d;
  public static final int accessibility_custom_action_26 = 0x7f09003e;
  public static final int accessibility_custom_action_27 = 0x7f09003f;
  public static final int accessibility_custom_action_28 = 0x7f090040;
  public static final int accessibility_custom_action_29 = 0x7f090041;
  /**
   * In the same way, action_3 at 0x7f090042 comes after action_20 to action_29, and action_4 to
   * action_9 follow action_30 and action_31, ending the run at 0x7f09004a.
   */
  public static final int accessibility_custom_action_3 = 0x7f090042;
  public static final int accessibility_custom_action_30 = 0x7f090043;
  public static final int accessibility_custom_action_31 = 0x7f090044;
  public static final int accessibility_custom_action_4 = 0x7f090045;
  public static final int accessibility_custom_action_5 = 0x7f090046;
  public static final int accessibility_custom_action_6 = 0x7f090047;
  public static final int accessibility_custom_action_7 = 0x7f090048;
  public static final int accessibility_custom_action_8 = 0x7f090049;
  public static final int accessibility_custom_action_9 = 0x7f09004a;
  /**
   * The action names run from action0 at 0x7f09004b to action_text at 0x7f09005e. action0 sorts
   * ahead of action_bar because the digit 0 has a lower character code than the underscore.
   */
  public static final int action0 = 0x7f09004b;
  public static final int action_bar = 0x7f09004c;
  public static final int action_bar_activity_content = 0x7f09004d;
  public static final int action_bar_container = 0x7f09004e;
  public static final int action_bar_root = 0x7f09004f;
  public static final int action_bar_spinner = 0x7f090050;
  public static final int action_bar_subtitle = 0x7f090051;
  public static final int action_bar_title = 0x7f090052;
  public static final int action_container = 0x7f090053;
  public static final int action_context_bar = 0x7f090054;
  public static final int action_divider = 0x7f090055;
  public static final int action_icon = 0x7f090056;
  public static final int action_image = 0x7f090057;
  public static final int action_menu_divider = 0x7f090058;
  public static final int action_menu_presenter = 0x7f090059;
  public static final int action_mode_bar = 0x7f09005a;
  public static final int action_mode_bar_stub = 0x7f09005b;
  public static final int action_mode_close_button = 0x7f09005c;
  public static final int action_settings = 0x7f09005d;
  public static final int action_text = 0x7f09005e;
  public static final int actionbar_title = 0x7f09005f;
  public static final int actions = 0x7f090060;
  public static final int activity_chooser_view_content = 0x7f090061;
  public static final int add = 0x7f090062;
  public static final int addressDesc = 0x7f090063;
  public static final int alertTitle = 0x7f090064;
  public static final int all = 0x7f090065;
  public static final int always = 0x7f090066;
  public static final int appInfoVisaFree_txtView_VisaFreeTitle = 0x7f090067;
  public static final int appInfoVisaWaiver_txtView_VisaWaiverTitle = 0x7f090068;
  public static final int appInfoVisa_txtView_VisaWaiver = 0x7f090069;
  public static final int appInfo_btnVisaFree = 0x7f09006a;
  public static final int appInfo_btnVisaWavier = 0x7f09006b;
  /**
   * The appInfo_new names fill 0x7f09006c to 0x7f09007d. Inside them, the officehours list names
   * take 0x7f090072 to 0x7f09007b, with the plain officehours_list_view at 0x7f090078 between the
   * mr and br forms rather than at either end.
   */
  public static final int appInfo_new_1868_arf = 0x7f09006c;
  public static final int appInfo_new_1868_arf_list_view = 0x7f09006d;
  public static final int appInfo_new_1868_call = 0x7f09006e;
  public static final int appInfo_new_1868_expand_list_view = 0x7f09006f;
  public static final int appInfo_new_1868_whatsapp = 0x7f090070;
  public static final int appInfo_new_faqs_list_view = 0x7f090071;
  public static final int appInfo_new_officehours_bdrb_list_view = 0x7f090072;
  public static final int appInfo_new_officehours_bdrd_list_view = 0x7f090073;
  public static final int appInfo_new_officehours_bo_list_view = 0x7f090074;
  public static final int appInfo_new_officehours_br_list_view = 0x7f090075;
  public static final int appInfo_new_officehours_dr_list_view = 0x7f090076;
  public static final int appInfo_new_officehours_hq_list_view = 0x7f090077;
  public static final int appInfo_new_officehours_list_view = 0x7f090078;
  public static final int appInfo_new_officehours_mr_list_view = 0x7f090079;
  public static final int appInfo_new_officehours_po_list_view = 0x7f09007a;
  public static final int appInfo_new_officehours_ro_list_view = 0x7f09007b;
  public static final int appInfo_new_select_list_view = 0x7f09007c;
  public static final int appInfo_new_visainfo_list_view = 0x7f09007d;
  public static final int appInfo_txtView_1868Title = 0x7f09007e;
  public static final int appInfo_txtView_VisaFree = 0x7f09007f;
  public static final int app_info_1868 = 0x7f090080;
  /**
   * application_count at 0x7f090081 and application_count_text at 0x7f090082 are adjacent because
   * one name is a prefix of the other. The same pattern pairs appointment_date_time with
   * appointment_date_time_text at 0x7f090085 and 0x7f090086, and register_office with
   * register_office_text further down.
   */
  public static final int application_count = 0x7f090081;
  public static final int application_count_text = 0x7f090082;
  public static final int appln_visa = 0x7f090083;
  public static final int appointment_booking = 0x7f090084;
  public static final int appointment_date_time = 0x7f090085;
  public static final int appointment_date_time_text = 0x7f090086;
  /**
   * Short generic names such as async, auto, barrier, beginning, blocking and bottom share this
   * class with the screen-specific names. Every name here is a distinct Java field, so two ids
   * cannot share a name: adding a new id whose name matches an existing one fails to compile
   * instead of quietly getting a second value.
   */
  public static final int async = 0x7f090087;
  public static final int auto = 0x7f090088;
  public static final int barrier = 0x7f090089;
  public static final int beginning = 0x7f09008a;
  public static final int blocking = 0x7f09008b;
  public static final int bottom = 0x7f09008c;
  /**
   * The btn names beginning with a capital after btn run from btnAnswer at 0x7f09008d to
   * btnSwitchVideo at 0x7f090097 in name order. As a result, btnHidDialpad at 0x7f090091 and
   * btnShowDialpad at 0x7f090094 are not adjacent even though their names form a pair, so a switch
   * that handles both needs both case labels written out.
   */
  public static final int btnAnswer = 0x7f09008d;
  public static final int btnBluetoothOn = 0x7f09008e;
  public static final int btnDecline = 0x7f09008f;
  public static final int btnEndCall = 0x7f090090;
  public static final int btnHidDialpad = 0x7f090091;
  public static final int btnHold = 0x7f090092;
  public static final int btnMute = 0x7f090093;
  public static final int btnShowDialpad = 0x7f090094;
  public static final int btnSpeakerOn = 0x7f090095;
  public static final int btnSwitchCamera = 0x7f090096;
  public static final int btnSwitchVideo = 0x7f090097;
  /**
   * btn_imageInput at 0x7f090098 comes after btnSwitchVideo because capital letters have lower
   * character codes than the underscore, so every btn name followed by a capital sorts ahead of
   * the btn_ names.
   */
  public static final int btn_imageInput = 0x7f090098;
  public static final int btn_manualInput = 0x7f090099;
  public static final int but_gettag_disclaimer_ok = 0x7f09009a;
  public static final int button = 0x7f09009b;
  public static final int buttonPanel = 0x7f09009c;
  public static final int button_newtag_gettag_confirm = 0x7f09009d;
  /**
   * cameraPreview through capture_scan_line fill 0x7f09009e to 0x7f0900a8. The four capture_mask_
   * sides are ordered bottom, left, right, top by name, so code that steps through them by value
   * should not assume any geometric order.
   */
  public static final int cameraPreview = 0x7f09009e;
  public static final int cancel_action = 0x7f09009f;
  public static final int cancel_button = 0x7f0900a0;
  public static final int capture_container = 0x7f0900a1;
  public static final int capture_crop_view = 0x7f0900a2;
  public static final int capture_mask_bottom = 0x7f0900a3;
  public static final int capture_mask_left = 0x7f0900a4;
  public static final int capture_mask_right = 0x7f0900a5;
  public static final int capture_mask_top = 0x7f0900a6;
  public static final int capture_preview = 0x7f0900a7;
  public static final int capture_scan_line = 0x7f0900a8;
  public static final int cbLoopViewPager = 0x7f0900a9;
  public static final int cb_item_tag = 0x7f0900aa;
  public static final int center = 0x7f0900ab;
  public static final int centerCrop = 0x7f0900ac;
  public static final int center_horizontal = 0x7f0900ad;
  public static final int center_vertical = 0x7f0900ae;
  public static final int chains = 0x7f0900af;
  public static final int chatbotView = 0x7f0900b0;
  public static final int checkbox = 0x7f0900b1;
  public static final int checkbox_newtag_gettag_sms = 0x7f0900b2;
  public static final int checked = 0x7f0900b3;
  public static final int chip = 0x7f0900b4;
  /**
   * chip1, chip2 and chip3 are consecutive at 0x7f0900b5 to 0x7f0900b7, so chip n is 0x7f0900b4 +
   * n for n from 1 to 3. The base value 0x7f0900b4 is the plain chip field, and chip_group follows
   * at 0x7f0900b8.
   */
  public static final int chip1 = 0x7f0900b5;
  public static final int chip2 = 0x7f0900b6;
  public static final int chip3 = 0x7f0900b7;
  public static final int chip_group = 0x7f0900b8;
  public static final int chronometer = 0x7f0900b9;
  public static final int clear_text = 0x7f0900ba;
  public static final int clip_horizontal = 0x7f0900bb;
  public static final int clip_vertical = 0x7f0900bc;
  public static final int close_wechat_hint_btn = 0x7f0900bd;
  public static final int collapseActionView = 0x7f0900be;
  public static final int color = 0x7f0900bf;
  public static final int color_icon = 0x7f0900c0;
  public static final int color_list_view = 0x7f0900c1;
  public static final int common_list_view = 0x7f0900c2;
  public static final int common_service_list_view = 0x7f0900c3;
  public static final int configurableTextView = 0x7f0900c4;
  public static final int confirm_button = 0x7f0900c5;
  public static final int constraintLayout = 0x7f0900c6;
  public static final int constraintLayout3 = 0x7f0900c7;
  public static final int constraintLayout4 = 0x7f0900c8;
  public static final int contact_list_view = 0x7f0900c9;
  public static final int contactless_e_channel = 0x7f0900ca;
  public static final int container = 0x7f0900cb;
  public static final int content = 0x7f0900cc;
  public static final int contentPanel = 0x7f0900cd;
  public static final int convenientBanner = 0x7f0900ce;
  public static final int coordinator = 0x7f0900cf;
  /**
   * The cpImg names take 0x7f0900d0 to 0x7f0900e3, and the cpTbl names take 0x7f0900e4 to
   * 0x7f090104, so each prefix forms an unbroken range. With the current values, a test such as
   * value >= cpTbl_Col1_cpName && value <= cpTbl_txtViewLastUpdateTime picks out exactly the cpTbl
   * fields.
   */
  public static final int cpImg_LayoutContent = 0x7f0900d0;
  public static final int cpImg_LayoutFooter = 0x7f0900d1;
  public static final int cpImg_LayoutHeader = 0x7f0900d2;
  public static final int cpImg_LayoutOpenHour = 0x7f0900d3;
  public static final int cpImg_LayoutWaitingTime = 0x7f0900d4;
  public static final int cpImg_Space3 = 0x7f0900d5;
  public static final int cpImg_WhiteLine1 = 0x7f0900d6;
  public static final int cpImg_WhiteLine2 = 0x7f0900d7;
  public static final int cpImg_btnRefresh = 0x7f0900d8;
  public static final int cpImg_cpWaitingTimeStatus_Icons = 0x7f0900d9;
  public static final int cpImg_imgViewQueue = 0x7f0900da;
  public static final int cpImg_txtLastUpdateTime = 0x7f0900db;
  public static final int cpImg_txtRefreshPrefix = 0x7f0900dc;
  public static final int cpImg_txtRefreshSuffix = 0x7f0900dd;
  public static final int cpImg_txtViewQueueLoc = 0x7f0900de;
  public static final int cpImg_txtViewQueueLocOpenHour = 0x7f0900df;
  public static final int cpImg_txtViewQueueLocOpenHourTitle = 0x7f0900e0;
  public static final int cpImg_txtViewQueueLocWaitingTimeLegend = 0x7f0900e1;
  public static final int cpImg_txtViewQueueLocWaitingTimeSPNotification = 0x7f0900e2;
  public static final int cpImg_txtViewQueueLocWaitingTimeTitle = 0x7f0900e3;
  public static final int cpTbl_Col1_cpName = 0x7f0900e4;
  public static final int cpTbl_Col2_cpWaitingTimeStatus_Icons = 0x7f0900e5;
  public static final int cpTbl_ColInvisible_cpID = 0x7f0900e6;
  /**
   * Two fields begin with cpTbl_ColInvisible_cpWaitTimeStatus. The longer one, ending in
   * Description, sorts after the shorter and gets the next value: 0x7f0900e8 after 0x7f0900e7.
   */
  public static final int cpTbl_ColInvisible_cpWaitTimeStatus = 0x7f0900e7;
  public static final int cpTbl_ColInvisible_cpWaitTimeStatusDescription = 0x7f0900e8;
  public static final int cpTbl_Icons = 0x7f0900e9;
  public static final int cpTbl_LayoutHeader = 0x7f0900ea;
  public static final int cpTbl_WhiteLine1 = 0x7f0900eb;
  public static final int cpTbl_WhiteLine2 = 0x7f0900ec;
  public static final int cpTbl_WhiteLine3 = 0x7f0900ed;
  public static final int cpTbl_btnArrival = 0x7f0900ee;
  public static final int cpTbl_btnDeparture = 0x7f0900ef;
  public static final int cpTbl_btnProfileResident = 0x7f0900f0;
  public static final int cpTbl_btnProfileVisitor = 0x7f0900f1;
  public static final int cpTbl_btnRefresh = 0x7f0900f2;
  /**
   * Each legend has an image id and a text id nine places apart. cpTbl_imgViewCP_LegendBusy is
   * 0x7f0900f3 and cpTbl_txtViewCP_LegendBusy is 0x7f0900fc, a gap of 9, and the same gap holds
   * for Maintenance, NA, NonServiceHour, Normal and VeryBusy. The gap comes from lstCP and the two
   * txtRefresh fields sitting between the runs, and it would change if another name sorted in
   * there.
   */
  public static final int cpTbl_imgViewCP_LegendBusy = 0x7f0900f3;
  public static final int cpTbl_imgViewCP_LegendMaintenance = 0x7f0900f4;
  public static final int cpTbl_imgViewCP_LegendNA = 0x7f0900f5;
  public static final int cpTbl_imgViewCP_LegendNonServiceHour = 0x7f0900f6;
  public static final int cpTbl_imgViewCP_LegendNormal = 0x7f0900f7;
  public static final int cpTbl_imgViewCP_LegendVeryBusy = 0x7f0900f8;
  public static final int cpTbl_lstCP = 0x7f0900f9;
  public static final int cpTbl_txtRefreshPrefix = 0x7f0900fa;
  public static final int cpTbl_txtRefreshSuffix = 0x7f0900fb;
  public static final int cpTbl_txtViewCP_LegendBusy = 0x7f0900fc;
  public static final int cpTbl_txtViewCP_LegendMaintenance = 0x7f0900fd;
  public static final int cpTbl_txtViewCP_LegendNA = 0x7f0900fe;
  public static final int cpTbl_txtViewCP_LegendNonServiceHour = 0x7f0900ff;
  public static final int cpTbl_txtViewCP_LegendNormal = 0x7f090100;
  public static final int cpTbl_txtViewCP_LegendVeryBusy = 0x7f090101;
  public static final int cpTbl_txtViewCP_TblHeader = 0x7f090102;
  public static final int cpTbl_txtViewCP_WaitingTimeUnit = 0x7f090103;
  public static final int cpTbl_txtViewLastUpdateTime = 0x7f090104;
  public static final int cpWaitTimeReminder_Space2 = 0x7f090105;
  public static final int cpWaitTimeReminder_Space3 = 0x7f090106;
  /**
   * The cpWaitTimeReminder names fill 0x7f090105 to 0x7f09010a. btnCancel precedes btnContinue
   * because a sorts before o at the second letter of each word, not because of any order on
   * screen.
   */
  public static final int cpWaitTimeReminder_btnCancel = 0x7f090107;
  public static final int cpWaitTimeReminder_btnContinue = 0x7f090108;
  public static final int cpWaitTimeReminder_txtView_Notice = 0x7f090109;
  public static final int cpWaitTimeReminder_txtView_Reminder = 0x7f09010a;
  public static final int custom = 0x7f09010b;
  public static final int customPanel = 0x7f09010c;
  public static final int cut = 0x7f09010d;
  public static final int date_picker_actions = 0x7f09010e;
  public static final int decline = 0x7f09010f;
  /**
   * decode, decode_failed and decode_succeeded at 0x7f090110 to 0x7f090112 are separate from
   * zxing_decode, zxing_decode_failed and zxing_decode_succeeded at 0x7f09036e to 0x7f090370. The
   * two sets hold different values, so a handler that receives one set will not match case labels
   * written for the other.
   */
  public static final int decode = 0x7f090110;
  public static final int decode_failed = 0x7f090111;
  public static final int decode_succeeded = 0x7f090112;
  public static final int decor_content_parent = 0x7f090113;
  public static final int default_activity_button = 0x7f090114;
  public static final int design_bottom_sheet = 0x7f090115;
  public static final int design_menu_item_action_area = 0x7f090116;
  public static final int design_menu_item_action_area_stub = 0x7f090117;
  public static final int design_menu_item_text = 0x7f090118;
  public static final int design_navigation_view = 0x7f090119;
  public static final int dialog_button = 0x7f09011a;
  public static final int dimensions = 0x7f09011b;
  public static final int direct = 0x7f09011c;
  public static final int disableHome = 0x7f09011d;
  public static final int drawer_layout = 0x7f09011e;
  public static final int dropdown_menu = 0x7f09011f;
  public static final int e_visa = 0x7f090120;
  /**
   * The editTxt fields split each entry into numbered parts. The three ZalnoNex ARN parts are
   * 0x7f090121 to 0x7f090123, so part k is 0x7f090120 + k. The PAR fields follow with PassNo_1 and
   * PassNo_2 at 0x7f090124 and 0x7f090125, then SlipNo_Part1 to Part4 at 0x7f090126 to 0x7f090129,
   * so slip part k is 0x7f090125 + k. The ZalnoNex group comes before PAR here, again not in
   * alphabetical order.
   */
  public static final int editTxt_ZalnoNexManualInput_ARN_Part1 = 0x7f090121;
  public static final int editTxt_ZalnoNexManualInput_ARN_Part2 = 0x7f090122;
  public static final int editTxt_ZalnoNexManualInput_ARN_Part3 = 0x7f090123;
  public static final int editTxt_PARManualInput_PassNo_1 = 0x7f090124;
  public static final int editTxt_PARManualInput_PassNo_2 = 0x7f090125;
  public static final int editTxt_PARManualInput_SlipNo_Part1 = 0x7f090126;
  public static final int editTxt_PARManualInput_SlipNo_Part2 = 0x7f090127;
  public static final int editTxt_PARManualInput_SlipNo_Part3 = 0x7f090128;
  public static final int editTxt_PARManualInput_SlipNo_Part4 = 0x7f090129;
  public static final int edit_query = 0x7f09012a;
  public static final int edittext_newtag_gettag_manual_info = 0x7f09012b;
  public static final int edittext_newtag_gettag_phone_number = 0x7f09012c;
  public static final int edittext_newtag_sms_reg_number = 0x7f09012d;
  public static final int enable_service_text = 0x7f09012e;
  public static final int end = 0x7f09012f;
  public static final int end_padder = 0x7f090130;
  public static final int enterAlways = 0x7f090131;
  public static final int enterAlwaysCollapsed = 0x7f090132;
  /**
   * The zalnonexResult names begin at 0x7f090133, between enterAlwaysCollapsed and
   * exitUntilCollapsed, although z sorts after both, which again shows that position in this list
   * does not follow name order. The run ends with zalnonex_list_start_page_list_view at
   * 0x7f090145.
   */
  public static final int zalnonexResult_layout_dob = 0x7f090133;
  public static final int zalnonexResult_layout_journey = 0x7f090134;
  public static final int zalnonexResult_layout_journey_2 = 0x7f090135;
  public static final int zalnonexResult_layout_mainContent = 0x7f090136;
  public static final int zalnonexResult_layout_mainContent_2 = 0x7f090137;
  public static final int zalnonexResult_layout_manual_arn = 0x7f090138;
  public static final int zalnonexResult_layout_manual_dob = 0x7f090139;
  public static final int zalnonexResult_layout_name = 0x7f09013a;
  public static final int zalnonexResult_layout_previousState = 0x7f09013b;
  public static final int zalnonexResult_layout_previousState_2 = 0x7f09013c;
  public static final int zalnonexResult_layout_sex = 0x7f09013d;
  public static final int zalnonexResult_layout_warning = 0x7f09013e;
  public static final int zalnonexResult_layout_warning_2 = 0x7f09013f;
  public static final int zalnonexResult_txtView_Sub_Title = 0x7f090140;
  public static final int zalnonexResult_txtView_manual_title = 0x7f090141;
  public static final int zalnonexResult_view_hr = 0x7f090142;
  public static final int zalnonexResult_view_hr_2 = 0x7f090143;
  public static final int zalnonex_Captcha_Image = 0x7f090144;
  public static final int zalnonex_list_start_page_list_view = 0x7f090145;
  public static final int exitUntilCollapsed = 0x7f090146;
  public static final int expand_activities_button = 0x7f090147;
  public static final int expanded_menu = 0x7f090148;
  public static final int fade = 0x7f090149;
  public static final int fill = 0x7f09014a;
  public static final int fill_horizontal = 0x7f09014b;
  public static final int fill_vertical = 0x7f09014c;
  public static final int filled = 0x7f09014d;
  public static final int fitCenter = 0x7f09014e;
  public static final int fitToContents = 0x7f09014f;
  public static final int fitXY = 0x7f090150;
  public static final int fixed = 0x7f090151;
  public static final int flBackground = 0x7f090152;
  public static final int floating = 0x7f090153;
  public static final int font_size = 0x7f090154;
  public static final int font_size_list_view = 0x7f090155;
  public static final int forever = 0x7f090156;
  public static final int fragment_container_view_tag = 0x7f090157;
  public static final int fvResult_txtView_Sub_Title = 0x7f090158;
  public static final int gettag_disclaimer_webview = 0x7f090159;
  public static final int ghost_view = 0x7f09015a;
  public static final int ghost_view_holder = 0x7f09015b;
  public static final int glide_custom_view_target_tag = 0x7f09015c;
  public static final int gone = 0x7f09015d;
  /**
   * group1 to group4 are consecutive at 0x7f09015e to 0x7f090161, so group n is 0x7f09015d + n for
   * n from 1 to 4. The base value 0x7f09015d belongs to the field gone, so n = 0 matches no group
   * field.
   */
  public static final int group1 = 0x7f09015e;
  public static final int group2 = 0x7f09015f;
  public static final int group3 = 0x7f090160;
  public static final int group4 = 0x7f090161;
  public static final int group_divider = 0x7f090162;
  public static final int groups = 0x7f090163;
  public static final int hideable = 0x7f090164;
  public static final int highlight = 0x7f090165;
  public static final int hkid_form_filling = 0x7f090166;
  public static final int home = 0x7f090167;
  public static final int homeAsUp = 0x7f090168;
  public static final int icon = 0x7f090169;
  public static final int iconId = 0x7f09016a;
  public static final int icon_group = 0x7f09016b;
  /**
   * The idPARDisclaimer names at 0x7f09016c to 0x7f090171 come before the id_ names because a
   * capital P has a lower character code than the underscore.
   */
  public static final int idPARDisclaimer_CopyrightNotices = 0x7f09016c;
  public static final int idPARDisclaimer_DisclaimerForGovHK = 0x7f09016d;
  public static final int idPARDisclaimer_PrivacyPolicy = 0x7f09016e;
  public static final int idPARDisclaimer_Title1 = 0x7f09016f;
  public static final int idPARDisclaimer_Title2 = 0x7f090170;
  public static final int idPARDisclaimer_Title3 = 0x7f090171;
  /**
   * id_imgcor1 to id_imgcor4 are 0x7f090172 to 0x7f090175, so corner n is 0x7f090171 + n. The base
   * value 0x7f090171 is idPARDisclaimer_Title3, so n = 0 does not name a corner.
   */
  public static final int id_imgcor1 = 0x7f090172;
  public static final int id_imgcor2 = 0x7f090173;
  public static final int id_imgcor3 = 0x7f090174;
  public static final int id_imgcor4 = 0x7f090175;
  public static final int id_menuInfo_badge = 0x7f090176;
  /**
   * Each id_txtViewZalnoNexResult field has a lbl_ZalnoNexResult twin exactly 0x47, that is 71,
   * higher. For example, ARN is 0x7f090177 against its label at 0x7f0901be, and Warning_2 is
   * 0x7f090186 against 0x7f0901cd. All sixteen pairs keep this gap with the current values, so
   * adding 71 maps a value to its label only while no new name falls between the two runs.
   */
  public static final int id_txtViewZalnoNexResultARN = 0x7f090177;
  public static final int id_txtViewZalnoNexResultConditions = 0x7f090178;
  public static final int id_txtViewZalnoNexResultDob = 0x7f090179;
  public static final int id_txtViewZalnoNexResultJourney = 0x7f09017a;
  public static final int id_txtViewZalnoNexResultJourney_2 = 0x7f09017b;
  public static final int id_txtViewZalnoNexResultMainContent = 0x7f09017c;
  public static final int id_txtViewZalnoNexResultMainContent_2 = 0x7f09017d;
  public static final int id_txtViewZalnoNexResultManualARN = 0x7f09017e;
  public static final int id_txtViewZalnoNexResultManualDob = 0x7f09017f;
  public static final int id_txtViewZalnoNexResultName = 0x7f090180;
  public static final int id_txtViewZalnoNexResultPreviousState = 0x7f090181;
  public static final int id_txtViewZalnoNexResultPreviousState_2 = 0x7f090182;
  public static final int id_txtViewZalnoNexResultSex = 0x7f090183;
  public static final int id_txtViewZalnoNexResultSvcType = 0x7f090184;
  public static final int id_txtViewZalnoNexResultWarning = 0x7f090185;
  public static final int id_txtViewZalnoNexResultWarning_2 = 0x7f090186;
  /**
   * The id_txtView names continue with EnquiryDateTime, then the Fv and Par forms, up to
   * id_txtViewParResultPassNo at 0x7f090198. Within them, Fv names come before Par names and each
   * group keeps text order.
   */
  public static final int id_txtViewEnquiryDateTime = 0x7f090187;
  public static final int id_txtViewFvRegDOB = 0x7f090188;
  public static final int id_txtViewFvRegNAT = 0x7f090189;
  public static final int id_txtViewFvRegResult = 0x7f09018a;
  public static final int id_txtViewFvResultPassNo = 0x7f09018b;
  public static final int id_txtViewParCaptcha_Title_1 = 0x7f09018c;
  public static final int id_txtViewParConfirmDob = 0x7f09018d;
  public static final int id_txtViewParConfirmExpDate = 0x7f09018e;
  public static final int id_txtViewParConfirmGivenname = 0x7f09018f;
  public static final int id_txtViewParConfirmIssuePlace = 0x7f090190;
  public static final int id_txtViewParConfirmNAT = 0x7f090191;
  public static final int id_txtViewParConfirmPassNo = 0x7f090192;
  public static final int id_txtViewParConfirmSurname = 0x7f090193;
  public static final int id_txtViewParManualInput_Title_1 = 0x7f090194;
  public static final int id_txtViewParRegNAT = 0x7f090195;
  public static final int id_txtViewParRegResult = 0x7f090196;
  public static final int id_txtViewParRegSlipNumber = 0x7f090197;
  public static final int id_txtViewParResultPassNo = 0x7f090198;
  /**
   * identity_card, identity_card_appln_icon and identity_card_form_filling are adjacent at
   * 0x7f090199 to 0x7f09019b because each longer name extends the shortest one.
   */
  public static final int identity_card = 0x7f090199;
  public static final int identity_card_appln_icon = 0x7f09019a;
  public static final int identity_card_form_filling = 0x7f09019b;
  public static final int ifRoom = 0x7f09019c;
  public static final int image = 0x7f09019d;
  public static final int imageView = 0x7f09019e;
  public static final int image_view_crop = 0x7f09019f;
  public static final int image_view_logo = 0x7f0901a0;
  public static final int image_view_state_aspect_ratio = 0x7f0901a1;
  public static final int image_view_state_rotate = 0x7f0901a2;
  public static final int image_view_state_scale = 0x7f0901a3;
  public static final int info = 0x7f0901a4;
  public static final int invisible = 0x7f0901a5;
  public static final int iremindu_services = 0x7f0901a6;
  public static final int italic = 0x7f0901a7;
  /**
   * item1 to item4 are 0x7f0901a8 to 0x7f0901ab, so item n is 0x7f0901a7 + n for n from 1 to 4.
   * The base value 0x7f0901a7 is the field italic, not an item.
   */
  public static final int item1 = 0x7f0901a8;
  public static final int item2 = 0x7f0901a9;
  public static final int item3 = 0x7f0901aa;
  public static final int item4 = 0x7f0901ab;
  public static final int item_touch_helper_previous_elevation = 0x7f0901ac;
  public static final int ivBackground = 0x7f0901ad;
  public static final int ivIcon = 0x7f0901ae;
  public static final int iv_new1868_wechat_hints = 0x7f0901af;
  public static final int labeled = 0x7f0901b0;
  public static final int land_boundary_waiting_time = 0x7f0901b1;
  public static final int lang = 0x7f0901b2;
  public static final int lang_list_view = 0x7f0901b3;
  public static final int largeLabel = 0x7f0901b4;
  public static final int layout = 0x7f0901b5;
  public static final int layoutBottom = 0x7f0901b6;
  public static final int layoutLegend1 = 0x7f0901b7;
  public static final int layoutLegend2 = 0x7f0901b8;
  public static final int layout_aspect_ratio = 0x7f0901b9;
  public static final int layout_rotate_wheel = 0x7f0901ba;
  public static final int layout_scale_wheel = 0x7f0901bb;
  public static final int lbl_ZalnoNexManualInput_ARN = 0x7f0901bc;
  public static final int lbl_ZalnoNexManualInput_DOB = 0x7f0901bd;
  public static final int lbl_ZalnoNexResultARN = 0x7f0901be;
  public static final int lbl_ZalnoNexResultConditions = 0x7f0901bf;
  public static final int lbl_ZalnoNexResultDob = 0x7f0901c0;
  public static final int lbl_ZalnoNexResultJourney = 0x7f0901c1;
  public static final int lbl_ZalnoNexResultJourney_2 = 0x7f0901c2;
  public static final int lbl_ZalnoNexResultMainContent = 0x7f0901c3;
  public static final int lbl_ZalnoNexResultMainContent_2 = 0x7f0901c4;
  public static final int lbl_ZalnoNexResultManualARN = 0x7f0901c5;
  public static final int lbl_ZalnoNexResultManualDob = 0x7f0901c6;
  public static final int lbl_ZalnoNexResultName = 0x7f0901c7;
  public static final int lbl_ZalnoNexResultPreviousState = 0x7f0901c8;
  public static final int lbl_ZalnoNexResultPreviousState_2 = 0x7f0901c9;
  public static final int lbl_ZalnoNexResultSex = 0x7f0901ca;
  public static final int lbl_ZalnoNexResultSvcType = 0x7f0901cb;
  public static final int lbl_ZalnoNexResultWarning = 0x7f0901cc;
  public static final int lbl_ZalnoNexResultWarning_2 = 0x7f0901cd;
  /**
   * The lbl_PARManualInput names, with capital PAR, come before lbl_ParRegNAT at 0x7f0901d6
   * because a capital A sorts before a lowercase a. Within the group, the lowercase suffixes _ed
   * and _st come last, at 0x7f0901d4 and 0x7f0901d5.
   */
  public static final int lbl_PARManualInput_DOB_2 = 0x7f0901ce;
  public static final int lbl_PARManualInput_NAT_1 = 0x7f0901cf;
  public static final int lbl_PARManualInput_NAT_2 = 0x7f0901d0;
  public static final int lbl_PARManualInput_PassNo_1 = 0x7f0901d1;
  public static final int lbl_PARManualInput_PassNo_2 = 0x7f0901d2;
  public static final int lbl_PARManualInput_Slipnumber_1 = 0x7f0901d3;
  public static final int lbl_PARManualInput_ed = 0x7f0901d4;
  public static final int lbl_PARManualInput_st = 0x7f0901d5;
  public static final int lbl_ParRegNAT = 0x7f0901d6;
  public static final int lbl_ParRegResult = 0x7f0901d7;
  public static final int lbl_ParRegSlipNumber = 0x7f0901d8;
  public static final int lbl_txtViewFvRegDOB = 0x7f0901d9;
  public static final int lbl_txtViewFvRegNAT = 0x7f0901da;
  public static final int lbl_txtViewFvRegResult = 0x7f0901db;
  public static final int lbl_txtViewParConfirmDob = 0x7f0901dc;
  public static final int lbl_txtViewParConfirmExpDate = 0x7f0901dd;
  public static final int lbl_txtViewParConfirmGivenname = 0x7f0901de;
  public static final int lbl_txtViewParConfirmIssuePlace = 0x7f0901df;
  public static final int lbl_txtViewParConfirmNAT = 0x7f0901e0;
  public static final int lbl_txtViewParConfirmSurname = 0x7f0901e1;
  public static final int left = 0x7f0901e2;
  /**
   * The lib1868 names fill 0x7f0901e3 to 0x7f0901ec. lib1868_landing_source_app and
   * lib1868_landing_source_other are adjacent at 0x7f0901e8 and 0x7f0901e9.
   */
  public static final int lib1868_action_bar_title = 0x7f0901e3;
  public static final int lib1868_landing_call = 0x7f0901e4;
  public static final int lib1868_landing_imchat = 0x7f0901e5;
  public static final int lib1868_landing_oarf = 0x7f0901e6;
  public static final int lib1868_landing_other_infolink = 0x7f0901e7;
  public static final int lib1868_landing_source_app = 0x7f0901e8;
  public static final int lib1868_landing_source_other = 0x7f0901e9;
  public static final int lib1868_landing_title = 0x7f0901ea;
  public static final int lib1868_landing_wechat = 0x7f0901eb;
  public static final int lib1868_landing_whatsapp = 0x7f0901ec;
  public static final int line = 0x7f0901ed;
  public static final int line1 = 0x7f0901ee;
  public static final int line3 = 0x7f0901ef;
  public static final int listMode = 0x7f0901f0;
  public static final int list_item = 0x7f0901f1;
  public static final int llAsterisk = 0x7f0901f2;
  /**
   * The ll digit names are ordered by the spelling of each number, not by its value: llEight is
   * 0x7f0901f4, llFive 0x7f0901f5, llFour 0x7f0901f6, llNine 0x7f0901f8, llOne 0x7f0901f9 and
   * llZero 0x7f090200, with row names such as llFourthRow in between. Mapping a pressed digit to
   * its id therefore needs a lookup table; for digit 1, 0x7f0901f4 + 1 lands on llFive, not llOne.
   */
  public static final int llDialpadLayout = 0x7f0901f3;
  public static final int llEight = 0x7f0901f4;
  public static final int llFive = 0x7f0901f5;
  public static final int llFour = 0x7f0901f6;
  public static final int llFourthRow = 0x7f0901f7;
  public static final int llNine = 0x7f0901f8;
  public static final int llOne = 0x7f0901f9;
  public static final int llSeven = 0x7f0901fa;
  public static final int llSharp = 0x7f0901fb;
  public static final int llSix = 0x7f0901fc;
  public static final int llThirdRow = 0x7f0901fd;
  public static final int llThree = 0x7f0901fe;
  public static final int llTwo = 0x7f0901ff;
  public static final int llZero = 0x7f090200;
  public static final int ln_PARManualInput_DOB = 0x7f090201;
  public static final int loPageTurningPoint = 0x7f090202;
  public static final int loSwitchCamera = 0x7f090203;
  public static final int loSwitchVideo = 0x7f090204;
  public static final int main_container = 0x7f090205;
  public static final int masked = 0x7f090206;
  public static final int media_actions = 0x7f090207;
  public static final int menu_crop = 0x7f090208;
  public static final int menu_list_view = 0x7f090209;
  public static final int menu_loader = 0x7f09020a;
  public static final int menu_navigation = 0x7f09020b;
  public static final int message = 0x7f09020c;
  public static final int middle = 0x7f09020d;
  public static final int mini = 0x7f09020e;
  public static final int month_grid = 0x7f09020f;
  public static final int month_navigation_bar = 0x7f090210;
  public static final int month_navigation_fragment_toggle = 0x7f090211;
  public static final int month_navigation_next = 0x7f090212;
  public static final int month_navigation_previous = 0x7f090213;
  public static final int month_title = 0x7f090214;
  public static final int more = 0x7f090215;
  public static final int msg_count = 0x7f090216;
  /**
   * The mtrl names fill 0x7f090217 to 0x7f09022b as one run, with the calendar names before the
   * card, child, internal, motion and picker names in text order.
   */
  public static final int mtrl_calendar_day_selector_frame = 0x7f090217;
  public static final int mtrl_calendar_days_of_week = 0x7f090218;
  public static final int mtrl_calendar_frame = 0x7f090219;
  public static final int mtrl_calendar_main_pane = 0x7f09021a;
  public static final int mtrl_calendar_months = 0x7f09021b;
  public static final int mtrl_calendar_selection_frame = 0x7f09021c;
  public static final int mtrl_calendar_text_input_frame = 0x7f09021d;
  public static final int mtrl_calendar_year_selector_frame = 0x7f09021e;
  public static final int mtrl_card_checked_layer_id = 0x7f09021f;
  public static final int mtrl_child_content_container = 0x7f090220;
  public static final int mtrl_internal_children_alpha_tag = 0x7f090221;
  public static final int mtrl_motion_snapshot_view = 0x7f090222;
  public static final int mtrl_picker_fullscreen = 0x7f090223;
  public static final int mtrl_picker_header = 0x7f090224;
  public static final int mtrl_picker_header_selection_text = 0x7f090225;
  public static final int mtrl_picker_header_title_and_selection = 0x7f090226;
  public static final int mtrl_picker_header_toggle = 0x7f090227;
  public static final int mtrl_picker_text_input_date = 0x7f090228;
  public static final int mtrl_picker_text_input_range_end = 0x7f090229;
  public static final int mtrl_picker_text_input_range_start = 0x7f09022a;
  public static final int mtrl_picker_title_text = 0x7f09022b;
  /**
   * multi_list_view1 and multi_list_view2 are 0x7f09022c and 0x7f09022d, and multiply follows at
   * 0x7f09022e because the underscore after multi sorts ahead of the letter p.
   */
  public static final int multi_list_view1 = 0x7f09022c;
  public static final int multi_list_view2 = 0x7f09022d;
  public static final int multiply = 0x7f09022e;
  /**
   * The nav_ names at 0x7f09022f to 0x7f090234 come before the navigation_ names at 0x7f090235 to
   * 0x7f09023a, because the underscore after nav sorts ahead of the letter i.
   */
  public static final int nav_about = 0x7f09022f;
  public static final int nav_controller_view_tag = 0x7f090230;
  public static final int nav_copyright_notice = 0x7f090231;
  public static final int nav_disclaimer = 0x7f090232;
  public static final int nav_host_fragment_container = 0x7f090233;
  public static final int nav_privacy_policy = 0x7f090234;
  public static final int navigation_contact = 0x7f090235;
  public static final int navigation_header_container = 0x7f090236;
  public static final int navigation_home = 0x7f090237;
  public static final int navigation_info = 0x7f090238;
  public static final int navigation_notifications = 0x7f090239;
  public static final int navigation_setting = 0x7f09023a;
  public static final int never = 0x7f09023b;
  public static final int new_1868_wechat_popup = 0x7f09023c;
  /**
   * The newtag names fill 0x7f09023d to 0x7f090257 in text order. Names ending in textview,
   * textview2 and textview3 close the run, consecutive at 0x7f090255 to 0x7f090257.
   */
  public static final int newtag_constraintlayout = 0x7f09023d;
  public static final int newtag_gettag_apply_detail_applicants = 0x7f09023e;
  public static final int newtag_gettag_apply_detail_refno = 0x7f09023f;
  public static final int newtag_gettag_apply_detail_time = 0x7f090240;
  public static final int newtag_gettag_apply_detail_type = 0x7f090241;
  public static final int newtag_gettag_birth_input = 0x7f090242;
  public static final int newtag_gettag_birth_layout = 0x7f090243;
  public static final int newtag_gettag_input_tips = 0x7f090244;
  public static final int newtag_gettag_manual_input_main = 0x7f090245;
  public static final int newtag_gettag_tag_info_list = 0x7f090246;
  public static final int newtag_mtag_app_refno_tv = 0x7f090247;
  public static final int newtag_mtag_app_type_tv = 0x7f090248;
  public static final int newtag_mtag_date_tv = 0x7f090249;
  public static final int newtag_mtag_issue_time_tv = 0x7f09024a;
  public static final int newtag_mtag_list_item_location = 0x7f09024b;
  public static final int newtag_mtag_list_item_service = 0x7f09024c;
  public static final int newtag_mtag_list_item_tag_no = 0x7f09024d;
  public static final int newtag_mtag_tag_display_tv = 0x7f09024e;
  public static final int newtag_mtag_tag_location_tv = 0x7f09024f;
  public static final int newtag_sms_confirm_button = 0x7f090250;
  public static final int newtag_sms_reg_tag_display = 0x7f090251;
  public static final int newtag_tablelayout = 0x7f090252;
  public static final int newtag_tagInfo_getTagStatus_button = 0x7f090253;
  public static final int newtag_tag_status_webview = 0x7f090254;
  public static final int newtag_textview = 0x7f090255;
  public static final int newtag_textview2 = 0x7f090256;
  public static final int newtag_textview3 = 0x7f090257;
  public static final int noScroll = 0x7f090258;
  public static final int no_notification_view = 0x7f090259;
  public static final int none = 0x7f09025a;
  public static final int normal = 0x7f09025b;
  public static final int notification_background = 0x7f09025c;
  public static final int notification_list_view = 0x7f09025d;
  public static final int notification_main_column = 0x7f09025e;
  public static final int notification_main_column_container = 0x7f09025f;
  public static final int off = 0x7f090260;
  public static final int on = 0x7f090261;
  public static final int online_application = 0x7f090262;
  public static final int other_infolink_arrow = 0x7f090263;
  public static final int other_infolink_itle = 0x7f090264;
  public static final int other_online_services = 0x7f090265;
  public static final int outline = 0x7f090266;
  public static final int packed = 0x7f090267;
  /**
   * The parConfirm, parDisclaimer and parResult names come before par_Captcha_Image at 0x7f090271
   * because capital letters sort ahead of the underscore. par_list_start_page_list_view follows at
   * 0x7f090272.
   */
  public static final int parConfirm_btnConfirm = 0x7f090268;
  public static final int parConfirm_txtView_Remarks = 0x7f090269;
  public static final int parConfirm_txtView_RemarksTitle = 0x7f09026a;
  public static final int parConfirm_txtView_Sub_Title = 0x7f09026b;
  public static final int parDisclaimer_Space2 = 0x7f09026c;
  public static final int parDisclaimer_btnStart = 0x7f09026d;
  public static final int parDisclaimer_chkBoxAgree = 0x7f09026e;
  public static final int parDisclaimer_txtView_Title = 0x7f09026f;
  public static final int parResult_txtView_Sub_Title = 0x7f090270;
  public static final int par_Captcha_Image = 0x7f090271;
  public static final int par_list_start_page_list_view = 0x7f090272;
  public static final int parallax = 0x7f090273;
  public static final int parent = 0x7f090274;
  public static final int parentPanel = 0x7f090275;
  public static final int parent_matrix = 0x7f090276;
  public static final int password_toggle = 0x7f090277;
  public static final int peekHeight = 0x7f090278;
  public static final int percent = 0x7f090279;
  public static final int pin = 0x7f09027a;
  public static final int please_select_service = 0x7f09027b;
  public static final int progress_circular = 0x7f09027c;
  public static final int progress_horizontal = 0x7f09027d;
  public static final int qr_code = 0x7f09027e;
  public static final int queuing_status_enquiry = 0x7f09027f;
  public static final int quit = 0x7f090280;
  public static final int radio = 0x7f090281;
  /**
   * The radio names are radio, radioBtnGroup_PAR, the two radioBtn_ fields, radioButton,
   * radioButton2 and radioButton3, at 0x7f090281 to 0x7f090287. radioButton has no numeric suffix,
   * so radioButton n for n of 2 or 3 is 0x7f090284 + n.
   */
  public static final int radioBtnGroup_PAR = 0x7f090282;
  public static final int radioBtn_preArrivalRegister = 0x7f090283;
  public static final int radioBtn_visitorUseEChannel = 0x7f090284;
  public static final int radioButton = 0x7f090285;
  public static final int radioButton2 = 0x7f090286;
  public static final int radioButton3 = 0x7f090287;
  public static final int radioGroup_newtag_gettag_doc_type = 0x7f090288;
  public static final int register_office = 0x7f090289;
  public static final int register_office_text = 0x7f09028a;
  public static final int remarks = 0x7f09028b;
  public static final int restart_preview = 0x7f09028c;
  public static final int return_scan_result = 0x7f09028d;
  public static final int right = 0x7f09028e;
  public static final int right_icon = 0x7f09028f;
  public static final int right_side = 0x7f090290;
  public static final int rlVideoViewLayout = 0x7f090291;
  public static final int rotate_scroll_wheel = 0x7f090292;
  public static final int rounded = 0x7f090293;
  public static final int row_index_key = 0x7f090294;
  public static final int saveWeChatQrBtn = 0x7f090295;
  public static final int save_non_transition_alpha = 0x7f090296;
  public static final int save_overlay_view = 0x7f090297;
  public static final int scale = 0x7f090298;
  public static final int scale_scroll_wheel = 0x7f090299;
  public static final int scanText = 0x7f09029a;
  public static final int scan_tip = 0x7f09029b;
  public static final int scantip = 0x7f09029c;
  public static final int screen = 0x7f09029d;
  public static final int scroll = 0x7f09029e;
  public static final int scrollIndicatorDown = 0x7f09029f;
  public static final int scrollIndicatorUp = 0x7f0902a0;
  public static final int scrollView = 0x7f0902a1;
  public static final int scrollable = 0x7f0902a2;
  public static final int search_badge = 0x7f0902a3;
  public static final int search_bar = 0x7f0902a4;
  public static final int search_button = 0x7f0902a5;
  public static final int search_close_btn = 0x7f0902a6;
  public static final int search_edit_frame = 0x7f0902a7;
  public static final int search_go_btn = 0x7f0902a8;
  public static final int search_mag_icon = 0x7f0902a9;
  public static final int search_plate = 0x7f0902aa;
  public static final int search_src_text = 0x7f0902ab;
  public static final int search_voice_btn = 0x7f0902ac;
  public static final int select_dialog_listview = 0x7f0902ad;
  public static final int selected = 0x7f0902ae;
  public static final int send_date = 0x7f0902af;
  public static final int service_list_view = 0x7f0902b0;
  public static final int service_pager = 0x7f0902b1;
  public static final int service_tab = 0x7f0902b2;
  public static final int setting_list_view = 0x7f0902b3;
  public static final int shortcut = 0x7f0902b4;
  public static final int showCustom = 0x7f0902b5;
  public static final int showHome = 0x7f0902b6;
  public static final int showTitle = 0x7f0902b7;
  public static final int sidcc = 0x7f0902b8;
  public static final int sidcc_icon = 0x7f0902b9;
  public static final int skipCollapsed = 0x7f0902ba;
  public static final int slide = 0x7f0902bb;
  public static final int smallLabel = 0x7f0902bc;
  public static final int snackbar_action = 0x7f0902bd;
  public static final int snackbar_text = 0x7f0902be;
  public static final int snap = 0x7f0902bf;
  public static final int snapMargins = 0x7f0902c0;
  public static final int spacer = 0x7f0902c1;
  public static final int special_effects_controller_view_tag = 0x7f0902c2;
  /**
   * spinnerTarget1 to spinnerTarget5 are consecutive, so spinnerTarget n is 0x7f0902c2 + n for n
   * from 1 to 5. The base value 0x7f0902c2 is special_effects_controller_view_tag, so n = 0 names
   * no spinner.
   */
  public static final int spinnerTarget1 = 0x7f0902c3;
  public static final int spinnerTarget2 = 0x7f0902c4;
  public static final int spinnerTarget3 = 0x7f0902c5;
  public static final int spinnerTarget4 = 0x7f0902c6;
  public static final int spinnerTarget5 = 0x7f0902c7;
  /**
   * The ZalnoNex and PAR date-of-birth spinners use the same suffixes DD, MMM and YYYY, and each
   * PAR spinner is 3 above its ZalnoNex match: DD is 0x7f0902c8 against 0x7f0902cb, and YYYY is
   * 0x7f0902ca against 0x7f0902cd. The two PAR nationality spinners follow at 0x7f0902ce and
   * 0x7f0902cf.
   */
  public static final int spinner_ZalnoNexManualInput_DOB_DD = 0x7f0902c8;
  public static final int spinner_ZalnoNexManualInput_DOB_MMM = 0x7f0902c9;
  public static final int spinner_ZalnoNexManualInput_DOB_YYYY = 0x7f0902ca;
  public static final int spinner_PARManualInput_DOB_DD = 0x7f0902cb;
  public static final int spinner_PARManualInput_DOB_MMM = 0x7f0902cc;
  public static final int spinner_PARManualInput_DOB_YYYY = 0x7f0902cd;
  public static final int spinner_PARManualInput_NAT_1 = 0x7f0902ce;
  public static final int spinner_PARManualInput_NAT_2 = 0x7f0902cf;
  public static final int split_action_bar = 0x7f0902d0;
  public static final int spread = 0x7f0902d1;
  public static final int spread_inside = 0x7f0902d2;
  public static final int src_atop = 0x7f0902d3;
  public static final int src_in = 0x7f0902d4;
  public static final int src_over = 0x7f0902d5;
  public static final int standard = 0x7f0902d6;
  public static final int start = 0x7f0902d7;
  public static final int state_aspect_ratio = 0x7f0902d8;
  public static final int state_rotate = 0x7f0902d9;
  public static final int state_scale = 0x7f0902da;
  public static final int status_bar_latest_event_content = 0x7f0902db;
  public static final int stretch = 0x7f0902dc;
  public static final int sub_menu_list_view = 0x7f0902dd;
  public static final int sub_title = 0x7f0902de;
  public static final int submenuarrow = 0x7f0902df;
  public static final int submissions_of_documents = 0x7f0902e0;
  public static final int submit_area = 0x7f0902e1;
  public static final int svTncContent = 0x7f0902e2;
  public static final int tabMode = 0x7f0902e3;
  public static final int tableLayout = 0x7f0902e4;
  public static final int tableLayout1 = 0x7f0902e5;
  public static final int tableRowControl2 = 0x7f0902e6;
  public static final int tableRowControl3 = 0x7f0902e7;
  public static final int tableRowControl4 = 0x7f0902e8;
  /**
   * The tag_ names fill 0x7f0902e9 to 0x7f0902f5, and the four test_ names follow at 0x7f0902f6 to
   * 0x7f0902f9.
   */
  public static final int tag_accessibility_actions = 0x7f0902e9;
  public static final int tag_accessibility_clickable_spans = 0x7f0902ea;
  public static final int tag_accessibility_heading = 0x7f0902eb;
  public static final int tag_accessibility_pane_title = 0x7f0902ec;
  public static final int tag_on_apply_window_listener = 0x7f0902ed;
  public static final int tag_on_receive_content_listener = 0x7f0902ee;
  public static final int tag_on_receive_content_mime_types = 0x7f0902ef;
  public static final int tag_screen_reader_focusable = 0x7f0902f0;
  public static final int tag_state_description = 0x7f0902f1;
  public static final int tag_transition_group = 0x7f0902f2;
  public static final int tag_unhandled_key_event_manager = 0x7f0902f3;
  public static final int tag_unhandled_key_listeners = 0x7f0902f4;
  public static final int tag_window_insets_animation_callback = 0x7f0902f5;
  public static final int test_checkbox_android_button_tint = 0x7f0902f6;
  public static final int test_checkbox_app_button_tint = 0x7f0902f7;
  public static final int test_radiobutton_android_button_tint = 0x7f0902f8;
  public static final int test_radiobutton_app_button_tint = 0x7f0902f9;
  public static final int text = 0x7f0902fa;
  public static final int text2 = 0x7f0902fb;
  public static final int textEnd = 0x7f0902fc;
  public static final int textSpacerNoButtons = 0x7f0902fd;
  public static final int textSpacerNoTitle = 0x7f0902fe;
  public static final int textStart = 0x7f0902ff;
  /**
   * textView is 0x7f090300, and textView11 comes next at 0x7f090301, ahead of textView2 at
   * 0x7f090302. For n from 2 to 9, textView n is 0x7f090300 + n, but n = 1 gives textView11, not a
   * textView1.
   */
  public static final int textView = 0x7f090300;
  public static final int textView11 = 0x7f090301;
  public static final int textView2 = 0x7f090302;
  public static final int textView3 = 0x7f090303;
  public static final int textView4 = 0x7f090304;
  public static final int textView5 = 0x7f090305;
  public static final int textView6 = 0x7f090306;
  public static final int textView7 = 0x7f090307;
  public static final int textView8 = 0x7f090308;
  public static final int textView9 = 0x7f090309;
  public static final int text_input_end_icon = 0x7f09030a;
  public static final int text_input_start_icon = 0x7f09030b;
  public static final int text_view_rotate = 0x7f09030c;
  public static final int text_view_scale = 0x7f09030d;
  public static final int textinput_counter = 0x7f09030e;
  public static final int textinput_error = 0x7f09030f;
  public static final int textinput_helper_text = 0x7f090310;
  public static final int textinput_placeholder = 0x7f090311;
  public static final int textinput_prefix_text = 0x7f090312;
  public static final int textinput_suffix_text = 0x7f090313;
  public static final int time = 0x7f090314;
  public static final int title = 0x7f090315;
  public static final int titleDividerNoCustom = 0x7f090316;
  public static final int title_template = 0x7f090317;
  public static final int tnc = 0x7f090318;
  public static final int toolbar = 0x7f090319;
  public static final int toolbar_title = 0x7f09031a;
  public static final int top = 0x7f09031b;
  public static final int topPanel = 0x7f09031c;
  public static final int top_border = 0x7f09031d;
  public static final int touch_outside = 0x7f09031e;
  public static final int transition_current_scene = 0x7f09031f;
  public static final int transition_layout_save = 0x7f090320;
  public static final int transition_position = 0x7f090321;
  public static final int transition_scene_layoutid_cache = 0x7f090322;
  public static final int transition_transform = 0x7f090323;
  public static final int travel_documents = 0x7f090324;
  /**
   * Each digit name and its Sub name are adjacent: tvOne is 0x7f090339 and tvOneSub is 0x7f09033a,
   * and the same holds for Two, Three, Four, Five, Seven, Eight, Nine and Zero. The digits
   * themselves follow spelling order, so the id for one digit cannot be derived from another's.
   */
  public static final int tvAnswerCall = 0x7f090325;
  public static final int tvAsterisk = 0x7f090326;
  public static final int tvBluetooth = 0x7f090327;
  public static final int tvCallStatus = 0x7f090328;
  public static final int tvCallerName = 0x7f090329;
  public static final int tvCamera = 0x7f09032a;
  public static final int tvEight = 0x7f09032b;
  public static final int tvEightSub = 0x7f09032c;
  public static final int tvEndCall = 0x7f09032d;
  public static final int tvFive = 0x7f09032e;
  public static final int tvFiveSub = 0x7f09032f;
  public static final int tvFour = 0x7f090330;
  public static final int tvFourSub = 0x7f090331;
  public static final int tvHold = 0x7f090332;
  public static final int tvIncomingTitle = 0x7f090333;
  public static final int tvInputDtmf = 0x7f090334;
  public static final int tvKeyboard = 0x7f090335;
  public static final int tvMicrophone = 0x7f090336;
  public static final int tvNine = 0x7f090337;
  public static final int tvNineSub = 0x7f090338;
  public static final int tvOne = 0x7f090339;
  public static final int tvOneSub = 0x7f09033a;
  public static final int tvRejectCall = 0x7f09033b;
  public static final int tvSeven = 0x7f09033c;
  public static final int tvSevenSub = 0x7f09033d;
  public static final int tvSharp = 0x7f09033e;
  public static final int tvSiSub = 0x7f09033f;
  public static final int tvSix = 0x7f090340;
  public static final int tvSpeaker = 0x7f090341;
  public static final int tvSwitchCamera = 0x7f090342;
  public static final int tvThree = 0x7f090343;
  public static final int tvThreeSub = 0x7f090344;
  public static final int tvTitle = 0x7f090345;
  public static final int tvTwo = 0x7f090346;
  public static final int tvTwoSub = 0x7f090347;
  public static final int tvZero = 0x7f090348;
  public static final int tvZeroSub = 0x7f090349;
  /**
   * tvlayout_newtag_gettag_manual_info at 0x7f09034a comes after every tv name followed by a
   * capital, because lowercase letters sort above capitals. txtBadge follows at 0x7f09034b.
   */
  public static final int tvlayout_newtag_gettag_manual_info = 0x7f09034a;
  public static final int txtBadge = 0x7f09034b;
  /**
   * ucrop, ucrop_frame and ucrop_photobox are adjacent at 0x7f09034c to 0x7f09034e because each
   * longer name extends the shortest one.
   */
  public static final int ucrop = 0x7f09034c;
  public static final int ucrop_frame = 0x7f09034d;
  public static final int ucrop_photobox = 0x7f09034e;
  public static final int unchecked = 0x7f09034f;
  public static final int uniform = 0x7f090350;
  public static final int unlabeled = 0x7f090351;
  public static final int up = 0x7f090352;
  public static final int upush_notification_banner = 0x7f090353;
  public static final int useLogo = 0x7f090354;
  public static final int videoCaptureSurface = 0x7f090355;
  public static final int videoSurface = 0x7f090356;
  public static final int view_offset_helper = 0x7f090357;
  public static final int view_overlay = 0x7f090358;
  /**
   * The three view_tree_ names at 0x7f090359 to 0x7f09035b sit between view_overlay and visible in
   * text order.
   */
  public static final int view_tree_lifecycle_owner = 0x7f090359;
  public static final int view_tree_saved_state_registry_owner = 0x7f09035a;
  public static final int view_tree_view_model_store_owner = 0x7f09035b;
  public static final int visible = 0x7f09035c;
  public static final int visible_removing_fragment_view_tag = 0x7f09035d;
  public static final int web = 0x7f09035e;
  public static final int webform = 0x7f09035f;
  public static final int withText = 0x7f090360;
  public static final int withinBounds = 0x7f090361;
  public static final int workinghours = 0x7f090362;
  public static final int wrap = 0x7f090363;
  public static final int wrap_content = 0x7f090364;
  public static final int wrapper_controls = 0x7f090365;
  /**
   * The wrapper_ names fill 0x7f090365 to 0x7f090368, followed by zero_corner_chip at 0x7f090369.
   */
  public static final int wrapper_reset_rotate = 0x7f090366;
  public static final int wrapper_rotate_by_angle = 0x7f090367;
  public static final int wrapper_states = 0x7f090368;
  public static final int zero_corner_chip = 0x7f090369;
  /**
   * The zxing names close the table at 0x7f09036a to 0x7f090374. zxing_prewiew_size_ready must be
   * written exactly as spelled, because Java matches field names character for character.
   */
  public static final int zxing_back_button = 0x7f09036a;
  public static final int zxing_barcode_scanner = 0x7f09036b;
  public static final int zxing_barcode_surface = 0x7f09036c;
  public static final int zxing_camera_error = 0x7f09036d;
  public static final int zxing_decode = 0x7f09036e;
  public static final int zxing_decode_failed = 0x7f09036f;
  public static final int zxing_decode_succeeded = 0x7f090370;
  public static final int zxing_possible_result_points = 0x7f090371;
  public static final int zxing_prewiew_size_ready = 0x7f090372;
  public static final int zxing_status_view = 0x7f090373;
  /**
   * zxing_viewfinder_view holds the highest value, 0x7f090374, which is 2131297140 in decimal. The
   * values have no gaps, so an int between ALT and this field inclusive matches exactly one field
   * here, and a test such as value >= ALT && value <= zxing_viewfinder_view tells whether an int
   * falls in this table.
   */
  public static final int zxing_viewfinder_view = 0x7f090374;

  /**
   * The private no-argument constructor is the only constructor and nothing in the class calls it,
   * so no instance exists. Every field is static, so an instance would hold no state of its own.
   */
  private R$id() {}
}
