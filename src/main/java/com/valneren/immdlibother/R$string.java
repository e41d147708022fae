/*
 * Declares integer identifiers in the Android R-class form, one per string resource, for passing
 * to a lookup such as Context.getString to obtain text. Nothing here runs. The class only carries
 * public static final int fields, and their literal initializers make them compile-time constants,
 * so Java copies each value into every class that reads it; a changed value reaches those classes
 * only after they are recompiled. Values rise strictly from the first declaration to the last, so
 * no two fields share one. Many fields form sibling sets joined by name, such as _CN/_EN/_ZH
 * triples and per-office Address, Lat, Long and Details entries.
 */
package com.valneren.immdlibother;

/**
 * The class is final and its only constructor is private, so it has neither instances nor
 * subclasses, and every field is read statically, for example R$string.other_txtBtnOK. The '$' is
 * an ordinary identifier character in Java, so the name must be written exactly as it stands
 * wherever the class is imported or referenced.
 */
public final class R$string {

    /**
     * The fields without the other_ prefix sit at both ends of the class, and their values lie
     * outside the other_ range. This first block runs from 2131820544 to 2131820570, one apart
     * each, while the other_ block starts at 2131821578. Because the values are constants they can
     * serve as switch case labels, and because they are distinct such labels never collide.
     */
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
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
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    /**
     * From here the non-prefixed values are no longer one apart: the line above holds 2131820570
     * and this one 2131820607. Stepping from one field to the next by adding one therefore gives
     * the wrong id across this boundary, so refer to each field by name.
     */
    public static final int appbar_scrolling_view_behavior = 2131820607;
    public static final int bottom_sheet_behavior = 2131820673;
    public static final int character_counter_content_description = 2131820685;
    public static final int character_counter_pattern = 2131820687;
    public static final int common_google_play_services_unknown_issue = 2131820694;
    public static final int fab_transformation_scrim_behavior = 2131821349;
    public static final int fab_transformation_sheet_behavior = 2131821350;
    public static final int fcm_fallback_notification_channel_label = 2131821351;
    public static final int hide_bottom_view_on_scroll_behavior = 2131821374;
    /**
     * This is the last entry before the other_ block. The next value, 2131821578, is 131 higher,
     * another case where a value must be taken from its named field rather than counted.
     */
    public static final int mtrl_chip_close_icon_content_description = 2131821447;
    /**
     * Upper-case names such as other_BAD_REQUEST and other_UNAUTHORIZED are interleaved with
     * mixed-case ones because the fields run in value order, not grouped by meaning. When adding a
     * related entry, search by name rather than by position.
     */
    public static final int other_APPLICATION_TIMEOUT = 2131821578;
    public static final int other_BAD_REQUEST = 2131821579;
    public static final int other_Blacklist_Version_ALERT = 2131821580;
    /**
     * These three ids split one message name into PART, PART1 and PART2, with consecutive values
     * 2131821581 to 2131821583. Each resolves to its own text independently; nothing in this class
     * joins them, so any joining happens at the call site.
     */
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART = 2131821581;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART1 = 2131821582;
    public static final int other_CAPTCHA_TIMEOUT_ALERT_PART2 = 2131821583;
    /**
     * Four image-suffix strings cover two directions times two profiles, in the order
     * Arrival_Resident, Arrival_Visitor, Departure_Resident, Departure_Visitor, at 2131821584 to
     * 2131821587. A caller choosing among them needs both a direction and a profile, and a third
     * profile would need one new entry per direction.
     */
    public static final int other_CP_Image_Suffix_Arrival_Resident = 2131821584;
    public static final int other_CP_Image_Suffix_Arrival_Visitor = 2131821585;
    public static final int other_CP_Image_Suffix_Departure_Resident = 2131821586;
    public static final int other_CP_Image_Suffix_Departure_Visitor = 2131821587;
    public static final int other_Carema_Not_Work_ALERT = 2131821588;
    /**
     * Each prefix (FVResult, ManualInput, PARConfirmation, PARResult, and CAPTCHA in three parts)
     * has its own TIMEOUT_ALERT id, so a timeout message is chosen per prefix rather than shared.
     * Code with a new prefix needs its own field here before it can name one.
     */
    public static final int other_FVResult_TIMEOUT_ALERT = 2131821589;
    /**
     * FV_ and PAR_ keep matching NO_MATCH_RECORD and REGISTRATION_EXPIRED pairs
     * (2131821590/2131821591 and 2131821788/2131821789), so a mapping from result to message can
     * reuse the same suffix for both prefixes. PAR_ also has VALIDITY_CHECK_ERROR and
     * WEB_SERVICE_UNAVAILABLE, which have no FV_ counterpart in this class.
     */
    public static final int other_FV_NO_MATCH_RECORD = 2131821590;
    public static final int other_FV_REGISTRATION_EXPIRED = 2131821591;
    /**
     * Thirteen FAQ topics each get a triple of URL-string ids in the order _CN, _EN, _ZH with
     * consecutive values; for example Visas is 2131821628, 2131821629, 2131821630. The same
     * thirteen topic tokens appear in the other_txtAppInfoTitleFAQ* titles further down. Adding a
     * topic therefore means adding both a title and a full triple, or code that pairs them by
     * topic would find no match.
     */
    public static final int other_Faqs_BirthsandDeathsRegistration_URL_CN = 2131821592;
    public static final int other_Faqs_BirthsandDeathsRegistration_URL_EN = 2131821593;
    public static final int other_Faqs_BirthsandDeathsRegistration_URL_ZH = 2131821594;
    public static final int other_Faqs_ChineseNationality_URL_CN = 2131821595;
    public static final int other_Faqs_ChineseNationality_URL_EN = 2131821596;
    public static final int other_Faqs_ChineseNationality_URL_ZH = 2131821597;
    public static final int other_Faqs_EChannelforVisitors_URL_CN = 2131821598;
    public static final int other_Faqs_EChannelforVisitors_URL_EN = 2131821599;
    public static final int other_Faqs_EChannelforVisitors_URL_ZH = 2131821600;
    public static final int other_Faqs_Enforcement_URL_CN = 2131821601;
    public static final int other_Faqs_Enforcement_URL_EN = 2131821602;
    public static final int other_Faqs_Enforcement_URL_ZH = 2131821603;
    public static final int other_Faqs_IdentityCards_URL_CN = 2131821604;
    public static final int other_Faqs_IdentityCards_URL_EN = 2131821605;
    public static final int other_Faqs_IdentityCards_URL_ZH = 2131821606;
    public static final int other_Faqs_ImmigrationClearance_URL_CN = 2131821607;
    public static final int other_Faqs_ImmigrationClearance_URL_EN = 2131821608;
    public static final int other_Faqs_ImmigrationClearance_URL_ZH = 2131821609;
    public static final int other_Faqs_MarriageRegistration_URL_CN = 2131821610;
    public static final int other_Faqs_MarriageRegistration_URL_EN = 2131821611;
    public static final int other_Faqs_MarriageRegistration_URL_ZH = 2131821612;
    public static final int other_Faqs_OnlineServices_URL_CN = 2131821613;
    public static final int other_Faqs_OnlineServices_URL_EN = 2131821614;
    public static final int other_Faqs_OnlineServices_URL_ZH = 2131821615;
    public static final int other_Faqs_Others_URL_CN = 2131821616;
    public static final int other_Faqs_Others_URL_EN = 2131821617;
    public static final int other_Faqs_Others_URL_ZH = 2131821618;
    public static final int other_Faqs_RightofAbode_URL_CN = 2131821619;
    public static final int other_Faqs_RightofAbode_URL_EN = 2131821620;
    public static final int other_Faqs_RightofAbode_URL_ZH = 2131821621;
    public static final int other_Faqs_TopTenEnquiries_URL_CN = 2131821622;
    public static final int other_Faqs_TopTenEnquiries_URL_EN = 2131821623;
    public static final int other_Faqs_TopTenEnquiries_URL_ZH = 2131821624;
    public static final int other_Faqs_TravelDocuments_URL_CN = 2131821625;
    public static final int other_Faqs_TravelDocuments_URL_EN = 2131821626;
    public static final int other_Faqs_TravelDocuments_URL_ZH = 2131821627;
    public static final int other_Faqs_Visas_URL_CN = 2131821628;
    public static final int other_Faqs_Visas_URL_EN = 2131821629;
    public static final int other_Faqs_Visas_URL_ZH = 2131821630;
    public static final int other_HTTP_CONNECTION_ERROR = 2131821631;
    /**
     * The homepage URL ids follow the same _CN/_EN/_ZH triple pattern, 2131821632 to 2131821634,
     * and share the Homepage token with other_txtAppInfoTitleHomepage and
     * other_voiceAppInfoTitleHomepage.
     */
    public static final int other_Homepage_URL_CN = 2131821632;

