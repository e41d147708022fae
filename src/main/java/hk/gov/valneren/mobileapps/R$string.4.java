package hk.gov.valneren.mobileapps;

/**
 * Holds only compile-time int constants, one per string resource in this block. Java copies such
 * constants into every class that reads them, so a caller compiled against different values keeps
 * the old numbers until it is rebuilt too.
 */
public final class R$string {

    /**
     * The values run in steps of one with no gaps, and the names are sorted by ASCII code, so
     * capitals sort before lowercase. That is why the SERVICE_ and SYSTEM_ names come before
     * activity_title. Each value follows the standard Android layout: app package byte 0x7f, then
     * a type byte, then an entry index. The build tool produces these numbers and they are not
     * fixed between builds, so store the resource name rather than the int.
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
     * Each setting in this group has four copies, with the suffixes _dev, _pro, _sit and _uat. Any
     * code that picks one by suffix needs all four, so adding or removing a suffix here means
     * checking every group that uses the same scheme.
     */
    public static final int par_cpwt_config_cp_info_dev = 0x7f1106ff;
    public static final int par_cpwt_config_cp_info_pro = 0x7f110700;
    public static final int par_cpwt_config_cp_info_sit = 0x7f110701;
    public static final int par_cpwt_config_cp_info_uat = 0x7f110702;
    /**
     * A single message resource. Any version limit it refers to is not enforced by this constant.
     */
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
    /**
     * The _1 and _2 parts are separate resources with no joining text. Any separator has to come
     * from the string contents or from the caller.
     */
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
     * The slip number input is built from four pieces: _start, _seperator, _space and _end. The
     * names keep the "seperator" spelling, and code must use that exact spelling to find the
     * constant.
     */
    public static final int par_lbl_PARManualInput_SlipNo_end = 0x7f11071a;
    public static final int par_lbl_PARManualInput_SlipNo_seperator = 0x7f11071b;
    public static final int par_lbl_PARManualInput_SlipNo_space = 0x7f11071c;
    public static final int par_lbl_PARManualInput_SlipNo_start = 0x7f11071d;
    /**
     * One URL resource for each of the CN, EN and ZH suffixes. A fourth language would need its
     * own entry here and a matching branch wherever the suffix is chosen.
     */
    public static final int par_list_related_information_url_CN = 0x7f11071e;
    public static final int par_list_related_information_url_EN = 0x7f11071f;
    public static final int par_list_related_information_url_ZH = 0x7f110720;
    public static final int par_list_start_page_registration_enquiry = 0x7f110721;
    public static final int par_list_start_page_related_info = 0x7f110722;
    public static final int par_list_start_page_title = 0x7f110723;
    /**
     * The bypass setting has only _pro and _uat copies. A lookup by _dev or _sit suffix has no
     * constant to resolve to.
     */
    public static final int par_par_qr_ws_bypass_pro = 0x7f110724;
    public static final int par_par_qr_ws_bypass_uat = 0x7f110725;
    /**
     * The ServiceCheckIn and ServiceStatus requests have all four suffixes.
     */
    public static final int par_par_qr_ws_request_ServiceCheckIn_dev = 0x7f110726;
    public static final int par_par_qr_ws_request_ServiceCheckIn_pro = 0x7f110727;
    public static final int par_par_qr_ws_request_ServiceCheckIn_sit = 0x7f110728;
    public static final int par_par_qr_ws_request_ServiceCheckIn_uat = 0x7f110729;
    /**
     * ServiceRelease has only _pro and _uat. Code that builds the _dev or _sit name for it has no
     * matching constant.
     */
    public static final int par_par_qr_ws_request_ServiceRelease_pro = 0x7f11072a;
    public static final int par_par_qr_ws_request_ServiceRelease_uat = 0x7f11072b;
    public static final int par_par_qr_ws_request_ServiceStatus_dev = 0x7f11072c;
    public static final int par_par_qr_ws_request_ServiceStatus_pro = 0x7f11072d;
    public static final int par_par_qr_ws_request_ServiceStatus_sit = 0x7f11072e;
    public static final int par_par_qr_ws_request_ServiceStatus_uat = 0x7f11072f;
    /**
     * The black_list, key_list and nat_list pages each come in all four suffix copies. A caller
     * choosing a suffix for one list must be able to find the same suffix in the other two.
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
    public static final int par_txtAppInfoTab1868 = 0x7f110748;
    public static final int par_txtAppInfoTabEServices = 0x7f110749;
    public static final int par_txtAppInfoTabFaq = 0x7f11074a;
    /**
     * The _0 resources sit right after their base names only because "_" sorts after the end of a
     * shorter string. Their values are separate entries, not offsets that can be worked out from
     * the base constant.
     */
    public static final int par_txtAppInfoTabFaq_0 = 0x7f11074b;
    public static final int par_txtAppInfoTabOfficeHours = 0x7f11074c;
    public static final int par_txtAppInfoTabOfficeHours_0 = 0x7f11074d;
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
    public static final int par_txtAppOfficeHoursTitleBDR = 0x7f110791;
    /**
     * The BO, BR, DR, MR and PO titles each have a plain entry and then longer entries that add
     * further capitals to the same stem. Sorting puts each group together, but each constant is
     * still its own resource.
     */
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
     * The Section titles are separate resources from the office titles above. They are not tied to
     * any office constant.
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
    public static final int par_txtCPRegionAir = 0x7f1107cd;
    public static final int par_txtCPRegionLand = 0x7f1107ce;
    public static final int par_txtCPRegionSea = 0x7f1107cf;
    public static final int par_txtCaptchaBoxMessage = 0x7f1107d0;
    public static final int par_txtCaptchaBoxOK = 0x7f1107d1;
    public static final int par_txtCaptchaBoxTitle = 0x7f1107d2;
    /**
     * The nine captcha keys, Key1 to Key9, have consecutive values, 0x7f1107d3 to 0x7f1107db. Code
     * that adds an index to Key1 relies on that gap-free run, and any resource added with a name
     * that sorts between them would break it.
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
    public static final int par_txtPARDisclaimerTitle = 0x7f1107f4;
    public static final int par_txtPARDisclaimer_CopyrightNotices = 0x7f1107f5;
    /**
     * Each disclaimer section has a base resource and a _2 resource. Showing the complete text
     * needs both.
     */
    public static final int par_txtPARDisclaimer_CopyrightNotices_2 = 0x7f1107f6;
    public static final int par_txtPARDisclaimer_DisclaimerForGovHK = 0x7f1107f7;
    public static final int par_txtPARDisclaimer_DisclaimerForGovHK_2 = 0x7f1107f8;
    public static final int par_txtPARDisclaimer_PrivacyPolicy = 0x7f1107f9;
    public static final int par_txtPARDisclaimer_PrivacyPolicy_2 = 0x7f1107fa;
    public static final int par_txtPARDisclaimer_Title1 = 0x7f1107fb;
    public static final int par_txtPARDisclaimer_Title2 = 0x7f1107fc;
    public static final int par_txtPARDisclaimer_Title3 = 0x7f1107fd;
    /**
     * This sits after the PARDisclaimer names because "PA" followed by a capital sorts before "Pa"
     * followed by lowercase.
     */
    public static final int par_txtPadSpace = 0x7f1107fe;
    public static final int par_txtParConfirmRemarksTitle = 0x7f1107ff;
    public static final int par_txtParResultRemarks = 0x7f110800;
    public static final int par_txtParconfirmRemarks = 0x7f110801;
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
    /**
     * Prefix and Suffix go on either side of some other value at run time. The middle part is not
     * part of these resources.
     */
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
     * The waiting-time messages come as pairs for Resident and Visitor (Busy and Normal). A caller
     * picking by profile needs both copies of each pair.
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
     * This is the highest value in this block, at 0x7f110823. It is the last entry only because
     * nothing else in this block sorts after the name.
     */
    public static final int par_txtWaitingTimeNormalVisitor = 0x7f110823;
}
