/*
 * Maps Android string resource names to the int IDs that the platform's resource lookup takes,
 * with one public static final int per string in the class declared below. Code reads a string's
 * text by passing a field, such as R$string.day, to Context.getString or Resources.getString,
 * which resolve it against the string table packaged with the app; the field itself holds no text.
 * The fields share no mutable state and need no call order. Names are grouped by prefixes such as
 * cpwt_, zalnonex_, other_ and par_, and many come in families that differ only by a language,
 * environment or office-code suffix.
 */
package hk.gov.valneren.mobileapps;

/**
 * Holds only constants and has no instance state; final stops subclassing. Every field is a
 * compile-time constant, so javac copies each value into the classes that read it rather than
 * loading it from here at run time. A caller compiled against one set of values keeps those
 * numbers even if this class is regenerated with different ones, so code using these fields has to
 * be rebuilt together with this class. The '$' in the class name is a legal Java identifier
 * character, and other code refers to the class by that exact name.
 */
public final class R$string {
    /**
     * Each value follows the Android resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte
     * 0x11, which every field in this class shares, and a 16-bit entry index. Here the entry is
     * 0x7f110243 & 0xFFFF = 0x0243, which is 579. The Lat and Long fields for one office code sit
     * on consecutive values, ROALat then ROALong. These numbers are assigned when resources are
     * built and can shift when a string is added or removed, so code should name the field rather
     * than add 1 to a neighbouring ID.
     */
    public static final int cpwt_txtappOfficeHoursAddressROALat = 0x7f110243;
    public static final int cpwt_txtappOfficeHoursAddressROALong = 0x7f110244;
    /**
     * The cpwt_ address fields come in triples per office code: the address string, then Lat, then
     * Long. TDI here takes 0x7f110245, 0x7f110246 and 0x7f110247. They are separate string
     * resources, so a latitude or longitude is returned as text by getString and needs its own
     * number parsing wherever it is used. The same triple pattern repeats for TDN on the next
     * three lines.
     */
    public static final int cpwt_txtappOfficeHoursAddressTDI = 0x7f110245;
    public static final int cpwt_txtappOfficeHoursAddressTDILat = 0x7f110246;
    public static final int cpwt_txtappOfficeHoursAddressTDILong = 0x7f110247;
    public static final int cpwt_txtappOfficeHoursAddressTDN = 0x7f110248;
    public static final int cpwt_txtappOfficeHoursAddressTDNLat = 0x7f110249;
    public static final int cpwt_txtappOfficeHoursAddressTDNLong = 0x7f11024a;
    /**
     * The Details fields use the same office codes as the address fields but have no Lat or Long
     * companions, so there is one ID per code. The block runs in character order of the code
     * suffix, BOEK, BOFT, BOHK and so on up to TDN. The codes are used exactly as written; a name
     * lookup through Resources.getIdentifier must build the full name, for example
     * cpwt_txtappOfficeHoursDetailsBOEK, with matching case.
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
    /**
     * Resources.getIdentifier returns 0 when no resource has the given name and type, and 0 is
     * never a valid ID in this class, because every value here starts with 0x7f. A caller that
     * builds a name such as cpwt_txtappOfficeHoursDetails plus a code therefore needs to test for
     * 0 before passing the result to getString. Otherwise getString throws
     * Resources.NotFoundException.
     */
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
    /**
     * These three reminder fields are ordered by character code of the part after Reminder:
     * NoticeContent, then ReminderContent, then Title. Their values run from 0x7f11026e to
     * 0x7f110270. Notice and Reminder are separate strings with their own IDs, so showing both
     * takes two lookups.
     */
    public static final int cpwt_txtcpWaitTimeReminderNoticeContent = 0x7f11026e;
    public static final int cpwt_txtcpWaitTimeReminderReminderContent = 0x7f11026f;
    public static final int cpwt_txtcpWaitTimeReminderTitle = 0x7f110270;
    /**
     * The cpwt_voiceAppInfo fields share their suffixes with the other_voiceAppInfo fields further
     * down, for example cpwt_voiceAppInfoTab1868 at 0x7f110271 and other_voiceAppInfoTab1868 at
     * 0x7f1106a1. Matching suffixes do not make the IDs equal or related by a fixed offset, so
     * code that switches between the two prefixes has to reference each field by name.
     */
    public static final int cpwt_voiceAppInfoTab1868 = 0x7f110271;
    public static final int cpwt_voiceAppInfoTabEServices = 0x7f110272;
    public static final int cpwt_voiceAppInfoTabFaq = 0x7f110273;
    public static final int cpwt_voiceAppInfoTabOfficeHours = 0x7f110274;
    public static final int cpwt_voiceAppInfoTabStatusEnquiry = 0x7f110275;
    public static final int cpwt_voiceAppInfoTabVisaFree = 0x7f110276;
    public static final int cpwt_voiceAppInfoTabYoutubeChannel = 0x7f110277;
    /**
     * Title fields follow the Tab fields because 'i' in Title sorts after 'a' in Tab. Within the
     * Title group, FAQEChannelforVisitors comes first because uppercase 'F' (0x46) has a lower
     * character code than 'H', 'M', 'P' and 'W'.
     */
    public static final int cpwt_voiceAppInfoTitleFAQEChannelforVisitors = 0x7f110278;
    public static final int cpwt_voiceAppInfoTitleHomepage = 0x7f110279;
    public static final int cpwt_voiceAppInfoTitleMessageForUs = 0x7f11027a;
    public static final int cpwt_voiceAppInfoTitlePressRelease = 0x7f11027b;
    public static final int cpwt_voiceAppInfoTitleWhatsNew = 0x7f11027c;
    /**
     * From here the names carry no shared prefix. Neighbouring values still follow character order
     * of the full name. For example, data_access_request (0x7f11027e) precedes
     * datacall_content_discription (0x7f11027f) because '_' (0x5F) is below 'c' (0x63), and
     * datacall precedes day because 't' is below 'y'.
     */
    public static final int crp_online_application = 0x7f11027d;
    public static final int data_access_request = 0x7f11027e;
    /**
     * A field name must match its resource name character for character. Both direct references
     * and getIdentifier calls therefore use datacall_content_discription exactly as written here.
     */
    public static final int datacall_content_discription = 0x7f11027f;
    /**
     * Several short, generic names such as day, hour, minute and month sit in the same flat
     * namespace as the prefixed families. A new string with one of these names would collide
     * rather than create a second field, because one class holds a single field per string name.
     */
    public static final int day = 0x7f110280;
    public static final int death_e_death_reg = 0x7f110281;
    public static final int death_noti = 0x7f110282;
    public static final int death_registry = 0x7f110283;
    public static final int death_related_issue = 0x7f110284;
    public static final int death_search_death_record = 0x7f110285;
    /**
     * default_font_size and font_size are distinct resources with distinct IDs, 0x7f110286 and
     * 0x7f11032e. Reading one never yields the other's text.
     */
    public static final int default_font_size = 0x7f110286;
    /**
     * Only the resource ID is stored here. The text that default_web_client_id names lives in the
     * packaged resources and is read at run time with getString. The same holds for the other
     * configuration-style names further down, such as firebase_database_url, gcm_defaultSenderId
     * and the google_ fields.
     */
    public static final int default_web_client_id = 0x7f110287;
    public static final int deferral_home_leave_fdh_appln_services = 0x7f110288;
    public static final int deferral_home_leave_fdh_services = 0x7f110289;
    /**
     * disclaimer sorts before disclaimer_title because a name that is a prefix of another comes
     * first. That puts the body text at 0x7f11028a and the title at 0x7f11028b.
     */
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
    /**
     * enquiry_payment_status and enquiry_payment_status_2 are two independent strings with IDs
     * 0x7f110296 and 0x7f110297. The _2 suffix only makes the name unique and does not link the
     * resources, so each one has to be referenced on its own.
     */
    public static final int enquiry_hkid_apply_status = 0x7f110294;
    public static final int enquiry_other_apply_status = 0x7f110295;
    public static final int enquiry_payment_status = 0x7f110296;
    public static final int enquiry_payment_status_2 = 0x7f110297;
    public static final int enquiry_td_application_status = 0x7f110298;
    public static final int enquiry_travel_document_apply_status = 0x7f110299;
    public static final int entry_for_employment_as_professional_in_hk = 0x7f11029a;
    public static final int entry_visa_for_new_helper = 0x7f11029b;
    public static final int entry_visa_for_new_helper_appln_services = 0x7f11029c;
    public static final int entry_visa_for_new_helper_services = 0x7f11029d;
    /**
     * Names ending in content_description are ordinary string IDs like the rest. Like any field
     * here, the value can be passed wherever a string resource ID is accepted, such as getString
     * or a view's content description setter that takes an int.
     */
    public static final int error_icon_content_description = 0x7f11029e;
    public static final int eservice_info = 0x7f11029f;
    /**
     * This is the last unprefixed e-name before the zalnonex_ block. The zalnonex_ fields continue
     * from 0x7f1102a1, right after this field's 0x7f1102a0.
     */
    public static final int eservice_info_specifications_way_procedure = 0x7f1102a0;
    /**
     * Names beginning with an uppercase letter after the prefix come before lowercase ones, so
     * zalnonex_APPLICATION_TIMEOUT through zalnonex_UNAUTHORIZED precede zalnonex_activity_title. The order
     * follows character codes, not case-insensitive alphabetical order. It holds for the whole
     * block, which is why zalnonex_Carema_Not_Work_ALERT sits among the uppercase entries.
     */
    public static final int zalnonex_APPLICATION_TIMEOUT = 0x7f1102a1;
    /**
     * The zalnonex_ fields span 0x7f1102a1 to 0x7f110317. After them the unprefixed names resume
     * with exit_appointment_warning at 0x7f110318, so a value range is not a reliable way to tell
     * which family an ID belongs to.
     */
    public static final int zalnonex_BAD_REQUEST = 0x7f1102a2;
    public static final int zalnonex_CAPTCHA_TIMEOUT_ALERT_PART = 0x7f1102a3;
    public static final int zalnonex_Carema_Not_Work_ALERT = 0x7f1102a4;
    /**
     * The URL fields come as a CN, EN, ZH triple on consecutive values, 0x7f1102a5 to 0x7f1102a7.
     * Choosing one by language has to map each language to its field explicitly, since the suffix
     * is part of the name and not of the number. These three and the next few take lower values
     * than zalnonex_INTERNAL_SERVER_ERROR (0x7f1102ac), even though 'I' sorts before 'Z', so
     * position in this block does not follow character order throughout.
     */
    public static final int zalnonex_ZALNONEX_URL_CN = 0x7f1102a5;
    public static final int zalnonex_ZALNONEX_URL_EN = 0x7f1102a6;
    public static final int zalnonex_ZALNONEX_URL_ZH = 0x7f1102a7;
    public static final int zalnonex_ZALNONEX_VALIDITY_CHECK_ERROR = 0x7f1102a8;
    public static final int zalnonex_ZALNONEX_WEB_SERVICE_UNAVAILABLE = 0x7f1102a9;
    /**
     * ZalnoNexResult_TIMEOUT_ALERT and ZalnoNex_NO_MATCH_RECORD use mixed case after the prefix.
     * Android resource names are case-sensitive, so a name lookup that uppercases or lowercases
     * the key finds nothing and getIdentifier returns 0.
     */
    public static final int zalnonex_ZalnoNexResult_TIMEOUT_ALERT = 0x7f1102aa;
    public static final int zalnonex_ZalnoNex_NO_MATCH_RECORD = 0x7f1102ab;
    public static final int zalnonex_INTERNAL_SERVER_ERROR = 0x7f1102ac;
    /**
     * Seven numbered variants, MA1001 to MA1007, take seven consecutive values from 0x7f1102ad to
     * 0x7f1102b3. For example, MA1004 is 0x7f1102b0. The numbers in the names are part of the
     * resource names only, so each variant still has to be named directly rather than derived by
     * arithmetic.
     */
    public static final int zalnonex_INVALID_QR_MA1001_HIT_COUNT_URL = 0x7f1102ad;
    public static final int zalnonex_INVALID_QR_MA1002_HIT_COUNT_URL = 0x7f1102ae;
    public static final int zalnonex_INVALID_QR_MA1003_HIT_COUNT_URL = 0x7f1102af;
    public static final int zalnonex_INVALID_QR_MA1004_HIT_COUNT_URL = 0x7f1102b0;
    public static final int zalnonex_INVALID_QR_MA1005_HIT_COUNT_URL = 0x7f1102b1;
    public static final int zalnonex_INVALID_QR_MA1006_HIT_COUNT_URL = 0x7f1102b2;
    public static final int zalnonex_INVALID_QR_MA1007_HIT_COUNT_URL = 0x7f1102b3;
    /**
     * The MA_ fields sit between INVALID_QR and ManualInput because 'A' (0x41) in MA_ is below 'a'
     * (0x61) in Manual. Case alone decides their position here.
     */
    public static final int zalnonex_MA_INCORRECT_ARN_FORMAT = 0x7f1102b4;
    public static final int zalnonex_MA_INCORRECT_DOB_FORMAT = 0x7f1102b5;
    public static final int zalnonex_MA_INVALID_QR_CODE = 0x7f1102b6;
    public static final int zalnonex_MA_SYSTEM_BUSY = 0x7f1102b7;
    public static final int zalnonex_ManualInput_TIMEOUT_ALERT = 0x7f1102b8;
    /**
     * The OT_ fields with HIT_COUNT_URL hold IDs of strings, not URLs. Any address they name is
     * read as text through getString at run time.
     */
    public static final int zalnonex_OT_ZALNONEX_CAPTCHA_HIT_COUNT_URL = 0x7f1102b9;
    public static final int zalnonex_OT_ZALNONEX_DISCLAIMER_HIT_COUNT_URL = 0x7f1102ba;
    public static final int zalnonex_OT_ZALNONEX_MANUALINPUT_HIT_COUNT_URL = 0x7f1102bb;
    public static final int zalnonex_OT_ZALNONEX_PARRESULT_HIT_COUNT_URL = 0x7f1102bc;
    public static final int zalnonex_OT_ZALNONEX_QRSCAN_HIT_COUNT_URL = 0x7f1102bd;
    public static final int zalnonex_OT_INFO_USAGE_COUNT_FOREIGN_ZALNONEX = 0x7f1102be;
    public static final int zalnonex_OT_INFO_USAGE_COUNT_RELATED_INFO = 0x7f1102bf;
    public static final int zalnonex_REACH_THE_MAX_NO_OF_ENQUIRY = 0x7f1102c0;
    /**
     * SUSPEND_SCHEDULED_1 and SUSPEND_SCHEDULED_2 are a pair of separate strings, 0x7f1102c1 and
     * 0x7f1102c2. Code that shows a scheduled-suspension notice in two pieces reads both IDs, each
     * with its own lookup.
     */
    public static final int zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_1 = 0x7f1102c1;
    public static final int zalnonex_SERVICE_STATUS_SUSPEND_SCHEDULED_2 = 0x7f1102c2;
    public static final int zalnonex_SERVICE_STATUS_SUSPEND_URGENT = 0x7f1102c3;
    public static final int zalnonex_SERVICE_UNAVAILABLE = 0x7f1102c4;
    public static final int zalnonex_SYSTEM_BUSY = 0x7f1102c5;
    /**
     * ServiceCheckOut sits among the uppercase-led names because 'S' is uppercase, and it follows
     * SYSTEM_BUSY because 'e' (0x65) is above 'Y' (0x59). Each character is compared by code, not
     * case-insensitively.
     */
    public static final int zalnonex_ServiceCheckOut = 0x7f1102c6;
    public static final int zalnonex_UNAUTHORIZED = 0x7f1102c7;
    /**
     * This is the first lowercase-led zalnonex_ name, at 0x7f1102c8. Everything from here to
     * zalnonex_valEnquirySvcType sorts as lowercase after the prefix.
     */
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
     * lblEnquiryDateTime_1 and _2 are two strings with IDs 0x7f1102d6 and 0x7f1102d7. A date-time
     * label built from both needs two getString calls, and the pair is unrelated to
     * zalnonex_txtEnquiryDateTime further down.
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
    /**
     * The ARN separator and space labels are separate string resources, so any character they hold
     * comes from the resource table at run time. Code reading them gets text, not a char, from
     * getString.
     */
    public static final int zalnonex_lbl_ZalnoNexManualInput_ARN_seperator = 0x7f1102df;
    public static final int zalnonex_lbl_ZalnoNexManualInput_ARN_space = 0x7f1102e0;
    /**
     * The related-information URL fields follow the same CN, EN, ZH triple pattern as the
     * zalnonex_ZALNONEX_URL fields, on consecutive values from 0x7f1102e1 to 0x7f1102e3.
     */
    public static final int zalnonex_list_related_information_url_CN = 0x7f1102e1;
    public static final int zalnonex_list_related_information_url_EN = 0x7f1102e2;
    public static final int zalnonex_list_related_information_url_ZH = 0x7f1102e3;
    public static final int zalnonex_list_start_page_registration_enquiry = 0x7f1102e4;
    public static final int zalnonex_list_start_page_related_info = 0x7f1102e5;
    public static final int zalnonex_list_start_page_title = 0x7f1102e6;
    /**
     * Each base name here has four environment variants, ordered dev, pro, sit, uat by character
     * code, on values 0x7f1102e7 to 0x7f1102ea. Picking one at run time means mapping the
     * environment to a field or building the full name for getIdentifier. A name built with an
     * unknown suffix returns 0.
     */
    public static final int zalnonex_qr_page_black_list_dev = 0x7f1102e7;
    public static final int zalnonex_qr_page_black_list_pro = 0x7f1102e8;
    public static final int zalnonex_qr_page_black_list_sit = 0x7f1102e9;
    public static final int zalnonex_qr_page_black_list_uat = 0x7f1102ea;
    /**
     * The key_list variants repeat the same four-suffix pattern, from 0x7f1102eb to 0x7f1102ee.
     * The black_list and key_list fields for one environment differ by 4 here, but that spacing
     * depends on how many names sort between them and can change.
     */
    public static final int zalnonex_qr_page_key_list_dev = 0x7f1102eb;
    public static final int zalnonex_qr_page_key_list_pro = 0x7f1102ec;
    public static final int zalnonex_qr_page_key_list_sit = 0x7f1102ed;
    public static final int zalnonex_qr_page_key_list_uat = 0x7f1102ee;
    /**
     * ServiceCheckIn and ServiceStatus each have four environment variants, on 0x7f1102ef to
     * 0x7f1102f2 and 0x7f1102f3 to 0x7f1102f6. CheckIn sorts first because 'C' is below 'S'.
     */
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_dev = 0x7f1102ef;
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_pro = 0x7f1102f0;
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_sit = 0x7f1102f1;
    public static final int zalnonex_qr_ws_request_ServiceCheckIn_uat = 0x7f1102f2;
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
    /**
     * The zalnonex_ captcha keys run 1 to 5 and then 7 to 9: eight fields on eight consecutive
     * values, 0x7f1102fe to 0x7f110305. Key 7 is 0x7f110303, not base + 6 = 0x7f110304, so mapping
     * a digit to an ID by adding it to zalnonex_txtCaptchaKey1 gives the wrong string from 7 on.
     */
    public static final int zalnonex_txtCaptchaBoxMessage = 0x7f1102fd;
    public static final int zalnonex_txtCaptchaKey1 = 0x7f1102fe;
    public static final int zalnonex_txtCaptchaKey2 = 0x7f1102ff;
    public static final int zalnonex_txtCaptchaKey3 = 0x7f110300;
    public static final int zalnonex_txtCaptchaKey4 = 0x7f110301;
    public static final int zalnonex_txtCaptchaKey5 = 0x7f110302;
    public static final int zalnonex_txtCaptchaKey7 = 0x7f110303;
    public static final int zalnonex_txtCaptchaKey8 = 0x7f110304;
    public static final int zalnonex_txtCaptchaKey9 = 0x7f110305;
    /**
     * txtDownloadCancel and txtDownloading are separate strings. DownloadCancel sorts first
     * because 'C' (0x43) is below 'i' (0x69).
     */
    public static final int zalnonex_txtDownloadCancel = 0x7f110306;
    public static final int zalnonex_txtDownloading = 0x7f110307;
    public static final int zalnonex_txtZalnoNexDisclaimerTitle = 0x7f110308;
    public static final int zalnonex_txtZalnoNexDisclaimer_CopyrightNotices = 0x7f110309;
    public static final int zalnonex_txtZalnoNexDisclaimer_CopyrightNotices_2 = 0x7f11030a;
    public static final int zalnonex_txtZalnoNexDisclaimer_DisclaimerForGovHK = 0x7f11030b;
    public static final int zalnonex_txtZalnoNexDisclaimer_DisclaimerForGovHK_2 = 0x7f11030c;
    public static final int zalnonex_txtZalnoNexDisclaimer_PrivacyPolicy = 0x7f11030d;
    public static final int zalnonex_txtZalnoNexDisclaimer_PrivacyPolicy_2 = 0x7f11030e;
    public static final int zalnonex_txtZalnoNexDisclaimer_Title1 = 0x7f11030f;
    public static final int zalnonex_txtZalnoNexDisclaimer_Title2 = 0x7f110310;
    public static final int zalnonex_txtZalnoNexDisclaimer_Title3 = 0x7f110311;
    public static final int zalnonex_txtZalnoNexResultRemarksTitle = 0x7f110312;
    /**
     * zalnonex_txtEnquiryDateTime (0x7f110313) comes after the txtZalnoNex fields even though 'E'
     * sorts before 'Z'. Values in this block therefore cannot be used to infer name order, and the
     * reverse also fails.
     */
    public static final int zalnonex_txtEnquiryDateTime = 0x7f110313;
    public static final int zalnonex_txtManualTitle = 0x7f110314;
    public static final int zalnonex_txtMsgOK = 0x7f110315;
    public static final int zalnonex_txtSubTitleParResult = 0x7f110316;
    public static final int zalnonex_valEnquirySvcType = 0x7f110317;
    /**
     * exit_appointment_warning resumes the unprefixed e-names at 0x7f110318, right after
     * zalnonex_valEnquirySvcType at 0x7f110317. Neighbouring values across this boundary share
     * nothing but adjacency.
     */
    public static final int exit_appointment_warning = 0x7f110318;
    public static final int exposed_dropdown_menu_content_description = 0x7f110319;
    /**
     * The extension_ fields include extension_stay and extension_stay2. Because '2' (0x32) is
     * below '_' (0x5F), extension_stay2 (0x7f110320) sorts before
     * extension_stay_appointment_services (0x7f110321).
     */
    public static final int extension_fdh_fdh_appln_services = 0x7f11031a;
    public static final int extension_fdh_visitor_fdh_services = 0x7f11031b;
    public static final int extension_migration = 0x7f11031c;
    public static final int extension_non_pr = 0x7f11031d;
    public static final int extension_non_pr_appln_services = 0x7f11031e;
    public static final int extension_stay = 0x7f11031f;
    public static final int extension_stay2 = 0x7f110320;
    public static final int extension_stay_appointment_services = 0x7f110321;
    public static final int extension_stay_other_service = 0x7f110322;
    public static final int extension_stay_vistor = 0x7f110323;
    public static final int extension_stay_vistor_other_service = 0x7f110324;
    public static final int fab_transformation_scrim_behavior = 0x7f110325;
    public static final int fab_transformation_sheet_behavior = 0x7f110326;
    /**
     * This is a string ID like any other here. Whatever channel label it names is read from
     * resources, so changing the label text does not change this value.
     */
    public static final int fcm_fallback_notification_channel_label = 0x7f110327;
    public static final int fdh_appln_fdh_services = 0x7f110328;
    public static final int fdh_change_of_employer = 0x7f110329;
    public static final int fdh_change_of_employer_appln_services = 0x7f11032a;
    public static final int fdh_visitor = 0x7f11032b;
    public static final int fdh_visitor_appln_services = 0x7f11032c;
    /**
     * firebase_database_url, gcm_defaultSenderId and the google_ fields hold IDs only. The
     * configuration text they name is resolved through getString like any other string, and the
     * fields carry no value of their own.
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
    public static final int google_api_key = 0x7f110339;
    public static final int google_app_id = 0x7f11033a;
    public static final int google_crash_reporting_api_key = 0x7f11033b;
    public static final int google_storage_bucket = 0x7f11033c;
    public static final int green = 0x7f11033d;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11033e;
    /**
     * hksar_passport and hksar_passport_appln_services are two resources. The longer name sorts
     * immediately after the shorter because it extends it.
     */
    public static final int hksar_passport = 0x7f11033f;
    public static final int hksar_passport_appln_services = 0x7f110340;
    /**
     * The seven hms_ fields run from 0x7f110341 to 0x7f110347 in character order. hms_is_spoof
     * precedes hms_push_channel, and hms_spoof_hints comes last.
     */
    public static final int hms_apk_not_installed_hints = 0x7f110341;
    public static final int hms_bindfaildlg_message = 0x7f110342;
    public static final int hms_bindfaildlg_title = 0x7f110343;
    public static final int hms_confirm = 0x7f110344;
    public static final int hms_is_spoof = 0x7f110345;
    public static final int hms_push_channel = 0x7f110346;
    public static final int hms_spoof_hints = 0x7f110347;
    public static final int holdcall = 0x7f110348;
    /**
     * A long field name is still one resource and one ID. Java and Android impose no practical
     * length limit that this name approaches.
     */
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
    public static final int identity_card_form_filling_after0924 = 0x7f110354;
    public static final int identity_card_form_filling_after0924_all_services = 0x7f110355;
    public static final int identity_card_form_filling_all_service = 0x7f110356;
    public static final int identity_card_form_filling_popular_service = 0x7f110357;
    public static final int identity_card_form_pre_filling = 0x7f110358;
    public static final int identity_card_form_pre_filling_mobile_actionbar = 0x7f110359;
    public static final int identity_card_tag_form_filling = 0x7f11035a;
    /**
     * imUrl (0x7f11035b) precedes im_reload_ok (0x7f11035c) because 'U' (0x55) is below '_'
     * (0x5F). immd_ names come after all im_ names because '_' is below 'm' (0x6D).
     */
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
    /**
     * iremindu_services and iremindu_subscription differ from the 'e' and 'u' onward, so services
     * sorts first. They are separate resources at 0x7f11036a and 0x7f11036b.
     */
    public static final int iremindu_services = 0x7f11036a;
    public static final int iremindu_subscription = 0x7f11036b;
    public static final int item_view_role_description = 0x7f11036c;
    public static final int keypad = 0x7f11036d;
    public static final int land_boundary_wait_time = 0x7f11036e;
    /**
     * landingDesc, landingOtherInfoSection, landingSourceApp and landingSourceOther sort by their
     * capitalised word: 'D' before 'O' before 'S'. The two Source fields then compare 'A' against
     * 'O'.
     */
    public static final int landingDesc = 0x7f11036f;
    public static final int landingOtherInfoSection = 0x7f110370;
    public static final int landingSourceApp = 0x7f110371;
    public static final int landingSourceOther = 0x7f110372;
    public static final int language = 0x7f110373;
    public static final int large = 0x7f110374;
    /**
     * lib1868_landing_title sorts after the landing and language names because 'i' (0x69) is above
     * 'a' (0x61). Digits inside a name carry no meaning for the lookup.
     */
    public static final int lib1868_landing_title = 0x7f110375;
    public static final int main_title = 0x7f110376;
    public static final int make_appointment_for_hk_smart_identity_card = 0x7f110377;
    public static final int make_appointment_for_notice_of_intended_marriage = 0x7f110378;
    public static final int make_appointment_for_travel_documents = 0x7f110379;
    public static final int marriage_appointment_renewal = 0x7f11037a;
    public static final int marriage_cert_absence_marriage_record = 0x7f11037b;
    public static final int marriage_licensing_place_of_worship_for_celebration_marriage = 0x7f11037c;