    public static final int other_Homepage_URL_EN = 2131821633;

    public static final int other_Homepage_URL_ZH = 2131821634;

    /**
     * INDIAN_PAR is written in upper case with an underscore here, but as IndianPAR in
     * other_txtAppInfoTitleIndianPAR. The two cannot be matched by copying a token from one name
     * into the other, so any pairing between them has to be spelled out explicitly.
     */
    public static final int other_INDIAN_PAR_URL_CN = 2131821635;
    public static final int other_INDIAN_PAR_URL_EN = 2131821636;
    public static final int other_INDIAN_PAR_URL_ZH = 2131821637;
    /**
     * INTERNAL_SERVER_ERROR and INTERNAL_SYSTEM_ERROR are separate ids one apart (2131821638,
     * 2131821639), as are SYSTEM_BUSY and MA_SYSTEM_BUSY further on. Each resolves to its own
     * text, so picking the wrong one of a near-identical pair still compiles.
     */
    public static final int other_INTERNAL_SERVER_ERROR = 2131821638;
    public static final int other_INTERNAL_SYSTEM_ERROR = 2131821639;
    /**
     * INVALID_PASSPORT_NO, INVALID_QR_CODE and INVALID_SLIP_NO have MA_ relatives from 2131821649
     * onward. Those relatives use INCORRECT_..._NUMBER_FORMAT for the passport and slip cases and
     * keep INVALID_QR_CODE only for the QR case, so a shared suffix between the two sets cannot be
     * assumed.
     */
    public static final int other_INVALID_PASSPORT_NO = 2131821640;
    public static final int other_INVALID_QR_CODE = 2131821641;
    public static final int other_INVALID_SLIP_NO = 2131821642;
    /**
     * These four config ids differ only by the suffixes dev, pro, sit and uat, consecutive from
     * 2131821643 to 2131821646. A caller that selects one by suffix must cover all four, and a
     * fifth suffix needs a new field here before any code can name it.
     */
    public static final int other_Info_config_dev = 2131821643;
    public static final int other_Info_config_pro = 2131821644;
    public static final int other_Info_config_sit = 2131821645;
    public static final int other_Info_config_uat = 2131821646;
    /**
     * ARR_QUEUE and DEP_QUEUE are adjacent (2131821647, 2131821648) and are the only
     * JSON_PARA_NAME entries in this class. Each field holds a resource id, not the parameter
     * text; the text itself comes from the resource lookup.
     */
    public static final int other_JSON_PARA_NAME_ARR_QUEUE = 2131821647;
    public static final int other_JSON_PARA_NAME_DEP_QUEUE = 2131821648;

    public static final int other_MA_INCORRECT_DOB_FORMAT = 2131821649;

    public static final int other_MA_INCORRECT_PASSPORT_NUMBER_FORMAT = 2131821650;

    public static final int other_MA_INCORRECT_SLIP_NUMBER_FORMAT = 2131821651;

    public static final int other_MA_INVALID_QR_CODE = 2131821652;

    public static final int other_MA_SYSTEM_BUSY = 2131821653;

    public static final int other_ManualInput_TIMEOUT_ALERT = 2131821654;

    /**
     * MessageForUs is another _CN/_EN/_ZH triple (2131821655 to 2131821657). The same name appears
     * in other_txtAppInfoTitleMessageForUs and other_voiceAppInfoTitleMessageForUs, while the
     * usage key other_OT_INFO_USAGE_COUNT_MESSAGE_FROM_US_URL spells it with FROM, so the token is
     * not identical across all of them.
     */
    public static final int other_MessageForUs_URL_CN = 2131821655;
    public static final int other_MessageForUs_URL_EN = 2131821656;
    public static final int other_MessageForUs_URL_ZH = 2131821657;

    /**
     * Every OFFICE_ entry from here to other_OFFICE_SIDCC_ZH belongs to a triple with consecutive
     * values in the order _CN, _EN, _ZH; for example BDR_GRO is 2131821658, 2131821659,
     * 2131821660. Here the language is part of the field name. The other_txtappOfficeHoursAddress*
     * entries instead have one id per office with no language suffix and use different office
     * codes, so neither scheme can be derived from the other.
     */
    public static final int other_OFFICE_BDR_GRO_CN = 2131821658;
    public static final int other_OFFICE_BDR_GRO_EN = 2131821659;
    public static final int other_OFFICE_BDR_GRO_ZH = 2131821660;
    /**
     * BDR_GR and BDR_GRO share a prefix, so a text search for BDR_GR also finds BDR_GRO. Match the
     * full code plus the language suffix when locating one triple.
     */
    public static final int other_OFFICE_BDR_GR_CN = 2131821661;

