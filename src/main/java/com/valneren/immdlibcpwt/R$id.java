/*
 * Maps each view identifier name to a fixed int through public static final fields, so other code
 * can refer to an element by name instead of by number. There are no methods and no mutable state.
 * Every field is a compile-time constant copied into each class that reads it, so a changed value
 * only reaches callers after they are rebuilt. Values rise from the first field to the last and
 * lie between 2131296292 and 2131297124, clear of every value in R$drawable, so no id here equals
 * a drawable number there.
 */
package com.valneren.immdlibcpwt;

/**
 * Final with a private constructor; the class is reached only through its static fields.
 */
public final class R$id {
  /**
   * First and lowest value, 2131296292. The next field jumps to 2131296332 for action_bar, so no
   * id should be computed from a neighbour by arithmetic.
   */
  public static final int RootView = 2131296292;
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
  public static final int blocking = 2131296395;
  public static final int bottom = 2131296396;
  public static final int button = 2131296411;
  public static final int buttonPanel = 2131296412;
  public static final int checkbox = 2131296433;
  public static final int chronometer = 2131296441;
  public static final int content = 2131296460;
  public static final int contentPanel = 2131296461;
  /**
   * The cpImg_ ids run from 2131296464 to 2131296483. They cover layout sections, white lines, a
   * refresh button with prefix and suffix texts, and texts for location, open hour, waiting time
   * and last update time.
   */
  public static final int cpImg_LayoutContent = 2131296464;
  public static final int cpImg_LayoutFooter = 2131296465;
  public static final int cpImg_LayoutHeader = 2131296466;
  public static final int cpImg_LayoutOpenHour = 2131296467;
  public static final int cpImg_LayoutWaitingTime = 2131296468;
  public static final int cpImg_Space3 = 2131296469;
  public static final int cpImg_WhiteLine1 = 2131296470;
  public static final int cpImg_WhiteLine2 = 2131296471;
  public static final int cpImg_btnRefresh = 2131296472;
  public static final int cpImg_cpWaitingTimeStatus_Icons = 2131296473;
  public static final int cpImg_imgViewQueue = 2131296474;
  public static final int cpImg_txtLastUpdateTime = 2131296475;
  public static final int cpImg_txtRefreshPrefix = 2131296476;
  public static final int cpImg_txtRefreshSuffix = 2131296477;
  public static final int cpImg_txtViewQueueLoc = 2131296478;
  public static final int cpImg_txtViewQueueLocOpenHour = 2131296479;
  public static final int cpImg_txtViewQueueLocOpenHourTitle = 2131296480;
  public static final int cpImg_txtViewQueueLocWaitingTimeLegend = 2131296481;
  public static final int cpImg_txtViewQueueLocWaitingTimeSPNotification = 2131296482;
  public static final int cpImg_txtViewQueueLocWaitingTimeTitle = 2131296483;
  /**
   * The cpTbl_ ids start here. The three ColInvisible entries sit beside the visible Col1 and Col2
   * entries and take consecutive values 2131296486 to 2131296488.
   */
  public static final int cpTbl_Col1_cpName = 2131296484;
  public static final int cpTbl_Col2_cpWaitingTimeStatus_Icons = 2131296485;
  public static final int cpTbl_ColInvisible_cpID = 2131296486;
  public static final int cpTbl_ColInvisible_cpWaitTimeStatus = 2131296487;
  public static final int cpTbl_ColInvisible_cpWaitTimeStatusDescription = 2131296488;
  public static final int cpTbl_Icons = 2131296489;
  public static final int cpTbl_LayoutHeader = 2131296490;
  public static final int cpTbl_WhiteLine1 = 2131296491;
  public static final int cpTbl_WhiteLine2 = 2131296492;
  public static final int cpTbl_WhiteLine3 = 2131296493;
  /**
   * The Arrival, Departure, ProfileResident and ProfileVisitor buttons have consecutive ids
   * 2131296494 to 2131296497, and their names echo the four _active and _inactive selector pairs
   * in R$drawable. Only the names link a button to its selector; nothing in these constants ties
   * them together.
   */
  public static final int cpTbl_btnArrival = 2131296494;
  public static final int cpTbl_btnDeparture = 2131296495;
  public static final int cpTbl_btnProfileResident = 2131296496;
  public static final int cpTbl_btnProfileVisitor = 2131296497;
  public static final int cpTbl_btnRefresh = 2131296498;
  /**
   * Six legend image ids, one for each wait status, in the same order as the cpwt_icon_wait_status
   * drawables: Busy, Maintenance, NA, NonServiceHour, Normal, VeryBusy.
   */
  public static final int cpTbl_imgViewCP_LegendBusy = 2131296499;
  public static final int cpTbl_imgViewCP_LegendMaintenance = 2131296500;
  public static final int cpTbl_imgViewCP_LegendNA = 2131296501;
  public static final int cpTbl_imgViewCP_LegendNonServiceHour = 2131296502;
  public static final int cpTbl_imgViewCP_LegendNormal = 2131296503;
  public static final int cpTbl_imgViewCP_LegendVeryBusy = 2131296504;
  public static final int cpTbl_lstCP = 2131296505;
  public static final int cpTbl_txtRefreshPrefix = 2131296506;
  public static final int cpTbl_txtRefreshSuffix = 2131296507;
  /**
   * These six legend text ids match the six image ids above, each exactly nine higher: for
   * example, the LegendBusy image is 2131296499 and its text is 2131296508. Code should still look
   * each one up by name rather than add nine.
   */
  public static final int cpTbl_txtViewCP_LegendBusy = 2131296508;
  public static final int cpTbl_txtViewCP_LegendMaintenance = 2131296509;
  public static final int cpTbl_txtViewCP_LegendNA = 2131296510;
  public static final int cpTbl_txtViewCP_LegendNonServiceHour = 2131296511;
  public static final int cpTbl_txtViewCP_LegendNormal = 2131296512;
  public static final int cpTbl_txtViewCP_LegendVeryBusy = 2131296513;
  public static final int cpTbl_txtViewCP_TblHeader = 2131296514;
  public static final int cpTbl_txtViewCP_WaitingTimeUnit = 2131296515;
  public static final int cpTbl_txtViewLastUpdateTime = 2131296516;
  /**
   * The cpWaitTimeReminder_ ids cover two spacers, Cancel and Continue buttons, and two texts,
   * Notice and Reminder. The button names echo the cpwt_btn_cancel and cpwt_btn_continue drawables
   * in R$drawable.
   */
  public static final int cpWaitTimeReminder_Space2 = 2131296517;
  public static final int cpWaitTimeReminder_Space3 = 2131296518;
  public static final int cpWaitTimeReminder_btnCancel = 2131296519;
  public static final int cpWaitTimeReminder_btnContinue = 2131296520;
  public static final int cpWaitTimeReminder_txtView_Notice = 2131296521;
  public static final int cpWaitTimeReminder_txtView_Reminder = 2131296522;
  public static final int custom = 2131296523;
  public static final int customPanel = 2131296524;
  public static final int decor_content_parent = 2131296531;
  public static final int default_activity_button = 2131296532;
  public static final int edit_query = 2131296554;
  public static final int end = 2131296559;
  public static final int expand_activities_button = 2131296583;
  public static final int expanded_menu = 2131296584;
  public static final int forever = 2131296598;
  public static final int group_divider = 2131296610;
  public static final int home = 2131296615;
  public static final int icon = 2131296617;
  public static final int icon_group = 2131296619;
  public static final int image = 2131296669;
  public static final int info = 2131296676;
  public static final int italic = 2131296679;
  /**
   * lang, layoutBottom and the two layoutLegend ids fall among the generic names. Values jump
   * again after layoutLegend2, from 2131296696 to 2131296738 for left.
   */
  public static final int lang = 2131296690;
  public static final int layoutBottom = 2131296694;
  public static final int layoutLegend1 = 2131296695;
  public static final int layoutLegend2 = 2131296696;
  public static final int left = 2131296738;
  public static final int line1 = 2131296750;
  public static final int line3 = 2131296751;
  public static final int listMode = 2131296752;
  public static final int list_item = 2131296753;
  public static final int message = 2131296780;
  public static final int multiply = 2131296814;
  public static final int none = 2131296858;
  public static final int normal = 2131296859;
  public static final int notification_background = 2131296860;
  public static final int notification_main_column = 2131296862;
  public static final int notification_main_column_container = 2131296863;
  public static final int parentPanel = 2131296885;
  public static final int progress_circular = 2131296892;
  public static final int progress_horizontal = 2131296893;
  public static final int radio = 2131296897;
  public static final int right = 2131296910;
  public static final int right_icon = 2131296911;
  public static final int right_side = 2131296912;
  public static final int screen = 2131296925;
  public static final int scrollIndicatorDown = 2131296927;
  public static final int scrollIndicatorUp = 2131296928;
  public static final int scrollView = 2131296929;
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
  public static final int shortcut = 2131296948;
  public static final int spacer = 2131296961;
  public static final int split_action_bar = 2131296976;
  public static final int src_atop = 2131296979;
  public static final int src_in = 2131296980;
  public static final int src_over = 2131296981;
  public static final int start = 2131296983;
  public static final int submenuarrow = 2131296991;
  public static final int submit_area = 2131296993;
  public static final int tabMode = 2131296995;
  public static final int tag_transition_group = 2131297010;
  public static final int tag_unhandled_key_event_manager = 2131297011;
  public static final int tag_unhandled_key_listeners = 2131297012;
  public static final int text = 2131297018;
  public static final int text2 = 2131297019;
  public static final int textSpacerNoButtons = 2131297021;
  public static final int textSpacerNoTitle = 2131297022;
  /**
   * time and title hold adjacent values, 2131297044 and 2131297045, but after top the numbering
   * jumps to 2131297104 for uniform.
   */
  public static final int time = 2131297044;
  public static final int title = 2131297045;
  public static final int titleDividerNoCustom = 2131297046;
  public static final int title_template = 2131297047;
  public static final int top = 2131297051;
  public static final int topPanel = 2131297052;
  public static final int uniform = 2131297104;
  public static final int up = 2131297106;
  /**
   * Last and highest value in the class, 2131297124.
   */
  public static final int wrap_content = 2131297124;
  
  /**
   * Private and empty, so the class is never instantiated and only its static constants are used.
   */
  private R$id() {}
}