    /**
     * The extra spaces before '=' in this stretch are formatting only. The fields stay
     * compile-time int constants with the same behaviour as the others.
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
     * The mtrl_ fields are string IDs in the same namespace as the app's own names. Renaming an
     * app string to an mtrl_ name would collide with one of them.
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
    /**
     * Despite its name, my_customer_color is declared in this string class, so it is a string
     * resource and is read with getString. Passing it to a color lookup does not return a color
     * from this entry.
     */
    public static final int my_customer_color    = 0x7f1103aa;
    public static final int nav_app_bar_navigate_up_description    = 0x7f1103ab;
    public static final int nav_app_bar_open_drawer_description    = 0x7f1103ac;
    public static final int navigation_drawer_close    = 0x7f1103ad;
    public static final int navigation_drawer_open    = 0x7f1103ae;
    public static final int new_smart_identity_card_characteristics    = 0x7f1103af;
    public static final int new_tags_services    = 0x7f1103b0;
    public static final int new_version_is_available    = 0x7f1103b1;
    /**
     * The newtag_ block runs from 0x7f1103b2 to 0x7f1103fb. Groups inside it, such as gettag_,
     * mtag_, sms_reg_ and tagenq_, follow one another in character order.
     */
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
    /**
     * success_dialog_text_1 and _2 are two separate strings, 0x7f1103d0 and 0x7f1103d1. A dialog
     * using both text parts reads both IDs.
     */
    public static final int newtag_gettag_success_dialog_text_1    = 0x7f1103d0;
    public static final int newtag_gettag_success_dialog_text_2    = 0x7f1103d1;
    public static final int newtag_gettag_td_enter_bd    = 0x7f1103d2;
    public static final int newtag_gettag_td_tips    = 0x7f1103d3;
    /**
     * appointment_not_found and appointment_not_on_time each come as _1 and _2 pairs. The four
     * fields take 0x7f1103d4 to 0x7f1103d7 in that order.
     */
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
    /**
     * no_issued_tag_warn_1 and _2 are again separate resources. Any message combining them is
     * assembled from two lookups.
     */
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
    /**
     * newtags_page_title sorts after every newtag_ name because 's' (0x73) is above '_' (0x5F). It
     * therefore takes 0x7f1103fc, right after newtag_word_ok at 0x7f1103fb.
     */
    public static final int newtags_page_title    = 0x7f1103fc;
    public static final int no    = 0x7f1103fd;
    public static final int no_noti    = 0x7f1103fe;
    public static final int notice_marriage_appointment_services    = 0x7f1103ff;
    public static final int notification_of_premature_termination_of_employment_contracts_of_foreign_domestic_helpers    = 0x7f110400;
    public static final int oarf_content_discription    = 0x7f110401;
    public static final int off_camera    = 0x7f110402;
    public static final int ok    = 0x7f110403;
    public static final int on_camera    = 0x7f110404;
    /**
     * online_application and online_applications are distinct resources one character apart in
     * name and one apart in value, 0x7f110405 and 0x7f110406. A typo between them compiles and
     * silently shows the other string.
     */
    public static final int online_application    = 0x7f110405;
    public static final int online_applications    = 0x7f110406;
    public static final int online_payment_for_application_relating_to_b_d_mr_records    = 0x7f110407;
    public static final int online_payment_for_e_visa_services    = 0x7f110408;
    public static final int online_services_foreign_domestic_helpers    = 0x7f110409;
    /**
     * The other_ uppercase-led fields mirror many par_ and zalnonex_ names, such as
     * APPLICATION_TIMEOUT and BAD_REQUEST. Each prefix has its own IDs, for example
     * other_APPLICATION_TIMEOUT at 0x7f11040a and par_APPLICATION_TIMEOUT at 0x7f1106af.
     */
    public static final int other_APPLICATION_TIMEOUT    = 0x7f11040a;
    public static final int other_BAD_REQUEST    = 0x7f11040b;
    public static final int other_Blacklist_Version_ALERT    = 0x7f11040c;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART    = 0x7f11040d;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART1    = 0x7f11040e;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART2    = 0x7f11040f;
    /**
     * The four CP_Image_Suffix fields are ordered Arrival before Departure, then Resident before
     * Visitor, on 0x7f110410 to 0x7f110413. Each suffix is a string read at run time.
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
     * The Faqs URL fields form 13 topics of three languages each: 39 fields on consecutive values
     * from 0x7f110418 to 0x7f11043e (0x43e - 0x418 = 0x26 = 38, plus one). Every triple is ordered
     * CN, EN, ZH, but a topic still has to be named in full rather than found by offset.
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
    /**
     * HTTP_CONNECTION_ERROR sits between the Faqs and Homepage fields because 'T' (0x54) in HTTP
     * is above 'S'... no, because 'H' follows 'F' in the first letter and then 'T' is above 'o' is
     * false. Its place depends on the character after 'H': 'T' (0x54) sorts below 'o' (0x6F), so
     * it precedes Homepage.
     */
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
     * Info_config has four environment variants, dev, pro, sit and uat, from 0x7f11044b to
     * 0x7f11044e. They follow the same pattern as the zalnonex_ and par_ environment families.
     */
    public static final int other_Info_config_dev    = 0x7f11044b;
    public static final int other_Info_config_pro    = 0x7f11044c;
    public static final int other_Info_config_sit    = 0x7f11044d;
    public static final int other_Info_config_uat    = 0x7f11044e;
    /**
     * The JSON_PARA_NAME fields hold IDs of strings. Any parameter names they refer to come from
     * resources as text, so editing those names changes what is read without changing these
     * values.
     */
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
     * The OFFICE_ fields group by a second code (BDR, BO, CP, HQ, MR) and then an office code,
     * each with a CN, EN, ZH triple. For BDR_GRO, BDR_GR and the rest, a triple occupies three
     * consecutive values, for example BDR_GRO at 0x7f11045a to 0x7f11045c.
     */
    public static final int other_OFFICE_BDR_GRO_CN    = 0x7f11045a;
    public static final int other_OFFICE_BDR_GRO_EN    = 0x7f11045b;
    public static final int other_OFFICE_BDR_GRO_ZH    = 0x7f11045c;
    /**
     * BDR_GRO precedes BDR_GR because 'O' (0x4F) is below '_' (0x5F). A longer code can therefore
     * sort before a shorter one that is its prefix.
     */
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
    /**
     * CP_ONE follows the BO_ group and precedes HQ_ by the letter after OFFICE_, with 'C' between
     * 'B' and 'H'. Its triple runs from 0x7f110484 to 0x7f110486.
     */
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
    /**
     * The MR_ group starts here. For CHR, CTDR and MRR, each language variant has its own ID, so a
     * per-language lookup needs all three names.
     */
    public static final int other_OFFICE_MR_CHR_CN    = 0x7f1104a8;
    public static final int other_OFFICE_MR_CHR_EN    = 0x7f1104a9;
    public static final int other_OFFICE_MR_CHR_ZH    = 0x7f1104aa;
    public static final int other_OFFICE_MR_CTDR_CN    = 0x7f1104ab;
    public static final int other_OFFICE_MR_CTDR_EN    = 0x7f1104ac;
    public static final int other_OFFICE_MR_CTDR_ZH    = 0x7f1104ad;
    public static final int other_OFFICE_MR_MRR_CN    = 0x7f1104ae;
    public static final int other_OFFICE_MR_MRR_EN    = 0x7f1104af;