    public static final int other_OFFICE_BDR_GR_EN = 2131821662;
    public static final int other_OFFICE_BDR_GR_ZH = 2131821663;
    public static final int other_OFFICE_BDR_HKDR_CN = 2131821664;
    public static final int other_OFFICE_BDR_HKDR_EN = 2131821665;
    public static final int other_OFFICE_BDR_HKDR_ZH = 2131821666;
    public static final int other_OFFICE_BDR_KBR_CN = 2131821667;
    public static final int other_OFFICE_BDR_KBR_EN = 2131821668;
    public static final int other_OFFICE_BDR_KBR_ZH = 2131821669;
    public static final int other_OFFICE_BDR_KDR_CN = 2131821670;
    public static final int other_OFFICE_BDR_KDR_EN = 2131821671;
    public static final int other_OFFICE_BDR_KDR_ZH = 2131821672;
    public static final int other_OFFICE_BDR_STBR_CN = 2131821673;
    public static final int other_OFFICE_BDR_STBR_EN = 2131821674;
    public static final int other_OFFICE_BDR_STBR_ZH = 2131821675;
    public static final int other_OFFICE_BDR_TKO_CN = 2131821676;
    public static final int other_OFFICE_BDR_TKO_EN = 2131821677;
    public static final int other_OFFICE_BDR_TKO_ZH = 2131821678;
    public static final int other_OFFICE_BDR_TMR_CN = 2131821679;
    public static final int other_OFFICE_BDR_TMR_EN = 2131821680;
    public static final int other_OFFICE_BDR_TMR_ZH = 2131821681;
    /**
     * The BO_ triples cover six codes (EKO, FTO, HKO, STO, WKO, YLO), eighteen ids from 2131821682
     * to 2131821699. The address scheme uses codes such as BOEK and BOFT instead, and nothing in
     * this class relates one form to the other.
     */
    public static final int other_OFFICE_BO_EKO_CN = 2131821682;
    public static final int other_OFFICE_BO_EKO_EN = 2131821683;
    public static final int other_OFFICE_BO_EKO_ZH = 2131821684;
    public static final int other_OFFICE_BO_FTO_CN = 2131821685;
    public static final int other_OFFICE_BO_FTO_EN = 2131821686;
    public static final int other_OFFICE_BO_FTO_ZH = 2131821687;
    public static final int other_OFFICE_BO_HKO_CN = 2131821688;
    public static final int other_OFFICE_BO_HKO_EN = 2131821689;
    public static final int other_OFFICE_BO_HKO_ZH = 2131821690;
    public static final int other_OFFICE_BO_STO_CN = 2131821691;
    public static final int other_OFFICE_BO_STO_EN = 2131821692;
    public static final int other_OFFICE_BO_STO_ZH = 2131821693;
    public static final int other_OFFICE_BO_WKO_CN = 2131821694;
    public static final int other_OFFICE_BO_WKO_EN = 2131821695;
    public static final int other_OFFICE_BO_WKO_ZH = 2131821696;
    public static final int other_OFFICE_BO_YLO_CN = 2131821697;
    public static final int other_OFFICE_BO_YLO_EN = 2131821698;
    public static final int other_OFFICE_BO_YLO_ZH = 2131821699;
    /**
     * CP_ONE is a single triple at 2131821700 to 2131821702 and the only OFFICE_CP_ code listed.
     */
    public static final int other_OFFICE_CP_ONE_CN = 2131821700;
    public static final int other_OFFICE_CP_ONE_EN = 2131821701;
    public static final int other_OFFICE_CP_ONE_ZH = 2131821702;
    /**
     * The HQ_ triples cover eleven codes from COE to TDNA, 2131821703 to 2131821735, thirty-three
     * ids. TDNA here sits beside the address scheme's TDN, and COE appears bare here but as
     * SectionCOE in the office-hours titles, so each name set keeps its own spelling.
     */
    public static final int other_OFFICE_HQ_COE_CN = 2131821703;
    public static final int other_OFFICE_HQ_COE_EN = 2131821704;
    public static final int other_OFFICE_HQ_COE_ZH = 2131821705;
    public static final int other_OFFICE_HQ_ES_CN = 2131821706;
    public static final int other_OFFICE_HQ_ES_EN = 2131821707;
    public static final int other_OFFICE_HQ_ES_ZH = 2131821708;
    public static final int other_OFFICE_HQ_EVV_CN = 2131821709;
    public static final int other_OFFICE_HQ_EVV_EN = 2131821710;
    public static final int other_OFFICE_HQ_EVV_ZH = 2131821711;
    public static final int other_OFFICE_HQ_FDH_CN = 2131821712;
    public static final int other_OFFICE_HQ_FDH_EN = 2131821713;
    public static final int other_OFFICE_HQ_FDH_ZH = 2131821714;
    public static final int other_OFFICE_HQ_IC_CN = 2131821715;
    public static final int other_OFFICE_HQ_IC_EN = 2131821716;
    public static final int other_OFFICE_HQ_IC_ZH = 2131821717;
    public static final int other_OFFICE_HQ_IL_CN = 2131821718;
    public static final int other_OFFICE_HQ_IL_EN = 2131821719;
    public static final int other_OFFICE_HQ_IL_ZH = 2131821720;
    public static final int other_OFFICE_HQ_OVP_CN = 2131821721;
    public static final int other_OFFICE_HQ_OVP_EN = 2131821722;
    public static final int other_OFFICE_HQ_OVP_ZH = 2131821723;
    public static final int other_OFFICE_HQ_QMMR_CN = 2131821724;
    public static final int other_OFFICE_HQ_QMMR_EN = 2131821725;
    public static final int other_OFFICE_HQ_QMMR_ZH = 2131821726;
    public static final int other_OFFICE_HQ_ROA_CN = 2131821727;
    public static final int other_OFFICE_HQ_ROA_EN = 2131821728;
    public static final int other_OFFICE_HQ_ROA_ZH = 2131821729;
    public static final int other_OFFICE_HQ_TDI_CN = 2131821730;
    public static final int other_OFFICE_HQ_TDI_EN = 2131821731;
    public static final int other_OFFICE_HQ_TDI_ZH = 2131821732;
    public static final int other_OFFICE_HQ_TDNA_CN = 2131821733;
    public static final int other_OFFICE_HQ_TDNA_EN = 2131821734;
    public static final int other_OFFICE_HQ_TDNA_ZH = 2131821735;
    /**
     * The MR_ triples cover seven codes from CHR to TSTR, 2131821736 to 2131821756. TKO and TMR
     * also appear under BDR_, so the group segment is what tells OFFICE_MR_TKO_EN apart from
     * OFFICE_BDR_TKO_EN.
     */
    public static final int other_OFFICE_MR_CHR_CN = 2131821736;
    public static final int other_OFFICE_MR_CHR_EN = 2131821737;
    public static final int other_OFFICE_MR_CHR_ZH = 2131821738;
    public static final int other_OFFICE_MR_CTDR_CN = 2131821739;
    public static final int other_OFFICE_MR_CTDR_EN = 2131821740;
    public static final int other_OFFICE_MR_CTDR_ZH = 2131821741;
    public static final int other_OFFICE_MR_MRR_CN = 2131821742;
    public static final int other_OFFICE_MR_MRR_EN = 2131821743;
    public static final int other_OFFICE_MR_MRR_ZH = 2131821744;
    public static final int other_OFFICE_MR_STMR_CN = 2131821745;
    public static final int other_OFFICE_MR_STMR_EN = 2131821746;
    public static final int other_OFFICE_MR_STMR_ZH = 2131821747;
    public static final int other_OFFICE_MR_TKO_CN = 2131821748;
    public static final int other_OFFICE_MR_TKO_EN = 2131821749;
    public static final int other_OFFICE_MR_TKO_ZH = 2131821750;
    public static final int other_OFFICE_MR_TMR_CN = 2131821751;
    public static final int other_OFFICE_MR_TMR_EN = 2131821752;
    public static final int other_OFFICE_MR_TMR_ZH = 2131821753;
    public static final int other_OFFICE_MR_TSTR_CN = 2131821754;
    public static final int other_OFFICE_MR_TSTR_EN = 2131821755;
    public static final int other_OFFICE_MR_TSTR_ZH = 2131821756;
    /**
     * The ROP_ triples cover FTO, HK, KT, K and YLO (2131821757 to 2131821771). K is a prefix of
     * KT, so matching on code text must include the following underscore: ROP_K_ rather than
     * ROP_K.
     */
    public static final int other_OFFICE_ROP_FTO_CN = 2131821757;
    public static final int other_OFFICE_ROP_FTO_EN = 2131821758;
    public static final int other_OFFICE_ROP_FTO_ZH = 2131821759;
    public static final int other_OFFICE_ROP_HK_CN = 2131821760;
    public static final int other_OFFICE_ROP_HK_EN = 2131821761;
    public static final int other_OFFICE_ROP_HK_ZH = 2131821762;
    public static final int other_OFFICE_ROP_KT_CN = 2131821763;
    public static final int other_OFFICE_ROP_KT_EN = 2131821764;
    public static final int other_OFFICE_ROP_KT_ZH = 2131821765;
    public static final int other_OFFICE_ROP_K_CN = 2131821766;
    public static final int other_OFFICE_ROP_K_EN = 2131821767;
    public static final int other_OFFICE_ROP_K_ZH = 2131821768;
    public static final int other_OFFICE_ROP_YLO_CN = 2131821769;
    public static final int other_OFFICE_ROP_YLO_EN = 2131821770;
    public static final int other_OFFICE_ROP_YLO_ZH = 2131821771;
    /**
     * RTRS and SIDCC are triples with no group segment between OFFICE_ and the code, so a parser
     * expecting OFFICE_<group>_<code>_<lang> finds one part fewer in them. Both have title ids
     * (other_txtAppOfficeHoursTitleRTRS, other_txtAppOfficeHoursTitleSIDCC), but the address
     * scheme lists neither.
     */
    public static final int other_OFFICE_RTRS_CN = 2131821772;
    public static final int other_OFFICE_RTRS_EN = 2131821773;
    public static final int other_OFFICE_RTRS_ZH = 2131821774;
    public static final int other_OFFICE_SIDCC_CN = 2131821775;
    public static final int other_OFFICE_SIDCC_EN = 2131821776;
    public static final int other_OFFICE_SIDCC_ZH = 2131821777;

    /**
     * The OT_INFO_USAGE entries carry no language suffix, so each is a single id. Every one except
     * 1868_HOTLINE_URL has COUNT_ after USAGE_, and every one except COUNT_PRESS_RELEASE ends in
     * _URL, which matters to any code that builds these names from parts.
     */
    public static final int other_OT_INFO_USAGE_1868_HOTLINE_URL = 2131821778;
    public static final int other_OT_INFO_USAGE_COUNT_FAQ_URL = 2131821779;
    public static final int other_OT_INFO_USAGE_COUNT_IMMD_HOMEPAGE_URL = 2131821780;
    public static final int other_OT_INFO_USAGE_COUNT_MESSAGE_FROM_US_URL = 2131821781;
    public static final int other_OT_INFO_USAGE_COUNT_OFFICE_ADDRESSES_URL = 2131821782;
    public static final int other_OT_INFO_USAGE_COUNT_PRESS_RELEASE = 2131821783;
    public static final int other_OT_INFO_USAGE_COUNT_VISA_INFORMATION_URL = 2131821784;
    public static final int other_OT_INFO_USAGE_COUNT_YOUTUBE_URL = 2131821785;
    /**
     * The PARConfirmation and PARResult timeout ids (2131821786, 2131821787) are separate from the
     * PAR_ result messages that follow at 2131821788 to 2131821791. A screen-level timeout and a
     * lookup failure therefore resolve to different texts.
     */
    public static final int other_PARConfirmation_TIMEOUT_ALERT = 2131821786;
    public static final int other_PARResult_TIMEOUT_ALERT = 2131821787;
    public static final int other_PAR_NO_MATCH_RECORD = 2131821788;
    public static final int other_PAR_REGISTRATION_EXPIRED = 2131821789;
    public static final int other_PAR_VALIDITY_CHECK_ERROR = 2131821790;
    public static final int other_PAR_WEB_SERVICE_UNAVAILABLE = 2131821791;

