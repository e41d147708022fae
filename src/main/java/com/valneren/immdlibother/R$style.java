/*
 * Holds integer identifiers for style and theme resources as public static final int constants, so
 * other code can name each style instead of writing its raw number; the class has no methods and
 * no state beyond these constants.
 */
package com.valneren.immdlibother;

/**
 * The class is final and its only constructor is private, so it serves purely as a namespace for
 * the constants. Each field is a compile-time constant, so javac copies the number into every
 * class that reads it. Changing a value here does not reach callers that are already compiled
 * until they are rebuilt.
 */
public final class R$style {

    /**
     * This is a different number from other_captiononly further down (0x7f1202db against
     * 0x7f120373). Any comparison of ids therefore treats the two as separate styles, even though
     * their names differ only by the prefix.
     */
    public static final int captiononly=0x7f1202db;
    
    
    /**
     * At 0x7f12043b this is the largest value in the class. It is also distinct from
     * other_scanTextStyle (0x7f120374), so the prefixed and unprefixed names never refer to the
     * same id.
     */
    public static final int scanTextStyle=0x7f12043b;
    
    /**
     * The other_ fields fill the run 0x7f12036d to 0x7f1203c8 with no gaps. That run includes the
     * four other_AppTheme fields declared further down, whose values 0x7f12036e to 0x7f120371 fall
     * between this field and other_Widget_App_Spinner. So the position of a declaration in this
     * block does not show where its value sits.
     */
    public static final int other_AlertDialogStyle=0x7f12036d;
    public static final int other_Widget_App_Spinner=0x7f120372;
    /**
     * The prefixed twin of captiononly, with its own value of 0x7f120373. Its position follows the
     * byte-wise name order used across the other_ run, where lowercase 'c' sorts after the 'W' of
     * other_Widget_App_Spinner.
     */
    public static final int other_captiononly=0x7f120373;
    /**
     * At 0x7f120374 this value sits just below the first other_style_ entry. It does not match
     * scanTextStyle at 0x7f12043b, so code must pick one of the two names on purpose.
     */
    public static final int other_scanTextStyle=0x7f120374;
    /**
     * From here through other_style_cameraview_corner_image, each value is one more than the field
     * declared above it; for example, ImageView is 0x7f120375 and ImageView2 is 0x7f120376. Each
     * value is an independent literal, so nothing keeps this step of one in place if a value is
     * edited.
     */
    public static final int other_style_APP_Info_PAR_Captcha_ImageView=0x7f120375;
    /**
     * The value rises with the byte-wise order of the full name, and uppercase letters sort before
     * lowercase ones. That is why the APP_Info names (0x7f120375 to 0x7f120377) come before the
     * App_Info names, which start at 0x7f120378.
     */
    public static final int other_style_APP_Info_PAR_Captcha_ImageView2=0x7f120376;
    public static final int other_style_APP_Info_PAR_Captcha_TableLayout=0x7f120377;
    public static final int other_style_App_Info_Badge=0x7f120378;
    public static final int other_style_App_Info_Item_1=0x7f120379;
    public static final int other_style_App_Info_PAR_Captcha_Button=0x7f12037a;
    public static final int other_style_App_Info_PAR_CheckBox=0x7f12037b;
    public static final int other_style_App_Info_PAR_Confirm_BackStyle=0x7f12037c;
    public static final int other_style_App_Info_PAR_ManualInput_BackStyle=0x7f12037d;
    /**
     * The five TextView_Style fields take the consecutive values 0x7f12037e to 0x7f120382, in the
     * same order as their numeric suffix 1 to 5.
     */
    public static final int other_style_App_Info_PAR_TextView_Style1=0x7f12037e;
    public static final int other_style_App_Info_PAR_TextView_Style2=0x7f12037f;
    public static final int other_style_App_Info_PAR_TextView_Style3=0x7f120380;
    public static final int other_style_App_Info_PAR_TextView_Style4=0x7f120381;
    public static final int other_style_App_Info_PAR_TextView_Style5=0x7f120382;
    public static final int other_style_App_Info_Select_Badge=0x7f120383;
    public static final int other_style_App_Info_Select_Button=0x7f120384;
    public static final int other_style_App_Info_Select_TextView_Desc=0x7f120385;
    public static final int other_style_App_Info_Select_TextView_Dummy=0x7f120386;
    public static final int other_style_App_Main_Control_Badge=0x7f120387;
    public static final int other_style_App_Main_Control_Button=0x7f120388;
    public static final int other_style_App_Main_Control_ImageView=0x7f120389;
    public static final int other_style_App_Setting_ButtonStart=0x7f12038a;
    public static final int other_style_App_Setting_TableRow_Content=0x7f12038b;
    /**
     * The byte-wise order that fixes these values puts a name before any longer name that starts
     * with it. So TableRow_Content (0x7f12038b) comes before TableRow_Content_OfficeHours
     * (0x7f12038c), and both come before TableRow_Content_TextView (0x7f12038d).
     */
    public static final int other_style_App_Setting_TableRow_Content_OfficeHours=0x7f12038c;
    public static final int other_style_App_Setting_TableRow_Content_TextView=0x7f12038d;
    public static final int other_style_App_Setting_TableRow_Header=0x7f12038e;
    public static final int other_style_App_Setting_TableRow_Header_TextView=0x7f12038f;
    public static final int other_style_ButtonHeaderBack=0x7f120390;
    public static final int other_style_ButtonHeaderQueueType=0x7f120391;
    public static final int other_style_ButtonHeaderSwitchType=0x7f120392;
    public static final int other_style_ButtonText=0x7f120393;
    public static final int other_style_CP_Info_Button=0x7f120394;
    public static final int other_style_CP_Info_Image_ImageView_CP=0x7f120395;
    public static final int other_style_CP_Info_Image_TextViewHeaderTitle=0x7f120396;
    public static final int other_style_CP_Info_Table_ButtonCPRegion=0x7f120397;
    public static final int other_style_CP_Info_Table_ButtonCPRegionSpace=0x7f120398;
    public static final int other_style_CP_Info_Table_ListContentImageView=0x7f120399;
    public static final int other_style_CP_Info_Table_ListContentListViewLayout=0x7f12039a;
    public static final int other_style_CP_Info_Table_ListContentTextView=0x7f12039b;
    public static final int other_style_CP_Info_TextViewContentText=0x7f12039c;
    public static final int other_style_CP_Info_TextViewTitleText=0x7f12039d;
    public static final int other_style_CustomTheme=0x7f12039e;
    public static final int other_style_LegendImageView=0x7f12039f;
    public static final int other_style_LegendTextView=0x7f1203a0;
    public static final int other_style_Main_Control_Button_Space_Row=0x7f1203a1;
    public static final int other_style_Menu_Info_Item_Badge=0x7f1203a2;
    public static final int other_style_NavigationDrawerStyle=0x7f1203a3;
    public static final int other_style_New_ButtonText=0x7f1203a4;
    public static final int other_style_OfficeHourImportantNotice=0x7f1203a5;
    /**
     * The PAR_ManualInput fields run from 0x7f1203a7 to 0x7f1203af. Spinner_2 (0x7f1203ad) falls
     * before Spinner_TextSize_1 (0x7f1203ae) because the digit '2' sorts below the letter 'T'.
     */
    public static final int other_style_PAR_Captcha_TextView_1=0x7f1203a6;
    public static final int other_style_PAR_ManualInput_EditText_1=0x7f1203a7;
    public static final int other_style_PAR_ManualInput_Label_1=0x7f1203a8;
    public static final int other_style_PAR_ManualInput_Label_2=0x7f1203a9;
    public static final int other_style_PAR_ManualInput_Label_3=0x7f1203aa;
    public static final int other_style_PAR_ManualInput_RadioBtn_1=0x7f1203ab;
    public static final int other_style_PAR_ManualInput_Spinner_1=0x7f1203ac;
    public static final int other_style_PAR_ManualInput_Spinner_2=0x7f1203ad;
    public static final int other_style_PAR_ManualInput_Spinner_TextSize_1=0x7f1203ae;
    public static final int other_style_PAR_ManualInput_TextView_1=0x7f1203af;
    public static final int other_style_RadioButtonText=0x7f1203b0;
    public static final int other_style_SectionLine=0x7f1203b1;
    public static final int other_style_Space_Row=0x7f1203b2;
    public static final int other_style_TabWidget=0x7f1203b3;
    public static final int other_style_TabWidgetText=0x7f1203b4;
    public static final int other_style_TextViewClaimerHeaderTitle=0x7f1203b5;
    public static final int other_style_TextViewContentText=0x7f1203b6;
    /**
     * The suffix variants of TextViewContentText follow the same name order. The _CPInfoImage
     * forms (0x7f1203b7 and 0x7f1203b8) come before _RefSmall (0x7f1203b9), and the lowercase
     * _appStartReminder (0x7f1203ba) comes after all of them.
     */
    public static final int other_style_TextViewContentText_CPInfoImage=0x7f1203b7;
    public static final int other_style_TextViewContentText_CPInfoImage_SPNotification=0x7f1203b8;
    public static final int other_style_TextViewContentText_RefSmall=0x7f1203b9;
    public static final int other_style_TextViewContentText_appStartReminder=0x7f1203ba;

