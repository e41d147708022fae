/*
 * Holds the identifier constants for views and layout attribute values as one flat set of public
 * static final ints, in the shape of an Android R.id class. Other code reads these numbers and
 * passes them wherever an int identifier is expected. Nothing here holds state or runs logic.
 * Every value begins 0x7f09, and the values are not contiguous, so the span between the lowest and
 * highest value says nothing about how many fields exist.
 */
package com.valneren.immdlibpar;

/**
 * Each field is a constant variable, so javac copies its value into every class that reads it. If
 * a value here changes, callers compiled earlier keep the old number until they are rebuilt. Being
 * constants also lets these fields serve as switch case labels.
 */
public final class R$id {
  /**
   * At 0x7f090013 this is the lowest value in the class. The next value is 0x7f090016, so
   * 0x7f090014 and 0x7f090015 do not appear here.
   */
  public static final int FV_Result_Btn_ReStart=0x7f090013;

  public static final int PAR_Captcha_Btn_Regenerate=0x7f090016;

  public static final int PAR_Captcha_Btn_Submit=0x7f090017;

  /**
   * Key_1 through Key_9 take nine consecutive values, 0x7f090018 to 0x7f090020, so Key_1 plus 8
   * equals Key_9. Code that steps through the keys by adding an offset relies on that run staying
   * unbroken.
   */
  public static final int PAR_Captcha_Key_1=0x7f090018;

  public static final int PAR_Captcha_Key_2=0x7f090019;

  public static final int PAR_Captcha_Key_3=0x7f09001a;

  public static final int PAR_Captcha_Key_4=0x7f09001b;

  public static final int PAR_Captcha_Key_5=0x7f09001c;

  public static final int PAR_Captcha_Key_6=0x7f09001d;

  public static final int PAR_Captcha_Key_7=0x7f09001e;

  public static final int PAR_Captcha_Key_8=0x7f09001f;

  public static final int PAR_Captcha_Key_9=0x7f090020;

  public static final int PAR_ManualInput_Btn_Reset=0x7f090021;

  public static final int PAR_ManualInput_Btn_Submit=0x7f090022;

  public static final int PAR_Result_Btn_ReStart=0x7f090023;

  /**
   * RootView is 0x7f090024 and the next field, action0, is 0x7f09004b, a jump of 0x27; gaps like
   * this recur through the class.
   */
  public static final int RootView=0x7f090024;

  public static final int action0=0x7f09004b;

  public static final int action_bar=0x7f09004c;

  public static final int action_bar_activity_content=0x7f09004d;

  public static final int action_bar_container=0x7f09004e;

  public static final int action_bar_root=0x7f09004f;

  public static final int action_bar_spinner=0x7f090050;

  public static final int action_bar_subtitle=0x7f090051;

  public static final int action_bar_title=0x7f090052;

  public static final int action_container=0x7f090053;

  public static final int action_context_bar=0x7f090054;

  public static final int action_divider=0x7f090055;

  /**
   * action_image follows action_divider at 0x7f090055 but takes 0x7f090057, so 0x7f090056 is
   * absent even inside this run of action fields.
   */
  public static final int action_image=0x7f090057;

  public static final int action_menu_divider=0x7f090058;

  public static final int action_menu_presenter=0x7f090059;

  public static final int action_mode_bar=0x7f09005a;

  public static final int action_mode_bar_stub=0x7f09005b;

  public static final int action_mode_close_button=0x7f09005c;

  public static final int action_text=0x7f09005e;

  public static final int actions=0x7f090060;

  public static final int activity_chooser_view_content=0x7f090061;

  public static final int add=0x7f090062;

  public static final int alertTitle=0x7f090064;

  public static final int async=0x7f090087;

  public static final int auto=0x7f090088;

  public static final int blocking=0x7f09008b;

  public static final int bottom=0x7f09008c;

  public static final int btn_manualInput=0x7f090099;

  public static final int button=0x7f09009b;