    /**
     * PRESS_RELEASE is the upper-case, underscored form of the PressRelease token used in
     * other_txtAppInfoTitlePressRelease and other_voiceAppInfoTitlePressRelease. The triple keeps
     * the _CN, _EN, _ZH order at 2131821792 to 2131821794.
     */
    public static final int other_PRESS_RELEASE_URL_CN = 2131821792;
    public static final int other_PRESS_RELEASE_URL_EN = 2131821793;
    public static final int other_PRESS_RELEASE_URL_ZH = 2131821794;

    public static final int other_REACH_THE_MAX_NO_OF_ENQUIRY = 2131821795;
    public static final int other_SERVICE_STATUS_BUSY = 2131821796;
    /**
     * SUSPEND_SCHEDULED_1 and _2 are adjacent (2131821797, 2131821798), with SUSPEND_URGENT after
     * them. The numbered pair resolve separately, so any text built from both is assembled by the
     * caller.
     */
    public static final int other_SERVICE_STATUS_SUSPEND_SCHEDULED_1 = 2131821797;
    public static final int other_SERVICE_STATUS_SUSPEND_SCHEDULED_2 = 2131821798;
    public static final int other_SERVICE_STATUS_SUSPEND_URGENT = 2131821799;
    public static final int other_SERVICE_UNAVAILABLE = 2131821800;
    public static final int other_SYSTEM_BUSY = 2131821801;

    /**
     * StatusEnquiry is another _CN/_EN/_ZH triple. Its token is shared exactly with
     * other_txtAppInfoTabStatusEnquiry, other_txtAppInfoTabSpecStatusEnquiry and
     * other_voiceAppInfoTabStatusEnquiry.
     */
    public static final int other_StatusEnquiry_URL_CN = 2131821802;
    public static final int other_StatusEnquiry_URL_EN = 2131821803;
    public static final int other_StatusEnquiry_URL_ZH = 2131821804;
    public static final int other_UNAUTHORIZED = 2131821805;
    /**
     * The VisaFree and VisaWaiver triples (2131821806 to 2131821811) share their tokens with the
     * other_txtAppInfoTitleVisaFree* and other_txtAppInfoTitleVisaWaiver* titles. Each of those
     * topics has three title ids (plain, Browse and Desc) against one URL triple.
     */
    public static final int other_VisaFree_URL_CN = 2131821806;
    public static final int other_VisaFree_URL_EN = 2131821807;
    public static final int other_VisaFree_URL_ZH = 2131821808;
    public static final int other_VisaWaiver_URL_CN = 2131821809;
    public static final int other_VisaWaiver_URL_EN = 2131821810;
    public static final int other_VisaWaiver_URL_ZH = 2131821811;
    public static final int other_YoutubeChannel_URL_CN = 2131821812;
    public static final int other_YoutubeChannel_URL_EN = 2131821813;
    public static final int other_YoutubeChannel_URL_ZH = 2131821814;

    public static final int other_activity_title = 2131821815;
    public static final int other_app_name_CPInfoImage = 2131821816;
    public static final int other_app_name_CPInfoTable = 2131821817;

    /**
     * btnTxtBack here and txtButtonBack further down (2131821819 and 2131822009) are different ids
     * with similar names. Each has its own text, so switching a caller from one to the other can
     * change what is shown.
     */
    public static final int other_btnTxtBack = 2131821819;
    public static final int other_btnTxt_manualInput = 2131821820;
    public static final int other_drawer_close = 2131821821;
    public static final int other_drawer_open = 2131821822;
    public static final int other_errMsgAndroid442NotSupportHttps = 2131821823;
    public static final int other_errMsgDeviceNotOnline = 2131821824;
    public static final int other_errMsgServerNA = 2131821825;

    /**
     * The lblConfirm entries (Dob, ExpDate, Givenname, IssuePlace, Surname) are consecutive from
     * 2131821827 to 2131821831 and follow value order, not any layout order. Building a form from
     * them means naming each field rather than iterating the range.
     */
    public static final int other_lblConfirmDob = 2131821827;
    public static final int other_lblConfirmExpDate = 2131821828;
    public static final int other_lblConfirmGivenname = 2131821829;
    public static final int other_lblConfirmIssuePlace = 2131821830;
    public static final int other_lblConfirmSurname = 2131821831;
    /**
     * The lblEnquiry entries for DOB, NAT, PassNo and SlipNumber parallel the
     * lblTitle_PARManualInput entries for DOB, NAT, PassNo and SlipNo. The slip token differs
     * (SlipNumber against SlipNo), so pairing the two sets by copying the suffix works for three
     * of the four but not the slip one.
     */
    public static final int other_lblEnquiryDOB = 2131821832;
    /**
     * DateTime_1 and DateTime_2 are adjacent (2131821833, 2131821834) and separate from
     * other_txtEnquiryDateTime at 2131822038. All three resolve independently.
     */
    public static final int other_lblEnquiryDateTime_1 = 2131821833;
    public static final int other_lblEnquiryDateTime_2 = 2131821834;
    public static final int other_lblEnquiryNAT = 2131821835;
    public static final int other_lblEnquiryPassNo = 2131821836;
    public static final int other_lblEnquiryResult = 2131821837;
    public static final int other_lblEnquirySlipNumber = 2131821838;
    public static final int other_lblFVResult = 2131821839;
    public static final int other_lblParResult = 2131821840;
    public static final int other_lblTitle_PARManualInput_DOB = 2131821841;
    public static final int other_lblTitle_PARManualInput_NAT = 2131821842;
    public static final int other_lblTitle_PARManualInput_PassNo = 2131821843;
    public static final int other_lblTitle_PARManualInput_SlipNo = 2131821844;
    /**
     * The slip-number input has four pieces, end, seperator, space and start, at 2131821845 to
     * 2131821848. Their values follow the alphabetical order of those suffixes, so value order is
     * no guide to where each piece goes.
     */
    public static final int other_lbl_PARManualInput_SlipNo_end = 2131821845;

    public static final int other_lbl_PARManualInput_SlipNo_seperator = 2131821846;
    public static final int other_lbl_PARManualInput_SlipNo_space = 2131821847;

    public static final int other_lbl_PARManualInput_SlipNo_start = 2131821848;
    /**
     * The four menu ids (CPInfo, Home, Information, Set) run from 2131821849 to 2131821852, and
     * the next field jumps to 2131821857. A range check that starts at the first menu id cannot
     * simply be extended to later fields.
     */
    public static final int other_menuCPInfo = 2131821849;
    public static final int other_menuHome = 2131821850;
    public static final int other_menuInformation = 2131821851;
    public static final int other_menuSet = 2131821852;
    public static final int other_scanText = 2131821857;
    public static final int other_textParRegistrationDetails = 2131821858;
    public static final int other_txt1868StartReminder = 2131821859;
    public static final int other_txtAgree = 2131821860;
    public static final int other_txtAppCPLandEnquiry = 2131821861;
    public static final int other_txtAppInfo = 2131821862;
    public static final int other_txtAppInfoDescription1868 = 2131821863;
    public static final int other_txtAppInfoDescriptionEServices1 = 2131821864;
    public static final int other_txtAppInfoOfficeHoursImportantNotice = 2131821865;
    public static final int other_txtAppInfoRadioBtnTileEChannel = 2131821866;
    public static final int other_txtAppInfoRadioBtnTilePAR = 2131821867;
    public static final int other_txtAppInfoRemarkPARCaptcha = 2131821868;
    /**
     * Each of the eight txtAppInfoTab tokens reappears in a voiceAppInfoTab field near the end of
     * the class, so adding or renaming a tab means changing both. Faq, OfficeHours and
     * StatusEnquiry also have a _0 variant, and six of the tokens have a TabSpec entry.
     */
    public static final int other_txtAppInfoTab1868 = 2131821869;
    public static final int other_txtAppInfoTabEServices = 2131821870;
    public static final int other_txtAppInfoTabFaq = 2131821871;

    /**
     * Faq_0 is a separate id one above Faq (2131821871, 2131821872) and resolves to separate text.
     * The _0 suffix is part of the name and cannot be used as an index into a list.
     */
    public static final int other_txtAppInfoTabFaq_0 = 2131821872;

    public static final int other_txtAppInfoTabOfficeHours = 2131821873;