    /**
     * The value continues the one-step run straight across the blank line above it, going from
     * 0x7f1203ba to 0x7f1203bb. Blank lines in the listing therefore do not mark any gap in the
     * values.
     */
    public static final int other_style_TextViewFooterText=0x7f1203bb;
    public static final int other_style_TextViewHeaderTitle=0x7f1203bc;

    
    /**
     * TextViewHeaderTitle2 (0x7f1203bd) directly follows TextViewHeaderTitle (0x7f1203bc). The two
     * are separate ids, so code that sets one does not pick up the other.
     */
    public static final int other_style_TextViewHeaderTitle2=0x7f1203bd;

    public static final int other_style_TextViewSubTitleTextImportantNotice=0x7f1203be;
    public static final int other_style_TextViewTitleText=0x7f1203bf;
    public static final int other_style_TextViewTitleTextImportantNotice=0x7f1203c0;
    public static final int other_style_TextViewTitleTextSmall=0x7f1203c1;
    public static final int other_style_TitleBarBackground=0x7f1203c2;
    public static final int other_style_TitleBarTextStyle=0x7f1203c3;
    /**
     * The four padding ids are ordered by suffix name, Bottom, Left, Right and then Top, which
     * gives 0x7f1203c4 to 0x7f1203c7. Code that reads them as a group must not assume any other
     * order among the numbers.
     */
    public static final int other_style_cameraview_Padding_Bottom=0x7f1203c4;
    public static final int other_style_cameraview_Padding_Left=0x7f1203c5;
    public static final int other_style_cameraview_Padding_Right=0x7f1203c6;
    public static final int other_style_cameraview_Padding_Top=0x7f1203c7;
    public static final int other_style_cameraview_corner_image=0x7f1203c8;
    /**
     * These four are declared after the style block but hold lower values, 0x7f12036e to
     * 0x7f120371. They are also distinct from the unprefixed AppTheme ids (0x7f12000a onward), so
     * the two families of names are never interchangeable.
     */
    public static final int other_AppTheme=0x7f12036e;
    public static final int other_AppTheme_AppBarOverlay=0x7f12036f;
    public static final int other_AppTheme_NoActionBar=0x7f120370;
    public static final int other_AppTheme_PopupOverlay=0x7f120371;
    
