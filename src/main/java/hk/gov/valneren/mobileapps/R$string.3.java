package hk.gov.valneren.mobileapps;

/**
 * String resource IDs.
 */
public final class R$string {
    /**
     * Each value splits into 0x7f (the app's own package), 0x11 (the type slot strings got in this
     * build) and a 16-bit entry index. Here the entry is 0x05da, which is 1498. These are
     * compile-time constants, so javac copies the number into every class that reads one. A class
     * compiled against an older copy keeps the old number until it is rebuilt.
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
     * The IDs follow the names, so Large, Medium and Small come out in alphabetical order, not
     * size order. Never rank text sizes by comparing these numbers.
     */
    public static final int other_txtTextsizeLarge=0x7f1105fb;
    public static final int other_txtTextsizeMedium=0x7f1105fc;
    public static final int other_txtTextsizeSmall=0x7f1105fd;
    public static final int other_txtTitleParCaptcha=0x7f1105fe;
    public static final int other_txtTitleParConfirm=0x7f1105ff;
    public static final int other_txtTitleParManualInput=0x7f110600;
    public static final int other_txtTitleParResult=0x7f110601;
    /**
     * Busy, Normal and VeryBusy each have one Resident entry and one Visitor entry. VeryBusy sits
     * apart from Busy because "Status" sorts between them.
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
     * This name sorts after other_txtYoutube and before other_txtappOfficeHours because entries
     * are numbered in ASCII name order. '_' (0x5F) falls between 'Y' (0x59) and 'a' (0x61).
     */
    public static final int other_txt_choose_nationality=0x7f110610;
    public static final int other_txtappOfficeHours=0x7f110611;
    /**
     * This and the entry above it are the only office-hours strings without an office code. Every
     * coded entry follows them.
     */
    public static final int other_txtappOfficeHoursAddress=0x7f110612;
    /**
     * From BOEK to TDN, each office code has three adjacent entries: the plain Address, then Lat,
     * then Long. 35 codes times 3 gives 105 entries, 0x7f110613 through 0x7f11067b.
     */
    public static final int other_txtappOfficeHoursAddressBOEK=0x7f110613;
    /**
     * As string resources, the Lat and Long entries resolve to text. Any numeric use has to parse
     * them first.
     */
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
     * The Details entries list the same 35 codes in the same order, one entry each, from
     * 0x7f11067c through 0x7f11069e. Every code here has an Address, Lat and Long triple above.
     * Adding a code means adding four entries, and every later ID shifts.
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
     * This entry has no group prefix but still sorts between other_ and par_. That is because the
     * second letter 't' (0x74) in other_ comes before 'u' (0x75).
     */
    public static final int outsidehk=0x7f1106ae;
    public static final int par_APPLICATION_TIMEOUT=0x7f1106af;
    public static final int par_APP_MAIN_CONTROL_HIT_COUNT_URL=0x7f1106b0;
    public static final int par_BAD_REQUEST=0x7f1106b1;
    public static final int par_Blacklist_Version_ALERT=0x7f1106b2;
    /**
     * PART, PART1 and PART2 are three separate strings. The bare PART sorts first because a name
     * sorts before any longer name it prefixes.
     */
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART=0x7f1106b3;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART1=0x7f1106b4;
    public static final int par_CAPTCHA_TIMEOUT_ALERT_PART2=0x7f1106b5;
    /**
     * These four cover every pairing of Arrival or Departure with Resident or Visitor, one entry
     * each.
     */
    public static final int par_CP_Image_Suffix_Arrival_Resident=0x7f1106b6;
    public static final int par_CP_Image_Suffix_Arrival_Visitor=0x7f1106b7;
    public static final int par_CP_Image_Suffix_Departure_Resident=0x7f1106b8;
    public static final int par_CP_Image_Suffix_Departure_Visitor=0x7f1106b9;
    /**
     * DEV, PRO, SIT and UAT sort alphabetically, not by stage. The same four suffixes appear on
     * both JSON URL groups below, one entry per suffix.
     */
    public static final int par_CP_Image_URL_DEV=0x7f1106ba;
    public static final int par_CP_Image_URL_PRO=0x7f1106bb;
    public static final int par_CP_Image_URL_SIT=0x7f1106bc;
    public static final int par_CP_Image_URL_UAT=0x7f1106bd;
    public static final int par_Carema_Not_Work_ALERT=0x7f1106be;
    public static final int par_FVResult_TIMEOUT_ALERT=0x7f1106bf;
    public static final int par_FV_NO_MATCH_RECORD=0x7f1106c0;
    public static final int par_FV_REGISTRATION_EXPIRED=0x7f1106c1;
    public static final int par_HTTP_CONNECTION_ERROR=0x7f1106c2;
    /**
     * Three variants of one key, told apart only by the CN, EN and ZH suffix.
     */
    public static final int par_INDIAN_PAR_URL_CN=0x7f1106c3;
    public static final int par_INDIAN_PAR_URL_EN=0x7f1106c4;
    public static final int par_INDIAN_PAR_URL_ZH=0x7f1106c5;
    public static final int par_INTERNAL_SERVER_ERROR=0x7f1106c6;
    public static final int par_INTERNAL_SYSTEM_ERROR=0x7f1106c7;
    public static final int par_INVALID_PASSPORT_NO=0x7f1106c8;
    public static final int par_INVALID_QR_CODE=0x7f1106c9;
    /**
     * The seven entries from MA1001 to MA1007 are contiguous, 0x7f1106ca through 0x7f1106d0, only
     * because of name order. Never derive one from another by adding to an ID. A new string whose
     * name sorts inside this run would shift every later number.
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
     * The resident group, with the same four suffixes as the visitor group that follows.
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
     * The OT_INFO and OT_PAR entries sort together because they share the OT_ prefix. The "INFO"
     * versus "PAR" split, not any other grouping, decides their order.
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
    /**
     * The TIMEOUT_ALERT keys are spread across the file (CAPTCHA, FVResult, ManualInput,
     * PARConfirmation, PARResult) because each one's first word fixes its place. Searching by
     * suffix finds them all. Scanning a range of IDs does not.
     */
    public static final int par_PARConfirmation_TIMEOUT_ALERT=0x7f1106ec;
    public static final int par_PARResult_TIMEOUT_ALERT=0x7f1106ed;
    public static final int par_PAR_NO_MATCH_RECORD=0x7f1106ee;
    public static final int par_PAR_REGISTRATION_EXPIRED=0x7f1106ef;
    public static final int par_PAR_VALIDITY_CHECK_ERROR=0x7f1106f0;
    public static final int par_PAR_WEB_SERVICE_UNAVAILABLE=0x7f1106f1;
    public static final int par_REACH_THE_MAX_NO_OF_ENQUIRY=0x7f1106f2;
    /**
     * This last entry is 0x06f3, which is 1779. Counting from 1498 at the top, the file holds 282
     * consecutive entries with no gaps. A rebuild after adding or removing any string can renumber
     * everything after the change, so persisted data should hold resource names rather than these
     * numbers.
     */
    public static final int par_SERVICE_STATUS_BUSY=0x7f1106f3;
}