    public static final int other_txtAppInfoTabOfficeHours_0 = 2131821874;
    public static final int other_txtAppInfoTabSpec1868 = 2131821875;
    public static final int other_txtAppInfoTabSpecEServices = 2131821876;
    public static final int other_txtAppInfoTabSpecFaq = 2131821877;
    public static final int other_txtAppInfoTabSpecOfficeHours = 2131821878;
    public static final int other_txtAppInfoTabSpecStatusEnquiry = 2131821879;
    public static final int other_txtAppInfoTabSpecVisaFree = 2131821880;
    public static final int other_txtAppInfoTabStatusEnquiry = 2131821881;
    public static final int other_txtAppInfoTabStatusEnquiry_0 = 2131821882;
    public static final int other_txtAppInfoTabVisaFree = 2131821883;
    public static final int other_txtAppInfoTabYoutube = 2131821884;
    public static final int other_txtAppInfoTabYoutubeChannel = 2131821885;
    /**
     * The Title1868 family has eight entries, the bare title and seven suffixed ones, from
     * 2131821886 to 2131821893. None of those suffixes appears on any other field in this class,
     * so these titles cannot be paired with other entries by name.
     */
    public static final int other_txtAppInfoTitle1868 = 2131821886;
    public static final int other_txtAppInfoTitle1868ChineseEmbassyOffice = 2131821887;
    public static final int other_txtAppInfoTitle1868InitChat = 2131821888;
    public static final int other_txtAppInfoTitle1868OutboundTravelAlert = 2131821889;
    public static final int other_txtAppInfoTitle1868OutboundTravelRegistration = 2131821890;
    public static final int other_txtAppInfoTitle1868OutboundTravelTips = 2131821891;
    public static final int other_txtAppInfoTitle1868ResidentInMainland = 2131821892;
    public static final int other_txtAppInfoTitle1868ResidentOutsideChineseTerritory = 2131821893;
    public static final int other_txtAppInfoTitleAssistanceRequestForm = 2131821894;
    public static final int other_txtAppInfoTitleCPOpeningHours = 2131821895;
    public static final int other_txtAppInfoTitleEServices = 2131821896;
    public static final int other_txtAppInfoTitleEServicesBrowse = 2131821897;
    public static final int other_txtAppInfoTitleEmpty = 2131821898;

    /**
     * The thirteen TitleFAQ entries share topic tokens with the Faqs_*_URL triples; for example
     * TitleFAQVisas (2131821911) goes with Faqs_Visas_URL_CN, _EN and _ZH (2131821628 to
     * 2131821630). The FAQ entry point has its own ids,
     * other_txtAppInfoTitleFrequentlyAskedQuestions and other_OT_INFO_USAGE_COUNT_FAQ_URL.
     */
    public static final int other_txtAppInfoTitleFAQBirthsandDeathsRegistration = 2131821899;
    public static final int other_txtAppInfoTitleFAQChineseNationality = 2131821900;
    public static final int other_txtAppInfoTitleFAQEChannelforVisitors = 2131821901;

    public static final int other_txtAppInfoTitleFAQEnforcement = 2131821902;
    public static final int other_txtAppInfoTitleFAQIdentityCards = 2131821903;
    public static final int other_txtAppInfoTitleFAQImmigrationClearance = 2131821904;
    public static final int other_txtAppInfoTitleFAQMarriageRegistration = 2131821905;
    public static final int other_txtAppInfoTitleFAQOnlineServices = 2131821906;
    public static final int other_txtAppInfoTitleFAQOthers = 2131821907;
    public static final int other_txtAppInfoTitleFAQRightofAbode = 2131821908;
    public static final int other_txtAppInfoTitleFAQTopTenEnquiries = 2131821909;
    public static final int other_txtAppInfoTitleFAQTravelDocuments = 2131821910;
    public static final int other_txtAppInfoTitleFAQVisas = 2131821911;
    public static final int other_txtAppInfoTitleForeignPAR = 2131821912;
    public static final int other_txtAppInfoTitleFrequentlyAskedQuestions = 2131821913;
    public static final int other_txtAppInfoTitleHomepage = 2131821914;
    public static final int other_txtAppInfoTitleIndianPAR = 2131821915;
    public static final int other_txtAppInfoTitleMessageForUs = 2131821916;
    public static final int other_txtAppInfoTitleOfficeAddressWorkingHour = 2131821917;
    /**
     * The captcha token is written PARCaptcha here and in other_txtAppInfoRemarkPARCaptcha, but
     * ParCaptcha in other_txtTitleParCaptcha. Java names are case sensitive, so each must be typed
     * exactly as it stands.
     */
    public static final int other_txtAppInfoTitlePARCaptcha = 2131821918;
    public static final int other_txtAppInfoTitlePARManualInput = 2131821919;
    public static final int other_txtAppInfoTitlePressRelease = 2131821920;
    public static final int other_txtAppInfoTitleVisaFree = 2131821921;
    public static final int other_txtAppInfoTitleVisaFreeBrowse = 2131821922;
    public static final int other_txtAppInfoTitleVisaFreeDesc = 2131821923;
    public static final int other_txtAppInfoTitleVisaInformation = 2131821924;
    public static final int other_txtAppInfoTitleVisaWaiver = 2131821925;
    public static final int other_txtAppInfoTitleVisaWaiverBrowse = 2131821926;
    public static final int other_txtAppInfoTitleVisaWaiverDesc = 2131821927;
    public static final int other_txtAppInfoTitleWhatsNew = 2131821928;
    public static final int other_txtAppInfoTitleWhatsapp = 2131821929;
    public static final int other_txtAppNoticesContactPoints = 2131821930;
    public static final int other_txtAppNoticesCopyRight = 2131821931;
    public static final int other_txtAppNoticesDisclaimer = 2131821932;
    public static final int other_txtAppNoticesPrivacyPolicy = 2131821933;
    public static final int other_txtAppNoticesPrivacyPolicyBrowse = 2131821934;
    public static final int other_txtAppNoticesRightsReserved = 2131821935;
    public static final int other_txtAppNoticesTitleAbout = 2131821936;
    public static final int other_txtAppNoticesTitleAboutThisProgram = 2131821937;
    public static final int other_txtAppNoticesTitleCopyRight = 2131821938;
    public static final int other_txtAppNoticesTitleDisclaimer = 2131821939;
    public static final int other_txtAppNoticesTitlePrivacyPolicy = 2131821940;
    public static final int other_txtAppNoticesVersion = 2131821941;
    public static final int other_txtAppOSNotSupport = 2131821942;
    public static final int other_txtAppOSNotSupportExit = 2131821943;
    public static final int other_txtAppOfficeHoursImportantNoticeSubTitle = 2131821944;
    public static final int other_txtAppOfficeHoursImportantNoticeTitle = 2131821945;
    /**
     * The txtAppOfficeHoursTitle entries use a third set of office codes. Most address codes
     * appear here directly (BOEK, BRHK, MRTST and so on), but COE, E, EVV, FDH, IAL, ICO, OVP,
     * QMMR, ROA, TDI and TDN appear only as TitleSection<code>. Building a title name from an
     * address code therefore has to add Section for those eleven. Group titles such as BO, BR and
     * HQ have no address entries.
     */
    public static final int other_txtAppOfficeHoursTitleBDR = 2131821946;
    public static final int other_txtAppOfficeHoursTitleBO = 2131821947;
    public static final int other_txtAppOfficeHoursTitleBOEK = 2131821948;
    public static final int other_txtAppOfficeHoursTitleBOFT = 2131821949;
    public static final int other_txtAppOfficeHoursTitleBOHK = 2131821950;
    public static final int other_txtAppOfficeHoursTitleBOST = 2131821951;
    public static final int other_txtAppOfficeHoursTitleBOWK = 2131821952;
    public static final int other_txtAppOfficeHoursTitleBOYL = 2131821953;
    public static final int other_txtAppOfficeHoursTitleBR = 2131821954;
    public static final int other_txtAppOfficeHoursTitleBRHK = 2131821955;
    public static final int other_txtAppOfficeHoursTitleBRKL = 2131821956;
    public static final int other_txtAppOfficeHoursTitleBRST = 2131821957;
    /**
     * BRTKO here and MRTKO at other_txtAppOfficeHoursTitleMRTKO are title-only codes in this
     * class. Walking the titles and looking up each code's Address, Lat, Long or Details field
     * finds nothing for these two.
     */
    public static final int other_txtAppOfficeHoursTitleBRTKO = 2131821958;
    public static final int other_txtAppOfficeHoursTitleBRTM = 2131821959;
    public static final int other_txtAppOfficeHoursTitleCP = 2131821960;
    public static final int other_txtAppOfficeHoursTitleDR = 2131821961;
    public static final int other_txtAppOfficeHoursTitleDRADM = 2131821962;
    public static final int other_txtAppOfficeHoursTitleDRHK = 2131821963;
    public static final int other_txtAppOfficeHoursTitleDRKL = 2131821964;
    public static final int other_txtAppOfficeHoursTitleHQ = 2131821965;
    public static final int other_txtAppOfficeHoursTitleMR = 2131821966;
    public static final int other_txtAppOfficeHoursTitleMRADM = 2131821967;
    public static final int other_txtAppOfficeHoursTitleMRCOT = 2131821968;
    public static final int other_txtAppOfficeHoursTitleMRCTR = 2131821969;
    public static final int other_txtAppOfficeHoursTitleMRST = 2131821970;
    public static final int other_txtAppOfficeHoursTitleMRTKO = 2131821971;
    public static final int other_txtAppOfficeHoursTitleMRTM = 2131821972;
    public static final int other_txtAppOfficeHoursTitleMRTST = 2131821973;
    public static final int other_txtAppOfficeHoursTitlePO = 2131821974;
    public static final int other_txtAppOfficeHoursTitlePOFT = 2131821975;
    public static final int other_txtAppOfficeHoursTitlePOHK = 2131821976;
    public static final int other_txtAppOfficeHoursTitlePOKO = 2131821977;
    public static final int other_txtAppOfficeHoursTitlePOKT = 2131821978;
    public static final int other_txtAppOfficeHoursTitlePOYL = 2131821979;
    public static final int other_txtAppOfficeHoursTitleRO = 2131821980;
    public static final int other_txtAppOfficeHoursTitleRTRS = 2131821981;
    public static final int other_txtAppOfficeHoursTitleSIDCC = 2131821982;
    public static final int other_txtAppOfficeHoursTitleSectionCOE = 2131821983;
    /**
     * E is a one-letter code: its address fields are other_txtappOfficeHoursAddressE, ELat and
     * ELong, and the name AddressE is also the start of AddressEVV. Match the whole field name
     * when searching.
     */
    public static final int other_txtAppOfficeHoursTitleSectionE = 2131821984;
    public static final int other_txtAppOfficeHoursTitleSectionEVV = 2131821985;
    public static final int other_txtAppOfficeHoursTitleSectionFDH = 2131821986;
    public static final int other_txtAppOfficeHoursTitleSectionIAL = 2131821987;
    public static final int other_txtAppOfficeHoursTitleSectionICO = 2131821988;
    public static final int other_txtAppOfficeHoursTitleSectionOVP = 2131821989;
    public static final int other_txtAppOfficeHoursTitleSectionQMMR = 2131821990;
    public static final int other_txtAppOfficeHoursTitleSectionROA = 2131821991;
    public static final int other_txtAppOfficeHoursTitleSectionTDI = 2131821992;
    public static final int other_txtAppOfficeHoursTitleSectionTDN = 2131821993;
    public static final int other_txtAppSet = 2131821994;
    public static final int other_txtAppSettingFirstStart = 2131821995;
    public static final int other_txtAppSettingLang = 2131821996;
    public static final int other_txtAppSettingProfile = 2131821997;
    public static final int other_txtAppSettingProgramInfo = 2131821998;
    public static final int other_txtAppSettingTextSizeTitle = 2131821999;
    public static final int other_txtAppSettingUserInterface = 2131822000;
    public static final int other_txtAppStartReminderContent = 2131822001;
    public static final int other_txtAppStartReminderTitle = 2131822002;
    public static final int other_txtArrival = 2131822003;