    /**
     * The title size ids are not evenly spaced. Big first-level to second-level is 0x7f1200f0 to
     * 0x7f1200f4, a step of 4, and Small is 0x7f12013e to 0x7f120142, also 4. Middle is 0x7f120107
     * to 0x7f120108, a step of 1, so no single offset turns a first-level id into its second-level
     * id.
     */
    public static final int BigFontSizeForFirstLevelTitle=0x7f1200f0;
    public static final int BigFontSizeForSecondLevelTitle=0x7f1200f4;
    public static final int SmallFontSizeForFirstLevelTitle=0x7f12013e;
    public static final int SmallFontSizeForSecondLevelTitle=0x7f120142;

    /**
     * The two Middle values are adjacent, 0x7f120107 and 0x7f120108, while both the Big pair and
     * the Small pair are four apart. Any code that maps a level to an id needs each constant named
     * explicitly.
     */
    public static final int MiddleFontSizeForFirstLevelTitle=0x7f120107;
    public static final int MiddleFontSizeForSecondLevelTitle=0x7f120108;

    /**
     * In each par_ pair the Title id is 2 above the Reminder id: Big goes 0x7f1203d3 to
     * 0x7f1203d5, Middle 0x7f1203d9 to 0x7f1203db, and Small 0x7f1203e2 to 0x7f1203e4. This holds
     * only for the current literals.
     */
    public static final int par_BigFontSizeForReminder=0x7f1203d3;
    public static final int par_BigFontSizeForTitle=0x7f1203d5;
    
    /**
     * The Middle par_ values fall between the Big and Small pairs numerically (0x7f1203d9 and
     * 0x7f1203db), even though their names are not in size order.
     */
    public static final int par_MiddleFontSizeForReminder=0x7f1203d9;
    public static final int par_MiddleFontSizeForTitle=0x7f1203db;

    /**
     * The Small par_ ids, 0x7f1203e2 and 0x7f1203e4, are the highest of the six par_ values.
     */
    public static final int par_SmallFontSizeForReminder=0x7f1203e2;
    public static final int par_SmallFontSizeForTitle=0x7f1203e4;