    /**
     * The assignments here are written without spaces around '=', which changes nothing.
     * other_txtLastUpdateDateTime is 0x7f1105da, while the field before it,
     * other_OFFICE_MR_MRR_EN, is 0x7f1104af, a difference of 0x12b. Fields that appear next to
     * each other in this class are therefore not always one value apart.
     */
    public static final int other_txtLastUpdateDateTime=0x7f1105da;
    public static final int other_txtLinkToMap=0x7f1105db;
    public static final int other_txtMsgOK=0x7f1105dc;
    public static final int other_txtMsgQuestion=0x7f1105dd;
    public static final int other_txtMsgTitle=0x7f1105de;
    public static final int other_txtNewcheck=0x7f1105df;
    public static final int other_txtOff=0x7f1105e0;
    public static final int other_txtOn=0x7f1105e1;
    public static final int other_txtOpeningHours=0x7f1105e2;
    public static final int other_txtPARDisclaimerTitle=0x7f1105e3;
    /**
     * other_txtPadSpace is a string resource like the rest. Whatever padding text it names is read
     * through getString, not stored here.
     */
    public static final int other_txtPadSpace=0x7f1105e4;
    public static final int other_txtParConfirmRemarksTitle=0x7f1105e5;
    public static final int other_txtParResultRemarks=0x7f1105e6;
    public static final int other_txtParconfirmRemarks=0x7f1105e7;
    public static final int other_txtPassportValidBoxMessage=0x7f1105e8;
    public static final int other_txtProfileResident=0x7f1105e9;
    public static final int other_txtProfileSet=0x7f1105ea;
    public static final int other_txtProfileVisitor=0x7f1105eb;
    public static final int other_txtQRCodeValidationBoxMessage=0x7f1105ec;
    public static final int other_txtQRCodeValidationBoxOK=0x7f1105ed;
    public static final int other_txtQRCodeValidationBoxTitle=0x7f1105ee;
    public static final int other_txtReStart=0x7f1105ef;
    public static final int other_txtRefreshLatestStatus=0x7f1105f0;
    /**
     * RefreshLatestStatus, its Prefix and its Suffix are three resources. Prefix sorts before
     * Suffix because 'P' is below 'S', and the bare name sorts first as the shortest.
     */
    public static final int other_txtRefreshLatestStatusPrefix=0x7f1105f1;
    public static final int other_txtRefreshLatestStatusSuffix=0x7f1105f2;
    public static final int other_txtRegenerate=0x7f1105f3;
    public static final int other_txtReset=0x7f1105f4;
    public static final int other_txtSlipNoValidBoxMessage=0x7f1105f5;
    public static final int other_txtStart=0x7f1105f6;
    public static final int other_txtSubTitleFvResult=0x7f1105f7;
    public static final int other_txtSubTitleParConfirm=0x7f1105f8;
    public static final int other_txtSubTitleParResult=0x7f1105f9;
    public static final int other_txtSubmit=0x7f1105fa;
    /**
     * Large, Medium and Small text-size labels take 0x7f1105fb to 0x7f1105fd in character order.
     * That order is not a size order, so a size setting should map to its field explicitly.
     */
    public static final int other_txtTextsizeLarge=0x7f1105fb;
    public static final int other_txtTextsizeMedium=0x7f1105fc;
    public static final int other_txtTextsizeSmall=0x7f1105fd;
    public static final int other_txtTitleParCaptcha=0x7f1105fe;
    public static final int other_txtTitleParConfirm=0x7f1105ff;
    public static final int other_txtTitleParManualInput=0x7f110600;
    public static final int other_txtTitleParResult=0x7f110601;
    /**
     * The WaitingTime fields split by status and by Resident or Visitor. Each status and profile
     * combination that exists here is its own string, and code picking one by both values has to
     * name the exact field.
     */
    public static final int other_txtWaitingTimeBusyResident=0x7f110602;
    public static final int other_txtWaitingTimeBusyVisitor=0x7f110603;
    public static final int other_txtWaitingTimeChangeOtherCP=0x7f110604;
    public static final int other_txtWaitingTimeClosed=0x7f110605;
    public static final int other_txtWaitingTimeDataForRefOnly=0x7f110606;
    public static final int other_txtWaitingTimeMaintenanceSystem=0x7f110607;
    public static final int other_txtWaitingTimeNA=0x7f110608;
    public static final int other_txtWaitingTimeNormalResident=0x7f110609;
    public static final int other_txtWaitingTimeNormalVisitor=0x7f11060a;
    public static final int other_txtWaitingTimeRefresh=0x7f11060b;
    public static final int other_txtWaitingTimeStatus=0x7f11060c;
    public static final int other_txtWaitingTimeVeryBusyResident=0x7f11060d;
    public static final int other_txtWaitingTimeVeryBusyVisitor=0x7f11060e;
    public static final int other_txtYoutube=0x7f11060f;
    /**
     * other_txt_choose_nationality sits between other_txtYoutube and other_txtappOfficeHours
     * because '_' (0x5F) lies between 'Y' (0x59) and 'a' (0x61). Case and underscores decide
     * placement, not word meaning.
     */
    public static final int other_txt_choose_nationality=0x7f110610;
    public static final int other_txtappOfficeHours=0x7f110611;
    public static final int other_txtappOfficeHoursAddress=0x7f110612;
    /**
     * The other_ office-hours address fields repeat the cpwt_ triple pattern of address, Lat and
     * Long per office code, with their own values. For example,
     * other_txtappOfficeHoursAddressROALat is 0x7f110674 while cpwt_txtappOfficeHoursAddressROALat
     * is 0x7f110243, so switching prefix means switching field.
     */
    public static final int other_txtappOfficeHoursAddressBOEK=0x7f110613;
    public static final int other_txtappOfficeHoursAddressBOEKLat=0x7f110614;
    public static final int other_txtappOfficeHoursAddressBOEKLong=0x7f110615;
    public static final int other_txtappOfficeHoursAddressBOFT=0x7f110616;
    public static final int other_txtappOfficeHoursAddressBOFTLat=0x7f110617;
    public static final int other_txtappOfficeHoursAddressBOFTLong=0x7f110618;
    public static final int other_txtappOfficeHoursAddressBOHK=0x7f110619;
    public static final int other_txtappOfficeHoursAddressBOHKLat=0x7f11061a;
    public static final int other_txtappOfficeHoursAddressBOHKLong=0x7f11061b;
    public static final int other_txtappOfficeHoursAddressBOST=0x7f11061c;
    public static final int other_txtappOfficeHoursAddressBOSTLat=0x7f11061d;
    public static final int other_txtappOfficeHoursAddressBOSTLong=0x7f11061e;
    public static final int other_txtappOfficeHoursAddressBOWK=0x7f11061f;
    public static final int other_txtappOfficeHoursAddressBOWKLat=0x7f110620;
    public static final int other_txtappOfficeHoursAddressBOWKLong=0x7f110621;
    public static final int other_txtappOfficeHoursAddressBOYL=0x7f110622;
    public static final int other_txtappOfficeHoursAddressBOYLLat=0x7f110623;
    public static final int other_txtappOfficeHoursAddressBOYLLong=0x7f110624;
    public static final int other_txtappOfficeHoursAddressBRHK=0x7f110625;
    public static final int other_txtappOfficeHoursAddressBRHKLat=0x7f110626;
    public static final int other_txtappOfficeHoursAddressBRHKLong=0x7f110627;
    public static final int other_txtappOfficeHoursAddressBRKL=0x7f110628;
    public static final int other_txtappOfficeHoursAddressBRKLLat=0x7f110629;
    public static final int other_txtappOfficeHoursAddressBRKLLong=0x7f11062a;
    public static final int other_txtappOfficeHoursAddressBRST=0x7f11062b;
    public static final int other_txtappOfficeHoursAddressBRSTLat=0x7f11062c;
    public static final int other_txtappOfficeHoursAddressBRSTLong=0x7f11062d;
    public static final int other_txtappOfficeHoursAddressBRTM=0x7f11062e;
    public static final int other_txtappOfficeHoursAddressBRTMLat=0x7f11062f;
    public static final int other_txtappOfficeHoursAddressBRTMLong=0x7f110630;
    public static final int other_txtappOfficeHoursAddressCOE=0x7f110631;
    public static final int other_txtappOfficeHoursAddressCOELat=0x7f110632;
    public static final int other_txtappOfficeHoursAddressCOELong=0x7f110633;
    public static final int other_txtappOfficeHoursAddressDRADM=0x7f110634;
    public static final int other_txtappOfficeHoursAddressDRADMLat=0x7f110635;
    public static final int other_txtappOfficeHoursAddressDRADMLong=0x7f110636;
    public static final int other_txtappOfficeHoursAddressDRHK=0x7f110637;
    public static final int other_txtappOfficeHoursAddressDRHKLat=0x7f110638;
    public static final int other_txtappOfficeHoursAddressDRHKLong=0x7f110639;
    public static final int other_txtappOfficeHoursAddressDRKL=0x7f11063a;
    public static final int other_txtappOfficeHoursAddressDRKLLat=0x7f11063b;
    public static final int other_txtappOfficeHoursAddressDRKLLong=0x7f11063c;
    /**
     * The E code triple sorts before EVV because the shorter name is a prefix of the longer, at
     * 0x7f11063d to 0x7f11063f. The same rule places each Lat before its Long.
     */
    public static final int other_txtappOfficeHoursAddressE=0x7f11063d;
    public static final int other_txtappOfficeHoursAddressELat=0x7f11063e;
    public static final int other_txtappOfficeHoursAddressELong=0x7f11063f;
    public static final int other_txtappOfficeHoursAddressEVV=0x7f110640;
    public static final int other_txtappOfficeHoursAddressEVVLat=0x7f110641;
    public static final int other_txtappOfficeHoursAddressEVVLong=0x7f110642;
    public static final int other_txtappOfficeHoursAddressFDH=0x7f110643;
    public static final int other_txtappOfficeHoursAddressFDHLat=0x7f110644;
    public static final int other_txtappOfficeHoursAddressFDHLong=0x7f110645;
    public static final int other_txtappOfficeHoursAddressIAL=0x7f110646;
    public static final int other_txtappOfficeHoursAddressIALLat=0x7f110647;
    public static final int other_txtappOfficeHoursAddressIALLong=0x7f110648;
    public static final int other_txtappOfficeHoursAddressICO=0x7f110649;
    public static final int other_txtappOfficeHoursAddressICOLat=0x7f11064a;
    public static final int other_txtappOfficeHoursAddressICOLong=0x7f11064b;
    public static final int other_txtappOfficeHoursAddressMRADM=0x7f11064c;
    public static final int other_txtappOfficeHoursAddressMRADMLat=0x7f11064d;
    public static final int other_txtappOfficeHoursAddressMRADMLong=0x7f11064e;
    public static final int other_txtappOfficeHoursAddressMRCOT=0x7f11064f;
    public static final int other_txtappOfficeHoursAddressMRCOTLat=0x7f110650;
    public static final int other_txtappOfficeHoursAddressMRCOTLong=0x7f110651;
    public static final int other_txtappOfficeHoursAddressMRCTR=0x7f110652;
    public static final int other_txtappOfficeHoursAddressMRCTRLat=0x7f110653;
    public static final int other_txtappOfficeHoursAddressMRCTRLong=0x7f110654;
    public static final int other_txtappOfficeHoursAddressMRST=0x7f110655;
    public static final int other_txtappOfficeHoursAddressMRSTLat=0x7f110656;
    public static final int other_txtappOfficeHoursAddressMRSTLong=0x7f110657;
    public static final int other_txtappOfficeHoursAddressMRTM=0x7f110658;
    public static final int other_txtappOfficeHoursAddressMRTMLat=0x7f110659;
    public static final int other_txtappOfficeHoursAddressMRTMLong=0x7f11065a;
    public static final int other_txtappOfficeHoursAddressMRTST=0x7f11065b;
    public static final int other_txtappOfficeHoursAddressMRTSTLat=0x7f11065c;
    public static final int other_txtappOfficeHoursAddressMRTSTLong=0x7f11065d;
    public static final int other_txtappOfficeHoursAddressOVP=0x7f11065e;
    public static final int other_txtappOfficeHoursAddressOVPLat=0x7f11065f;
    public static final int other_txtappOfficeHoursAddressOVPLong=0x7f110660;
    public static final int other_txtappOfficeHoursAddressPOFT=0x7f110661;
    public static final int other_txtappOfficeHoursAddressPOFTLat=0x7f110662;
    public static final int other_txtappOfficeHoursAddressPOFTLong=0x7f110663;
    public static final int other_txtappOfficeHoursAddressPOHK=0x7f110664;
    public static final int other_txtappOfficeHoursAddressPOHKLat=0x7f110665;
    public static final int other_txtappOfficeHoursAddressPOHKLong=0x7f110666;
    public static final int other_txtappOfficeHoursAddressPOKO=0x7f110667;
    public static final int other_txtappOfficeHoursAddressPOKOLat=0x7f110668;
    public static final int other_txtappOfficeHoursAddressPOKOLong=0x7f110669;
    public static final int other_txtappOfficeHoursAddressPOKT=0x7f11066a;
    public static final int other_txtappOfficeHoursAddressPOKTLat=0x7f11066b;
    public static final int other_txtappOfficeHoursAddressPOKTLong=0x7f11066c;
    public static final int other_txtappOfficeHoursAddressPOYL=0x7f11066d;
    public static final int other_txtappOfficeHoursAddressPOYLLat=0x7f11066e;
    public static final int other_txtappOfficeHoursAddressPOYLLong=0x7f11066f;
    public static final int other_txtappOfficeHoursAddressQMMR=0x7f110670;
    public static final int other_txtappOfficeHoursAddressQMMRLat=0x7f110671;
    public static final int other_txtappOfficeHoursAddressQMMRLong=0x7f110672;
    public static final int other_txtappOfficeHoursAddressROA=0x7f110673;
    public static final int other_txtappOfficeHoursAddressROALat=0x7f110674;
    public static final int other_txtappOfficeHoursAddressROALong=0x7f110675;
    public static final int other_txtappOfficeHoursAddressTDI=0x7f110676;
    public static final int other_txtappOfficeHoursAddressTDILat=0x7f110677;
    public static final int other_txtappOfficeHoursAddressTDILong=0x7f110678;
    public static final int other_txtappOfficeHoursAddressTDN=0x7f110679;
    public static final int other_txtappOfficeHoursAddressTDNLat=0x7f11067a;
    public static final int other_txtappOfficeHoursAddressTDNLong=0x7f11067b;
    /**
     * The other_ Details fields use the same 35 office codes, in the same order, as the cpwt_
     * Details fields, from 0x7f11067c to 0x7f11069e (0x22 = 34, plus one). Their values do not
     * line up with the cpwt_ ones by any fixed offset that code should rely on.
     */
    public static final int other_txtappOfficeHoursDetailsBOEK=0x7f11067c;
    public static final int other_txtappOfficeHoursDetailsBOFT=0x7f11067d;
    public static final int other_txtappOfficeHoursDetailsBOHK=0x7f11067e;
    public static final int other_txtappOfficeHoursDetailsBOST=0x7f11067f;
    public static final int other_txtappOfficeHoursDetailsBOWK=0x7f110680;
    public static final int other_txtappOfficeHoursDetailsBOYL=0x7f110681;
    public static final int other_txtappOfficeHoursDetailsBRHK=0x7f110682;
    public static final int other_txtappOfficeHoursDetailsBRKL=0x7f110683;
    public static final int other_txtappOfficeHoursDetailsBRST=0x7f110684;
    public static final int other_txtappOfficeHoursDetailsBRTM=0x7f110685;
    public static final int other_txtappOfficeHoursDetailsCOE=0x7f110686;
    public static final int other_txtappOfficeHoursDetailsDRADM=0x7f110687;
    public static final int other_txtappOfficeHoursDetailsDRHK=0x7f110688;
    public static final int other_txtappOfficeHoursDetailsDRKL=0x7f110689;
    public static final int other_txtappOfficeHoursDetailsE=0x7f11068a;
    public static final int other_txtappOfficeHoursDetailsEVV=0x7f11068b;
    public static final int other_txtappOfficeHoursDetailsFDH=0x7f11068c;
    public static final int other_txtappOfficeHoursDetailsIAL=0x7f11068d;
    public static final int other_txtappOfficeHoursDetailsICO=0x7f11068e;
    public static final int other_txtappOfficeHoursDetailsMRADM=0x7f11068f;
    public static final int other_txtappOfficeHoursDetailsMRCOT=0x7f110690;
    public static final int other_txtappOfficeHoursDetailsMRCTR=0x7f110691;
    public static final int other_txtappOfficeHoursDetailsMRST=0x7f110692;
    public static final int other_txtappOfficeHoursDetailsMRTM=0x7f110693;
    public static final int other_txtappOfficeHoursDetailsMRTST=0x7f110694;
    public static final int other_txtappOfficeHoursDetailsOVP=0x7f110695;
    public static final int other_txtappOfficeHoursDetailsPOFT=0x7f110696;
    public static final int other_txtappOfficeHoursDetailsPOHK=0x7f110697;
    public static final int other_txtappOfficeHoursDetailsPOKO=0x7f110698;
    public static final int other_txtappOfficeHoursDetailsPOKT=0x7f110699;
    public static final int other_txtappOfficeHoursDetailsPOYL=0x7f11069a;
    public static final int other_txtappOfficeHoursDetailsQMMR=0x7f11069b;
    public static final int other_txtappOfficeHoursDetailsROA=0x7f11069c;
    public static final int other_txtappOfficeHoursDetailsTDI=0x7f11069d;
    public static final int other_txtappOfficeHoursDetailsTDN=0x7f11069e;
    public static final int other_txtcpWaitTimeReminderReminderContent=0x7f11069f;
    public static final int other_txtcpWaitTimeReminderTitle=0x7f1106a0;
    /**
     * The other_voiceAppInfo fields include both TabYoutube and TabYoutubeChannel as separate
     * resources. The shorter one sorts first and takes 0x7f1106a7.
     */
    public static final int other_voiceAppInfoTab1868=0x7f1106a1;
    public static final int other_voiceAppInfoTabEServices=0x7f1106a2;
    public static final int other_voiceAppInfoTabFaq=0x7f1106a3;
    public static final int other_voiceAppInfoTabOfficeHours=0x7f1106a4;
    public static final int other_voiceAppInfoTabStatusEnquiry=0x7f1106a5;
    public static final int other_voiceAppInfoTabVisaFree=0x7f1106a6;
    public static final int other_voiceAppInfoTabYoutube=0x7f1106a7;
    public static final int other_voiceAppInfoTabYoutubeChannel=0x7f1106a8;
    public static final int other_voiceAppInfoTitleFAQEChannelforVisitors=0x7f1106a9;
    public static final int other_voiceAppInfoTitleHomepage=0x7f1106aa;
    public static final int other_voiceAppInfoTitleMessageForUs=0x7f1106ab;
    public static final int other_voiceAppInfoTitlePressRelease=0x7f1106ac;
    public static final int other_voiceAppInfoTitleWhatsNew=0x7f1106ad;
    /**
     * outsidehk sits alone between the other_ and par_ blocks, following character order: 'u'
     * after 'the' in other_ compares above 'h', and 'par' follows 'out'.
     */
    public static final int outsidehk=0x7f1106ae;
    /**
     * The par_ block starts here at 0x7f1106af. Its uppercase-led names come before its
     * lowercase-led ones by the same character-code rule used for the other families.
     */
    public static final int par_APPLICATION_TIMEOUT=0x7f1106af;
    public static final int par_APP_MAIN_CONTROL_HIT_COUNT_URL=0x7f1106b0;
    public static final int par_BAD_REQUEST=0x7f1106b1;
    public static final int par_Blacklist_Version_ALERT=0x7f1106b2;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART=0x7f1106b3;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART1=0x7f1106b4;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART2=0x7f1106b5;
    /**
     * The CP_Image_URL fields use uppercase environment suffixes (DEV, PRO, SIT, UAT) where most
     * families here use lowercase. Resource names are case-sensitive, so a getIdentifier call that
     * builds par_CP_Image_URL_dev returns 0.
     */
    public static final int par_CP_Image_Suffix_Arrival_Resident=0x7f1106b6;
    public static final int par_CP_Image_Suffix_Arrival_Visitor=0x7f1106b7;
    public static final int par_CP_Image_Suffix_Departure_Resident=0x7f1106b8;
    public static final int par_CP_Image_Suffix_Departure_Visitor=0x7f1106b9;
    public static final int par_CP_Image_URL_DEV=0x7f1106ba;
    public static final int par_CP_Image_URL_PRO=0x7f1106bb;
    public static final int par_CP_Image_URL_SIT=0x7f1106bc;
    public static final int par_CP_Image_URL_UAT=0x7f1106bd;
    public static final int par_Carema_Not_Work_ALERT=0x7f1106be;
    public static final int par_FVResult_TIMEOUT_ALERT=0x7f1106bf;
    public static final int par_FV_NO_MATCH_RECORD=0x7f1106c0;
    public static final int par_FV_REGISTRATION_EXPIRED=0x7f1106c1;
    public static final int par_HTTP_CONNECTION_ERROR=0x7f1106c2;
    public static final int par_INDIAN_PAR_URL_CN=0x7f1106c3;
    public static final int par_INDIAN_PAR_URL_EN=0x7f1106c4;
    public static final int par_INDIAN_PAR_URL_ZH=0x7f1106c5;
    public static final int par_INTERNAL_SERVER_ERROR=0x7f1106c6;
    public static final int par_INTERNAL_SYSTEM_ERROR=0x7f1106c7;
    public static final int par_INVALID_PASSPORT_NO=0x7f1106c8;
    public static final int par_INVALID_QR_CODE=0x7f1106c9;
    /**
     * The par_ INVALID_QR MA1001 to MA1007 fields mirror the zalnonex_ ones on their own values,
     * 0x7f1106ca to 0x7f1106d0. The same code number maps to different IDs under each prefix.
     */
    public static final int par_INVALID_QR_MA1001_HIT_COUNT_URL=0x7f1106ca;
    public static final int par_INVALID_QR_MA1002_HIT_COUNT_URL=0x7f1106cb;
    public static final int par_INVALID_QR_MA1003_HIT_COUNT_URL=0x7f1106cc;
    public static final int par_INVALID_QR_MA1004_HIT_COUNT_URL=0x7f1106cd;
    public static final int par_INVALID_QR_MA1005_HIT_COUNT_URL=0x7f1106ce;
    public static final int par_INVALID_QR_MA1006_HIT_COUNT_URL=0x7f1106cf;
    public static final int par_INVALID_QR_MA1007_HIT_COUNT_URL=0x7f1106d0;
    public static final int par_INVALID_SLIP_NO=0x7f1106d1;
    public static final int par_JSON_PARA_NAME_ARR_QUEUE=0x7f1106d2;
    public static final int par_JSON_PARA_NAME_DEP_QUEUE=0x7f1106d3;
    /**
     * JSON_URL fields split by RESIDENT or VISITOR and by four uppercase environments: eight
     * fields, 0x7f1106d4 to 0x7f1106db. Choosing one needs both the profile and the environment.
     */
    public static final int par_JSON_URL_RESIDENT_DEV=0x7f1106d4;
    public static final int par_JSON_URL_RESIDENT_PRO=0x7f1106d5;
    public static final int par_JSON_URL_RESIDENT_SIT=0x7f1106d6;
    public static final int par_JSON_URL_RESIDENT_UAT=0x7f1106d7;
    public static final int par_JSON_URL_VISITOR_DEV=0x7f1106d8;
    public static final int par_JSON_URL_VISITOR_PRO=0x7f1106d9;
    public static final int par_JSON_URL_VISITOR_SIT=0x7f1106da;
    public static final int par_JSON_URL_VISITOR_UAT=0x7f1106db;
    public static final int par_MA_INCORRECT_DOB_FORMAT=0x7f1106dc;
    public static final int par_MA_INCORRECT_NATIONALITY=0x7f1106dd;
    public static final int par_MA_INCORRECT_PASSPORT_NUMBER_FORMAT=0x7f1106de;
    public static final int par_MA_INCORRECT_SLIP_NUMBER_FORMAT=0x7f1106df;
    public static final int par_MA_INVALID_QR_CODE=0x7f1106e0;
    public static final int par_MA_SYSTEM_BUSY=0x7f1106e1;
    public static final int par_ManualInput_TIMEOUT_ALERT=0x7f1106e2;
    /**
     * The par_ OT_ fields list INFO_USAGE names before PAR_ names because 'I' is below 'P'. Each
     * one is a string ID, not an address.
     */
    public static final int par_OT_INFO_USAGE_COUNT_FOREIGN_PAR=0x7f1106e3;
    public static final int par_OT_INFO_USAGE_COUNT_RELATED_INFO=0x7f1106e4;
    public static final int par_OT_PAR_CAPTCHA_HIT_COUNT_URL=0x7f1106e5;
    public static final int par_OT_PAR_CONFIRMATION_HIT_COUNT_URL=0x7f1106e6;
    public static final int par_OT_PAR_DISCLAIMER_HIT_COUNT_URL=0x7f1106e7;
    public static final int par_OT_PAR_FVRESULT_HIT_COUNT_URL=0x7f1106e8;
    public static final int par_OT_PAR_MANUALINPUT_HIT_COUNT_URL=0x7f1106e9;
    public static final int par_OT_PAR_PARRESULT_HIT_COUNT_URL=0x7f1106ea;
    public static final int par_OT_PAR_QRSCAN_HIT_COUNT_URL=0x7f1106eb;
    public static final int par_PARConfirmation_TIMEOUT_ALERT=0x7f1106ec;
    public static final int par_PARResult_TIMEOUT_ALERT=0x7f1106ed;
    public static final int par_PAR_NO_MATCH_RECORD=0x7f1106ee;
    public static final int par_PAR_REGISTRATION_EXPIRED=0x7f1106ef;
    public static final int par_PAR_VALIDITY_CHECK_ERROR=0x7f1106f0;
    public static final int par_PAR_WEB_SERVICE_UNAVAILABLE=0x7f1106f1;
    public static final int par_REACH_THE_MAX_NO_OF_ENQUIRY=0x7f1106f2;
    public static final int par_SERVICE_STATUS_BUSY=0x7f1106f3;