    public static final int other_txtAssistantRequestForm = 2131822004;

    public static final int other_txtAvgWaitingTimeUnit = 2131822005;
    public static final int other_txtBtnContinue = 2131822006;
    public static final int other_txtBtnOK = 2131822007;
    public static final int other_txtBtnParConfirm = 2131822008;
    public static final int other_txtButtonBack = 2131822009;
    public static final int other_txtButtonRefresh = 2131822010;
    /**
     * The three CPRegion ids, Air, Land and Sea, are consecutive from 2131822011 to 2131822013,
     * each with its own text.
     */
    public static final int other_txtCPRegionAir = 2131822011;
    public static final int other_txtCPRegionLand = 2131822012;
    public static final int other_txtCPRegionSea = 2131822013;
    /**
     * The captcha box has a Message, OK and Title trio (2131822014 to 2131822016), and the QR-code
     * validation box has the same trio at 2131822060 to 2131822062. The passport and slip-number
     * boxes have only a Message entry each.
     */
    public static final int other_txtCaptchaBoxMessage = 2131822014;
    public static final int other_txtCaptchaBoxOK = 2131822015;
    public static final int other_txtCaptchaBoxTitle = 2131822016;
    /**
     * The nine captcha key ids are consecutive, from Key1 at 2131822017 to Key9 at 2131822025, so
     * Keyn equals Key1 plus n minus 1 for n from 1 to 9; for example Key4 is 2131822017 + 3 =
     * 2131822020. Code that relies on that sum depends on the nine staying adjacent, while naming
     * each field does not. There is no Key0.
     */
    public static final int other_txtCaptchaKey1 = 2131822017;
    public static final int other_txtCaptchaKey2 = 2131822018;
    public static final int other_txtCaptchaKey3 = 2131822019;
    public static final int other_txtCaptchaKey4 = 2131822020;
    public static final int other_txtCaptchaKey5 = 2131822021;
    public static final int other_txtCaptchaKey6 = 2131822022;
    public static final int other_txtCaptchaKey7 = 2131822023;
    public static final int other_txtCaptchaKey8 = 2131822024;
    public static final int other_txtCaptchaKey9 = 2131822025;
    public static final int other_txtCaptchaSubmit = 2131822026;
    /**
     * ChiSimp, ChiTrad and Eng are three language-name ids, and the URL and office triples use
     * three suffixes, _CN, _EN and _ZH. This class does not record which suffix goes with which
     * name, so that mapping has to be stated wherever it is used.
     */
    public static final int other_txtChiSimp = 2131822027;
    public static final int other_txtChiTrad = 2131822028;
    public static final int other_txtContinue = 2131822029;
    public static final int other_txtCtrlPoint = 2131822030;
    public static final int other_txtDemoNAT = 2131822031;
    public static final int other_txtDeparture = 2131822032;
    public static final int other_txtDoNotRemind = 2131822033;
    public static final int other_txtDone = 2131822034;
    public static final int other_txtDownloadCancel = 2131822035;
    public static final int other_txtDownloading = 2131822036;
    public static final int other_txtEng = 2131822037;
    public static final int other_txtEnquiryDateTime = 2131822038;
    public static final int other_txtImageReferenceOnly = 2131822039;
    public static final int other_txtInformation = 2131822040;