  public static final int buttonPanel=0x7f09009c;

  public static final int cameraPreview=0x7f09009e;

  public static final int cancel_action=0x7f09009f;

  public static final int center=0x7f0900ab;

  public static final int checkbox=0x7f0900b1;

  public static final int chronometer=0x7f0900b9;

  public static final int container=0x7f0900cb;

  public static final int content=0x7f0900cc;

  public static final int contentPanel=0x7f0900cd;

  public static final int coordinator=0x7f0900cf;

  public static final int custom=0x7f09010b;

  public static final int customPanel=0x7f09010c;

  public static final int decor_content_parent=0x7f090113;

  public static final int default_activity_button=0x7f090114;

  public static final int design_bottom_sheet=0x7f090115;

  public static final int design_menu_item_action_area=0x7f090116;

  public static final int design_menu_item_action_area_stub=0x7f090117;

  public static final int design_menu_item_text=0x7f090118;

  public static final int design_navigation_view=0x7f090119;

  /**
   * PassNo_1, PassNo_2 and SlipNo Part1 to Part4 form one unbroken run from 0x7f090124 to
   * 0x7f090129, six values for six fields.
   */
  public static final int editTxt_PARManualInput_PassNo_1=0x7f090124;

  public static final int editTxt_PARManualInput_PassNo_2=0x7f090125;

  public static final int editTxt_PARManualInput_SlipNo_Part1=0x7f090126;

  public static final int editTxt_PARManualInput_SlipNo_Part2=0x7f090127;

  public static final int editTxt_PARManualInput_SlipNo_Part3=0x7f090128;

  public static final int editTxt_PARManualInput_SlipNo_Part4=0x7f090129;

  public static final int edit_query=0x7f09012a;

  public static final int end=0x7f09012f;

  public static final int end_padder=0x7f090130;

  public static final int expand_activities_button=0x7f090147;

  public static final int expanded_menu=0x7f090148;

  public static final int fill=0x7f09014a;

  public static final int filled=0x7f09014d;

  public static final int fixed=0x7f090151;

  public static final int forever=0x7f090156;

  /**
   * fvResult_txtView_Sub_Title sits at 0x7f090158, far from FV_Result_Btn_ReStart at 0x7f090013.
   * Names that differ only in letter case do not land near each other.
   */
  public static final int fvResult_txtView_Sub_Title=0x7f090158;

  public static final int ghost_view=0x7f09015a;

  public static final int gone=0x7f09015d;

  public static final int group_divider=0x7f090162;

  public static final int home=0x7f090167;

  public static final int icon=0x7f090169;

  public static final int iconId=0x7f09016a;

  public static final int icon_group=0x7f09016b;

  /**
   * id_imgcor1 to id_imgcor4 are consecutive, 0x7f090172 to 0x7f090175, so the digit suffix and
   * the value step together.
   */
  public static final int id_imgcor1=0x7f090172;

  public static final int id_imgcor2=0x7f090173;

  public static final int id_imgcor3=0x7f090174;

  public static final int id_imgcor4=0x7f090175;

  /**
   * The eighteen id_txtView fields run without a gap from 0x7f090187 to 0x7f090198. 0x198 minus
   * 0x187 is 0x11, which gives seventeen steps for eighteen values.
   */
  public static final int id_txtViewEnquiryDateTime=0x7f090187;

  public static final int id_txtViewFvRegDOB=0x7f090188;

  public static final int id_txtViewFvRegNAT=0x7f090189;

  public static final int id_txtViewFvRegResult=0x7f09018a;

  public static final int id_txtViewFvResultPassNo=0x7f09018b;

  public static final int id_txtViewParCaptcha_Title_1=0x7f09018c;

  public static final int id_txtViewParConfirmDob=0x7f09018d;

  public static final int id_txtViewParConfirmExpDate=0x7f09018e;

  public static final int id_txtViewParConfirmGivenname=0x7f09018f;

  public static final int id_txtViewParConfirmIssuePlace=0x7f090190;

