/*
 * Gives each named string a fixed int id, so other code can refer to a string through a
 * compile-time constant rather than by its text. No logic runs here beyond assigning constants:
 * the class holds static final int fields and a private constructor, and it is final, so it serves
 * as a namespace that is never instantiated. Down the listing the names follow ASCII order and the
 * ids rise with them, mostly by one per entry, so neighbouring names usually hold neighbouring
 * ids.
 */
package com.valneren.immdlibpar;

/**
 * Being final with a private constructor means no instance and no subclass can exist, so every use
 * is a static field read such as R$string.par_txtBtnOK. The '$' is a legal Java identifier
 * character, and the class must be referenced with exactly this spelling; a rename breaks each
 * class that names it.
 */
public final class R$string {
    /**
     * Every field here is a constant variable in the Java sense, a static final primitive with a
     * constant initialiser, so javac copies the number into each class that reads it. Changing a
     * value here has no effect on callers compiled earlier until they are rebuilt. Ids must stay
     * distinct within this class, because a caller holding only the int has no other way to tell
     * two names apart.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    /**
     * Ids in the abc_ run step by exactly one: this entry is 2131820544 + 1 = 2131820545, and the
     * run ends at 2131820570 on the toolbar entry, which gives 27 names over 27 consecutive
     * values.
     */
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    /**
     * The nine _shortcut_label entries from alt through sym hold consecutive ids 2131820552 to
     * 2131820560, one per key word. They are ordered alphabetically by that word, not by any
     * keyboard layout, so position in the run says nothing about the key itself.
     */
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
    /**
     * The five searchview_description entries (clear, query, search, submit, voice) sit on
     * 2131820563 to 2131820567 in alphabetical order. Each is a separate resource, so changing the
     * text of one leaves the others unchanged.
     */
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * The ids jump from 2131820570 to 2131820607 here, so the values in this class are not one
     * dense run. Code must never derive one id from another by arithmetic; it should always read
     * the named field, because only the field is guaranteed to match its string.
     */
    public static final int appbar_scrolling_view_behavior = 2131820607;
    public static final int bottom_sheet_behavior = 2131820673;
    /**
     * 2131820685 and 2131820687 differ by two, which shows that even alphabetically adjacent names
     * need not hold adjacent ids.
     */
    public static final int character_counter_content_description = 2131820685;
    public static final int character_counter_pattern = 2131820687;
    public static final int fab_transformation_scrim_behavior = 2131821349;
    public static final int fab_transformation_sheet_behavior = 2131821350;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821374;
    public static final int mtrl_chip_close_icon_content_description = 2131821447;
    /**
     * The par_ entries begin at 2131822255 and run densely from here, mostly one id per line, so
     * par_BAD_REQUEST two entries later is 2131822257. That regularity is useful for reading the
     * table, not something to compute with.
     */
    public static final int par_APPLICATION_TIMEOUT = 2131822255;
    /**
     * Order is by character code, not by dictionary order. APP_MAIN sorts after APPLICATION
     * because 'L' (0x4C) comes before '_' (0x5F), so when searching for a name, look where ASCII
     * places it.
     */
    public static final int par_APP_MAIN_CONTROL_HIT_COUNT_URL = 2131822256;
    public static final int par_BAD_REQUEST = 2131822257;
    public static final int par_Blacklist_Version_ALERT = 2131822258;
    /**
     * The bare PART sorts ahead of PART1 and PART2 because a shorter prefix comes first. That
     * gives 2131822259, 2131822260 and 2131822261, three independent strings; none is built from
     * another.
     */
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART = 2131822259;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART1 = 2131822260;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART2 = 2131822261;
    /**
     * The four _Image_Suffix_ entries cover the Arrival/Departure and Resident/Visitor pairs, one
     * id per combination, from 2131822262 to 2131822265. Code that picks one must decide both
     * axes, because no single id stands for one axis alone.
     */
    public static final int par_CP_Image_Suffix_Arrival_Resident = 2131822262;
    public static final int par_CP_Image_Suffix_Arrival_Visitor = 2131822263;
    public static final int par_CP_Image_Suffix_Departure_Resident = 2131822264;
    public static final int par_CP_Image_Suffix_Departure_Visitor = 2131822265;
    /**
     * Each environment-suffixed key comes as four variants on consecutive ids, in the alphabetical
     * order DEV, PRO, SIT, UAT; here that is 2131822266 to 2131822269. Choosing an environment
     * means reading a different field, because the suffix is part of the name and not a parameter.
     */
    public static final int par_CP_Image_URL_DEV = 2131822266;
    public static final int par_CP_Image_URL_PRO = 2131822267;
    public static final int par_CP_Image_URL_SIT = 2131822268;
    public static final int par_CP_Image_URL_UAT = 2131822269;
    /**
     * Field names must be used exactly as spelled, including any unusual spelling like this one,
     * because each access is resolved against the name at compile time.
     */
    public static final int par_Carema_Not_Work_ALERT = 2131822270;
    public static final int par_FVResult_TIMEOUT_ALERT = 2131822271;
    public static final int par_FV_NO_MATCH_RECORD = 2131822272;
    public static final int par_FV_REGISTRATION_EXPIRED = 2131822273;
    public static final int par_HTTP_CONNECTION_ERROR = 2131822274;
    /**
     * The language-suffixed keys come in threes, CN, EN and ZH in that order, on consecutive ids
     * 2131822275 to 2131822277. The same triplet layout appears again for the related-information
     * URLs at 2131822366 to 2131822368.
     */
    public static final int par_INDIAN_PAR_URL_CN = 2131822275;
    public static final int par_INDIAN_PAR_URL_EN = 2131822276;
    public static final int par_INDIAN_PAR_URL_ZH = 2131822277;
    public static final int par_INTERNAL_SERVER_ERROR = 2131822278;
    public static final int par_INTERNAL_SYSTEM_ERROR = 2131822279;
    public static final int par_INVALID_PASSPORT_NO = 2131822280;
    public static final int par_INVALID_QR_CODE = 2131822281;
    /**
     * The seven numbered entries MA1001 through MA1007 take ids 2131822282 through 2131822288, so
     * the code inside the name matches an offset: MA1004 is 2131822282 + 3 = 2131822285. Callers
     * should still name each field rather than add to the first one, since nothing enforces that
     * alignment.
     */
    public static final int par_INVALID_QR_MA1001_HIT_COUNT_URL = 2131822282;
    public static final int par_INVALID_QR_MA1002_HIT_COUNT_URL = 2131822283;
    public static final int par_INVALID_QR_MA1003_HIT_COUNT_URL = 2131822284;
    public static final int par_INVALID_QR_MA1004_HIT_COUNT_URL = 2131822285;
    public static final int par_INVALID_QR_MA1005_HIT_COUNT_URL = 2131822286;
    public static final int par_INVALID_QR_MA1006_HIT_COUNT_URL = 2131822287;
    public static final int par_INVALID_QR_MA1007_HIT_COUNT_URL = 2131822288;
    public static final int par_INVALID_SLIP_NO = 2131822289;
    /**
     * ARR_QUEUE sorts before DEP_QUEUE ('A' before 'D'), giving 2131822290 and 2131822291.
     */
    public static final int par_JSON_PARA_NAME_ARR_QUEUE = 2131822290;
    public static final int par_JSON_PARA_NAME_DEP_QUEUE = 2131822291;
    /**
     * RESIDENT and VISITOR each have four environment variants, which makes eight consecutive ids
     * from 2131822292 to 2131822299. The same environment in the other audience is always four ids
     * away, for example DEV 2131822292 versus 2131822296.
     */
    public static final int par_JSON_URL_RESIDENT_DEV = 2131822292;
    public static final int par_JSON_URL_RESIDENT_PRO = 2131822293;
    public static final int par_JSON_URL_RESIDENT_SIT = 2131822294;
    public static final int par_JSON_URL_RESIDENT_UAT = 2131822295;
    public static final int par_JSON_URL_VISITOR_DEV = 2131822296;
    public static final int par_JSON_URL_VISITOR_PRO = 2131822297;
    public static final int par_JSON_URL_VISITOR_SIT = 2131822298;
    public static final int par_JSON_URL_VISITOR_UAT = 2131822299;
    /**
     * The six MA_ message entries occupy 2131822300 to 2131822305. Note that ManualInput at
     * 2131822306 sorts after them because uppercase 'A' comes before lowercase 'a'.
     */
    public static final int par_MA_INCORRECT_DOB_FORMAT = 2131822300;
    public static final int par_MA_INCORRECT_NATIONALITY = 2131822301;
    public static final int par_MA_INCORRECT_PASSPORT_NUMBER_FORMAT = 2131822302;
    public static final int par_MA_INCORRECT_SLIP_NUMBER_FORMAT = 2131822303;
    public static final int par_MA_INVALID_QR_CODE = 2131822304;
    public static final int par_MA_SYSTEM_BUSY = 2131822305;
    public static final int par_ManualInput_TIMEOUT_ALERT = 2131822306;
    /**
     * The two OT_INFO_ entries sort before the seven OT_PAR_ hit-count entries ('I' before 'P'),
     * so the latter run from 2131822309 to 2131822315.
     */
    public static final int par_OT_INFO_USAGE_COUNT_FOREIGN_PAR = 2131822307;
    public static final int par_OT_INFO_USAGE_COUNT_RELATED_INFO = 2131822308;
    public static final int par_OT_PAR_CAPTCHA_HIT_COUNT_URL = 2131822309;
    public static final int par_OT_PAR_CONFIRMATION_HIT_COUNT_URL = 2131822310;
    public static final int par_OT_PAR_DISCLAIMER_HIT_COUNT_URL = 2131822311;
    public static final int par_OT_PAR_FVRESULT_HIT_COUNT_URL = 2131822312;
    public static final int par_OT_PAR_MANUALINPUT_HIT_COUNT_URL = 2131822313;
    public static final int par_OT_PAR_PARRESULT_HIT_COUNT_URL = 2131822314;
    public static final int par_OT_PAR_QRSCAN_HIT_COUNT_URL = 2131822315;
    /**
     * Each timeout alert is its own resource. PARConfirmation and PARResult sort ahead of
     * PAR_NO_MATCH_RECORD because the letters 'C' and 'R' both come before '_'.
     */
    public static final int par_PARConfirmation_TIMEOUT_ALERT = 2131822316;
    public static final int par_PARResult_TIMEOUT_ALERT = 2131822317;
    public static final int par_PAR_NO_MATCH_RECORD = 2131822318;
    public static final int par_PAR_REGISTRATION_EXPIRED = 2131822319;
    public static final int par_PAR_VALIDITY_CHECK_ERROR = 2131822320;
    public static final int par_PAR_WEB_SERVICE_UNAVAILABLE = 2131822321;
    public static final int par_REACH_THE_MAX_NO_OF_ENQUIRY = 2131822322;
    public static final int par_SERVICE_STATUS_BUSY = 2131822323;
    /**
     * The numbered _1 and _2 entries are two separate strings, 2131822324 and 2131822325. Any text
     * that joins them is assembled by the caller, not by this table.
     */
    public static final int par_SERVICE_STATUS_SUSPEND_SCHEDULED_1 = 2131822324;
    public static final int par_SERVICE_STATUS_SUSPEND_SCHEDULED_2 = 2131822325;
    public static final int par_SERVICE_STATUS_SUSPEND_URGENT = 2131822326;
    public static final int par_SERVICE_UNAVAILABLE = 2131822327;
    public static final int par_SYSTEM_BUSY = 2131822328;
    public static final int par_UNAUTHORIZED = 2131822329;
    public static final int par_activity_title = 2131822330;
    public static final int par_app_name_CPInfoImage = 2131822331;
    public static final int par_app_name_CPInfoTable = 2131822332;
    public static final int par_btnTxtBack = 2131822333;
    public static final int par_btnTxt_manualInput = 2131822334;
    /**
     * This is another four-way environment set, 2131822335 to 2131822338, in DEV, PRO, SIT, UAT
     * order like the others.
     */
    public static final int par_cpwt_config_cp_info_dev = 2131822335;
    public static final int par_cpwt_config_cp_info_pro = 2131822336;
    public static final int par_cpwt_config_cp_info_sit = 2131822337;
    public static final int par_cpwt_config_cp_info_uat = 2131822338;
    /**
     * The errMsg entries sort by the character after errMsg: digits and 'A' come before 'D', and
     * 'D' before 'S', so they fall on 2131822339, 2131822340 and 2131822341.
     */
    public static final int par_errMsgAndroid442NotSupportHttps = 2131822339;
    public static final int par_errMsgDeviceNotOnline = 2131822340;
    public static final int par_errMsgServerNA = 2131822341;
    public static final int par_lblConfirmDob = 2131822342;
    public static final int par_lblConfirmExpDate = 2131822343;
    public static final int par_lblConfirmGivenname = 2131822344;
    public static final int par_lblConfirmIssuePlace = 2131822345;
    public static final int par_lblConfirmNewIssuePlaceForeign = 2131822346;
    public static final int par_lblConfirmNewIssuePlaceIndian = 2131822347;
    public static final int par_lblConfirmSurname = 2131822348;
    public static final int par_lblEnquiryDOB = 2131822349;
    /**
     * The DateTime_1 and _2 pair is two resources on 2131822350 and 2131822351. They sort between
     * DOB and NAT because 'a' comes after 'O' in character code.
     */
    public static final int par_lblEnquiryDateTime_1 = 2131822350;
    public static final int par_lblEnquiryDateTime_2 = 2131822351;
    public static final int par_lblEnquiryNAT = 2131822352;
    public static final int par_lblEnquiryPassNo = 2131822353;
    public static final int par_lblEnquiryResult = 2131822354;
    public static final int par_lblEnquirySlipNumber = 2131822355;
    public static final int par_lblFVResult = 2131822356;
    public static final int par_lblParResult = 2131822357;
    /**
     * The lblTitle_ entries come before the lbl_ entries because 'T' precedes '_'. Among the four
     * SlipNo_ pieces below, alphabetical order puts start last at 2131822365, after end, seperator
     * and space.
     */
    public static final int par_lblTitle_PARManualInput_DOB = 2131822358;
    public static final int par_lblTitle_PARManualInput_NAT = 2131822359;
    public static final int par_lblTitle_PARManualInput_PassNo = 2131822360;
    public static final int par_lblTitle_PARManualInput_SlipNo = 2131822361;
    public static final int par_lbl_PARManualInput_SlipNo_end = 2131822362;
    public static final int par_lbl_PARManualInput_SlipNo_seperator = 2131822363;
    public static final int par_lbl_PARManualInput_SlipNo_space = 2131822364;
    public static final int par_lbl_PARManualInput_SlipNo_start = 2131822365;
    public static final int par_list_related_information_url_CN = 2131822366;
    public static final int par_list_related_information_url_EN = 2131822367;
    public static final int par_list_related_information_url_ZH = 2131822368;
    public static final int par_list_start_page_registration_enquiry = 2131822369;
    public static final int par_list_start_page_related_info = 2131822370;
    public static final int par_list_start_page_title = 2131822371;
    /**
     * The par_par_qr_ws_ entries are grouped by request name, and within each group by environment
     * suffix. ServiceCheckIn runs from 2131822374 to 2131822377 and ServiceStatus from 2131822380
     * to 2131822383.
     */
    public static final int par_par_qr_ws_bypass_pro = 2131822372;
    public static final int par_par_qr_ws_bypass_uat = 2131822373;
    public static final int par_par_qr_ws_request_ServiceCheckIn_dev = 2131822374;
    public static final int par_par_qr_ws_request_ServiceCheckIn_pro = 2131822375;
    public static final int par_par_qr_ws_request_ServiceCheckIn_sit = 2131822376;
    public static final int par_par_qr_ws_request_ServiceCheckIn_uat = 2131822377;
    public static final int par_par_qr_ws_request_ServiceRelease_pro = 2131822378;
    public static final int par_par_qr_ws_request_ServiceRelease_uat = 2131822379;
    public static final int par_par_qr_ws_request_ServiceStatus_dev = 2131822380;
    public static final int par_par_qr_ws_request_ServiceStatus_pro = 2131822381;
    public static final int par_par_qr_ws_request_ServiceStatus_sit = 2131822382;
    public static final int par_par_qr_ws_request_ServiceStatus_uat = 2131822383;
    /**
     * Three list families (black, key, nat), each with four environment variants, fill twelve
     * consecutive ids from 2131822384 to 2131822395. Family k, counting from 0, starts at
     * 2131822384 + 4k.
     */
    public static final int par_qr_page_black_list_dev = 2131822384;
    public static final int par_qr_page_black_list_pro = 2131822385;
    public static final int par_qr_page_black_list_sit = 2131822386;
    public static final int par_qr_page_black_list_uat = 2131822387;
    public static final int par_qr_page_key_list_dev = 2131822388;
    public static final int par_qr_page_key_list_pro = 2131822389;
    public static final int par_qr_page_key_list_sit = 2131822390;
    public static final int par_qr_page_key_list_uat = 2131822391;
    public static final int par_qr_page_nat_list_dev = 2131822392;
    public static final int par_qr_page_nat_list_pro = 2131822393;
    public static final int par_qr_page_nat_list_sit = 2131822394;
    public static final int par_qr_page_nat_list_uat = 2131822395;
    public static final int par_scanText = 2131822396;
    /**
     * The step from 2131822396 to 2131822398 is a reminder that ids are looked up by name, never
     * counted.
     */
    public static final int par_textParRegistrationDetails = 2131822398;
    public static final int par_txtAgree = 2131822399;
    public static final int par_txtAppCPLandEnquiry = 2131822400;
    public static final int par_txtAppInfo = 2131822401;
    public static final int par_txtAppInfoDescription1868 = 2131822402;
    public static final int par_txtAppInfoDescriptionEServices1 = 2131822403;
    public static final int par_txtAppInfoOfficeHoursImportantNotice = 2131822404;
    public static final int par_txtAppInfoRadioBtnTileEChannel = 2131822405;
    public static final int par_txtAppInfoRadioBtnTilePAR = 2131822406;
    public static final int par_txtAppInfoRemarkPARCaptcha = 2131822407;
    /**
     * A name followed by its _0 variant takes adjacent ids, for example TabFaq at 2131822410 and
     * TabFaq_0 at 2131822411. Adding characters to a name sorts it straight after the bare name
     * unless another name shares that prefix.
     */
    public static final int par_txtAppInfoTab1868 = 2131822408;
    public static final int par_txtAppInfoTabEServices = 2131822409;
    public static final int par_txtAppInfoTabFaq = 2131822410;
    public static final int par_txtAppInfoTabFaq_0 = 2131822411;
    public static final int par_txtAppInfoTabOfficeHours = 2131822412;
    public static final int par_txtAppInfoTabOfficeHours_0 = 2131822413;
    public static final int par_txtAppInfoTabSpec1868 = 2131822414;
    public static final int par_txtAppInfoTabSpecEServices = 2131822415;
    public static final int par_txtAppInfoTabSpecFaq = 2131822416;
    public static final int par_txtAppInfoTabSpecOfficeHours = 2131822417;
    public static final int par_txtAppInfoTabSpecStatusEnquiry = 2131822418;
    public static final int par_txtAppInfoTabSpecVisaFree = 2131822419;
    public static final int par_txtAppInfoTabStatusEnquiry = 2131822420;
    public static final int par_txtAppInfoTabStatusEnquiry_0 = 2131822421;
    public static final int par_txtAppInfoTabVisaFree = 2131822422;
    public static final int par_txtAppInfoTabYoutubeChannel = 2131822423;
    public static final int par_txtAppInfoTitle1868 = 2131822424;
    public static final int par_txtAppInfoTitle1868ChineseEmbassyOffice = 2131822425;
    public static final int par_txtAppInfoTitle1868OutboundTravelAlert = 2131822426;
    public static final int par_txtAppInfoTitle1868OutboundTravelRegistration = 2131822427;
    public static final int par_txtAppInfoTitle1868OutboundTravelTips = 2131822428;
    public static final int par_txtAppInfoTitle1868ResidentInMainland = 2131822429;
    public static final int par_txtAppInfoTitle1868ResidentOutsideChineseTerritory = 2131822430;
    public static final int par_txtAppInfoTitleCPOpeningHours = 2131822431;
    public static final int par_txtAppInfoTitleEServices = 2131822432;
    public static final int par_txtAppInfoTitleEServicesBrowse = 2131822433;
    public static final int par_txtAppInfoTitleEmpty = 2131822434;
    /**
     * The thirteen FAQ title entries fill 2131822435 to 2131822447 in alphabetical order of their
     * topic words. That order is unrelated to how a screen might list them.
     */
    public static final int par_txtAppInfoTitleFAQBirthsandDeathsRegistration = 2131822435;
    public static final int par_txtAppInfoTitleFAQChineseNationality = 2131822436;
    public static final int par_txtAppInfoTitleFAQEChannelforVisitors = 2131822437;
    public static final int par_txtAppInfoTitleFAQEnforcement = 2131822438;
    public static final int par_txtAppInfoTitleFAQIdentityCards = 2131822439;
    public static final int par_txtAppInfoTitleFAQImmigrationClearance = 2131822440;
    public static final int par_txtAppInfoTitleFAQMarriageRegistration = 2131822441;
    public static final int par_txtAppInfoTitleFAQOnlineServices = 2131822442;
    public static final int par_txtAppInfoTitleFAQOthers = 2131822443;
    public static final int par_txtAppInfoTitleFAQRightofAbode = 2131822444;
    public static final int par_txtAppInfoTitleFAQTopTenEnquiries = 2131822445;
    public static final int par_txtAppInfoTitleFAQTravelDocuments = 2131822446;
    public static final int par_txtAppInfoTitleFAQVisas = 2131822447;
    public static final int par_txtAppInfoTitleForeignPAR = 2131822448;
    public static final int par_txtAppInfoTitleFrequentlyAskedQuestions = 2131822449;
    public static final int par_txtAppInfoTitleHomepage = 2131822450;
    public static final int par_txtAppInfoTitleIndianPAR = 2131822451;
    public static final int par_txtAppInfoTitleMessageForUs = 2131822452;
    public static final int par_txtAppInfoTitleOfficeAddressWorkingHour = 2131822453;
    public static final int par_txtAppInfoTitlePARCaptcha = 2131822454;
    public static final int par_txtAppInfoTitlePARManualInput = 2131822455;
    public static final int par_txtAppInfoTitlePressRelease = 2131822456;
    public static final int par_txtAppInfoTitleVisaFree = 2131822457;
    public static final int par_txtAppInfoTitleVisaFreeBrowse = 2131822458;
    public static final int par_txtAppInfoTitleVisaFreeDesc = 2131822459;
    public static final int par_txtAppInfoTitleVisaInformation = 2131822460;
    public static final int par_txtAppInfoTitleVisaWaiver = 2131822461;
    public static final int par_txtAppInfoTitleVisaWaiverBrowse = 2131822462;
    public static final int par_txtAppInfoTitleVisaWaiverDesc = 2131822463;
    public static final int par_txtAppInfoTitleWhatsNew = 2131822464;
    public static final int par_txtAppNoticesContactPoints = 2131822465;
    public static final int par_txtAppNoticesCopyRight = 2131822466;
    public static final int par_txtAppNoticesDisclaimer = 2131822467;
    public static final int par_txtAppNoticesPrivacyPolicy = 2131822468;
    public static final int par_txtAppNoticesPrivacyPolicyBrowse = 2131822469;
    public static final int par_txtAppNoticesRightsReserved = 2131822470;
    public static final int par_txtAppNoticesTitleAbout = 2131822471;
    public static final int par_txtAppNoticesTitleAboutThisProgram = 2131822472;
    public static final int par_txtAppNoticesTitleCopyRight = 2131822473;
    public static final int par_txtAppNoticesTitleDisclaimer = 2131822474;
    public static final int par_txtAppNoticesTitlePrivacyPolicy = 2131822475;
    public static final int par_txtAppNoticesVersion = 2131822476;
    public static final int par_txtAppOSNotSupport = 2131822477;
    public static final int par_txtAppOSNotSupportExit = 2131822478;
    public static final int par_txtAppOfficeHoursImportantNoticeSubTitle = 2131822479;
    public static final int par_txtAppOfficeHoursImportantNoticeTitle = 2131822480;
    /**
     * The office-hours title entries are ordered by code letters, so two-letter codes come before
     * the longer codes that start with them: BO is 2131822482 and BOEK is 2131822483.
     */
    public static final int par_txtAppOfficeHoursTitleBDR = 2131822481;
    public static final int par_txtAppOfficeHoursTitleBO = 2131822482;
    public static final int par_txtAppOfficeHoursTitleBOEK = 2131822483;
    public static final int par_txtAppOfficeHoursTitleBOFT = 2131822484;
    public static final int par_txtAppOfficeHoursTitleBOHK = 2131822485;
    public static final int par_txtAppOfficeHoursTitleBOST = 2131822486;
    public static final int par_txtAppOfficeHoursTitleBOWK = 2131822487;
    public static final int par_txtAppOfficeHoursTitleBOYL = 2131822488;
    public static final int par_txtAppOfficeHoursTitleBR = 2131822489;
    public static final int par_txtAppOfficeHoursTitleBRHK = 2131822490;
    public static final int par_txtAppOfficeHoursTitleBRKL = 2131822491;
    public static final int par_txtAppOfficeHoursTitleBRST = 2131822492;
    public static final int par_txtAppOfficeHoursTitleBRTM = 2131822493;
    public static final int par_txtAppOfficeHoursTitleCP = 2131822494;
    public static final int par_txtAppOfficeHoursTitleDR = 2131822495;
    public static final int par_txtAppOfficeHoursTitleDRADM = 2131822496;
    public static final int par_txtAppOfficeHoursTitleDRHK = 2131822497;
    public static final int par_txtAppOfficeHoursTitleDRKL = 2131822498;
    public static final int par_txtAppOfficeHoursTitleHQ = 2131822499;
    public static final int par_txtAppOfficeHoursTitleMR = 2131822500;
    public static final int par_txtAppOfficeHoursTitleMRADM = 2131822501;
    public static final int par_txtAppOfficeHoursTitleMRCOT = 2131822502;
    public static final int par_txtAppOfficeHoursTitleMRCTR = 2131822503;
    public static final int par_txtAppOfficeHoursTitleMRST = 2131822504;
    public static final int par_txtAppOfficeHoursTitleMRTM = 2131822505;
    public static final int par_txtAppOfficeHoursTitleMRTST = 2131822506;
    public static final int par_txtAppOfficeHoursTitlePO = 2131822507;
    public static final int par_txtAppOfficeHoursTitlePOFT = 2131822508;
    public static final int par_txtAppOfficeHoursTitlePOHK = 2131822509;
    public static final int par_txtAppOfficeHoursTitlePOKO = 2131822510;
    public static final int par_txtAppOfficeHoursTitlePOKT = 2131822511;
    public static final int par_txtAppOfficeHoursTitlePOYL = 2131822512;
    public static final int par_txtAppOfficeHoursTitleRO = 2131822513;
    public static final int par_txtAppOfficeHoursTitleRTRS = 2131822514;
    public static final int par_txtAppOfficeHoursTitleSectionCOE = 2131822515;
    public static final int par_txtAppOfficeHoursTitleSectionE = 2131822516;
    public static final int par_txtAppOfficeHoursTitleSectionEVV = 2131822517;
    public static final int par_txtAppOfficeHoursTitleSectionFDH = 2131822518;
    public static final int par_txtAppOfficeHoursTitleSectionIAL = 2131822519;
    public static final int par_txtAppOfficeHoursTitleSectionICO = 2131822520;
    public static final int par_txtAppOfficeHoursTitleSectionOVP = 2131822521;
    public static final int par_txtAppOfficeHoursTitleSectionQMMR = 2131822522;
    public static final int par_txtAppOfficeHoursTitleSectionROA = 2131822523;
    public static final int par_txtAppOfficeHoursTitleSectionTDI = 2131822524;
    public static final int par_txtAppOfficeHoursTitleSectionTDN = 2131822525;
    public static final int par_txtAppSet = 2131822526;
    public static final int par_txtAppSettingFirstStart = 2131822527;
    public static final int par_txtAppSettingLang = 2131822528;
    public static final int par_txtAppSettingProfile = 2131822529;
    public static final int par_txtAppSettingProgramInfo = 2131822530;
    public static final int par_txtAppSettingUserInterface = 2131822531;
    public static final int par_txtAppStartReminderContent = 2131822532;
    public static final int par_txtAppStartReminderTitle = 2131822533;
    public static final int par_txtArrival = 2131822534;
    public static final int par_txtAtionBarTitle2 = 2131822535;
    public static final int par_txtAvgWaitingTimeUnit = 2131822536;
    public static final int par_txtBtnOK = 2131822537;
    public static final int par_txtBtnParConfirm = 2131822538;
    public static final int par_txtButtonBack = 2131822539;
    public static final int par_txtButtonRefresh = 2131822540;
    public static final int par_txtCPRegionAir = 2131822541;
    public static final int par_txtCPRegionLand = 2131822542;
    public static final int par_txtCPRegionSea = 2131822543;
    public static final int par_txtCaptchaBoxMessage = 2131822544;
    public static final int par_txtCaptchaBoxOK = 2131822545;
    public static final int par_txtCaptchaBoxTitle = 2131822546;
    /**
     * The nine CaptchaKey entries, numbered 1 to 9, take 2131822547 to 2131822555, so key n sits
     * at 2131822546 + n. Each one is still read by its own field.
     */
    public static final int par_txtCaptchaKey1 = 2131822547;
    public static final int par_txtCaptchaKey2 = 2131822548;
    public static final int par_txtCaptchaKey3 = 2131822549;
    public static final int par_txtCaptchaKey4 = 2131822550;
    public static final int par_txtCaptchaKey5 = 2131822551;
    public static final int par_txtCaptchaKey6 = 2131822552;
    public static final int par_txtCaptchaKey7 = 2131822553;
    public static final int par_txtCaptchaKey8 = 2131822554;
    public static final int par_txtCaptchaKey9 = 2131822555;
    public static final int par_txtCaptchaSubmit = 2131822556;
    /**
     * The language-name entries ChiSimp, ChiTrad and Eng are independent strings. Their ids follow
     * name order, not any language ordering.
     */
    public static final int par_txtChiSimp = 2131822557;
    public static final int par_txtChiTrad = 2131822558;
    public static final int par_txtContinue = 2131822559;
    public static final int par_txtCtrlPoint = 2131822560;
    public static final int par_txtDemoNAT = 2131822561;
    public static final int par_txtDeparture = 2131822562;
    public static final int par_txtDoNotRemind = 2131822563;
    public static final int par_txtDone = 2131822564;
    public static final int par_txtDownloadCancel = 2131822565;
    public static final int par_txtDownloading = 2131822566;
    public static final int par_txtEng = 2131822567;
    public static final int par_txtEnquiryDateTime = 2131822568;
    public static final int par_txtImageReferenceOnly = 2131822569;
    public static final int par_txtLangSet = 2131822570;
    public static final int par_txtLastUpdateDateTime = 2131822571;
    public static final int par_txtLinkToMap = 2131822572;
    public static final int par_txtMsgOK = 2131822573;
    public static final int par_txtMsgQuestion = 2131822574;
    public static final int par_txtMsgTitle = 2131822575;
    public static final int par_txtNewcheck = 2131822576;
    /**
     * Off sorts before On ('f' before 'n'), giving 2131822577 and 2131822578. A caller switching
     * on a boolean must map each value to the right field itself.
     */
    public static final int par_txtOff = 2131822577;
    public static final int par_txtOn = 2131822578;
    public static final int par_txtOpeningHours = 2131822579;
    public static final int par_txtPARDisclaimerTitle = 2131822580;
    /**
     * Each disclaimer section comes as a pair, a base entry and its _2 entry on consecutive ids
     * such as 2131822581 and 2131822582. The three numbered Title entries follow on 2131822587 to
     * 2131822589.
     */
    public static final int par_txtPARDisclaimer_CopyrightNotices = 2131822581;
    public static final int par_txtPARDisclaimer_CopyrightNotices_2 = 2131822582;
    public static final int par_txtPARDisclaimer_DisclaimerForGovHK = 2131822583;
    public static final int par_txtPARDisclaimer_DisclaimerForGovHK_2 = 2131822584;
    public static final int par_txtPARDisclaimer_PrivacyPolicy = 2131822585;
    public static final int par_txtPARDisclaimer_PrivacyPolicy_2 = 2131822586;
    public static final int par_txtPARDisclaimer_Title1 = 2131822587;
    public static final int par_txtPARDisclaimer_Title2 = 2131822588;
    public static final int par_txtPARDisclaimer_Title3 = 2131822589;
    public static final int par_txtPadSpace = 2131822590;
    public static final int par_txtParConfirmRemarksTitle = 2131822591;
    public static final int par_txtParResultRemarks = 2131822592;
    public static final int par_txtParconfirmRemarks = 2131822593;
    public static final int par_txtParconfirmRemarksForForeign = 2131822594;
    public static final int par_txtParconfirmRemarksForIndian = 2131822595;
    public static final int par_txtPassportValidBoxMessage = 2131822596;
    public static final int par_txtProfileResident = 2131822597;
    public static final int par_txtProfileSet = 2131822598;
    public static final int par_txtProfileVisitor = 2131822599;
    public static final int par_txtQRCodeValidationBoxMessage = 2131822600;
    public static final int par_txtQRCodeValidationBoxOK = 2131822601;
    public static final int par_txtQRCodeValidationBoxTitle = 2131822602;
    public static final int par_txtReStart = 2131822603;
    public static final int par_txtRefreshLatestStatus = 2131822604;
    public static final int par_txtRefreshLatestStatusPrefix = 2131822605;
    public static final int par_txtRefreshLatestStatusSuffix = 2131822606;
    public static final int par_txtRegenerate = 2131822607;
    public static final int par_txtReset = 2131822608;
    public static final int par_txtSlipNoValidBoxMessage = 2131822609;
    public static final int par_txtStart = 2131822610;
    public static final int par_txtSubTitleFvResult = 2131822611;
    public static final int par_txtSubTitleParConfirm = 2131822612;
    public static final int par_txtSubTitleParResult = 2131822613;
    public static final int par_txtSubmit = 2131822614;
    public static final int par_txtTitleParCaptcha = 2131822615;
    public static final int par_txtTitleParConfirm = 2131822616;
    public static final int par_txtTitleParManualInput = 2131822617;
    public static final int par_txtTitleParResult = 2131822618;
    /**
     * The waiting-time status entries are split by load level and by Resident or Visitor. Each
     * level and audience combination has its own id, so there is no shared text with a substituted
     * audience.
     */
    public static final int par_txtWaitingTimeBusyResident = 2131822619;
    public static final int par_txtWaitingTimeBusyVisitor = 2131822620;
    public static final int par_txtWaitingTimeChangeOtherCP = 2131822621;
    public static final int par_txtWaitingTimeClosed = 2131822622;
    public static final int par_txtWaitingTimeDataForRefOnly = 2131822623;
    public static final int par_txtWaitingTimeMaintenanceSystem = 2131822624;
    public static final int par_txtWaitingTimeNA = 2131822625;
    public static final int par_txtWaitingTimeNormalResident = 2131822626;
    public static final int par_txtWaitingTimeNormalVisitor = 2131822627;
    public static final int par_txtWaitingTimeRefresh = 2131822628;
    public static final int par_txtWaitingTimeStatus = 2131822629;
    public static final int par_txtWaitingTimeVeryBusyResident = 2131822630;
    public static final int par_txtWaitingTimeVeryBusyVisitor = 2131822631;
    public static final int par_txtYoutube = 2131822632;
    public static final int par_txt_choose_nationality = 2131822633;
    public static final int par_txtappOfficeHours = 2131822634;
    /**
     * From BOEK onwards each office code owns three consecutive ids: the address, then Lat, then
     * Long, since 'a' sorts before 'o'. BOEK uses 2131822636, 2131822637 and 2131822638, and the
     * next code starts three higher.
     */
    public static final int par_txtappOfficeHoursAddress = 2131822635;
    public static final int par_txtappOfficeHoursAddressBOEK = 2131822636;
    public static final int par_txtappOfficeHoursAddressBOEKLat = 2131822637;
    public static final int par_txtappOfficeHoursAddressBOEKLong = 2131822638;
    public static final int par_txtappOfficeHoursAddressBOFT = 2131822639;
    public static final int par_txtappOfficeHoursAddressBOFTLat = 2131822640;
    public static final int par_txtappOfficeHoursAddressBOFTLong = 2131822641;
    public static final int par_txtappOfficeHoursAddressBOHK = 2131822642;
    public static final int par_txtappOfficeHoursAddressBOHKLat = 2131822643;
    public static final int par_txtappOfficeHoursAddressBOHKLong = 2131822644;
    public static final int par_txtappOfficeHoursAddressBOST = 2131822645;
    public static final int par_txtappOfficeHoursAddressBOSTLat = 2131822646;
    public static final int par_txtappOfficeHoursAddressBOSTLong = 2131822647;
    public static final int par_txtappOfficeHoursAddressBOWK = 2131822648;
    public static final int par_txtappOfficeHoursAddressBOWKLat = 2131822649;
    public static final int par_txtappOfficeHoursAddressBOWKLong = 2131822650;
    public static final int par_txtappOfficeHoursAddressBOYL = 2131822651;
    public static final int par_txtappOfficeHoursAddressBOYLLat = 2131822652;
    public static final int par_txtappOfficeHoursAddressBOYLLong = 2131822653;
    public static final int par_txtappOfficeHoursAddressBRHK = 2131822654;
    public static final int par_txtappOfficeHoursAddressBRHKLat = 2131822655;
    public static final int par_txtappOfficeHoursAddressBRHKLong = 2131822656;
    public static final int par_txtappOfficeHoursAddressBRKL = 2131822657;
    public static final int par_txtappOfficeHoursAddressBRKLLat = 2131822658;
    public static final int par_txtappOfficeHoursAddressBRKLLong = 2131822659;
    public static final int par_txtappOfficeHoursAddressBRST = 2131822660;
    public static final int par_txtappOfficeHoursAddressBRSTLat = 2131822661;
    public static final int par_txtappOfficeHoursAddressBRSTLong = 2131822662;
    public static final int par_txtappOfficeHoursAddressBRTM = 2131822663;
    public static final int par_txtappOfficeHoursAddressBRTMLat = 2131822664;
    public static final int par_txtappOfficeHoursAddressBRTMLong = 2131822665;
    /**
     * For the single-letter code E, the suffixes give ELat and ELong at 2131822679 and 2131822680.
     * The triplet layout holds for short codes too.
     */
    public static final int par_txtappOfficeHoursAddressCOE = 2131822666;
    public static final int par_txtappOfficeHoursAddressCOELat = 2131822667;
    public static final int par_txtappOfficeHoursAddressCOELong = 2131822668;
    public static final int par_txtappOfficeHoursAddressDRADM = 2131822669;
    public static final int par_txtappOfficeHoursAddressDRADMLat = 2131822670;
    public static final int par_txtappOfficeHoursAddressDRADMLong = 2131822671;
    public static final int par_txtappOfficeHoursAddressDRHK = 2131822672;
    public static final int par_txtappOfficeHoursAddressDRHKLat = 2131822673;
    public static final int par_txtappOfficeHoursAddressDRHKLong = 2131822674;
    public static final int par_txtappOfficeHoursAddressDRKL = 2131822675;
    public static final int par_txtappOfficeHoursAddressDRKLLat = 2131822676;
    public static final int par_txtappOfficeHoursAddressDRKLLong = 2131822677;
    public static final int par_txtappOfficeHoursAddressE = 2131822678;
    public static final int par_txtappOfficeHoursAddressELat = 2131822679;
    public static final int par_txtappOfficeHoursAddressELong = 2131822680;
    public static final int par_txtappOfficeHoursAddressEVV = 2131822681;
    public static final int par_txtappOfficeHoursAddressEVVLat = 2131822682;
    public static final int par_txtappOfficeHoursAddressEVVLong = 2131822683;
    public static final int par_txtappOfficeHoursAddressFDH = 2131822684;
    public static final int par_txtappOfficeHoursAddressFDHLat = 2131822685;
    public static final int par_txtappOfficeHoursAddressFDHLong = 2131822686;
    public static final int par_txtappOfficeHoursAddressIAL = 2131822687;
    public static final int par_txtappOfficeHoursAddressIALLat = 2131822688;
    public static final int par_txtappOfficeHoursAddressIALLong = 2131822689;
    public static final int par_txtappOfficeHoursAddressICO = 2131822690;
    public static final int par_txtappOfficeHoursAddressICOLat = 2131822691;
    public static final int par_txtappOfficeHoursAddressICOLong = 2131822692;
    public static final int par_txtappOfficeHoursAddressMRADM = 2131822693;
    public static final int par_txtappOfficeHoursAddressMRADMLat = 2131822694;
    public static final int par_txtappOfficeHoursAddressMRADMLong = 2131822695;
    public static final int par_txtappOfficeHoursAddressMRCOT = 2131822696;
    public static final int par_txtappOfficeHoursAddressMRCOTLat = 2131822697;
    public static final int par_txtappOfficeHoursAddressMRCOTLong = 2131822698;
    public static final int par_txtappOfficeHoursAddressMRCTR = 2131822699;
    public static final int par_txtappOfficeHoursAddressMRCTRLat = 2131822700;
    public static final int par_txtappOfficeHoursAddressMRCTRLong = 2131822701;
    public static final int par_txtappOfficeHoursAddressMRST = 2131822702;
    public static final int par_txtappOfficeHoursAddressMRSTLat = 2131822703;
    public static final int par_txtappOfficeHoursAddressMRSTLong = 2131822704;
    public static final int par_txtappOfficeHoursAddressMRTM = 2131822705;
    public static final int par_txtappOfficeHoursAddressMRTMLat = 2131822706;
    public static final int par_txtappOfficeHoursAddressMRTMLong = 2131822707;
    public static final int par_txtappOfficeHoursAddressMRTST = 2131822708;
    public static final int par_txtappOfficeHoursAddressMRTSTLat = 2131822709;
    public static final int par_txtappOfficeHoursAddressMRTSTLong = 2131822710;
    public static final int par_txtappOfficeHoursAddressOVP = 2131822711;
    public static final int par_txtappOfficeHoursAddressOVPLat = 2131822712;
    public static final int par_txtappOfficeHoursAddressOVPLong = 2131822713;
    public static final int par_txtappOfficeHoursAddressPOFT = 2131822714;
    public static final int par_txtappOfficeHoursAddressPOFTLat = 2131822715;
    public static final int par_txtappOfficeHoursAddressPOFTLong = 2131822716;
    public static final int par_txtappOfficeHoursAddressPOHK = 2131822717;
    public static final int par_txtappOfficeHoursAddressPOHKLat = 2131822718;
    public static final int par_txtappOfficeHoursAddressPOHKLong = 2131822719;
    public static final int par_txtappOfficeHoursAddressPOKO = 2131822720;
    public static final int par_txtappOfficeHoursAddressPOKOLat = 2131822721;
    public static final int par_txtappOfficeHoursAddressPOKOLong = 2131822722;
    public static final int par_txtappOfficeHoursAddressPOKT = 2131822723;
    public static final int par_txtappOfficeHoursAddressPOKTLat = 2131822724;
    public static final int par_txtappOfficeHoursAddressPOKTLong = 2131822725;
    public static final int par_txtappOfficeHoursAddressPOYL = 2131822726;
    public static final int par_txtappOfficeHoursAddressPOYLLat = 2131822727;
    public static final int par_txtappOfficeHoursAddressPOYLLong = 2131822728;
    public static final int par_txtappOfficeHoursAddressQMMR = 2131822729;
    public static final int par_txtappOfficeHoursAddressQMMRLat = 2131822730;
    public static final int par_txtappOfficeHoursAddressQMMRLong = 2131822731;
    public static final int par_txtappOfficeHoursAddressROA = 2131822732;
    public static final int par_txtappOfficeHoursAddressROALat = 2131822733;
    public static final int par_txtappOfficeHoursAddressROALong = 2131822734;
    public static final int par_txtappOfficeHoursAddressTDI = 2131822735;
    public static final int par_txtappOfficeHoursAddressTDILat = 2131822736;
    public static final int par_txtappOfficeHoursAddressTDILong = 2131822737;
    public static final int par_txtappOfficeHoursAddressTDN = 2131822738;
    public static final int par_txtappOfficeHoursAddressTDNLat = 2131822739;
    public static final int par_txtappOfficeHoursAddressTDNLong = 2131822740;
    /**
     * The Details run lists the same 35 codes as the address triplets, in the same order. Code
     * number k, counting from 0, has its address at 2131822636 + 3k and its details at 2131822741
     * + k, so BOFT (k = 1) gives 2131822639 and 2131822742, matching the fields.
     */
    public static final int par_txtappOfficeHoursDetailsBOEK = 2131822741;
    public static final int par_txtappOfficeHoursDetailsBOFT = 2131822742;
    public static final int par_txtappOfficeHoursDetailsBOHK = 2131822743;
    public static final int par_txtappOfficeHoursDetailsBOST = 2131822744;
    public static final int par_txtappOfficeHoursDetailsBOWK = 2131822745;
    public static final int par_txtappOfficeHoursDetailsBOYL = 2131822746;
    public static final int par_txtappOfficeHoursDetailsBRHK = 2131822747;
    public static final int par_txtappOfficeHoursDetailsBRKL = 2131822748;
    public static final int par_txtappOfficeHoursDetailsBRST = 2131822749;
    public static final int par_txtappOfficeHoursDetailsBRTM = 2131822750;
    public static final int par_txtappOfficeHoursDetailsCOE = 2131822751;
    public static final int par_txtappOfficeHoursDetailsDRADM = 2131822752;
    public static final int par_txtappOfficeHoursDetailsDRHK = 2131822753;
    public static final int par_txtappOfficeHoursDetailsDRKL = 2131822754;
    public static final int par_txtappOfficeHoursDetailsE = 2131822755;
    public static final int par_txtappOfficeHoursDetailsEVV = 2131822756;
    public static final int par_txtappOfficeHoursDetailsFDH = 2131822757;
    public static final int par_txtappOfficeHoursDetailsIAL = 2131822758;
    public static final int par_txtappOfficeHoursDetailsICO = 2131822759;
    public static final int par_txtappOfficeHoursDetailsMRADM = 2131822760;
    public static final int par_txtappOfficeHoursDetailsMRCOT = 2131822761;
    public static final int par_txtappOfficeHoursDetailsMRCTR = 2131822762;
    public static final int par_txtappOfficeHoursDetailsMRST = 2131822763;
    public static final int par_txtappOfficeHoursDetailsMRTM = 2131822764;
    public static final int par_txtappOfficeHoursDetailsMRTST = 2131822765;
    public static final int par_txtappOfficeHoursDetailsOVP = 2131822766;
    public static final int par_txtappOfficeHoursDetailsPOFT = 2131822767;
    public static final int par_txtappOfficeHoursDetailsPOHK = 2131822768;
    public static final int par_txtappOfficeHoursDetailsPOKO = 2131822769;
    public static final int par_txtappOfficeHoursDetailsPOKT = 2131822770;
    public static final int par_txtappOfficeHoursDetailsPOYL = 2131822771;
    public static final int par_txtappOfficeHoursDetailsQMMR = 2131822772;
    public static final int par_txtappOfficeHoursDetailsROA = 2131822773;
    public static final int par_txtappOfficeHoursDetailsTDI = 2131822774;
    public static final int par_txtappOfficeHoursDetailsTDN = 2131822775;
    public static final int par_txtcpWaitTimeReminderReminderContent = 2131822776;
    public static final int par_txtcpWaitTimeReminderTitle = 2131822777;
    /**
     * Each voice entry matches a txt entry with the same suffix but holds a different id:
     * par_voiceAppInfoTabFaq is 2131822780 while par_txtAppInfoTabFaq is 2131822410. The two texts
     * are therefore separate resources and can differ.
     */
    public static final int par_voiceAppInfoTab1868 = 2131822778;
    public static final int par_voiceAppInfoTabEServices = 2131822779;
    public static final int par_voiceAppInfoTabFaq = 2131822780;
    public static final int par_voiceAppInfoTabOfficeHours = 2131822781;
    public static final int par_voiceAppInfoTabStatusEnquiry = 2131822782;
    public static final int par_voiceAppInfoTabVisaFree = 2131822783;
    public static final int par_voiceAppInfoTabYoutubeChannel = 2131822784;
    public static final int par_voiceAppInfoTitleFAQEChannelforVisitors = 2131822785;
    public static final int par_voiceAppInfoTitleHomepage = 2131822786;
    public static final int par_voiceAppInfoTitleMessageForUs = 2131822787;
    public static final int par_voiceAppInfoTitlePressRelease = 2131822788;
    public static final int par_voiceAppInfoTitleWhatsNew = 2131822789;
    /**
     * The password and path_password entries that follow return to a step-by-one run from
     * 2131822790 to 2131822794.
     */
    public static final int password_toggle_content_description = 2131822790;
    public static final int path_password_eye = 2131822791;
    public static final int path_password_eye_mask_strike_through = 2131822792;
    public static final int path_password_eye_mask_visible = 2131822793;
    public static final int path_password_strike_through = 2131822794;
    public static final int search_menu_title = 2131822829;
    /**
     * The largest value in the table, 2131822880, is still below the int maximum 2147483647 by
     * 15660767, so every id here is positive and fits in an int.
     */
    public static final int status_bar_notification_info_overflow = 2131822880;

    /**
     * This constructor is private and empty, so no code outside the class can create an instance.
     * Nothing needs it to set up fields, because each one is a constant fixed at compile time.
     */
    private R$string() {
    }
}