    /**
     * From here onward the declarations follow byte-wise name order, but the values do not always
     * rise with them. Reading a value from the position of its line is therefore unreliable; the
     * literal is the only source.
     */
    public static final int AlertDialog_AppCompat=0x7f120000;
    public static final int AlertDialog_AppCompat_Light=0x7f120001;
    public static final int Animation_AppCompat_Dialog=0x7f120004;
    public static final int Animation_AppCompat_DropDownUp=0x7f120005;
    public static final int Animation_AppCompat_Tooltip=0x7f120006;
    public static final int Animation_Design_BottomSheetDialog=0x7f120007;
    /**
     * AppTheme (0x7f12000a) and other_AppTheme (0x7f12036e) are separate ids. The next value
     * listed jumps from 0x7f12000b to 0x7f12000f, so some numbers in the range have no field in
     * this class.
     */
    public static final int AppTheme=0x7f12000a;
    public static final int AppTheme_AppBarOverlay=0x7f12000b;
    public static final int AppTheme_NoActionBar=0x7f12000f;
    public static final int AppTheme_PopupOverlay=0x7f120010;
    public static final int Base_AlertDialog_AppCompat=0x7f120017;
    public static final int Base_AlertDialog_AppCompat_Light=0x7f120018;
    public static final int Base_Animation_AppCompat_Dialog=0x7f120019;
    public static final int Base_Animation_AppCompat_DropDownUp=0x7f12001a;
    public static final int Base_Animation_AppCompat_Tooltip=0x7f12001b;
    /**
     * Base_CardView is 0x7f12001c, which is far from the three CardView fields at the end of the
     * class (0x7f1200f5 to 0x7f1200f7). The shared word in the names does not place them near each
     * other numerically.
     */
    public static final int Base_CardView=0x7f12001c;
    public static final int Base_DialogWindowTitleBackground_AppCompat=0x7f12001e;
    /**
     * This field is declared after Base_DialogWindowTitleBackground_AppCompat but holds the lower
     * value, 0x7f12001d against 0x7f12001e. It is an example of name order and value order
     * disagreeing.
     */
    public static final int Base_DialogWindowTitle_AppCompat=0x7f12001d;
    public static final int Base_TextAppearance_AppCompat=0x7f120022;
    public static final int Base_TextAppearance_AppCompat_Body1=0x7f120023;
    public static final int Base_TextAppearance_AppCompat_Body2=0x7f120024;
    public static final int Base_TextAppearance_AppCompat_Button=0x7f120025;
    public static final int Base_TextAppearance_AppCompat_Caption=0x7f120026;
    public static final int Base_TextAppearance_AppCompat_Display1=0x7f120027;
    public static final int Base_TextAppearance_AppCompat_Display2=0x7f120028;
    public static final int Base_TextAppearance_AppCompat_Display3=0x7f120029;
    public static final int Base_TextAppearance_AppCompat_Display4=0x7f12002a;
    public static final int Base_TextAppearance_AppCompat_Headline=0x7f12002b;
    public static final int Base_TextAppearance_AppCompat_Inverse=0x7f12002c;
    public static final int Base_TextAppearance_AppCompat_Large=0x7f12002d;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse=0x7f12002e;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f12002f;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f120030;
    public static final int Base_TextAppearance_AppCompat_Medium=0x7f120031;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse=0x7f120032;
    public static final int Base_TextAppearance_AppCompat_Menu=0x7f120033;
    public static final int Base_TextAppearance_AppCompat_SearchResult=0x7f120034;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle=0x7f120035;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title=0x7f120036;
    public static final int Base_TextAppearance_AppCompat_Small=0x7f120037;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse=0x7f120038;
    public static final int Base_TextAppearance_AppCompat_Subhead=0x7f120039;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse=0x7f12003a;
    public static final int Base_TextAppearance_AppCompat_Title=0x7f12003b;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse=0x7f12003c;
    public static final int Base_TextAppearance_AppCompat_Tooltip=0x7f12003d;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f12003e;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f12003f;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f120040;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f120041;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f120042;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f120043;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f120044;
    public static final int Base_TextAppearance_AppCompat_Widget_Button=0x7f120045;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f120046;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored=0x7f120047;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse=0x7f120048;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem=0x7f120049;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f12004a;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f12004b;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f12004c;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch=0x7f12004d;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f12004e;
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f120053;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f120054;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f120055;
    /**
     * The Base_ThemeOverlay fields (0x7f120077 to 0x7f12007f) are listed before the Base_Theme
     * fields even though their values are higher. The letter 'O' sorts before '_' by byte, which
     * puts the ThemeOverlay names first.
     */
    public static final int Base_ThemeOverlay_AppCompat=0x7f120077;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar=0x7f120078;
    public static final int Base_ThemeOverlay_AppCompat_Dark=0x7f120079;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar=0x7f12007a;
    public static final int Base_ThemeOverlay_AppCompat_Dialog=0x7f12007b;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert=0x7f12007c;
    public static final int Base_ThemeOverlay_AppCompat_Light=0x7f12007d;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog=0x7f12007e;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f12007f;
    /**
     * Base_Theme_AppCompat is 0x7f120056, below every Base_ThemeOverlay value declared just above
     * it. Within this group, the DialogWhenLarge id (0x7f12005c) is listed before Dialog_Alert
     * (0x7f120059), again showing name order and value order diverging.
     */
    public static final int Base_Theme_AppCompat=0x7f120056;
    public static final int Base_Theme_AppCompat_CompactMenu=0x7f120057;
    public static final int Base_Theme_AppCompat_Dialog=0x7f120058;
    public static final int Base_Theme_AppCompat_DialogWhenLarge=0x7f12005c;
    public static final int Base_Theme_AppCompat_Dialog_Alert=0x7f120059;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize=0x7f12005a;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth=0x7f12005b;
    public static final int Base_Theme_AppCompat_Light=0x7f12005d;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar=0x7f12005e;
    public static final int Base_Theme_AppCompat_Light_Dialog=0x7f12005f;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge=0x7f120063;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert=0x7f120060;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize=0x7f120061;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth=0x7f120062;
    public static final int Base_Theme_MaterialComponents=0x7f120064;
    public static final int Base_Theme_MaterialComponents_Bridge=0x7f120065;
    public static final int Base_Theme_MaterialComponents_CompactMenu=0x7f120066;
    public static final int Base_Theme_MaterialComponents_Dialog=0x7f120067;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge=0x7f12006c;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert=0x7f120068;
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize=0x7f12006a;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth=0x7f12006b;
    public static final int Base_Theme_MaterialComponents_Light=0x7f12006d;
    public static final int Base_Theme_MaterialComponents_Light_Bridge=0x7f12006e;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar=0x7f12006f;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f120070;
    public static final int Base_Theme_MaterialComponents_Light_Dialog=0x7f120071;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge=0x7f120076;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert=0x7f120072;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize=0x7f120074;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f120075;
    /**
     * The same split appears in the Base_V14 group: its ThemeOverlay fields hold 0x7f12008c and
     * 0x7f12008d, while its Theme fields declared after them start lower, at 0x7f120083.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog=0x7f12008c;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f12008d;
    public static final int Base_V14_Theme_MaterialComponents=0x7f120083;
    public static final int Base_V14_Theme_MaterialComponents_Bridge=0x7f120084;
    public static final int Base_V14_Theme_MaterialComponents_Dialog=0x7f120085;
    public static final int Base_V14_Theme_MaterialComponents_Light=0x7f120087;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge=0x7f120088;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f120089;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog=0x7f12008a;
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog=0x7f120097;
    public static final int Base_V21_Theme_AppCompat=0x7f12008f;
    public static final int Base_V21_Theme_AppCompat_Dialog=0x7f120090;
    public static final int Base_V21_Theme_AppCompat_Light=0x7f120091;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog=0x7f120092;
    public static final int Base_V22_Theme_AppCompat=0x7f120098;
    public static final int Base_V22_Theme_AppCompat_Light=0x7f120099;
    public static final int Base_V23_Theme_AppCompat=0x7f12009a;
    public static final int Base_V23_Theme_AppCompat_Light=0x7f12009b;
    public static final int Base_V26_Theme_AppCompat=0x7f12009c;
    public static final int Base_V26_Theme_AppCompat_Light=0x7f12009d;
    public static final int Base_V26_Widget_AppCompat_Toolbar=0x7f12009e;
    public static final int Base_V28_Theme_AppCompat=0x7f12009f;
    public static final int Base_V28_Theme_AppCompat_Light=0x7f1200a0;
    /**
     * Base_V7_ThemeOverlay_AppCompat_Dialog is 0x7f1200a5, above the four Base_V7_Theme fields
     * below it, which hold 0x7f1200a1 to 0x7f1200a4.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog=0x7f1200a5;
    public static final int Base_V7_Theme_AppCompat=0x7f1200a1;
    public static final int Base_V7_Theme_AppCompat_Dialog=0x7f1200a2;
    public static final int Base_V7_Theme_AppCompat_Light=0x7f1200a3;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog=0x7f1200a4;
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView=0x7f1200a6;
    public static final int Base_V7_Widget_AppCompat_EditText=0x7f1200a7;
    public static final int Base_V7_Widget_AppCompat_Toolbar=0x7f1200a8;
    public static final int Base_Widget_AppCompat_ActionBar=0x7f1200a9;
    public static final int Base_Widget_AppCompat_ActionBar_Solid=0x7f1200aa;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar=0x7f1200ab;
    public static final int Base_Widget_AppCompat_ActionBar_TabText=0x7f1200ac;
    public static final int Base_Widget_AppCompat_ActionBar_TabView=0x7f1200ad;
    public static final int Base_Widget_AppCompat_ActionButton=0x7f1200ae;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode=0x7f1200af;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow=0x7f1200b0;
    public static final int Base_Widget_AppCompat_ActionMode=0x7f1200b1;
    public static final int Base_Widget_AppCompat_ActivityChooserView=0x7f1200b2;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView=0x7f1200b3;
    public static final int Base_Widget_AppCompat_Button=0x7f1200b4;
    /**
     * ButtonBar (0x7f1200ba) is listed before Button_Borderless (0x7f1200b5) because 'B' sorts
     * before '_'. The Button_ variants then run 0x7f1200b5 to 0x7f1200b9, which is below the
     * ButtonBar ids.
     */
    public static final int Base_Widget_AppCompat_ButtonBar=0x7f1200ba;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog=0x7f1200bb;
    public static final int Base_Widget_AppCompat_Button_Borderless=0x7f1200b5;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored=0x7f1200b6;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f1200b7;
    public static final int Base_Widget_AppCompat_Button_Colored=0x7f1200b8;
    public static final int Base_Widget_AppCompat_Button_Small=0x7f1200b9;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox=0x7f1200bc;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton=0x7f1200bd;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch=0x7f1200be;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle=0x7f1200bf;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common=0x7f1200c0;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner=0x7f1200c1;
    public static final int Base_Widget_AppCompat_EditText=0x7f1200c2;
    public static final int Base_Widget_AppCompat_ImageButton=0x7f1200c3;
    public static final int Base_Widget_AppCompat_Light_ActionBar=0x7f1200c4;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid=0x7f1200c5;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar=0x7f1200c6;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText=0x7f1200c7;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f1200c8;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView=0x7f1200c9;
    public static final int Base_Widget_AppCompat_Light_PopupMenu=0x7f1200ca;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow=0x7f1200cb;
    public static final int Base_Widget_AppCompat_ListMenuView=0x7f1200cc;
    public static final int Base_Widget_AppCompat_ListPopupWindow=0x7f1200cd;
    public static final int Base_Widget_AppCompat_ListView=0x7f1200ce;
    public static final int Base_Widget_AppCompat_ListView_DropDown=0x7f1200cf;
    public static final int Base_Widget_AppCompat_ListView_Menu=0x7f1200d0;
    public static final int Base_Widget_AppCompat_PopupMenu=0x7f1200d1;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow=0x7f1200d2;
    public static final int Base_Widget_AppCompat_PopupWindow=0x7f1200d3;
    public static final int Base_Widget_AppCompat_ProgressBar=0x7f1200d4;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal=0x7f1200d5;
    public static final int Base_Widget_AppCompat_RatingBar=0x7f1200d6;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator=0x7f1200d7;
    public static final int Base_Widget_AppCompat_RatingBar_Small=0x7f1200d8;
    public static final int Base_Widget_AppCompat_SearchView=0x7f1200d9;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar=0x7f1200da;
    public static final int Base_Widget_AppCompat_SeekBar=0x7f1200db;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete=0x7f1200dc;
    public static final int Base_Widget_AppCompat_Spinner=0x7f1200dd;
    public static final int Base_Widget_AppCompat_Spinner_Underlined=0x7f1200de;
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem=0x7f1200e0;
    public static final int Base_Widget_AppCompat_Toolbar=0x7f1200e1;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation=0x7f1200e2;
    /**
     * The values here jump from 0x7f1200e3 to 0x7f1200e6 and then to 0x7f1200ec, leaving numbers
     * between them with no field in this class.
     */
    public static final int Base_Widget_Design_TabLayout=0x7f1200e3;
    public static final int Base_Widget_MaterialComponents_Chip=0x7f1200e6;
    public static final int Base_Widget_MaterialComponents_TextInputEditText=0x7f1200ec;
    public static final int Base_Widget_MaterialComponents_TextInputLayout=0x7f1200ed;
    /**
     * The Platform_ and RtlOverlay_ values form one rising run, 0x7f12010a through 0x7f120128.
     * Apart from the SearchView_MagIcon entry further down, each declaration in that run is one
     * above the last.
     */
    public static final int Platform_AppCompat=0x7f12010a;
    public static final int Platform_AppCompat_Light=0x7f12010b;
    public static final int Platform_MaterialComponents=0x7f12010c;
    public static final int Platform_MaterialComponents_Dialog=0x7f12010d;
    public static final int Platform_MaterialComponents_Light=0x7f12010e;
    public static final int Platform_MaterialComponents_Light_Dialog=0x7f12010f;
    public static final int Platform_ThemeOverlay_AppCompat=0x7f120110;
    public static final int Platform_ThemeOverlay_AppCompat_Dark=0x7f120111;
    public static final int Platform_ThemeOverlay_AppCompat_Light=0x7f120112;
    public static final int Platform_V21_AppCompat=0x7f120113;
    public static final int Platform_V21_AppCompat_Light=0x7f120114;
    public static final int Platform_V25_AppCompat=0x7f120115;
    public static final int Platform_V25_AppCompat_Light=0x7f120116;
    public static final int Platform_Widget_AppCompat_Spinner=0x7f120117;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat=0x7f120118;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem=0x7f120119;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon=0x7f12011a;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem=0x7f12011b;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup=0x7f12011c;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut=0x7f12011d;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow=0x7f12011e;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text=0x7f12011f;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title=0x7f120120;
    /**
     * SearchView_MagIcon (0x7f120126) is listed before the Search_DropDown fields (0x7f120121 to
     * 0x7f120125). 'V' sorts before '_' by name, yet this field carries the higher value.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon=0x7f120126;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown=0x7f120121;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1=0x7f120122;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2=0x7f120123;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query=0x7f120124;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text=0x7f120125;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton=0x7f120127;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow=0x7f120128;

    /**
     * TextAppearance_AppCompat starts at 0x7f12014e and its variants climb by one through
     * 0x7f12017d, followed by the Compat_Notification ids from 0x7f12017e.
     */
    public static final int TextAppearance_AppCompat=0x7f12014e;
    public static final int TextAppearance_AppCompat_Body1=0x7f12014f;
    public static final int TextAppearance_AppCompat_Body2=0x7f120150;
    public static final int TextAppearance_AppCompat_Button=0x7f120151;
    public static final int TextAppearance_AppCompat_Caption=0x7f120152;
    public static final int TextAppearance_AppCompat_Display1=0x7f120153;
    public static final int TextAppearance_AppCompat_Display2=0x7f120154;
    public static final int TextAppearance_AppCompat_Display3=0x7f120155;
    public static final int TextAppearance_AppCompat_Display4=0x7f120156;
    public static final int TextAppearance_AppCompat_Headline=0x7f120157;
    public static final int TextAppearance_AppCompat_Inverse=0x7f120158;
    public static final int TextAppearance_AppCompat_Large=0x7f120159;
    public static final int TextAppearance_AppCompat_Large_Inverse=0x7f12015a;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=0x7f12015b;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title=0x7f12015c;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=0x7f12015d;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=0x7f12015e;
    public static final int TextAppearance_AppCompat_Medium=0x7f12015f;
    public static final int TextAppearance_AppCompat_Medium_Inverse=0x7f120160;
    public static final int TextAppearance_AppCompat_Menu=0x7f120161;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle=0x7f120162;
    public static final int TextAppearance_AppCompat_SearchResult_Title=0x7f120163;
    public static final int TextAppearance_AppCompat_Small=0x7f120164;
    public static final int TextAppearance_AppCompat_Small_Inverse=0x7f120165;
    public static final int TextAppearance_AppCompat_Subhead=0x7f120166;
    public static final int TextAppearance_AppCompat_Subhead_Inverse=0x7f120167;
    public static final int TextAppearance_AppCompat_Title=0x7f120168;
    public static final int TextAppearance_AppCompat_Title_Inverse=0x7f120169;
    public static final int TextAppearance_AppCompat_Tooltip=0x7f12016a;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=0x7f12016b;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=0x7f12016c;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=0x7f12016d;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=0x7f12016e;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=0x7f12016f;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=0x7f120170;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=0x7f120171;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=0x7f120172;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=0x7f120173;
    public static final int TextAppearance_AppCompat_Widget_Button=0x7f120174;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=0x7f120175;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored=0x7f120176;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse=0x7f120177;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem=0x7f120178;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=0x7f120179;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=0x7f12017a;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=0x7f12017b;
    public static final int TextAppearance_AppCompat_Widget_Switch=0x7f12017c;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=0x7f12017d;
    public static final int TextAppearance_Compat_Notification=0x7f12017e;
    public static final int TextAppearance_Compat_Notification_Info=0x7f12017f;
    public static final int TextAppearance_Compat_Notification_Info_Media=0x7f120180;
    public static final int TextAppearance_Compat_Notification_Line2=0x7f120181;
    public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f120182;
    public static final int TextAppearance_Compat_Notification_Media=0x7f120183;
    public static final int TextAppearance_Compat_Notification_Time=0x7f120184;
    public static final int TextAppearance_Compat_Notification_Time_Media=0x7f120185;
    public static final int TextAppearance_Compat_Notification_Title=0x7f120186;
    public static final int TextAppearance_Compat_Notification_Title_Media=0x7f120187;
    /**
     * The Design text appearances skip numbers: after 0x7f12018d the next id is 0x7f120190, then
     * 0x7f120192. Only the ids with a field here can be referenced by name.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded=0x7f120188;
    public static final int TextAppearance_Design_Counter=0x7f120189;
    public static final int TextAppearance_Design_Counter_Overflow=0x7f12018a;
    public static final int TextAppearance_Design_Error=0x7f12018b;
    public static final int TextAppearance_Design_HelperText=0x7f12018c;
    public static final int TextAppearance_Design_Hint=0x7f12018d;
    public static final int TextAppearance_Design_Snackbar_Message=0x7f120190;
    public static final int TextAppearance_Design_Tab=0x7f120192;
    public static final int TextAppearance_MaterialComponents_Body1=0x7f120194;
    public static final int TextAppearance_MaterialComponents_Body2=0x7f120195;
    public static final int TextAppearance_MaterialComponents_Button=0x7f120196;
    public static final int TextAppearance_MaterialComponents_Caption=0x7f120197;
    public static final int TextAppearance_MaterialComponents_Chip=0x7f120198;
    public static final int TextAppearance_MaterialComponents_Headline1=0x7f120199;
    public static final int TextAppearance_MaterialComponents_Headline2=0x7f12019a;
    public static final int TextAppearance_MaterialComponents_Headline3=0x7f12019b;
    public static final int TextAppearance_MaterialComponents_Headline4=0x7f12019c;
    public static final int TextAppearance_MaterialComponents_Headline5=0x7f12019d;
    public static final int TextAppearance_MaterialComponents_Headline6=0x7f12019e;
    public static final int TextAppearance_MaterialComponents_Overline=0x7f12019f;
    public static final int TextAppearance_MaterialComponents_Subtitle1=0x7f1201a0;
    public static final int TextAppearance_MaterialComponents_Subtitle2=0x7f1201a1;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=0x7f1201a3;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=0x7f1201a4;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=0x7f1201a5;
    /**
     * ThemeOverlay_AppCompat (0x7f1201f4) is declared before Theme_AppCompat (0x7f1201a6) but is
     * the larger value. This is the same name-versus-value split seen in the Base_ groups.
     */
    public static final int ThemeOverlay_AppCompat=0x7f1201f4;
    public static final int ThemeOverlay_AppCompat_ActionBar=0x7f1201f5;
    public static final int ThemeOverlay_AppCompat_Dark=0x7f1201f6;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar=0x7f1201f7;
    public static final int ThemeOverlay_AppCompat_Dialog=0x7f1201fa;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert=0x7f1201fb;
    public static final int ThemeOverlay_AppCompat_Light=0x7f1201fc;
    public static final int ThemeOverlay_MaterialComponents=0x7f1201fe;
    public static final int ThemeOverlay_MaterialComponents_ActionBar=0x7f1201ff;
    public static final int ThemeOverlay_MaterialComponents_Dark=0x7f12020a;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=0x7f12020b;
    public static final int ThemeOverlay_MaterialComponents_Dialog=0x7f12020d;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x7f12020e;
    public static final int ThemeOverlay_MaterialComponents_Light=0x7f120210;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x7f12021c;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x7f12021d;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f12021e;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x7f12021f;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f120220;
    /**
     * The Theme_ values run from 0x7f1201a6 to 0x7f1201f3 but are not listed in value order. For
     * example, Dialog_MinWidth (0x7f1201b1) follows DialogWhenLarge (0x7f1201b2).
     */
    public static final int Theme_AppCompat=0x7f1201a6;
    public static final int Theme_AppCompat_CompactMenu=0x7f1201a7;
    public static final int Theme_AppCompat_DayNight=0x7f1201a8;
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x7f1201a9;
    public static final int Theme_AppCompat_DayNight_Dialog=0x7f1201aa;
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x7f1201ad;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x7f1201ab;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x7f1201ac;
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x7f1201ae;
    public static final int Theme_AppCompat_Dialog=0x7f1201af;
    public static final int Theme_AppCompat_DialogWhenLarge=0x7f1201b2;
    public static final int Theme_AppCompat_Dialog_Alert=0x7f1201b0;
    public static final int Theme_AppCompat_Dialog_MinWidth=0x7f1201b1;
    public static final int Theme_AppCompat_Light=0x7f1201b4;
    public static final int Theme_AppCompat_Light_DarkActionBar=0x7f1201b5;
    public static final int Theme_AppCompat_Light_Dialog=0x7f1201b6;
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x7f1201b9;
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x7f1201b7;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x7f1201b8;
    public static final int Theme_AppCompat_Light_NoActionBar=0x7f1201ba;
    public static final int Theme_AppCompat_NoActionBar=0x7f1201bb;
    public static final int Theme_Design=0x7f1201bc;
    public static final int Theme_Design_BottomSheetDialog=0x7f1201bd;
    public static final int Theme_Design_Light=0x7f1201be;
    public static final int Theme_Design_Light_BottomSheetDialog=0x7f1201bf;
    public static final int Theme_Design_Light_NoActionBar=0x7f1201c0;
    public static final int Theme_Design_NoActionBar=0x7f1201c1;
    public static final int Theme_MaterialComponents=0x7f1201c3;
    public static final int Theme_MaterialComponents_BottomSheetDialog=0x7f1201c4;
    public static final int Theme_MaterialComponents_Bridge=0x7f1201c5;
    public static final int Theme_MaterialComponents_CompactMenu=0x7f1201c6;
    public static final int Theme_MaterialComponents_Dialog=0x7f1201d7;
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x7f1201df;
    public static final int Theme_MaterialComponents_Dialog_Alert=0x7f1201d8;
    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x7f1201dd;
    public static final int Theme_MaterialComponents_Light=0x7f1201e0;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x7f1201e2;
    public static final int Theme_MaterialComponents_Light_Bridge=0x7f1201e3;
    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x7f1201e4;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x7f1201e5;
    public static final int Theme_MaterialComponents_Light_Dialog=0x7f1201e6;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x7f1201ee;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x7f1201e7;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x7f1201ec;
    public static final int Theme_MaterialComponents_Light_NoActionBar=0x7f1201f0;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x7f1201f1;
    public static final int Theme_MaterialComponents_NoActionBar=0x7f1201f2;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x7f1201f3;
    /**
     * The Widget_AppCompat ids step by one from 0x7f120224 up to 0x7f120268 and then skip to
     * 0x7f12026a, leaving 0x7f120269 without a field in this class.
     */
    public static final int Widget_AppCompat_ActionBar=0x7f120224;
    public static final int Widget_AppCompat_ActionBar_Solid=0x7f120225;
    public static final int Widget_AppCompat_ActionBar_TabBar=0x7f120226;
    public static final int Widget_AppCompat_ActionBar_TabText=0x7f120227;
    public static final int Widget_AppCompat_ActionBar_TabView=0x7f120228;
    public static final int Widget_AppCompat_ActionButton=0x7f120229;
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x7f12022a;
    public static final int Widget_AppCompat_ActionButton_Overflow=0x7f12022b;
    public static final int Widget_AppCompat_ActionMode=0x7f12022c;
    public static final int Widget_AppCompat_ActivityChooserView=0x7f12022d;
    public static final int Widget_AppCompat_AutoCompleteTextView=0x7f12022e;
    public static final int Widget_AppCompat_Button=0x7f12022f;
    public static final int Widget_AppCompat_Button_Borderless=0x7f120230;
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x7f120231;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x7f120232;
    public static final int Widget_AppCompat_Button_Colored=0x7f120233;
    public static final int Widget_AppCompat_Button_Small=0x7f120234;
    public static final int Widget_AppCompat_ButtonBar=0x7f120235;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x7f120236;
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x7f120237;
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x7f120238;
    public static final int Widget_AppCompat_CompoundButton_Switch=0x7f120239;
    public static final int Widget_AppCompat_DrawerArrowToggle=0x7f12023a;
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x7f12023b;
    public static final int Widget_AppCompat_EditText=0x7f12023c;
    public static final int Widget_AppCompat_ImageButton=0x7f12023d;
    public static final int Widget_AppCompat_Light_ActionBar=0x7f12023e;
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x7f12023f;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x7f120240;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x7f120241;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x7f120242;
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x7f120243;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x7f120244;
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x7f120245;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x7f120246;
    public static final int Widget_AppCompat_Light_ActionButton=0x7f120247;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x7f120248;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x7f120249;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x7f12024a;
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x7f12024b;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x7f12024c;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x7f12024d;
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x7f12024e;
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x7f12024f;
    public static final int Widget_AppCompat_Light_PopupMenu=0x7f120250;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x7f120251;
    public static final int Widget_AppCompat_Light_SearchView=0x7f120252;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x7f120253;
    public static final int Widget_AppCompat_ListMenuView=0x7f120254;
    public static final int Widget_AppCompat_ListPopupWindow=0x7f120255;
    public static final int Widget_AppCompat_ListView=0x7f120256;
    public static final int Widget_AppCompat_ListView_DropDown=0x7f120257;
    public static final int Widget_AppCompat_ListView_Menu=0x7f120258;
    public static final int Widget_AppCompat_PopupMenu=0x7f120259;
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x7f12025a;
    public static final int Widget_AppCompat_PopupWindow=0x7f12025b;
    public static final int Widget_AppCompat_ProgressBar=0x7f12025c;
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x7f12025d;
    public static final int Widget_AppCompat_RatingBar=0x7f12025e;
    public static final int Widget_AppCompat_RatingBar_Indicator=0x7f12025f;
    public static final int Widget_AppCompat_RatingBar_Small=0x7f120260;
    public static final int Widget_AppCompat_SearchView=0x7f120261;
    public static final int Widget_AppCompat_SearchView_ActionBar=0x7f120262;
    public static final int Widget_AppCompat_SeekBar=0x7f120263;
    public static final int Widget_AppCompat_SeekBar_Discrete=0x7f120264;
    public static final int Widget_AppCompat_Spinner=0x7f120265;
    public static final int Widget_AppCompat_Spinner_DropDown=0x7f120266;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x7f120267;
    public static final int Widget_AppCompat_Spinner_Underlined=0x7f120268;
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x7f12026a;
    public static final int Widget_AppCompat_Toolbar=0x7f12026b;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x7f12026c;
    public static final int Widget_Compat_NotificationActionContainer=0x7f12026d;
    public static final int Widget_Compat_NotificationActionText=0x7f12026e;
    public static final int Widget_Design_AppBarLayout=0x7f12026f;
    public static final int Widget_Design_BottomNavigationView=0x7f120270;
    public static final int Widget_Design_BottomSheet_Modal=0x7f120271;
    public static final int Widget_Design_CollapsingToolbar=0x7f120272;
    public static final int Widget_Design_FloatingActionButton=0x7f120273;
    public static final int Widget_Design_NavigationView=0x7f120274;
    public static final int Widget_Design_ScrimInsetsFrameLayout=0x7f120275;
    public static final int Widget_Design_Snackbar=0x7f120276;
    public static final int Widget_Design_TabLayout=0x7f120277;
    public static final int Widget_Design_TextInputLayout=0x7f120279;
    public static final int Widget_MaterialComponents_BottomAppBar=0x7f120286;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x7f120287;
    public static final int Widget_MaterialComponents_BottomNavigationView=0x7f120289;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x7f12028a;
    public static final int Widget_MaterialComponents_BottomSheet_Modal=0x7f12028d;
    public static final int Widget_MaterialComponents_Button=0x7f12028e;
    public static final int Widget_MaterialComponents_Button_Icon=0x7f12028f;
    public static final int Widget_MaterialComponents_Button_OutlinedButton=0x7f120290;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x7f120291;
    public static final int Widget_MaterialComponents_Button_TextButton=0x7f120292;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x7f120293;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x7f120295;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x7f120296;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x7f120298;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x7f120299;
    public static final int Widget_MaterialComponents_CardView=0x7f12029a;
    /**
     * ChipGroup (0x7f1202a0) is listed before the Chip_ fields (0x7f12029c to 0x7f12029f), because
     * 'G' sorts before '_' while the values run the other way.
     */
    public static final int Widget_MaterialComponents_ChipGroup=0x7f1202a0;
    public static final int Widget_MaterialComponents_Chip_Action=0x7f12029c;
    public static final int Widget_MaterialComponents_Chip_Choice=0x7f12029d;
    public static final int Widget_MaterialComponents_Chip_Entry=0x7f12029e;
    public static final int Widget_MaterialComponents_Chip_Filter=0x7f12029f;
    public static final int Widget_MaterialComponents_FloatingActionButton=0x7f1202a6;
    public static final int Widget_MaterialComponents_NavigationView=0x7f1202bb;
    public static final int Widget_MaterialComponents_Snackbar=0x7f1202c2;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth=0x7f1202c3;
    public static final int Widget_MaterialComponents_TabLayout=0x7f1202c5;
    public static final int Widget_MaterialComponents_TabLayout_Colored=0x7f1202c6;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox=0x7f1202c8;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense=0x7f1202c9;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox=0x7f1202ca;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x7f1202cb;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox=0x7f1202cc;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense=0x7f1202cd;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox=0x7f1202d0;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense=0x7f1202d1;
    public static final int Widget_MaterialComponents_Toolbar=0x7f1202d5;
    public static final int Widget_Support_CoordinatorLayout=0x7f1202da;
    /**
     * The three CardView ids, 0x7f1200f5 to 0x7f1200f7, follow BigFontSizeForSecondLevelTitle
     * (0x7f1200f4) numerically, even though they are declared at the very end of the class. Their
     * place in the file says nothing about their values.
     */
    public static final int CardView = 0x7f1200f5;
    public static final int CardView_Dark = 0x7f1200f6;
    public static final int CardView_Light = 0x7f1200f7;

    /**
     * The constructor is private and empty, so no code outside the class can create an instance.
     * Since every member is static, an instance would carry nothing anyway.
     */
    private R$style() {
    }
}