  public static final int id_txtViewParConfirmNAT=0x7f090191;

  public static final int id_txtViewParConfirmPassNo=0x7f090192;

  public static final int id_txtViewParConfirmSurname=0x7f090193;

  public static final int id_txtViewParManualInput_Title_1=0x7f090194;

  public static final int id_txtViewParRegNAT=0x7f090195;

  public static final int id_txtViewParRegResult=0x7f090196;

  public static final int id_txtViewParRegSlipNumber=0x7f090197;

  public static final int id_txtViewParResultPassNo=0x7f090198;

  /**
   * These six idPARDisclaimer values, 0x7f09016c to 0x7f090171, are lower than the id_txtView
   * block declared before them. Declaration order therefore does not follow numeric order, and any
   * lookup that assumes the fields are sorted by value would go wrong here.
   */
  public static final int idPARDisclaimer_CopyrightNotices=0x7f09016c;

  public static final int idPARDisclaimer_DisclaimerForGovHK=0x7f09016d;

  public static final int idPARDisclaimer_PrivacyPolicy=0x7f09016e;

  public static final int idPARDisclaimer_Title1=0x7f09016f;

  public static final int idPARDisclaimer_Title2=0x7f090170;

  public static final int idPARDisclaimer_Title3=0x7f090171;

  public static final int image=0x7f09019d;

  public static final int info=0x7f0901a4;

  public static final int invisible=0x7f0901a5;

  public static final int italic=0x7f0901a7;

  public static final int item_touch_helper_previous_elevation=0x7f0901ac;

  public static final int labeled=0x7f0901b0;

  public static final int lang=0x7f0901b2;

  public static final int largeLabel=0x7f0901b4;

  public static final int layoutBottom=0x7f0901b6;

  /**
   * From lbl_PARManualInput_DOB_2 at 0x7f0901ce to lbl_txtViewParConfirmSurname at 0x7f0901e1, the
   * twenty lbl fields are consecutive, one value per step.
   */
  public static final int lbl_PARManualInput_DOB_2=0x7f0901ce;

  public static final int lbl_PARManualInput_NAT_1=0x7f0901cf;

  public static final int lbl_PARManualInput_NAT_2=0x7f0901d0;

  public static final int lbl_PARManualInput_PassNo_1=0x7f0901d1;

  public static final int lbl_PARManualInput_PassNo_2=0x7f0901d2;

  public static final int lbl_PARManualInput_Slipnumber_1=0x7f0901d3;

  public static final int lbl_PARManualInput_ed=0x7f0901d4;

  public static final int lbl_PARManualInput_st=0x7f0901d5;

  public static final int lbl_ParRegNAT=0x7f0901d6;

  public static final int lbl_ParRegResult=0x7f0901d7;

  public static final int lbl_ParRegSlipNumber=0x7f0901d8;

  public static final int lbl_txtViewFvRegDOB=0x7f0901d9;

  public static final int lbl_txtViewFvRegNAT=0x7f0901da;

  public static final int lbl_txtViewFvRegResult=0x7f0901db;

  public static final int lbl_txtViewParConfirmDob=0x7f0901dc;

  public static final int lbl_txtViewParConfirmExpDate=0x7f0901dd;

  public static final int lbl_txtViewParConfirmGivenname=0x7f0901de;

  public static final int lbl_txtViewParConfirmIssuePlace=0x7f0901df;

  public static final int lbl_txtViewParConfirmNAT=0x7f0901e0;

  public static final int lbl_txtViewParConfirmSurname=0x7f0901e1;

  public static final int left=0x7f0901e2;

  public static final int line1=0x7f0901ee;

  public static final int line3=0x7f0901ef;

  public static final int listMode=0x7f0901f0;

  public static final int list_item=0x7f0901f1;

  public static final int ln_PARManualInput_DOB=0x7f090201;

  public static final int masked=0x7f090206;

  public static final int media_actions=0x7f090207;

  public static final int message=0x7f09020c;

