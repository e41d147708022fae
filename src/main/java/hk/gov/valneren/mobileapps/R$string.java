package hk.gov.valneren.mobileapps;

/**
 * Each field holds an Android resource identifier, not the text itself. Pass it to
 * Context.getString or Resources.getString to get the string for the active locale. Every field is
 * a static final int initialised with a literal, so Java inlines the value into any class that
 * reads it. If a value here changes, every caller must be recompiled, or it keeps the old number
 * and resolves a different string.
 */
public final class R$string {
    /**
     * Values rise by exactly one per field, in the order the fields are declared. The first is
     * 0x7f110243 and the last is 0x7f11037c, a span of 0x139 + 1 = 314 consecutive identifiers.
     * None repeats, so no two names share a resource.
     */
    public static final int cpwt_txtappOfficeHoursAddressROALat = 0x7f110243;
    public static final int cpwt_txtappOfficeHoursAddressROALong = 0x7f110244;
    public static final int cpwt_txtappOfficeHoursAddressTDI = 0x7f110245;
    public static final int cpwt_txtappOfficeHoursAddressTDILat = 0x7f110246;
    public static final int cpwt_txtappOfficeHoursAddressTDILong = 0x7f110247;
    public static final int cpwt_txtappOfficeHoursAddressTDN = 0x7f110248;
    public static final int cpwt_txtappOfficeHoursAddressTDNLat = 0x7f110249;
    public static final int cpwt_txtappOfficeHoursAddressTDNLong = 0x7f11024a;
    /**
     * The Details stems are separate from the Address stems. ROA, TDI and TDN appear in both
     * groups, while stems such as BOEK or QMMR appear only here.
     */
    public static final int cpwt_txtappOfficeHoursDetailsBOEK = 0x7f11024b;
    public static final int cpwt_txtappOfficeHoursDetailsBOFT = 0x7f11024c;
    public static final int cpwt_txtappOfficeHoursDetailsBOHK = 0x7f11024d;
    public static final int cpwt_txtappOfficeHoursDetailsBOST = 0x7f11024e;
    public static final int cpwt_txtappOfficeHoursDetailsBOWK = 0x7f11024f;
    public static final int cpwt_txtappOfficeHoursDetailsBOYL = 0x7f110250;
    public static final int cpwt_txtappOfficeHoursDetailsBRHK = 0x7f110251;
    public static final int cpwt_txtappOfficeHoursDetailsBRKL = 0x7f110252;
    public static final int cpwt_txtappOfficeHoursDetailsBRST = 0x7f110253;
    public static final int cpwt_txtappOfficeHoursDetailsBRTM = 0x7f110254;
    public static final int cpwt_txtappOfficeHoursDetailsCOE = 0x7f110255;
    public static final int cpwt_txtappOfficeHoursDetailsDRADM = 0x7f110256;
    public static final int cpwt_txtappOfficeHoursDetailsDRHK = 0x7f110257;
    public static final int cpwt_txtappOfficeHoursDetailsDRKL = 0x7f110258;
    public static final int cpwt_txtappOfficeHoursDetailsE = 0x7f110259;
    public static final int cpwt_txtappOfficeHoursDetailsEVV = 0x7f11025a;
    public static final int cpwt_txtappOfficeHoursDetailsFDH = 0x7f11025b;
    public static final int cpwt_txtappOfficeHoursDetailsIAL = 0x7f11025c;
    public static final int cpwt_txtappOfficeHoursDetailsICO = 0x7f11025d;
    public static final int cpwt_txtappOfficeHoursDetailsMRADM = 0x7f11025e;
    public static final int cpwt_txtappOfficeHoursDetailsMRCOT = 0x7f11025f;
    public static final int cpwt_txtappOfficeHoursDetailsMRCTR = 0x7f110260;
    public static final int cpwt_txtappOfficeHoursDetailsMRST = 0x7f110261;
    public static final int cpwt_txtappOfficeHoursDetailsMRTM = 0x7f110262;
    public static final int cpwt_txtappOfficeHoursDetailsMRTST = 0x7f110263;
    public static final int cpwt_txtappOfficeHoursDetailsOVP = 0x7f110264;
    public static final int cpwt_txtappOfficeHoursDetailsPOFT = 0x7f110265;
    public static final int cpwt_txtappOfficeHoursDetailsPOHK = 0x7f110266;
    public static final int cpwt_txtappOfficeHoursDetailsPOKO = 0x7f110267;
    public static final int cpwt_txtappOfficeHoursDetailsPOKT = 0x7f110268;
    public static final int cpwt_txtappOfficeHoursDetailsPOYL = 0x7f110269;
    public static final int cpwt_txtappOfficeHoursDetailsQMMR = 0x7f11026a;
    public static final int cpwt_txtappOfficeHoursDetailsROA = 0x7f11026b;
    public static final int cpwt_txtappOfficeHoursDetailsTDI = 0x7f11026c;
    public static final int cpwt_txtappOfficeHoursDetailsTDN = 0x7f11026d;
    public static final int cpwt_txtcpWaitTimeReminderNoticeContent = 0x7f11026e;
    public static final int cpwt_txtcpWaitTimeReminderReminderContent = 0x7f11026f;
    public static final int cpwt_txtcpWaitTimeReminderTitle = 0x7f110270;
    public static final int cpwt_voiceAppInfoTab1868 = 0x7f110271;
    public static final int cpwt_voiceAppInfoTabEServices = 0x7f110272;
    public static final int cpwt_voiceAppInfoTabFaq = 0x7f110273;
    public static final int cpwt_voiceAppInfoTabOfficeHours = 0x7f110274;
    public static final int cpwt_voiceAppInfoTabStatusEnquiry = 0x7f110275;
    public static final int cpwt_voiceAppInfoTabVisaFree = 0x7f110276;
    public static final int cpwt_voiceAppInfoTabYoutubeChannel = 0x7f110277;
    public static final int cpwt_voiceAppInfoTitleFAQEChannelforVisitors = 0x7f110278;
    public static final int cpwt_voiceAppInfoTitleHomepage = 0x7f110279;
    public static final int cpwt_voiceAppInfoTitleMessageForUs = 0x7f11027a;
    public static final int cpwt_voiceAppInfoTitlePressRelease = 0x7f11027b;
    public static final int cpwt_voiceAppInfoTitleWhatsNew = 0x7f11027c;
    public static final int crp_online_application = 0x7f11027d;
    public static final int data_access_request = 0x7f11027e;
    public static final int datacall_content_discription = 0x7f11027f;
    public static final int day = 0x7f110280;
    public static final int death_e_death_reg = 0x7f110281;
    public static final int death_noti = 0x7f110282;
    public static final int death_registry = 0x7f110283;
    public static final int death_related_issue = 0x7f110284;
    public static final int death_search_death_record = 0x7f110285;
    public static final int default_font_size = 0x7f110286;
    public static final int default_web_client_id = 0x7f110287;
    public static final int deferral_home_leave_fdh_appln_services = 0x7f110288;
    public static final int deferral_home_leave_fdh_services = 0x7f110289;
    public static final int disclaimer = 0x7f11028a;
    public static final int disclaimer_title = 0x7f11028b;
    public static final int downloadWeChatQRCode = 0x7f11028c;
    public static final int download_e_visa_services = 0x7f11028d;
    public static final int e_visa = 0x7f11028e;
    public static final int e_visa_enquiry_services = 0x7f11028f;
    public static final int easy_access_youtube = 0x7f110290;
    public static final int endcall = 0x7f110291;
    public static final int english = 0x7f110292;
    public static final int enquiry_apply_status_fdh_services = 0x7f110293;
    public static final int enquiry_hkid_apply_status = 0x7f110294;
    public static final int enquiry_other_apply_status = 0x7f110295;
    public static final int enquiry_payment_status = 0x7f110296;
    /**
     * enquiry_payment_status and enquiry_payment_status_2 are distinct resources with their own
     * identifiers, 0x7f110296 and 0x7f110297. The _2 suffix does not alias the first.
     */
    public static final int enquiry_payment_status_2 = 0x7f110297;
    public static final int enquiry_td_application_status = 0x7f110298;
    public static final int enquiry_travel_document_apply_status = 0x7f110299;
    public static final int entry_for_employment_as_professional_in_hk = 0x7f11029a;
    public static final int entry_visa_for_new_helper = 0x7f11029b;
    public static final int entry_visa_for_new_helper_appln_services = 0x7f11029c;
    public static final int entry_visa_for_new_helper_services = 0x7f11029d;
    public static final int error_icon_content_description = 0x7f11029e;
    public static final int eservice_info = 0x7f11029f;
    public static final int eservice_info_specifications_way_procedure = 0x7f1102a0;
    /**
     * Names beginning with an uppercase letter after the prefix come before lowercase ones, so
     * zalnonex_APPLICATION_TIMEOUT through zalnonex_UNAUTHORIZED precede zalnonex_activity_title. The order
     * follows character codes, not case-insensitive alphabetical order. It holds for the whole
     * block, which is why zalnonex_Carema_Not_Work_ALERT sits among the uppercase entries.
     */
    public static final int zalnonex_APPLICATION_TIMEOUT = 0x7f1102a1;
    public static final int zalnonex_BAD_REQUEST = 0x7f1102a2;
    public static final int zalnonex_CAPTCHA_TIMEOUT_ALERT_PART = 0x7f1102a3;
    public static final int zalnonex_Carema_Not_Work_ALERT = 0x7f1102a4;
    /**
     * The _CN, _EN and _ZH fields form one resource per suffix, each with its own identifier. They
     * are not alternates that Android picks by locale. A caller that wants the matching variant
     * has to choose the field itself. Adding a language means adding another field, not another
     * translation.
     */
    public static final int zalnonex_ZALNONEX_URL_CN = 0x7f1102a5;
    public static final int zalnonex_ZALNONEX_URL_EN = 0x7f1102a6;
    public static final int zalnonex_ZALNONEX_URL_ZH = 0x7f1102a7;
    public static final int zalnonex_ZALNONEX_VALIDITY_CHECK_ERROR = 0x7f1102a8;
    public static final int zalnonex_ZALNONEX_WEB_SERVICE_UNAVAILABLE = 0x7f1102a9;
    public static final int zalnonex_ZalnoNexResult_TIMEOUT_ALERT = 0x7f1102aa;
    public static final int zalnonex_ZalnoNex_NO_MATCH_RECORD = 0x7f1102ab;
    public static final int zalnonex_INTERNAL_SERVER_ERROR = 0x7f1102ac;
    public static final int zalnonex_INVALID_QR_MA1001_HIT_COUNT_URL = 0x7f1102ad;
    public static final int zalnonex_INVALID_QR_MA1002_HIT_COUNT_URL = 0x7f1102ae;
    public static final int zalnonex_INVALID_QR_MA1003_HIT_COUNT_URL = 0x7f1102af;
    public static final int zalnonex_INVALID_QR_MA1004_HIT_COUNT_URL = 0x7f1102b0;
    public static final int zalnonex_INVALID_QR_MA1005_HIT_COUNT_URL = 0x7f1102b1;
    public static final int zalnonex_INVALID_QR_MA1006_HIT_COUNT_URL = 0x7f1102b2;
    public static final int zalnonex_INVALID_QR_MA1007_HIT_COUNT_URL = 0x7f1102b3;
    public static final int zalnonex_MA_INCORRECT_ARN_FORMAT = 0x7f1102b4;
    public static final int zalnonex_MA_INCORRECT_DOB_FORMAT = 0x7f1102b5;
    public static final int zalnonex_MA_INVALID_QR_CODE = 0x7f1102b6;
    public static final int zalnonex_MA_SYSTEM_BUSY = 0x7f1102b7;
    public static final int zalnonex_ManualInput_TIMEOUT_ALERT = 0x7f1102b8;
    public static final int zalnonex_OT_ZALNONEX_CAPTCHA_HIT_COUNT_URL = 0x7f1102b9;
    public static final int zalnonex_OT_ZALNONEX_DISCLAIMER_HIT_COUNT_URL = 0x7f1102ba;
    public static final int zalnonex_OT_ZALNONEX_MANUALINPUT_HIT_COUNT_URL = 0x7f1102bb;
    public static final int zalnonex_OT_ZALNONEX_PARRESULT_HIT_COUNT_URL = 0x7f1102bc;
    public static final int zalnonex_OT_ZALNONEX_QRSCAN_HIT_COUNT_URL = 0x7f1102bd;
    public static final int zalnonex_OT_INFO_USAGE_COUNT_FOREIGN_ZALNONEX = 0x7f1102be;
    public static final int zalnonex_OT_INFO_USAGE_COUNT_RELATED_INFO = 0x7f1102bf;
    public static final int zalnonex_REACH_THE_MAX_NO_OF_ENQUIRY = 0x7f1102c0;
    public static final int zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1 = 0x7f1102c1;
    public static final int zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2 = 0x7f1102c2;
    public static final int zalnonex_SERVICE_STATUS_SUSPEND_URGENT = 0x7f1102c3;
    public static final int zalnonex_SERVICE_UNAVAILABLE = 0x7f1102c4;
    public static final int zalnonex_SYSTEM_BUSY = 0x7f1102c5;
    public static final int zalnonex_ServiceCheckOut = 0x7f1102c6;
    public static final int zalnonex_UNAUTHORIZED = 0x7f1102c7;
    public static final int zalnonex_activity_title = 0x7f1102c8;
    public static final int zalnonex_btnTxt_imageInput = 0x7f1102c9;
    public static final int zalnonex_btnTxt_manualInput = 0x7f1102ca;
    public static final int zalnonex_captcha_get = 0x7f1102cb;
    public static final int zalnonex_captcha_validate = 0x7f1102cc;
    public static final int zalnonex_check_status_by_input_path = 0x7f1102cd;
    public static final int zalnonex_check_status_by_qr_path = 0x7f1102ce;
    public static final int zalnonex_enquiry_record_not_found = 0x7f1102cf;
    public static final int zalnonex_errMsgServerNA = 0x7f1102d0;
    public static final int zalnonex_importMsg = 0x7f1102d1;
    public static final int zalnonex_import_err_pdf_invalid = 0x7f1102d2;
    public static final int zalnonex_import_err_qr_code_not_detected = 0x7f1102d3;
    public static final int zalnonex_lblEnquiryARN = 0x7f1102d4;
    public static final int zalnonex_lblEnquiryCondition = 0x7f1102d5;
    /**
     * The _1 and _2 suffixes name two separate resources, not halves that Android joins. Any
     * joining happens in the code that reads both.
     */
    public static final int zalnonex_lblEnquiryDateTime_1 = 0x7f1102d6;
    public static final int zalnonex_lblEnquiryDateTime_2 = 0x7f1102d7;
    public static final int zalnonex_lblEnquiryDob = 0x7f1102d8;
    public static final int zalnonex_lblEnquiryJourney = 0x7f1102d9;
    public static final int zalnonex_lblEnquiryName = 0x7f1102da;
    public static final int zalnonex_lblEnquirySex = 0x7f1102db;
    public static final int zalnonex_lblEnquirySvcType = 0x7f1102dc;
    public static final int zalnonex_lblTitle_ZalnoNexManualInput_ARN = 0x7f1102dd;
    public static final int zalnonex_lblTitle_ZalnoNexManualInput_DOB = 0x7f1102de;
    public static final int zalnonex_lbl_ZalnoNexManualInput_ARN_seperator = 0x7f1102df;
    public static final int zalnonex_lbl_ZalnoNexManualInput_ARN_space = 0x7f1102e0;
    /**
     * The same per-suffix rule applies to this trio. Keep the three in step when one is added or
     * renamed.
     */
    public static final int zalnonex_list_related_information_url_CN = 0x7f1102e1;
    public static final int zalnonex_list_related_information_url_EN = 0x7f1102e2;
    public static final int zalnonex_list_related_information_url_ZH = 0x7f1102e3;
    public static final int zalnonex_list_start_page_registration_enquiry = 0x7f1102e4;
    public static final int zalnonex_list_start_page_related_info = 0x7f1102e5;
    public static final int zalnonex_list_start_page_title = 0x7f1102e6;
    /**
     * The _dev, _pro, _sit and _uat fields come in parallel sets of four. Each set has one
     * identifier per suffix, so the code choosing among them decides which one is read. A new
     * suffix has to be added to every set, or a lookup for that suffix has no field to name.
     */
    public static final int zalnonex_qr_page_black_list_dev = 0x7f1102e7;
    public static final int zalnonex_qr_page_black_list_pro = 0x7f1102e8;
    public static final int zalnonex_qr_page_black_list_sit = 0x7f1102e9;
    public static final int zalnonex_qr_page_black_list_uat = 0x7f1102ea;
    /**
     * This set follows the same four-suffix layout as the one above it, so the two must keep the
     * same suffixes.
     */
    public static final int zalnonex_qr_page_key_list_dev = 0x7f1102eb;
    public static final int zalnonex_qr_page_key_list_pro = 0x7f1102ec;
    public static final int zalnonex_qr_page_key_list_sit = 0x7f1102ed;
    public static final int zalnonex_qr_page_key_list_uat = 0x7f1102ee;
    /**
     * The same layout repeats again here.
     */
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_dev = 0x7f1102ef;
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_pro = 0x7f1102f0;
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_sit = 0x7f1102f1;
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_uat = 0x7f1102f2;
    /**
     * And once more here, with the same four suffixes.
     */
    public static final int zalnonex_qr_ws_request_ServiceStatus_dev = 0x7f1102f3;
    public static final int zalnonex_qr_ws_request_ServiceStatus_pro = 0x7f1102f4;
    public static final int zalnonex_qr_ws_request_ServiceStatus_sit = 0x7f1102f5;
    public static final int zalnonex_qr_ws_request_ServiceStatus_uat = 0x7f1102f6;
    public static final int zalnonex_scanText = 0x7f1102f7;
    public static final int zalnonex_title_crop = 0x7f1102f8;
    public static final int zalnonex_txtAgree = 0x7f1102f9;
    public static final int zalnonex_txtAppInfoTitleZalnoNexCaptcha = 0x7f1102fa;
    public static final int zalnonex_txtAtionBarTitle2 = 0x7f1102fb;
    public static final int zalnonex_txtBtnOK = 0x7f1102fc;
    public static final int zalnonex_txtCaptchaBoxMessage = 0x7f1102fd;
    /**
     * The numbers track declaration order, not the digit in the name. Key5 is 0x7f110302 and the
     * next field, Key7, is 0x7f110303, because no Key6 field exists. Looking up a key by computing
     * "Key1 + n - 1" works only up to Key5. From Key7 onward it is off by one.
     */
    public static final int zalnonex_txtCaptchaKey1 = 0x7f1102fe;
    public static final int zalnonex_txtCaptchaKey2 = 0x7f1102ff;
    public static final int zalnonex_txtCaptchaKey3 = 0x7f110300;
    public static final int zalnonex_txtCaptchaKey4 = 0x7f110301;
    public static final int zalnonex_txtCaptchaKey5 = 0x7f110302;
    /**
     * The gap in the name sequence sits here: Key5 is followed directly by Key7, with no Key6 in
     * between.
     */
    public static final int zalnonex_txtCaptchaKey7 = 0x7f110303;
    public static final int zalnonex_txtCaptchaKey8 = 0x7f110304;
    public static final int zalnonex_txtCaptchaKey9 = 0x7f110305;
    public static final int zalnonex_txtDownloadCancel = 0x7f110306;
    public static final int zalnonex_txtDownloading = 0x7f110307;
    public static final int zalnonex_txtZalnoNexDisclaimerTitle = 0x7f110308;
    public static final int zalnonex_txtZalnoNexDisclaimer_CopyrightNotices = 0x7f110309;
    /**
     * Each disclaimer section has a base field and a _2 field, at consecutive identifiers. Callers
     * that show a whole section must read both.
     */
    public static final int zalnonex_txtZalnoNexDisclaimer_CopyrightNotices_2 = 0x7f11030a;
    public static final int zalnonex_txtZalnoNexDisclaimer_DisclaimerForGovHK = 0x7f11030b;
    public static final int zalnonex_txtZalnoNexDisclaimer_DisclaimerForGovHK_2 = 0x7f11030c;
    public static final int zalnonex_txtZalnoNexDisclaimer_PrivacyPolicy = 0x7f11030d;
    public static final int zalnonex_txtZalnoNexDisclaimer_PrivacyPolicy_2 = 0x7f11030e;
    public static final int zalnonex_txtZalnoNexDisclaimer_Title1 = 0x7f11030f;
    public static final int zalnonex_txtZalnoNexDisclaimer_Title2 = 0x7f110310;
    public static final int zalnonex_txtZalnoNexDisclaimer_Title3 = 0x7f110311;
    public static final int zalnonex_txtZalnoNexResultRemarksTitle = 0x7f110312;
    public static final int zalnonex_txtEnquiryDateTime = 0x7f110313;
    public static final int zalnonex_txtManualTitle = 0x7f110314;
    public static final int zalnonex_txtMsgOK = 0x7f110315;
    public static final int zalnonex_txtSubTitleParResult = 0x7f110316;
    public static final int zalnonex_valEnquirySvcType = 0x7f110317;
    public static final int exit_appointment_warning = 0x7f110318;
    public static final int exposed_dropdown_menu_content_description = 0x7f110319;
    public static final int extension_fdh_fdh_appln_services = 0x7f11031a;
    public static final int extension_fdh_visitor_fdh_services = 0x7f11031b;
    public static final int extension_migration = 0x7f11031c;
    public static final int extension_non_pr = 0x7f11031d;
    public static final int extension_non_pr_appln_services = 0x7f11031e;
    public static final int extension_stay = 0x7f11031f;
    /**
     * extension_stay and extension_stay2 are unrelated identifiers, 0x7f11031f and 0x7f110320. The
     * trailing digit does not index a list.
     */
    public static final int extension_stay2 = 0x7f110320;
    public static final int extension_stay_appointment_services = 0x7f110321;
    public static final int extension_stay_other_service = 0x7f110322;
    public static final int extension_stay_vistor = 0x7f110323;
    public static final int extension_stay_vistor_other_service = 0x7f110324;
    public static final int fab_transformation_scrim_behavior = 0x7f110325;
    public static final int fab_transformation_sheet_behavior = 0x7f110326;
    public static final int fcm_fallback_notification_channel_label = 0x7f110327;
    public static final int fdh_appln_fdh_services = 0x7f110328;
    public static final int fdh_change_of_employer = 0x7f110329;
    public static final int fdh_change_of_employer_appln_services = 0x7f11032a;
    public static final int fdh_visitor = 0x7f11032b;
    public static final int fdh_visitor_appln_services = 0x7f11032c;
    /**
     * This field holds only the lookup number for the stored value. Reading the value requires a
     * Context at run time, so it cannot be used in a static initialiser that runs before one
     * exists.
     */
    public static final int firebase_database_url = 0x7f11032d;
    public static final int font_size = 0x7f11032e;
    public static final int form_fill_with_appointment = 0x7f11032f;
    public static final int form_fill_with_appointment_2 = 0x7f110330;
    public static final int gcm_defaultSenderId = 0x7f110331;
    public static final int general_enquiry_email_content = 0x7f110332;
    public static final int general_enquiry_email_title = 0x7f110333;
    public static final int general_enquiry_fax_content = 0x7f110334;
    public static final int general_enquiry_fax_title = 0x7f110335;
    public static final int general_enquiry_hotline_content = 0x7f110336;
    public static final int general_enquiry_hotline_title = 0x7f110337;
    public static final int go_to_google_play = 0x7f110338;
    /**
     * These fields are plain identifiers like the rest. The strings they point to are resolved
     * through Resources, not stored in this class.
     */
    public static final int google_api_key = 0x7f110339;
    public static final int google_app_id = 0x7f11033a;
    public static final int google_crash_reporting_api_key = 0x7f11033b;
    public static final int google_storage_bucket = 0x7f11033c;
    public static final int green = 0x7f11033d;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11033e;
    public static final int hksar_passport = 0x7f11033f;
    public static final int hksar_passport_appln_services = 0x7f110340;
    public static final int hms_apk_not_installed_hints = 0x7f110341;
    public static final int hms_bindfaildlg_message = 0x7f110342;
    public static final int hms_bindfaildlg_title = 0x7f110343;
    public static final int hms_confirm = 0x7f110344;
    public static final int hms_is_spoof = 0x7f110345;
    public static final int hms_push_channel = 0x7f110346;
    public static final int hms_spoof_hints = 0x7f110347;
    public static final int holdcall = 0x7f110348;
    public static final int hong_kong_immigration_n1868_hotline_n_network_data_call = 0x7f110349;
    public static final int hongkong_time = 0x7f11034a;
    public static final int hour = 0x7f11034b;
    public static final int i_know = 0x7f11034c;
    public static final int iang = 0x7f11034d;
    public static final int iang_2 = 0x7f11034e;
    public static final int iang_appln_services = 0x7f11034f;
    public static final int icon_content_description = 0x7f110350;
    public static final int id_card_replacement_exercise = 0x7f110351;
    public static final int identity_card = 0x7f110352;
    public static final int identity_card_application = 0x7f110353;
    /**
     * The after0924 part is part of the resource name as it stands. The identifier says nothing
     * about when the string applies; any such choice is made by the caller.
     */
    public static final int identity_card_form_filling_after0924 = 0x7f110354;
    public static final int identity_card_form_filling_after0924_all_services = 0x7f110355;
    public static final int identity_card_form_filling_all_service = 0x7f110356;
    public static final int identity_card_form_filling_popular_service = 0x7f110357;
    public static final int identity_card_form_pre_filling = 0x7f110358;
    public static final int identity_card_form_pre_filling_mobile_actionbar = 0x7f110359;
    public static final int identity_card_tag_form_filling = 0x7f11035a;
    public static final int imUrl = 0x7f11035b;
    public static final int im_reload_ok = 0x7f11035c;
    public static final int im_reload_quit = 0x7f11035d;
    public static final int im_reload_title = 0x7f11035e;
    public static final int im_web_error_content = 0x7f11035f;
    public static final int im_web_error_ok = 0x7f110360;
    public static final int im_web_error_title = 0x7f110361;
    public static final int immd_1868_hotline_calling = 0x7f110362;
    public static final int immd_1868_hotline_registing = 0x7f110363;
    public static final int incoming_call = 0x7f110364;
    public static final int info_about_e_submission = 0x7f110365;
    public static final int info_email_submission = 0x7f110366;
    public static final int information_and_liaison_section_content = 0x7f110367;
    public static final int information_and_liaison_section_title = 0x7f110368;
    public static final int information_in_relation_to_Mainland_travel_permit = 0x7f110369;
    public static final int iremindu_services = 0x7f11036a;
    public static final int iremindu_subscription = 0x7f11036b;
    public static final int item_view_role_description = 0x7f11036c;
    public static final int keypad = 0x7f11036d;
    public static final int land_boundary_wait_time = 0x7f11036e;
    public static final int landingDesc = 0x7f11036f;
    public static final int landingOtherInfoSection = 0x7f110370;
    public static final int landingSourceApp = 0x7f110371;
    public static final int landingSourceOther = 0x7f110372;
    public static final int language = 0x7f110373;
    public static final int large = 0x7f110374;
    public static final int lib1868_landing_title = 0x7f110375;
    public static final int main_title = 0x7f110376;
    public static final int make_appointment_for_hk_smart_identity_card = 0x7f110377;
    public static final int make_appointment_for_notice_of_intended_marriage = 0x7f110378;
    public static final int make_appointment_for_travel_documents = 0x7f110379;
    public static final int marriage_appointment_renewal = 0x7f11037a;
    public static final int marriage_cert_absence_marriage_record = 0x7f11037b;
    public static final int marriage_licensing_place_of_worship_for_celebration_marriage = 0x7f11037c;
}