    public static final int other_txtLangSet = 2131822041;
    public static final int other_txtLastUpdateDateTime = 2131822042;
    public static final int other_txtLinkToMap = 2131822043;
    public static final int other_txtMsgOK = 2131822044;
    public static final int other_txtMsgQuestion = 2131822045;
    public static final int other_txtMsgTitle = 2131822046;
    public static final int other_txtNewcheck = 2131822047;
    public static final int other_txtOff = 2131822048;
    public static final int other_txtOn = 2131822049;
    public static final int other_txtOpeningHours = 2131822050;
    public static final int other_txtPARDisclaimerTitle = 2131822051;
    public static final int other_txtPadSpace = 2131822052;
    /**
     * ParConfirmRemarksTitle and ParconfirmRemarks differ in the case of one letter and are
     * separate ids, 2131822053 and 2131822055. Each must be written exactly, since Java treats
     * them as unrelated names.
     */
    public static final int other_txtParConfirmRemarksTitle = 2131822053;
    public static final int other_txtParResultRemarks = 2131822054;
    public static final int other_txtParconfirmRemarks = 2131822055;
    public static final int other_txtPassportValidBoxMessage = 2131822056;
    /**
     * Resident and Visitor appear here as profile names and again as suffixes on the waiting-time
     * and image-suffix entries. ProfileSet sits between them at 2131822058, so the pair is not
     * adjacent.
     */
    public static final int other_txtProfileResident = 2131822057;
    public static final int other_txtProfileSet = 2131822058;
    public static final int other_txtProfileVisitor = 2131822059;
    public static final int other_txtQRCodeValidationBoxMessage = 2131822060;
    public static final int other_txtQRCodeValidationBoxOK = 2131822061;
    public static final int other_txtQRCodeValidationBoxTitle = 2131822062;
    public static final int other_txtReStart = 2131822063;
    public static final int other_txtRefreshLatestStatus = 2131822064;
    /**
     * RefreshLatestStatus has Prefix and Suffix companions at 2131822065 and 2131822066, next to
     * the bare entry at 2131822064. Each resolves separately, so any text built from all three is
     * assembled by the caller.
     */
    public static final int other_txtRefreshLatestStatusPrefix = 2131822065;
    public static final int other_txtRefreshLatestStatusSuffix = 2131822066;
    public static final int other_txtRegenerate = 2131822067;
    public static final int other_txtReset = 2131822068;
    public static final int other_txtSlipNoValidBoxMessage = 2131822069;
    public static final int other_txtStart = 2131822070;
    public static final int other_txtSubTitleFvResult = 2131822071;
    public static final int other_txtSubTitleParConfirm = 2131822072;
    public static final int other_txtSubTitleParResult = 2131822073;
    public static final int other_txtSubmit = 2131822074;
    /**
     * Large, Medium and Small are consecutive from 2131822075 to 2131822077 and run in
     * alphabetical order. Comparing their values therefore does not rank the sizes.
     */
    public static final int other_txtTextsizeLarge = 2131822075;
    public static final int other_txtTextsizeMedium = 2131822076;
    public static final int other_txtTextsizeSmall = 2131822077;
    /**
     * ParConfirm and ParResult have both a txtTitle and a txtSubTitle id. ParCaptcha and
     * ParManualInput have only a title, and FvResult only a subtitle, so code that fetches a title
     * and subtitle pair has a complete pair for just two of these tokens.
     */
    public static final int other_txtTitleParCaptcha = 2131822078;
    public static final int other_txtTitleParConfirm = 2131822079;
    public static final int other_txtTitleParManualInput = 2131822080;
    public static final int other_txtTitleParResult = 2131822081;
    /**
     * The waiting-time status entries split Normal, Busy and VeryBusy by Resident and Visitor,
     * giving six ids. Closed, NA, MaintenanceSystem, ChangeOtherCP and others are single ids
     * without a profile suffix, so a lookup built from level and profile has to handle those
     * single ids separately.
     */
    public static final int other_txtWaitingTimeBusyResident = 2131822082;
    public static final int other_txtWaitingTimeBusyVisitor = 2131822083;
    public static final int other_txtWaitingTimeChangeOtherCP = 2131822084;
    public static final int other_txtWaitingTimeClosed = 2131822085;
    public static final int other_txtWaitingTimeDataForRefOnly = 2131822086;
    public static final int other_txtWaitingTimeMaintenanceSystem = 2131822087;
    public static final int other_txtWaitingTimeNA = 2131822088;
    public static final int other_txtWaitingTimeNormalResident = 2131822089;
    public static final int other_txtWaitingTimeNormalVisitor = 2131822090;
    public static final int other_txtWaitingTimeRefresh = 2131822091;
    public static final int other_txtWaitingTimeStatus = 2131822092;
    public static final int other_txtWaitingTimeVeryBusyResident = 2131822093;
    public static final int other_txtWaitingTimeVeryBusyVisitor = 2131822094;
    public static final int other_txtYoutube = 2131822095;
    public static final int other_txt_choose_nationality = 2131822096;
    /**
     * The address and details fields use the prefix txtapp with a lower-case a, while the title
     * fields use txtApp. The two spellings are distinct identifiers in Java, so a search or
     * generated name must use the right case for each set.
     */
    public static final int other_txtappOfficeHours = 2131822097;
    public static final int other_txtappOfficeHoursAddress = 2131822098;
    /**
     * Each office code here has three consecutive ids, the address, then Lat, then Long; for
     * example BOEK is 2131822099, 2131822100, 2131822101. There are thirty-five codes, running to
     * TDN at 2131822203. Lat and Long are string resources, so a caller receives text and must
     * parse it before using it as a coordinate; parsing and any failure handling belong to the
     * caller.
     */
    public static final int other_txtappOfficeHoursAddressBOEK = 2131822099;
    public static final int other_txtappOfficeHoursAddressBOEKLat = 2131822100;
    public static final int other_txtappOfficeHoursAddressBOEKLong = 2131822101;
    public static final int other_txtappOfficeHoursAddressBOFT = 2131822102;
    public static final int other_txtappOfficeHoursAddressBOFTLat = 2131822103;
    public static final int other_txtappOfficeHoursAddressBOFTLong = 2131822104;
    public static final int other_txtappOfficeHoursAddressBOHK = 2131822105;
    public static final int other_txtappOfficeHoursAddressBOHKLat = 2131822106;
    public static final int other_txtappOfficeHoursAddressBOHKLong = 2131822107;
    public static final int other_txtappOfficeHoursAddressBOST = 2131822108;
    public static final int other_txtappOfficeHoursAddressBOSTLat = 2131822109;
    public static final int other_txtappOfficeHoursAddressBOSTLong = 2131822110;
    public static final int other_txtappOfficeHoursAddressBOWK = 2131822111;
    public static final int other_txtappOfficeHoursAddressBOWKLat = 2131822112;
    public static final int other_txtappOfficeHoursAddressBOWKLong = 2131822113;
    public static final int other_txtappOfficeHoursAddressBOYL = 2131822114;
    public static final int other_txtappOfficeHoursAddressBOYLLat = 2131822115;
    public static final int other_txtappOfficeHoursAddressBOYLLong = 2131822116;
    public static final int other_txtappOfficeHoursAddressBRHK = 2131822117;
    public static final int other_txtappOfficeHoursAddressBRHKLat = 2131822118;
    public static final int other_txtappOfficeHoursAddressBRHKLong = 2131822119;
    public static final int other_txtappOfficeHoursAddressBRKL = 2131822120;
    public static final int other_txtappOfficeHoursAddressBRKLLat = 2131822121;
    public static final int other_txtappOfficeHoursAddressBRKLLong = 2131822122;
    public static final int other_txtappOfficeHoursAddressBRST = 2131822123;
    public static final int other_txtappOfficeHoursAddressBRSTLat = 2131822124;
    public static final int other_txtappOfficeHoursAddressBRSTLong = 2131822125;
    public static final int other_txtappOfficeHoursAddressBRTM = 2131822126;
    public static final int other_txtappOfficeHoursAddressBRTMLat = 2131822127;
    public static final int other_txtappOfficeHoursAddressBRTMLong = 2131822128;
    public static final int other_txtappOfficeHoursAddressCOE = 2131822129;
    public static final int other_txtappOfficeHoursAddressCOELat = 2131822130;
    public static final int other_txtappOfficeHoursAddressCOELong = 2131822131;
    public static final int other_txtappOfficeHoursAddressDRADM = 2131822132;
    public static final int other_txtappOfficeHoursAddressDRADMLat = 2131822133;
    public static final int other_txtappOfficeHoursAddressDRADMLong = 2131822134;
    public static final int other_txtappOfficeHoursAddressDRHK = 2131822135;
    public static final int other_txtappOfficeHoursAddressDRHKLat = 2131822136;
    public static final int other_txtappOfficeHoursAddressDRHKLong = 2131822137;
    public static final int other_txtappOfficeHoursAddressDRKL = 2131822138;
    public static final int other_txtappOfficeHoursAddressDRKLLat = 2131822139;
    public static final int other_txtappOfficeHoursAddressDRKLLong = 2131822140;
    public static final int other_txtappOfficeHoursAddressE = 2131822141;
    public static final int other_txtappOfficeHoursAddressELat = 2131822142;
    public static final int other_txtappOfficeHoursAddressELong = 2131822143;
    public static final int other_txtappOfficeHoursAddressEVV = 2131822144;
    public static final int other_txtappOfficeHoursAddressEVVLat = 2131822145;
    public static final int other_txtappOfficeHoursAddressEVVLong = 2131822146;
    public static final int other_txtappOfficeHoursAddressFDH = 2131822147;
    public static final int other_txtappOfficeHoursAddressFDHLat = 2131822148;
    public static final int other_txtappOfficeHoursAddressFDHLong = 2131822149;
    public static final int other_txtappOfficeHoursAddressIAL = 2131822150;
    public static final int other_txtappOfficeHoursAddressIALLat = 2131822151;
    public static final int other_txtappOfficeHoursAddressIALLong = 2131822152;
    public static final int other_txtappOfficeHoursAddressICO = 2131822153;
    public static final int other_txtappOfficeHoursAddressICOLat = 2131822154;
    public static final int other_txtappOfficeHoursAddressICOLong = 2131822155;
    public static final int other_txtappOfficeHoursAddressMRADM = 2131822156;
    public static final int other_txtappOfficeHoursAddressMRADMLat = 2131822157;
    public static final int other_txtappOfficeHoursAddressMRADMLong = 2131822158;
    public static final int other_txtappOfficeHoursAddressMRCOT = 2131822159;
    public static final int other_txtappOfficeHoursAddressMRCOTLat = 2131822160;
    public static final int other_txtappOfficeHoursAddressMRCOTLong = 2131822161;
    public static final int other_txtappOfficeHoursAddressMRCTR = 2131822162;
    public static final int other_txtappOfficeHoursAddressMRCTRLat = 2131822163;
    public static final int other_txtappOfficeHoursAddressMRCTRLong = 2131822164;
    public static final int other_txtappOfficeHoursAddressMRST = 2131822165;
    public static final int other_txtappOfficeHoursAddressMRSTLat = 2131822166;
    public static final int other_txtappOfficeHoursAddressMRSTLong = 2131822167;
    public static final int other_txtappOfficeHoursAddressMRTM = 2131822168;
    public static final int other_txtappOfficeHoursAddressMRTMLat = 2131822169;
    public static final int other_txtappOfficeHoursAddressMRTMLong = 2131822170;
    public static final int other_txtappOfficeHoursAddressMRTST = 2131822171;
    public static final int other_txtappOfficeHoursAddressMRTSTLat = 2131822172;
    public static final int other_txtappOfficeHoursAddressMRTSTLong = 2131822173;
    public static final int other_txtappOfficeHoursAddressOVP = 2131822174;
    public static final int other_txtappOfficeHoursAddressOVPLat = 2131822175;
    public static final int other_txtappOfficeHoursAddressOVPLong = 2131822176;
    public static final int other_txtappOfficeHoursAddressPOFT = 2131822177;
    public static final int other_txtappOfficeHoursAddressPOFTLat = 2131822178;
    public static final int other_txtappOfficeHoursAddressPOFTLong = 2131822179;
    public static final int other_txtappOfficeHoursAddressPOHK = 2131822180;
    public static final int other_txtappOfficeHoursAddressPOHKLat = 2131822181;
    public static final int other_txtappOfficeHoursAddressPOHKLong = 2131822182;
    public static final int other_txtappOfficeHoursAddressPOKO = 2131822183;
    public static final int other_txtappOfficeHoursAddressPOKOLat = 2131822184;
    public static final int other_txtappOfficeHoursAddressPOKOLong = 2131822185;
    public static final int other_txtappOfficeHoursAddressPOKT = 2131822186;
    public static final int other_txtappOfficeHoursAddressPOKTLat = 2131822187;
    public static final int other_txtappOfficeHoursAddressPOKTLong = 2131822188;
    public static final int other_txtappOfficeHoursAddressPOYL = 2131822189;
    public static final int other_txtappOfficeHoursAddressPOYLLat = 2131822190;
    public static final int other_txtappOfficeHoursAddressPOYLLong = 2131822191;
    public static final int other_txtappOfficeHoursAddressQMMR = 2131822192;
    public static final int other_txtappOfficeHoursAddressQMMRLat = 2131822193;
    public static final int other_txtappOfficeHoursAddressQMMRLong = 2131822194;
    public static final int other_txtappOfficeHoursAddressROA = 2131822195;
    public static final int other_txtappOfficeHoursAddressROALat = 2131822196;
    public static final int other_txtappOfficeHoursAddressROALong = 2131822197;
    public static final int other_txtappOfficeHoursAddressTDI = 2131822198;
    public static final int other_txtappOfficeHoursAddressTDILat = 2131822199;
    public static final int other_txtappOfficeHoursAddressTDILong = 2131822200;
    public static final int other_txtappOfficeHoursAddressTDN = 2131822201;
    public static final int other_txtappOfficeHoursAddressTDNLat = 2131822202;
    public static final int other_txtappOfficeHoursAddressTDNLong = 2131822203;
    /**
     * The Details ids repeat the thirty-five address codes in the same order, one each, from BOEK
     * at 2131822204 to TDN at 2131822238, so every office with an address triple also has a
     * details entry. Adding an office here means four new fields (Address, Lat, Long and Details),
     * and a title field to match the others.
     */
    public static final int other_txtappOfficeHoursDetailsBOEK = 2131822204;
    public static final int other_txtappOfficeHoursDetailsBOFT = 2131822205;
    public static final int other_txtappOfficeHoursDetailsBOHK = 2131822206;
    public static final int other_txtappOfficeHoursDetailsBOST = 2131822207;
    public static final int other_txtappOfficeHoursDetailsBOWK = 2131822208;
    public static final int other_txtappOfficeHoursDetailsBOYL = 2131822209;
    public static final int other_txtappOfficeHoursDetailsBRHK = 2131822210;
    public static final int other_txtappOfficeHoursDetailsBRKL = 2131822211;
    public static final int other_txtappOfficeHoursDetailsBRST = 2131822212;
    public static final int other_txtappOfficeHoursDetailsBRTM = 2131822213;
    public static final int other_txtappOfficeHoursDetailsCOE = 2131822214;
    public static final int other_txtappOfficeHoursDetailsDRADM = 2131822215;
    public static final int other_txtappOfficeHoursDetailsDRHK = 2131822216;
    public static final int other_txtappOfficeHoursDetailsDRKL = 2131822217;
    public static final int other_txtappOfficeHoursDetailsE = 2131822218;
    public static final int other_txtappOfficeHoursDetailsEVV = 2131822219;
    public static final int other_txtappOfficeHoursDetailsFDH = 2131822220;
    public static final int other_txtappOfficeHoursDetailsIAL = 2131822221;
    public static final int other_txtappOfficeHoursDetailsICO = 2131822222;
    public static final int other_txtappOfficeHoursDetailsMRADM = 2131822223;
    public static final int other_txtappOfficeHoursDetailsMRCOT = 2131822224;
    public static final int other_txtappOfficeHoursDetailsMRCTR = 2131822225;
    public static final int other_txtappOfficeHoursDetailsMRST = 2131822226;
    public static final int other_txtappOfficeHoursDetailsMRTM = 2131822227;
    public static final int other_txtappOfficeHoursDetailsMRTST = 2131822228;
    public static final int other_txtappOfficeHoursDetailsOVP = 2131822229;
    public static final int other_txtappOfficeHoursDetailsPOFT = 2131822230;
    public static final int other_txtappOfficeHoursDetailsPOHK = 2131822231;
    public static final int other_txtappOfficeHoursDetailsPOKO = 2131822232;
    public static final int other_txtappOfficeHoursDetailsPOKT = 2131822233;
    public static final int other_txtappOfficeHoursDetailsPOYL = 2131822234;
    public static final int other_txtappOfficeHoursDetailsQMMR = 2131822235;
    public static final int other_txtappOfficeHoursDetailsROA = 2131822236;
    public static final int other_txtappOfficeHoursDetailsTDI = 2131822237;
    public static final int other_txtappOfficeHoursDetailsTDN = 2131822238;