  public static final int mini=0x7f09020e;

  public static final int mtrl_child_content_container=0x7f090220;

  public static final int mtrl_internal_children_alpha_tag=0x7f090221;

  public static final int multiply=0x7f09022e;

  public static final int navigation_header_container=0x7f090236;

  public static final int none=0x7f09025a;

  public static final int normal=0x7f09025b;

  public static final int notification_background=0x7f09025c;

  public static final int notification_main_column=0x7f09025e;

  public static final int notification_main_column_container=0x7f09025f;

  public static final int outline=0x7f090266;

  public static final int packed=0x7f090267;

  /**
   * The eleven fields from parConfirm_btnConfirm to par_list_start_page_list_view occupy
   * 0x7f090268 to 0x7f090272 with no gap.
   */
  public static final int parConfirm_btnConfirm=0x7f090268;

  public static final int parConfirm_txtView_Remarks=0x7f090269;

  public static final int parConfirm_txtView_RemarksTitle=0x7f09026a;

  public static final int parConfirm_txtView_Sub_Title=0x7f09026b;

  public static final int parDisclaimer_Space2=0x7f09026c;

  public static final int parDisclaimer_btnStart=0x7f09026d;

  public static final int parDisclaimer_chkBoxAgree=0x7f09026e;

  public static final int parDisclaimer_txtView_Title=0x7f09026f;

  public static final int parResult_txtView_Sub_Title=0x7f090270;

  public static final int par_Captcha_Image=0x7f090271;

  public static final int par_list_start_page_list_view=0x7f090272;

  public static final int parallax=0x7f090273;

  public static final int parent=0x7f090274;

  public static final int parentPanel=0x7f090275;

  public static final int parent_matrix=0x7f090276;

  public static final int percent=0x7f090279;

  public static final int pin=0x7f09027a;

  public static final int progress_circular=0x7f09027c;

  public static final int progress_horizontal=0x7f09027d;

  public static final int radio=0x7f090281;

  /**
   * The radio group and its two buttons are consecutive, 0x7f090282 to 0x7f090284; that adjacency
   * exists only in these literals.
   */
  public static final int radioBtnGroup_PAR=0x7f090282;

  public static final int radioBtn_preArrivalRegister=0x7f090283;

  public static final int radioBtn_visitorUseEChannel=0x7f090284;

  public static final int right=0x7f09028e;

  public static final int right_icon=0x7f09028f;

  public static final int right_side=0x7f090290;

  public static final int save_non_transition_alpha=0x7f090296;

  public static final int scanText=0x7f09029a;

  public static final int screen=0x7f09029d;

  public static final int scrollIndicatorDown=0x7f09029f;

  public static final int scrollIndicatorUp=0x7f0902a0;

  public static final int scrollView=0x7f0902a1;

  public static final int scrollable=0x7f0902a2;

  public static final int search_badge=0x7f0902a3;

  public static final int search_bar=0x7f0902a4;

  public static final int search_button=0x7f0902a5;

  public static final int search_close_btn=0x7f0902a6;

  public static final int search_edit_frame=0x7f0902a7;

  public static final int search_go_btn=0x7f0902a8;

  public static final int search_mag_icon=0x7f0902a9;

  public static final int search_plate=0x7f0902aa;

  public static final int search_src_text=0x7f0902ab;

  public static final int search_voice_btn=0x7f0902ac;

  public static final int select_dialog_listview=0x7f0902ad;

  public static final int selected=0x7f0902ae;

  public static final int shortcut=0x7f0902b4;

  public static final int smallLabel=0x7f0902bc;

  public static final int snackbar_action=0x7f0902bd;

  public static final int snackbar_text=0x7f0902be;

  public static final int spacer=0x7f0902c1;

  /**
   * spinnerTarget1 to spinnerTarget5 step by one from 0x7f0902c3 to 0x7f0902c7. So spinnerTarget1
   * plus n minus 1 gives spinnerTarget n, for n from 1 to 5.
   */
  public static final int spinnerTarget1=0x7f0902c3;