    /**
     * From here the spacing around '=' returns, which is formatting only. The par_ sequence
     * continues at 0x7f1106f4 after par_SERVICE_STATUS_BUSY at 0x7f1106f3.
     */
    public static final int par_SERVICE_STATUS_SUSPEND_SCHEDULED_1 = 0x7f1106f4;
    public static final int par_SERVICE_STATUS_SUSPEND_SCHEDULED_2 = 0x7f1106f5;
    public static final int par_SERVICE_STATUS_SUSPEND_URGENT = 0x7f1106f6;
    public static final int par_SERVICE_UNAVAILABLE = 0x7f1106f7;
    public static final int par_SYSTEM_BUSY = 0x7f1106f8;
    public static final int par_UNAUTHORIZED = 0x7f1106f9;
    public static final int par_activity_title = 0x7f1106fa;
    public static final int par_app_name_CPInfoImage = 0x7f1106fb;
    public static final int par_app_name_CPInfoTable = 0x7f1106fc;
    public static final int par_btnTxtBack = 0x7f1106fd;
    public static final int par_btnTxt_manualInput = 0x7f1106fe;
    /**
     * par_cpwt_config_cp_info has four environment variants in lowercase, 0x7f1106ff to
     * 0x7f110702, unlike the uppercase CP_Image_URL family above. Callers must match each family's
     * case.
     */
    public static final int par_cpwt_config_cp_info_dev = 0x7f1106ff;
    public static final int par_cpwt_config_cp_info_pro = 0x7f110700;
    public static final int par_cpwt_config_cp_info_sit = 0x7f110701;
    public static final int par_cpwt_config_cp_info_uat = 0x7f110702;
    public static final int par_errMsgAndroid442NotSupportHttps = 0x7f110703;
    public static final int par_errMsgDeviceNotOnline = 0x7f110704;
    public static final int par_errMsgServerNA = 0x7f110705;
    public static final int par_lblConfirmDob = 0x7f110706;
    public static final int par_lblConfirmExpDate = 0x7f110707;
    public static final int par_lblConfirmGivenname = 0x7f110708;
    public static final int par_lblConfirmIssuePlace = 0x7f110709;
    public static final int par_lblConfirmNewIssuePlaceForeign = 0x7f11070a;
    public static final int par_lblConfirmNewIssuePlaceIndian = 0x7f11070b;
    public static final int par_lblConfirmSurname = 0x7f11070c;
    public static final int par_lblEnquiryDOB = 0x7f11070d;
    public static final int par_lblEnquiryDateTime_1 = 0x7f11070e;
    public static final int par_lblEnquiryDateTime_2 = 0x7f11070f;
    public static final int par_lblEnquiryNAT = 0x7f110710;
    public static final int par_lblEnquiryPassNo = 0x7f110711;
    public static final int par_lblEnquiryResult = 0x7f110712;
    public static final int par_lblEnquirySlipNumber = 0x7f110713;
    public static final int par_lblFVResult = 0x7f110714;
    public static final int par_lblParResult = 0x7f110715;
    public static final int par_lblTitle_PARManualInput_DOB = 0x7f110716;
    public static final int par_lblTitle_PARManualInput_NAT = 0x7f110717;
    public static final int par_lblTitle_PARManualInput_PassNo = 0x7f110718;
    public static final int par_lblTitle_PARManualInput_SlipNo = 0x7f110719;
    /**
     * The SlipNo start, end, separator and space labels are four separate strings. Their values
     * run end, seperator, space, start, from 0x7f11071a to 0x7f11071d, because that is their
     * character order.
     */
    public static final int par_lbl_PARManualInput_SlipNo_end = 0x7f11071a;
    public static final int par_lbl_PARManualInput_SlipNo_seperator = 0x7f11071b;
    public static final int par_lbl_PARManualInput_SlipNo_space = 0x7f11071c;
    public static final int par_lbl_PARManualInput_SlipNo_start = 0x7f11071d;
    public static final int par_list_related_information_url_CN = 0x7f11071e;
    public static final int par_list_related_information_url_EN = 0x7f11071f;
    public static final int par_list_related_information_url_ZH = 0x7f110720;
    public static final int par_list_start_page_registration_enquiry = 0x7f110721;
    public static final int par_list_start_page_related_info = 0x7f110722;
    public static final int par_list_start_page_title = 0x7f110723;
    /**
     * bypass and ServiceRelease have only _pro and _uat variants here, while ServiceCheckIn and
     * ServiceStatus have all four. A lookup that builds par_par_qr_ws_bypass_dev or _sit by name
     * gets 0 from getIdentifier.
     */
    public static final int par_par_qr_ws_bypass_pro = 0x7f110724;
    public static final int par_par_qr_ws_bypass_uat = 0x7f110725;
    public static final int par_par_qr_ws_request_ServiceCheckIn_dev = 0x7f110726;
    public static final int par_par_qr_ws_request_ServiceCheckIn_pro = 0x7f110727;
    public static final int par_par_qr_ws_request_ServiceCheckIn_sit = 0x7f110728;
    public static final int par_par_qr_ws_request_ServiceCheckIn_uat = 0x7f110729;
    public static final int par_par_qr_ws_request_ServiceRelease_pro = 0x7f11072a;
    public static final int par_par_qr_ws_request_ServiceRelease_uat = 0x7f11072b;
    public static final int par_par_qr_ws_request_ServiceStatus_dev = 0x7f11072c;
    public static final int par_par_qr_ws_request_ServiceStatus_pro = 0x7f11072d;
    public static final int par_par_qr_ws_request_ServiceStatus_sit = 0x7f11072e;
    public static final int par_par_qr_ws_request_ServiceStatus_uat = 0x7f11072f;
    /**
     * par_ has black_list, key_list and nat_list families, each with four lowercase environment
     * variants. nat_list takes 0x7f110738 to 0x7f11073b.
     */
    public static final int par_qr_page_black_list_dev = 0x7f110730;
    public static final int par_qr_page_black_list_pro = 0x7f110731;
    public static final int par_qr_page_black_list_sit = 0x7f110732;
    public static final int par_qr_page_black_list_uat = 0x7f110733;
    public static final int par_qr_page_key_list_dev = 0x7f110734;
    public static final int par_qr_page_key_list_pro = 0x7f110735;
    public static final int par_qr_page_key_list_sit = 0x7f110736;
    public static final int par_qr_page_key_list_uat = 0x7f110737;
    public static final int par_qr_page_nat_list_dev = 0x7f110738;
    public static final int par_qr_page_nat_list_pro = 0x7f110739;
    public static final int par_qr_page_nat_list_sit = 0x7f11073a;
    public static final int par_qr_page_nat_list_uat = 0x7f11073b;
    public static final int par_scanText = 0x7f11073c;
    public static final int par_service = 0x7f11073d;
    public static final int par_textParRegistrationDetails = 0x7f11073e;
    public static final int par_txtAgree = 0x7f11073f;
    public static final int par_txtAppCPLandEnquiry = 0x7f110740;
    public static final int par_txtAppInfo = 0x7f110741;
    public static final int par_txtAppInfoDescription1868 = 0x7f110742;
    public static final int par_txtAppInfoDescriptionEServices1 = 0x7f110743;
    public static final int par_txtAppInfoOfficeHoursImportantNotice = 0x7f110744;
    public static final int par_txtAppInfoRadioBtnTileEChannel = 0x7f110745;
    public static final int par_txtAppInfoRadioBtnTilePAR = 0x7f110746;
    public static final int par_txtAppInfoRemarkPARCaptcha = 0x7f110747;
    /**
     * Several Tab names have a _0 companion, such as TabFaq and TabFaq_0. Each is its own
     * resource, and the _0 field sorts immediately after its base name.
     */
    public static final int par_txtAppInfoTab1868 = 0x7f110748;
    public static final int par_txtAppInfoTabEServices = 0x7f110749;
    public static final int par_txtAppInfoTabFaq = 0x7f11074a;
    public static final int par_txtAppInfoTabFaq_0 = 0x7f11074b;
    public static final int par_txtAppInfoTabOfficeHours = 0x7f11074c;
    public static final int par_txtAppInfoTabOfficeHours_0 = 0x7f11074d;
    /**
     * The TabSpec fields sort after Tab1868 to TabEServices but before TabStatusEnquiry because
     * 'p' (0x70) is below 't' (0x74). They take 0x7f11074e to 0x7f110753.
     */
    public static final int par_txtAppInfoTabSpec1868 = 0x7f11074e;
    public static final int par_txtAppInfoTabSpecEServices = 0x7f11074f;
    public static final int par_txtAppInfoTabSpecFaq = 0x7f110750;
    public static final int par_txtAppInfoTabSpecOfficeHours = 0x7f110751;
    public static final int par_txtAppInfoTabSpecStatusEnquiry = 0x7f110752;
    public static final int par_txtAppInfoTabSpecVisaFree = 0x7f110753;
    public static final int par_txtAppInfoTabStatusEnquiry = 0x7f110754;
    public static final int par_txtAppInfoTabStatusEnquiry_0 = 0x7f110755;
    public static final int par_txtAppInfoTabVisaFree = 0x7f110756;
    public static final int par_txtAppInfoTabYoutubeChannel = 0x7f110757;
    public static final int par_txtAppInfoTitle1868 = 0x7f110758;
    public static final int par_txtAppInfoTitle1868ChineseEmbassyOffice = 0x7f110759;
    public static final int par_txtAppInfoTitle1868OutboundTravelAlert = 0x7f11075a;
    public static final int par_txtAppInfoTitle1868OutboundTravelRegistration = 0x7f11075b;
    public static final int par_txtAppInfoTitle1868OutboundTravelTips = 0x7f11075c;
    public static final int par_txtAppInfoTitle1868ResidentInMainland = 0x7f11075d;
    public static final int par_txtAppInfoTitle1868ResidentOutsideChineseTerritory = 0x7f11075e;
    public static final int par_txtAppInfoTitleCPOpeningHours = 0x7f11075f;
    public static final int par_txtAppInfoTitleEServices = 0x7f110760;
    public static final int par_txtAppInfoTitleEServicesBrowse = 0x7f110761;
    public static final int par_txtAppInfoTitleEmpty = 0x7f110762;
    /**
     * The 13 FAQ title fields use the same topic names as the 13 other_Faqs URL triples, from
     * BirthsandDeathsRegistration to Visas. A title and its URLs can be paired only by name, since
     * their IDs are unrelated.
     */
    public static final int par_txtAppInfoTitleFAQBirthsandDeathsRegistration = 0x7f110763;
    public static final int par_txtAppInfoTitleFAQChineseNationality = 0x7f110764;
    public static final int par_txtAppInfoTitleFAQEChannelforVisitors = 0x7f110765;
    public static final int par_txtAppInfoTitleFAQEnforcement = 0x7f110766;
    public static final int par_txtAppInfoTitleFAQIdentityCards = 0x7f110767;
    public static final int par_txtAppInfoTitleFAQImmigrationClearance = 0x7f110768;
    public static final int par_txtAppInfoTitleFAQMarriageRegistration = 0x7f110769;
    public static final int par_txtAppInfoTitleFAQOnlineServices = 0x7f11076a;
    public static final int par_txtAppInfoTitleFAQOthers = 0x7f11076b;
    public static final int par_txtAppInfoTitleFAQRightofAbode = 0x7f11076c;
    public static final int par_txtAppInfoTitleFAQTopTenEnquiries = 0x7f11076d;
    public static final int par_txtAppInfoTitleFAQTravelDocuments = 0x7f11076e;
    public static final int par_txtAppInfoTitleFAQVisas = 0x7f11076f;
    public static final int par_txtAppInfoTitleForeignPAR = 0x7f110770;
    public static final int par_txtAppInfoTitleFrequentlyAskedQuestions = 0x7f110771;
    public static final int par_txtAppInfoTitleHomepage = 0x7f110772;
    public static final int par_txtAppInfoTitleIndianPAR = 0x7f110773;
    public static final int par_txtAppInfoTitleMessageForUs = 0x7f110774;
    public static final int par_txtAppInfoTitleOfficeAddressWorkingHour = 0x7f110775;
    public static final int par_txtAppInfoTitlePARCaptcha = 0x7f110776;
    public static final int par_txtAppInfoTitlePARManualInput = 0x7f110777;
    public static final int par_txtAppInfoTitlePressRelease = 0x7f110778;
    public static final int par_txtAppInfoTitleVisaFree = 0x7f110779;
    public static final int par_txtAppInfoTitleVisaFreeBrowse = 0x7f11077a;
    public static final int par_txtAppInfoTitleVisaFreeDesc = 0x7f11077b;
    public static final int par_txtAppInfoTitleVisaInformation = 0x7f11077c;
    public static final int par_txtAppInfoTitleVisaWaiver = 0x7f11077d;
    public static final int par_txtAppInfoTitleVisaWaiverBrowse = 0x7f11077e;
    public static final int par_txtAppInfoTitleVisaWaiverDesc = 0x7f11077f;
    public static final int par_txtAppInfoTitleWhatsNew = 0x7f110780;
    public static final int par_txtAppNoticesContactPoints = 0x7f110781;
    public static final int par_txtAppNoticesCopyRight = 0x7f110782;
    public static final int par_txtAppNoticesDisclaimer = 0x7f110783;
    public static final int par_txtAppNoticesPrivacyPolicy = 0x7f110784;
    public static final int par_txtAppNoticesPrivacyPolicyBrowse = 0x7f110785;
    public static final int par_txtAppNoticesRightsReserved = 0x7f110786;
    public static final int par_txtAppNoticesTitleAbout = 0x7f110787;
    public static final int par_txtAppNoticesTitleAboutThisProgram = 0x7f110788;
    public static final int par_txtAppNoticesTitleCopyRight = 0x7f110789;
    public static final int par_txtAppNoticesTitleDisclaimer = 0x7f11078a;
    public static final int par_txtAppNoticesTitlePrivacyPolicy = 0x7f11078b;
    public static final int par_txtAppNoticesVersion = 0x7f11078c;
    public static final int par_txtAppOSNotSupport = 0x7f11078d;
    public static final int par_txtAppOSNotSupportExit = 0x7f11078e;
    public static final int par_txtAppOfficeHoursImportantNoticeSubTitle = 0x7f11078f;
    public static final int par_txtAppOfficeHoursImportantNoticeTitle = 0x7f110790;
    /**
     * The OfficeHoursTitle fields include group titles (BDR, BO, BR, CP, DR, HQ, MR, PO, RO, RTRS)
     * and per-office titles whose codes match the Address and Details families. A group title
     * sorts directly before its office titles, for example BO before BOEK.
     */
    public static final int par_txtAppOfficeHoursTitleBDR = 0x7f110791;
    public static final int par_txtAppOfficeHoursTitleBO = 0x7f110792;
    public static final int par_txtAppOfficeHoursTitleBOEK = 0x7f110793;
    public static final int par_txtAppOfficeHoursTitleBOFT = 0x7f110794;
    public static final int par_txtAppOfficeHoursTitleBOHK = 0x7f110795;
    public static final int par_txtAppOfficeHoursTitleBOST = 0x7f110796;
    public static final int par_txtAppOfficeHoursTitleBOWK = 0x7f110797;
    public static final int par_txtAppOfficeHoursTitleBOYL = 0x7f110798;
    public static final int par_txtAppOfficeHoursTitleBR = 0x7f110799;
    public static final int par_txtAppOfficeHoursTitleBRHK = 0x7f11079a;
    public static final int par_txtAppOfficeHoursTitleBRKL = 0x7f11079b;
    public static final int par_txtAppOfficeHoursTitleBRST = 0x7f11079c;
    public static final int par_txtAppOfficeHoursTitleBRTM = 0x7f11079d;
    public static final int par_txtAppOfficeHoursTitleCP = 0x7f11079e;
    public static final int par_txtAppOfficeHoursTitleDR = 0x7f11079f;
    public static final int par_txtAppOfficeHoursTitleDRADM = 0x7f1107a0;
    public static final int par_txtAppOfficeHoursTitleDRHK = 0x7f1107a1;
    public static final int par_txtAppOfficeHoursTitleDRKL = 0x7f1107a2;
    public static final int par_txtAppOfficeHoursTitleHQ = 0x7f1107a3;
    public static final int par_txtAppOfficeHoursTitleMR = 0x7f1107a4;
    public static final int par_txtAppOfficeHoursTitleMRADM = 0x7f1107a5;
    public static final int par_txtAppOfficeHoursTitleMRCOT = 0x7f1107a6;
    public static final int par_txtAppOfficeHoursTitleMRCTR = 0x7f1107a7;
    public static final int par_txtAppOfficeHoursTitleMRST = 0x7f1107a8;
    public static final int par_txtAppOfficeHoursTitleMRTM = 0x7f1107a9;
    public static final int par_txtAppOfficeHoursTitleMRTST = 0x7f1107aa;
    public static final int par_txtAppOfficeHoursTitlePO = 0x7f1107ab;
    public static final int par_txtAppOfficeHoursTitlePOFT = 0x7f1107ac;
    public static final int par_txtAppOfficeHoursTitlePOHK = 0x7f1107ad;
    public static final int par_txtAppOfficeHoursTitlePOKO = 0x7f1107ae;
    public static final int par_txtAppOfficeHoursTitlePOKT = 0x7f1107af;
    public static final int par_txtAppOfficeHoursTitlePOYL = 0x7f1107b0;
    public static final int par_txtAppOfficeHoursTitleRO = 0x7f1107b1;
    public static final int par_txtAppOfficeHoursTitleRTRS = 0x7f1107b2;
    /**
     * The Section titles cover codes such as COE, E and EVV that appear in the Details families
     * without a group title. They take 0x7f1107b3 to 0x7f1107bd.
     */
    public static final int par_txtAppOfficeHoursTitleSectionCOE = 0x7f1107b3;
    public static final int par_txtAppOfficeHoursTitleSectionE = 0x7f1107b4;
    public static final int par_txtAppOfficeHoursTitleSectionEVV = 0x7f1107b5;
    public static final int par_txtAppOfficeHoursTitleSectionFDH = 0x7f1107b6;
    public static final int par_txtAppOfficeHoursTitleSectionIAL = 0x7f1107b7;
    public static final int par_txtAppOfficeHoursTitleSectionICO = 0x7f1107b8;
    public static final int par_txtAppOfficeHoursTitleSectionOVP = 0x7f1107b9;
    public static final int par_txtAppOfficeHoursTitleSectionQMMR = 0x7f1107ba;
    public static final int par_txtAppOfficeHoursTitleSectionROA = 0x7f1107bb;
    public static final int par_txtAppOfficeHoursTitleSectionTDI = 0x7f1107bc;
    public static final int par_txtAppOfficeHoursTitleSectionTDN = 0x7f1107bd;
    /**
     * The settings strings take 0x7f1107be to 0x7f1107c3. Set and SettingFirstStart differ at the
     * fourth letter, so par_txtAppSet comes first.
     */
    public static final int par_txtAppSet = 0x7f1107be;
    public static final int par_txtAppSettingFirstStart = 0x7f1107bf;
    public static final int par_txtAppSettingLang = 0x7f1107c0;
    public static final int par_txtAppSettingProfile = 0x7f1107c1;
    public static final int par_txtAppSettingProgramInfo = 0x7f1107c2;
    public static final int par_txtAppSettingUserInterface = 0x7f1107c3;
    public static final int par_txtAppStartReminderContent = 0x7f1107c4;
    public static final int par_txtAppStartReminderTitle = 0x7f1107c5;
    public static final int par_txtArrival = 0x7f1107c6;
    public static final int par_txtAtionBarTitle2 = 0x7f1107c7;
    public static final int par_txtAvgWaitingTimeUnit = 0x7f1107c8;
    public static final int par_txtBtnOK = 0x7f1107c9;
    public static final int par_txtBtnParConfirm = 0x7f1107ca;
    public static final int par_txtButtonBack = 0x7f1107cb;
    public static final int par_txtButtonRefresh = 0x7f1107cc;
    /**
     * The Air, Land and Sea region labels take 0x7f1107cd to 0x7f1107cf in character order. A
     * region value should map to its field by name.
     */
    public static final int par_txtCPRegionAir = 0x7f1107cd;
    public static final int par_txtCPRegionLand = 0x7f1107ce;
    public static final int par_txtCPRegionSea = 0x7f1107cf;
    public static final int par_txtCaptchaBoxMessage = 0x7f1107d0;
    public static final int par_txtCaptchaBoxOK = 0x7f1107d1;
    public static final int par_txtCaptchaBoxTitle = 0x7f1107d2;
    /**
     * The par_ captcha keys 1 to 9 take nine consecutive values, 0x7f1107d3 to 0x7f1107db, so base
     * + (n - 1) happens to match here. It does not match the zalnonex_ keys, and it can break
     * whenever strings are added, so naming each field is the rule that holds.
     */
    public static final int par_txtCaptchaKey1 = 0x7f1107d3;
    public static final int par_txtCaptchaKey2 = 0x7f1107d4;
    public static final int par_txtCaptchaKey3 = 0x7f1107d5;
    public static final int par_txtCaptchaKey4 = 0x7f1107d6;
    public static final int par_txtCaptchaKey5 = 0x7f1107d7;
    public static final int par_txtCaptchaKey6 = 0x7f1107d8;
    public static final int par_txtCaptchaKey7 = 0x7f1107d9;
    public static final int par_txtCaptchaKey8 = 0x7f1107da;
    public static final int par_txtCaptchaKey9 = 0x7f1107db;
    public static final int par_txtCaptchaSubmit = 0x7f1107dc;
    /**
     * ChiSimp, ChiTrad and Eng are language labels, separate from the CN, EN and ZH suffixes on
     * the URL fields. Nothing in this class links a label to a suffix.
     */
    public static final int par_txtChiSimp = 0x7f1107dd;
    public static final int par_txtChiTrad = 0x7f1107de;
    public static final int par_txtContinue = 0x7f1107df;
    public static final int par_txtCtrlPoint = 0x7f1107e0;
    public static final int par_txtDemoNAT = 0x7f1107e1;
    public static final int par_txtDeparture = 0x7f1107e2;
    public static final int par_txtDoNotRemind = 0x7f1107e3;
    public static final int par_txtDone = 0x7f1107e4;
    public static final int par_txtDownloadCancel = 0x7f1107e5;
    public static final int par_txtDownloading = 0x7f1107e6;
    public static final int par_txtEng = 0x7f1107e7;
    public static final int par_txtEnquiryDateTime = 0x7f1107e8;
    public static final int par_txtImageReferenceOnly = 0x7f1107e9;
    public static final int par_txtLangSet = 0x7f1107ea;
    public static final int par_txtLastUpdateDateTime = 0x7f1107eb;
    public static final int par_txtLinkToMap = 0x7f1107ec;
    public static final int par_txtMsgOK = 0x7f1107ed;
    public static final int par_txtMsgQuestion = 0x7f1107ee;
    public static final int par_txtMsgTitle = 0x7f1107ef;
    public static final int par_txtNewcheck = 0x7f1107f0;
    public static final int par_txtOff = 0x7f1107f1;
    public static final int par_txtOn = 0x7f1107f2;
    public static final int par_txtOpeningHours = 0x7f1107f3;
    /**
     * The par_ disclaimer fields repeat the zalnonex_ layout: three base and _2 pairs plus Title1
     * to Title3. They have their own IDs, from 0x7f1107f4 to 0x7f1107fd.
     */
    public static final int par_txtPARDisclaimerTitle = 0x7f1107f4;
    public static final int par_txtPARDisclaimer_CopyrightNotices = 0x7f1107f5;
    public static final int par_txtPARDisclaimer_CopyrightNotices_2 = 0x7f1107f6;
    public static final int par_txtPARDisclaimer_DisclaimerForGovHK = 0x7f1107f7;
    public static final int par_txtPARDisclaimer_DisclaimerForGovHK_2 = 0x7f1107f8;
    public static final int par_txtPARDisclaimer_PrivacyPolicy = 0x7f1107f9;
    public static final int par_txtPARDisclaimer_PrivacyPolicy_2 = 0x7f1107fa;
    public static final int par_txtPARDisclaimer_Title1 = 0x7f1107fb;
    public static final int par_txtPARDisclaimer_Title2 = 0x7f1107fc;
    public static final int par_txtPARDisclaimer_Title3 = 0x7f1107fd;
    public static final int par_txtPadSpace = 0x7f1107fe;
    public static final int par_txtParConfirmRemarksTitle = 0x7f1107ff;
    public static final int par_txtParResultRemarks = 0x7f110800;
    public static final int par_txtParconfirmRemarks = 0x7f110801;
    /**
     * ParconfirmRemarks has ForForeign and ForIndian variants. ForForeign sorts first because 'F'
     * is below 'I', so the three take 0x7f110801 to 0x7f110803.
     */
    public static final int par_txtParconfirmRemarksForForeign = 0x7f110802;
    public static final int par_txtParconfirmRemarksForIndian = 0x7f110803;
    public static final int par_txtPassportValidBoxMessage = 0x7f110804;
    public static final int par_txtProfileResident = 0x7f110805;
    public static final int par_txtProfileSet = 0x7f110806;
    public static final int par_txtProfileVisitor = 0x7f110807;
    public static final int par_txtQRCodeValidationBoxMessage = 0x7f110808;
    public static final int par_txtQRCodeValidationBoxOK = 0x7f110809;
    public static final int par_txtQRCodeValidationBoxTitle = 0x7f11080a;
    public static final int par_txtReStart = 0x7f11080b;
    public static final int par_txtRefreshLatestStatus = 0x7f11080c;
    public static final int par_txtRefreshLatestStatusPrefix = 0x7f11080d;
    public static final int par_txtRefreshLatestStatusSuffix = 0x7f11080e;
    public static final int par_txtRegenerate = 0x7f11080f;
    public static final int par_txtReset = 0x7f110810;
    public static final int par_txtSlipNoValidBoxMessage = 0x7f110811;
    public static final int par_txtStart = 0x7f110812;
    public static final int par_txtSubTitleFvResult = 0x7f110813;
    public static final int par_txtSubTitleParConfirm = 0x7f110814;
    public static final int par_txtSubTitleParResult = 0x7f110815;
    public static final int par_txtSubmit = 0x7f110816;
    public static final int par_txtTitleParCaptcha = 0x7f110817;
    public static final int par_txtTitleParConfirm = 0x7f110818;
    public static final int par_txtTitleParManualInput = 0x7f110819;
    public static final int par_txtTitleParResult = 0x7f11081a;
    /**
     * The par_ waiting-time fields mirror the other_ ones, split by Busy, Normal and other states
     * and by Resident or Visitor. The same status in each prefix has a different ID.
     */
    public static final int par_txtWaitingTimeBusyResident = 0x7f11081b;
    public static final int par_txtWaitingTimeBusyVisitor = 0x7f11081c;
    public static final int par_txtWaitingTimeChangeOtherCP = 0x7f11081d;
    public static final int par_txtWaitingTimeClosed = 0x7f11081e;
    public static final int par_txtWaitingTimeDataForRefOnly = 0x7f11081f;
    public static final int par_txtWaitingTimeMaintenanceSystem = 0x7f110820;
    public static final int par_txtWaitingTimeNA = 0x7f110821;
    public static final int par_txtWaitingTimeNormalResident = 0x7f110822;
    /**
     * par_txtWaitingTimeNormalVisitor, at 0x7f110823, is the highest value in this class. Code
     * should still not treat it as an upper bound for valid string IDs, since values are
     * reassigned whenever the resources are rebuilt.
     */
    public static final int par_txtWaitingTimeNormalVisitor = 0x7f110823;
}