    public static final int other_txtcpWaitTimeReminderReminderContent = 2131822239;
    public static final int other_txtcpWaitTimeReminderTitle = 2131822240;
    /**
     * The voiceAppInfoTab entries repeat the eight txtAppInfoTab tokens one for one, at 2131822241
     * to 2131822248. A tab added or renamed there needs its voice entry here as well.
     */
    public static final int other_voiceAppInfoTab1868 = 2131822241;
    public static final int other_voiceAppInfoTabEServices = 2131822242;
    public static final int other_voiceAppInfoTabFaq = 2131822243;
    public static final int other_voiceAppInfoTabOfficeHours = 2131822244;
    public static final int other_voiceAppInfoTabStatusEnquiry = 2131822245;
    public static final int other_voiceAppInfoTabVisaFree = 2131822246;
    public static final int other_voiceAppInfoTabYoutube = 2131822247;
    public static final int other_voiceAppInfoTabYoutubeChannel = 2131822248;
    /**
     * Each of the five voiceAppInfoTitle entries (FAQEChannelforVisitors, Homepage, MessageForUs,
     * PressRelease, WhatsNew) shares its token with a txtAppInfoTitle field. Most txtAppInfoTitle
     * fields have no voice twin, though, so voice text cannot be assumed for an arbitrary title.
     */
    public static final int other_voiceAppInfoTitleFAQEChannelforVisitors = 2131822249;
    public static final int other_voiceAppInfoTitleHomepage = 2131822250;
    public static final int other_voiceAppInfoTitleMessageForUs = 2131822251;
    public static final int other_voiceAppInfoTitlePressRelease = 2131822252;
    public static final int other_voiceAppInfoTitleWhatsNew = 2131822253;
    /**
     * The trailing non-prefixed entries resume at 2131822790, well above the last other_ value of
     * 2131822253. They include the largest value in the class, 2131822880, in the final field.
     */
    public static final int password_toggle_content_description = 2131822790;
    public static final int path_password_eye = 2131822791;
    public static final int path_password_eye_mask_strike_through = 2131822792;
    public static final int path_password_eye_mask_visible = 2131822793;
    public static final int path_password_strike_through = 2131822794;
    public static final int search_menu_title = 2131822829;
    public static final int status_bar_notification_info_overflow = 2131822880;

    /**
     * This private, empty constructor is the only one, so code outside the class cannot create an
     * R$string. Together with final, it leaves the type as nothing more than a holder of static
     * constants.
     */
    private R$string() {}
}