  public static final int spinnerTarget2=0x7f0902c4;

  public static final int spinnerTarget3=0x7f0902c5;

  public static final int spinnerTarget4=0x7f0902c6;

  public static final int spinnerTarget5=0x7f0902c7;

  /**
   * The five spinner_PARManualInput fields run from 0x7f0902cb to 0x7f0902cf. Between them and
   * spinnerTarget5 at 0x7f0902c7, the values 0x7f0902c8 to 0x7f0902ca do not appear in this class.
   */
  public static final int spinner_PARManualInput_DOB_DD=0x7f0902cb;

  public static final int spinner_PARManualInput_DOB_MMM=0x7f0902cc;

  public static final int spinner_PARManualInput_DOB_YYYY=0x7f0902cd;

  public static final int spinner_PARManualInput_NAT_1=0x7f0902ce;

  public static final int spinner_PARManualInput_NAT_2=0x7f0902cf;

  public static final int split_action_bar=0x7f0902d0;

  public static final int spread=0x7f0902d1;

  public static final int spread_inside=0x7f0902d2;

  public static final int src_atop=0x7f0902d3;

  public static final int src_in=0x7f0902d4;

  public static final int src_over=0x7f0902d5;

  public static final int start=0x7f0902d7;

  public static final int status_bar_latest_event_content=0x7f0902db;

  public static final int stretch=0x7f0902dc;

  public static final int submenuarrow=0x7f0902df;

  public static final int submit_area=0x7f0902e1;

  public static final int tabMode=0x7f0902e3;

  /**
   * tableLayout1 and the three tableRowControl fields are consecutive, 0x7f0902e5 to 0x7f0902e8.
   */
  public static final int tableLayout1=0x7f0902e5;

  public static final int tableRowControl2=0x7f0902e6;

  public static final int tableRowControl3=0x7f0902e7;

  public static final int tableRowControl4=0x7f0902e8;

  public static final int tag_transition_group=0x7f0902f2;

  public static final int tag_unhandled_key_event_manager=0x7f0902f3;

  public static final int tag_unhandled_key_listeners=0x7f0902f4;

  public static final int text=0x7f0902fa;

  public static final int text2=0x7f0902fb;

  public static final int textSpacerNoButtons=0x7f0902fd;

  public static final int textSpacerNoTitle=0x7f0902fe;

  public static final int textinput_counter=0x7f09030e;

  public static final int textinput_error=0x7f09030f;

  public static final int textinput_helper_text=0x7f090310;

  public static final int time=0x7f090314;

  public static final int title=0x7f090315;

  public static final int titleDividerNoCustom=0x7f090316;

  public static final int title_template=0x7f090317;

  public static final int top=0x7f09031b;

  public static final int topPanel=0x7f09031c;

  public static final int touch_outside=0x7f09031e;

  public static final int transition_current_scene=0x7f09031f;

  public static final int transition_layout_save=0x7f090320;

  public static final int transition_position=0x7f090321;

  public static final int transition_scene_layoutid_cache=0x7f090322;

  public static final int transition_transform=0x7f090323;

  /**
   * uniform jumps to 0x7f090350 from transition_transform at 0x7f090323, a gap of 0x2d, the widest
   * step between neighbouring fields near the end of the class.
   */
  public static final int uniform=0x7f090350;

  public static final int unlabeled=0x7f090351;

  public static final int up=0x7f090352;

  public static final int view_offset_helper=0x7f090357;

  public static final int visible=0x7f09035c;

  public static final int wrap=0x7f090363;

  /**
   * At 0x7f090364 this is the highest value. The span from 0x7f090013 is 0x351, far more than the
   * number of fields, because of the gaps noted above.
   */
  public static final int wrap_content=0x7f090364;

  /**
   * The private constructor stops instantiation; every member is static, so an instance would
   * carry nothing.
   */
  private R$id() {
  }
}
