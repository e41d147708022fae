/*
 * Gives each style name a fixed int value, as public static final int fields on a final class with
 * a private constructor. The class has no methods and no mutable state, so there is no call order
 * to keep: callers only read fields by name. Every initializer is an int literal, which makes each
 * field a compile-time constant in Java's sense. The values are large positive ints. Across the
 * upper-case names the numbers have gaps and in places run against the listing order, while the
 * par_ group runs in one unbroken ascending sequence.
 */
package com.valneren.immdlibpar;

/**
 * Java allows the dollar sign in identifiers, so the class is referred to by exactly this name, as
 * in R$style.par_AppTheme, or its fields are brought in one at a time with a static import. Being
 * final, no subclass can be declared to add constants or hide these ones.
 */
public final class R$style {
    /**
     * Since each field is a constant variable, the Java compiler copies its number into every
     * class that reads it rather than loading it at run time. Editing a value here therefore
     * changes nothing in callers that were compiled earlier; they keep the old number until they
     * are rebuilt against this class.
     */
    public static final int AlertDialog_AppCompat = 2131886080;
    public static final int AlertDialog_AppCompat_Light = 2131886081;
    /**
     * The numbers jump from 2131886081 on the line above to 2131886084 here, skipping two.
     * Neighbouring fields are thus not always one apart. Moving from one style to the next by
     * adding 1 to a value, or treating a numeric range as a list of these fields, can land on a
     * number that no field here holds.
     */
    public static final int Animation_AppCompat_Dialog = 2131886084;
    /**
     * Every value in the class lies between 2131886080 and 2131887162, so all are positive and
     * nonzero. An int of 0 or any negative number can never equal one of these fields, and a
     * caller may use such a number to mean no style without clashing with a real entry.
     */
    public static final int Animation_AppCompat_DropDownUp = 2131886085;
    /**
     * Constant variables are allowed as case labels in a switch on an int. The compiler rejects
     * two case labels with the same value, so a switch that lists several of these fields also
     * checks, at build time, that those particular values differ.
     */
    public static final int Animation_AppCompat_Tooltip = 2131886086;
    public static final int Animation_Design_BottomSheetDialog = 2131886087;
    /**
     * After 2131886087 on the line above, the next value is 2131886103, 16 higher, where the Base_
     * names begin. Value order follows name groups only roughly, so comparisons or sorting should
     * be done on the names, not by subtracting one value from another.
     */
    public static final int Base_AlertDialog_AppCompat = 2131886103;
    public static final int Base_AlertDialog_AppCompat_Light = 2131886104;
    public static final int Base_Animation_AppCompat_Dialog = 2131886105;
    public static final int Base_Animation_AppCompat_DropDownUp = 2131886106;
    public static final int Base_Animation_AppCompat_Tooltip = 2131886107;
    public static final int Base_CardView = 2131886108;
    /**
     * Declared before Base_DialogWindowTitle_AppCompat yet numbered one above it, 2131886110
     * against 2131886109. Declarations follow character-code order, where 'B' (66) sorts before
     * '_' (95), but the numbers follow a different order. Anyone adding a field must check both
     * its place by name and the value it takes.
     */
    public static final int Base_DialogWindowTitleBackground_AppCompat = 2131886110;
    public static final int Base_DialogWindowTitle_AppCompat = 2131886109;
    /**
     * From 2131886114 here to 2131886158 on
     * Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem, each line is one above the last:
     * 45 fields over 45 numbers. Within this run the declaration order and the numeric order
     * agree, unlike the pair just above.
     */
    public static final int Base_TextAppearance_AppCompat = 2131886114;
    public static final int Base_TextAppearance_AppCompat_Body1 = 2131886115;
    public static final int Base_TextAppearance_AppCompat_Body2 = 2131886116;
    public static final int Base_TextAppearance_AppCompat_Button = 2131886117;
    public static final int Base_TextAppearance_AppCompat_Caption = 2131886118;
    public static final int Base_TextAppearance_AppCompat_Display1 = 2131886119;
    public static final int Base_TextAppearance_AppCompat_Display2 = 2131886120;
    public static final int Base_TextAppearance_AppCompat_Display3 = 2131886121;
    public static final int Base_TextAppearance_AppCompat_Display4 = 2131886122;
    public static final int Base_TextAppearance_AppCompat_Headline = 2131886123;
    public static final int Base_TextAppearance_AppCompat_Inverse = 2131886124;
    public static final int Base_TextAppearance_AppCompat_Large = 2131886125;
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 2131886126;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886127;
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886128;
    public static final int Base_TextAppearance_AppCompat_Medium = 2131886129;
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 2131886130;
    public static final int Base_TextAppearance_AppCompat_Menu = 2131886131;
    public static final int Base_TextAppearance_AppCompat_SearchResult = 2131886132;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 2131886133;
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 2131886134;
    public static final int Base_TextAppearance_AppCompat_Small = 2131886135;
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 2131886136;
    public static final int Base_TextAppearance_AppCompat_Subhead = 2131886137;
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 2131886138;
    public static final int Base_TextAppearance_AppCompat_Title = 2131886139;
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 2131886140;
    public static final int Base_TextAppearance_AppCompat_Tooltip = 2131886141;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886142;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886143;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886144;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886145;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886146;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886147;
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886148;
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 2131886149;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886150;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 2131886151;
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 2131886152;
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 2131886153;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886154;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886155;
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886156;
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 2131886157;
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886158;
    /**
     * The value steps from 2131886158 on the line above to 2131886163, a gap of 5. The three
     * Base_TextAppearance_Widget_ fields then continue one apart from there to 2131886165.
     */
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886163;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886164;
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886165;
    /**
     * The Base_ThemeOverlay_ fields, 2131886199 to 2131886207, are declared ahead of the
     * Base_Theme_ fields because 'O' sorts before '_'. Those Base_Theme_ fields hold lower
     * numbers, from 2131886166 to 2131886198. A search that expects values sorted in declaration
     * order, such as a binary search over the fields as listed, would not find entries reliably.
     */
    public static final int Base_ThemeOverlay_AppCompat = 2131886199;
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 2131886200;
    public static final int Base_ThemeOverlay_AppCompat_Dark = 2131886201;
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 2131886202;
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 2131886203;
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 2131886204;
    public static final int Base_ThemeOverlay_AppCompat_Light = 2131886205;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 2131886206;
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886207;
    public static final int Base_Theme_AppCompat = 2131886166;
    public static final int Base_Theme_AppCompat_CompactMenu = 2131886167;
    public static final int Base_Theme_AppCompat_Dialog = 2131886168;
    /**
     * Declared before Dialog_Alert, though its value 2131886172 is three above that field's
     * 2131886169. A name that goes on with a letter ('W', 87) sorts ahead of one that goes on with
     * an underscore (95). The three Dialog_ suffixes sit at 2131886169 to 2131886171, between
     * Dialog and DialogWhenLarge.
     */
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 2131886172;
    public static final int Base_Theme_AppCompat_Dialog_Alert = 2131886169;
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 2131886170;
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 2131886171;
    public static final int Base_Theme_AppCompat_Light = 2131886173;
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 2131886174;
    public static final int Base_Theme_AppCompat_Light_Dialog = 2131886175;
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 2131886179;
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 2131886176;
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 2131886177;
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 2131886178;
    public static final int Base_Theme_MaterialComponents = 2131886180;
    public static final int Base_Theme_MaterialComponents_Bridge = 2131886181;
    public static final int Base_Theme_MaterialComponents_CompactMenu = 2131886182;
    public static final int Base_Theme_MaterialComponents_Dialog = 2131886183;
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 2131886188;
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 2131886184;
    /**
     * Dialog_Alert above holds 2131886184 and this field 2131886186; no field here holds
     * 2131886185. The same step of two appears in the Light_ set, from Light_Dialog_Alert at
     * 2131886194 to Light_Dialog_FixedSize at 2131886196. A value one above a known field is
     * therefore not guaranteed to belong to this class.
     */
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 2131886186;
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 2131886187;
    public static final int Base_Theme_MaterialComponents_Light = 2131886189;
    public static final int Base_Theme_MaterialComponents_Light_Bridge = 2131886190;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 2131886191;
    public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886192;
    public static final int Base_Theme_MaterialComponents_Light_Dialog = 2131886193;
    public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 2131886198;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 2131886194;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 2131886196;
    public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886197;
    /**
     * The V14 group lists overlays first but numbers themes first: this field is 2131886220, while
     * Base_V14_Theme_MaterialComponents, declared two lines later, is 2131886211. Inside the
     * themes the run breaks twice, with no field holding 2131886214 or 2131886219.
     */
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 2131886220;
    public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886221;
    public static final int Base_V14_Theme_MaterialComponents = 2131886211;
    public static final int Base_V14_Theme_MaterialComponents_Bridge = 2131886212;
    public static final int Base_V14_Theme_MaterialComponents_Dialog = 2131886213;
    public static final int Base_V14_Theme_MaterialComponents_Light = 2131886215;
    public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 2131886216;
    public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886217;
    public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 2131886218;
    /**
     * Holds 2131886231, above the four V21 themes declared below it at 2131886223 to 2131886226
     * and one below Base_V22_Theme_AppCompat at 2131886232. Numerically, this overlay closes the
     * V21 group even though it opens it in the listing.
     */
    public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 2131886231;
    public static final int Base_V21_Theme_AppCompat = 2131886223;
    public static final int Base_V21_Theme_AppCompat_Dialog = 2131886224;
    public static final int Base_V21_Theme_AppCompat_Light = 2131886225;
    public static final int Base_V21_Theme_AppCompat_Light_Dialog = 2131886226;
    public static final int Base_V22_Theme_AppCompat = 2131886232;
    public static final int Base_V22_Theme_AppCompat_Light = 2131886233;
    public static final int Base_V23_Theme_AppCompat = 2131886234;
    public static final int Base_V23_Theme_AppCompat_Light = 2131886235;
    public static final int Base_V26_Theme_AppCompat = 2131886236;
    public static final int Base_V26_Theme_AppCompat_Light = 2131886237;
    public static final int Base_V26_Widget_AppCompat_Toolbar = 2131886238;
    public static final int Base_V28_Theme_AppCompat = 2131886239;
    public static final int Base_V28_Theme_AppCompat_Light = 2131886240;
    /**
     * The Base_V7_ fields are declared after Base_V28_ because names compare one character at a
     * time and '7' comes after '2'; the digits are part of the names and are not compared as
     * numbers. Here too the overlay, at 2131886245, is listed before four themes that hold
     * 2131886241 to 2131886244.
     */
    public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 2131886245;
    public static final int Base_V7_Theme_AppCompat = 2131886241;
    public static final int Base_V7_Theme_AppCompat_Dialog = 2131886242;
    public static final int Base_V7_Theme_AppCompat_Light = 2131886243;
    public static final int Base_V7_Theme_AppCompat_Light_Dialog = 2131886244;
    /**
     * From 2131886246 here the values climb one per line through Base_V7_Widget_AppCompat_Toolbar
     * at 2131886248 and on into Base_Widget_AppCompat_ActionBar at 2131886249. The run continues
     * up to Base_Widget_AppCompat_Button at 2131886260, so these two prefixes are numbered as one
     * unbroken run.
     */
    public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 2131886246;
    public static final int Base_V7_Widget_AppCompat_EditText = 2131886247;
    public static final int Base_V7_Widget_AppCompat_Toolbar = 2131886248;
    public static final int Base_Widget_AppCompat_ActionBar = 2131886249;
    public static final int Base_Widget_AppCompat_ActionBar_Solid = 2131886250;
    public static final int Base_Widget_AppCompat_ActionBar_TabBar = 2131886251;
    public static final int Base_Widget_AppCompat_ActionBar_TabText = 2131886252;
    public static final int Base_Widget_AppCompat_ActionBar_TabView = 2131886253;
    public static final int Base_Widget_AppCompat_ActionButton = 2131886254;
    public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 2131886255;
    public static final int Base_Widget_AppCompat_ActionButton_Overflow = 2131886256;
    public static final int Base_Widget_AppCompat_ActionMode = 2131886257;
    public static final int Base_Widget_AppCompat_ActivityChooserView = 2131886258;
    public static final int Base_Widget_AppCompat_AutoCompleteTextView = 2131886259;
    public static final int Base_Widget_AppCompat_Button = 2131886260;
    /**
     * Numbered 2131886266 yet declared before Button_Borderless at 2131886261, since 'B' sorts
     * before '_'. The five Button_ variants fill 2131886261 to 2131886265, the space between
     * Button at 2131886260 and this field. The CompoundButton_ fields resume at 2131886268, after
     * ButtonBar_AlertDialog at 2131886267.
     */
    public static final int Base_Widget_AppCompat_ButtonBar = 2131886266;
    public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 2131886267;
    public static final int Base_Widget_AppCompat_Button_Borderless = 2131886261;
    public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 2131886262;
    public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886263;
    public static final int Base_Widget_AppCompat_Button_Colored = 2131886264;
    public static final int Base_Widget_AppCompat_Button_Small = 2131886265;
    public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 2131886268;
    public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 2131886269;
    public static final int Base_Widget_AppCompat_CompoundButton_Switch = 2131886270;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle = 2131886271;
    public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 2131886272;
    public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 2131886273;
    public static final int Base_Widget_AppCompat_EditText = 2131886274;
    public static final int Base_Widget_AppCompat_ImageButton = 2131886275;
    public static final int Base_Widget_AppCompat_Light_ActionBar = 2131886276;
    public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 2131886277;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 2131886278;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 2131886279;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886280;
    public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 2131886281;
    public static final int Base_Widget_AppCompat_Light_PopupMenu = 2131886282;
    public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 2131886283;
    public static final int Base_Widget_AppCompat_ListMenuView = 2131886284;
    public static final int Base_Widget_AppCompat_ListPopupWindow = 2131886285;
    public static final int Base_Widget_AppCompat_ListView = 2131886286;
    public static final int Base_Widget_AppCompat_ListView_DropDown = 2131886287;
    public static final int Base_Widget_AppCompat_ListView_Menu = 2131886288;
    public static final int Base_Widget_AppCompat_PopupMenu = 2131886289;
    public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 2131886290;
    public static final int Base_Widget_AppCompat_PopupWindow = 2131886291;
    public static final int Base_Widget_AppCompat_ProgressBar = 2131886292;
    public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 2131886293;
    public static final int Base_Widget_AppCompat_RatingBar = 2131886294;
    public static final int Base_Widget_AppCompat_RatingBar_Indicator = 2131886295;
    public static final int Base_Widget_AppCompat_RatingBar_Small = 2131886296;
    public static final int Base_Widget_AppCompat_SearchView = 2131886297;
    public static final int Base_Widget_AppCompat_SearchView_ActionBar = 2131886298;
    public static final int Base_Widget_AppCompat_SeekBar = 2131886299;
    public static final int Base_Widget_AppCompat_SeekBar_Discrete = 2131886300;
    public static final int Base_Widget_AppCompat_Spinner = 2131886301;
    public static final int Base_Widget_AppCompat_Spinner_Underlined = 2131886302;
    /**
     * Spinner_Underlined above holds 2131886302 and this field 2131886304, with no field here at
     * 2131886303. The same one-number step reappears in the Widget_AppCompat_ group, from
     * 2131886696 to 2131886698.
     */
    public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 2131886304;
    public static final int Base_Widget_AppCompat_Toolbar = 2131886305;
    public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 2131886306;
    public static final int Base_Widget_Design_TabLayout = 2131886307;
    /**
     * After Base_Widget_Design_TabLayout at 2131886307, the values step to 2131886310 here and
     * then to 2131886316 and 2131886317 for the two text-input fields. This short
     * MaterialComponents set therefore spreads over eight numbers, 2131886310 to 2131886317, with
     * only three fields.
     */
    public static final int Base_Widget_MaterialComponents_Chip = 2131886310;
    public static final int Base_Widget_MaterialComponents_TextInputEditText = 2131886316;
    public static final int Base_Widget_MaterialComponents_TextInputLayout = 2131886317;
    /**
     * The three CardView names carry no group prefix and take 2131886325 to 2131886327, eight
     * above the last Base_ value at 2131886317. In declaration order they sit between Base_ and
     * Platform_ purely by the letters B, C and P.
     */
    public static final int CardView = 2131886325;
    public static final int CardView_Dark = 2131886326;
    public static final int CardView_Light = 2131886327;
    /**
     * The fourteen Platform_ fields run from 2131886346 here to 2131886359 on
     * Platform_Widget_AppCompat_Spinner without a break. Within this group a field's value is
     * 2131886346 plus its position counted from zero. Example: Platform_V21_AppCompat, the tenth
     * field, is 2131886346 + 9 = 2131886355.
     */
    public static final int Platform_AppCompat = 2131886346;
    public static final int Platform_AppCompat_Light = 2131886347;
    public static final int Platform_MaterialComponents = 2131886348;
    public static final int Platform_MaterialComponents_Dialog = 2131886349;
    public static final int Platform_MaterialComponents_Light = 2131886350;
    public static final int Platform_MaterialComponents_Light_Dialog = 2131886351;
    public static final int Platform_ThemeOverlay_AppCompat = 2131886352;
    public static final int Platform_ThemeOverlay_AppCompat_Dark = 2131886353;
    public static final int Platform_ThemeOverlay_AppCompat_Light = 2131886354;
    public static final int Platform_V21_AppCompat = 2131886355;
    public static final int Platform_V21_AppCompat_Light = 2131886356;
    public static final int Platform_V25_AppCompat = 2131886357;
    public static final int Platform_V25_AppCompat_Light = 2131886358;
    public static final int Platform_Widget_AppCompat_Spinner = 2131886359;
    public static final int RtlOverlay_DialogWindowTitle_AppCompat = 2131886360;
    public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 2131886361;
    public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 2131886362;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 2131886363;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 2131886364;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 2131886365;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 2131886366;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 2131886367;
    public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 2131886368;
    /**
     * Declared before every Search_DropDown field, since 'V' (86) in SearchView sorts before '_'
     * (95) in Search_. Yet it is numbered 2131886374, above them all at 2131886369 to 2131886373,
     * so the value order puts the underscore names first.
     */
    public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 2131886374;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 2131886369;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 2131886370;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 2131886371;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 2131886372;
    public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 2131886373;
    /**
     * The two RtlUnderlay_ fields, 2131886375 and 2131886376, continue directly from the
     * RtlOverlay_ run, which reaches its top at 2131886374 on SearchView_MagIcon. Here 'U' sorting
     * after 'O' gives the same order by name as by number.
     */
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 2131886375;
    public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 2131886376;
    /**
     * Numbers jump by 38 here, from 2131886376 on the line above to 2131886414, where the
     * unprefixed TextAppearance_ names start. Gaps like this between prefix groups mean the
     * distance between two values says nothing about how many fields lie between them.
     */
    public static final int TextAppearance_AppCompat = 2131886414;
    public static final int TextAppearance_AppCompat_Body1 = 2131886415;
    public static final int TextAppearance_AppCompat_Body2 = 2131886416;
    public static final int TextAppearance_AppCompat_Button = 2131886417;
    public static final int TextAppearance_AppCompat_Caption = 2131886418;
    public static final int TextAppearance_AppCompat_Display1 = 2131886419;
    public static final int TextAppearance_AppCompat_Display2 = 2131886420;
    public static final int TextAppearance_AppCompat_Display3 = 2131886421;
    public static final int TextAppearance_AppCompat_Display4 = 2131886422;
    public static final int TextAppearance_AppCompat_Headline = 2131886423;
    public static final int TextAppearance_AppCompat_Inverse = 2131886424;
    public static final int TextAppearance_AppCompat_Large = 2131886425;
    public static final int TextAppearance_AppCompat_Large_Inverse = 2131886426;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 2131886427;
    public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 2131886428;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 2131886429;
    public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 2131886430;
    public static final int TextAppearance_AppCompat_Medium = 2131886431;
    public static final int TextAppearance_AppCompat_Medium_Inverse = 2131886432;
    public static final int TextAppearance_AppCompat_Menu = 2131886433;
    public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 2131886434;
    public static final int TextAppearance_AppCompat_SearchResult_Title = 2131886435;
    public static final int TextAppearance_AppCompat_Small = 2131886436;
    public static final int TextAppearance_AppCompat_Small_Inverse = 2131886437;
    public static final int TextAppearance_AppCompat_Subhead = 2131886438;
    public static final int TextAppearance_AppCompat_Subhead_Inverse = 2131886439;
    public static final int TextAppearance_AppCompat_Title = 2131886440;
    public static final int TextAppearance_AppCompat_Title_Inverse = 2131886441;
    public static final int TextAppearance_AppCompat_Tooltip = 2131886442;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 2131886443;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 2131886444;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 2131886445;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 2131886446;
    public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 2131886447;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 2131886448;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 2131886449;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 2131886450;
    public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 2131886451;
    public static final int TextAppearance_AppCompat_Widget_Button = 2131886452;
    public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 2131886453;
    public static final int TextAppearance_AppCompat_Widget_Button_Colored = 2131886454;
    public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 2131886455;
    public static final int TextAppearance_AppCompat_Widget_DropDownItem = 2131886456;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 2131886457;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 2131886458;
    public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 2131886459;
    public static final int TextAppearance_AppCompat_Widget_Switch = 2131886460;
    public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 2131886461;
    /**
     * The ten TextAppearance_Compat_Notification_ fields take 2131886462 to 2131886471, one per
     * line. Each base name and its _Media partner are therefore adjacent, as Info at 2131886463
     * and Info_Media at 2131886464.
     */
    public static final int TextAppearance_Compat_Notification = 2131886462;
    public static final int TextAppearance_Compat_Notification_Info = 2131886463;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2131886464;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131886465;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2131886466;
    public static final int TextAppearance_Compat_Notification_Media = 2131886467;
    public static final int TextAppearance_Compat_Notification_Time = 2131886468;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2131886469;
    public static final int TextAppearance_Compat_Notification_Title = 2131886470;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2131886471;
    /**
     * The TextAppearance_Design_ fields run one apart from 2131886472 here to Hint at 2131886477.
     * They then step to 2131886480 for Snackbar_Message and to 2131886482 for Tab, so this group
     * of eight spans eleven numbers.
     */
    public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 2131886472;
    public static final int TextAppearance_Design_Counter = 2131886473;
    public static final int TextAppearance_Design_Counter_Overflow = 2131886474;
    public static final int TextAppearance_Design_Error = 2131886475;
    public static final int TextAppearance_Design_HelperText = 2131886476;
    public static final int TextAppearance_Design_Hint = 2131886477;
    public static final int TextAppearance_Design_Snackbar_Message = 2131886480;
    public static final int TextAppearance_Design_Tab = 2131886482;
    /**
     * From 2131886484 here to Subtitle2 at 2131886497, the fourteen MaterialComponents text
     * appearances are consecutive. Headline1 to Headline6 hold 2131886489 to 2131886494, so in
     * this run HeadlineN equals 2131886488 + N; for example, Headline4 is 2131886492.
     */
    public static final int TextAppearance_MaterialComponents_Body1 = 2131886484;
    public static final int TextAppearance_MaterialComponents_Body2 = 2131886485;
    public static final int TextAppearance_MaterialComponents_Button = 2131886486;
    public static final int TextAppearance_MaterialComponents_Caption = 2131886487;
    public static final int TextAppearance_MaterialComponents_Chip = 2131886488;
    public static final int TextAppearance_MaterialComponents_Headline1 = 2131886489;
    public static final int TextAppearance_MaterialComponents_Headline2 = 2131886490;
    public static final int TextAppearance_MaterialComponents_Headline3 = 2131886491;
    public static final int TextAppearance_MaterialComponents_Headline4 = 2131886492;
    public static final int TextAppearance_MaterialComponents_Headline5 = 2131886493;
    public static final int TextAppearance_MaterialComponents_Headline6 = 2131886494;
    public static final int TextAppearance_MaterialComponents_Overline = 2131886495;
    public static final int TextAppearance_MaterialComponents_Subtitle1 = 2131886496;
    public static final int TextAppearance_MaterialComponents_Subtitle2 = 2131886497;
    public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 2131886499;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 2131886500;
    public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 2131886501;
    /**
     * The ThemeOverlay_ fields, 2131886580 to 2131886624, are declared before the Theme_ fields on
     * the lines below, which hold lower values, 2131886502 to 2131886579. This is the same 'O'
     * before '_' ordering seen in the Base_ groups, so here the listing runs through high values
     * first and then drops back.
     */
    public static final int ThemeOverlay_AppCompat = 2131886580;
    public static final int ThemeOverlay_AppCompat_ActionBar = 2131886581;
    public static final int ThemeOverlay_AppCompat_Dark = 2131886582;
    public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 2131886583;
    public static final int ThemeOverlay_AppCompat_Dialog = 2131886586;
    public static final int ThemeOverlay_AppCompat_Dialog_Alert = 2131886587;
    public static final int ThemeOverlay_AppCompat_Light = 2131886588;
    /**
     * After ActionBar at 2131886591, the next value here is Dark at 2131886602, eleven higher.
     * Between Light at 2131886608 and TextInputEditText at 2131886620 the step is twelve. The
     * ThemeOverlay_MaterialComponents_ set thus holds twelve fields spread over 35 numbers.
     */
    public static final int ThemeOverlay_MaterialComponents = 2131886590;
    public static final int ThemeOverlay_MaterialComponents_ActionBar = 2131886591;
    public static final int ThemeOverlay_MaterialComponents_Dark = 2131886602;
    public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 2131886603;
    public static final int ThemeOverlay_MaterialComponents_Dialog = 2131886605;
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 2131886606;
    public static final int ThemeOverlay_MaterialComponents_Light = 2131886608;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 2131886620;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 2131886621;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886622;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 2131886623;
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886624;
    public static final int Theme_AppCompat = 2131886502;
    public static final int Theme_AppCompat_CompactMenu = 2131886503;
    public static final int Theme_AppCompat_DayNight = 2131886504;
    public static final int Theme_AppCompat_DayNight_DarkActionBar = 2131886505;
    public static final int Theme_AppCompat_DayNight_Dialog = 2131886506;
    /**
     * Listed above Dialog_Alert at 2131886507 and Dialog_MinWidth at 2131886508 while holding
     * 2131886509, the same name-versus-number split as in Base_Theme_. The DayNight set as a whole
     * still fills 2131886504 to 2131886510 with no gap.
     */
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 2131886509;
    public static final int Theme_AppCompat_DayNight_Dialog_Alert = 2131886507;
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 2131886508;
    public static final int Theme_AppCompat_DayNight_NoActionBar = 2131886510;
    public static final int Theme_AppCompat_Dialog = 2131886511;
    public static final int Theme_AppCompat_DialogWhenLarge = 2131886514;
    public static final int Theme_AppCompat_Dialog_Alert = 2131886512;
    public static final int Theme_AppCompat_Dialog_MinWidth = 2131886513;
    public static final int Theme_AppCompat_Light = 2131886516;
    public static final int Theme_AppCompat_Light_DarkActionBar = 2131886517;
    public static final int Theme_AppCompat_Light_Dialog = 2131886518;
    public static final int Theme_AppCompat_Light_DialogWhenLarge = 2131886521;
    public static final int Theme_AppCompat_Light_Dialog_Alert = 2131886519;
    public static final int Theme_AppCompat_Light_Dialog_MinWidth = 2131886520;
    public static final int Theme_AppCompat_Light_NoActionBar = 2131886522;
    /**
     * Listed after the Light_ fields because 'L' comes before 'N', and its value, 2131886523, is
     * also above theirs at 2131886516 to 2131886522. Here name order and number order agree.
     */
    public static final int Theme_AppCompat_NoActionBar = 2131886523;
    public static final int Theme_Design = 2131886524;
    public static final int Theme_Design_BottomSheetDialog = 2131886525;
    public static final int Theme_Design_Light = 2131886526;
    public static final int Theme_Design_Light_BottomSheetDialog = 2131886527;
    public static final int Theme_Design_Light_NoActionBar = 2131886528;
    public static final int Theme_Design_NoActionBar = 2131886529;
    /**
     * From CompactMenu at 2131886534 to Dialog at 2131886551 below, the values step by 17. The
     * Theme_MaterialComponents_ set therefore spreads its 21 fields over 49 numbers, 2131886531 to
     * 2131886579.
     */
    public static final int Theme_MaterialComponents = 2131886531;
    public static final int Theme_MaterialComponents_BottomSheetDialog = 2131886532;
    public static final int Theme_MaterialComponents_Bridge = 2131886533;
    public static final int Theme_MaterialComponents_CompactMenu = 2131886534;
    /**
     * The next four lines are listed in the order Dialog, DialogWhenLarge, Dialog_Alert,
     * Dialog_MinWidth, but numbered 2131886551, 2131886559, 2131886552 and 2131886557. Code that
     * walks these lines and expects rising values would see the sequence drop from 2131886559 back
     * to 2131886552.
     */
    public static final int Theme_MaterialComponents_Dialog = 2131886551;
    public static final int Theme_MaterialComponents_DialogWhenLarge = 2131886559;
    public static final int Theme_MaterialComponents_Dialog_Alert = 2131886552;
    public static final int Theme_MaterialComponents_Dialog_MinWidth = 2131886557;
    public static final int Theme_MaterialComponents_Light = 2131886560;
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 2131886562;
    public static final int Theme_MaterialComponents_Light_Bridge = 2131886563;
    public static final int Theme_MaterialComponents_Light_DarkActionBar = 2131886564;
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 2131886565;
    public static final int Theme_MaterialComponents_Light_Dialog = 2131886566;
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 2131886574;
    public static final int Theme_MaterialComponents_Light_Dialog_Alert = 2131886567;
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 2131886572;
    public static final int Theme_MaterialComponents_Light_NoActionBar = 2131886576;
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 2131886577;
    public static final int Theme_MaterialComponents_NoActionBar = 2131886578;
    public static final int Theme_MaterialComponents_NoActionBar_Bridge = 2131886579;
    /**
     * Starts at 2131886628, four above the ThemeOverlay_ top of 2131886624 rather than next to
     * 2131886579 on the Theme_ line just above. Across this boundary the listing and the numbering
     * come from different sort orders meeting.
     */
    public static final int Widget_AppCompat_ActionBar = 2131886628;
    public static final int Widget_AppCompat_ActionBar_Solid = 2131886629;
    public static final int Widget_AppCompat_ActionBar_TabBar = 2131886630;
    public static final int Widget_AppCompat_ActionBar_TabText = 2131886631;
    public static final int Widget_AppCompat_ActionBar_TabView = 2131886632;
    public static final int Widget_AppCompat_ActionButton = 2131886633;
    public static final int Widget_AppCompat_ActionButton_CloseMode = 2131886634;
    public static final int Widget_AppCompat_ActionButton_Overflow = 2131886635;
    public static final int Widget_AppCompat_ActionMode = 2131886636;
    public static final int Widget_AppCompat_ActivityChooserView = 2131886637;
    public static final int Widget_AppCompat_AutoCompleteTextView = 2131886638;
    public static final int Widget_AppCompat_Button = 2131886639;
    /**
     * Numbered 2131886645 but listed before Button_Borderless at 2131886640, repeating the layout
     * of the Base_ group. In both sets the five Button_ variants sit numerically between Button
     * and ButtonBar; here that is 2131886640 to 2131886644.
     */
    public static final int Widget_AppCompat_ButtonBar = 2131886645;
    public static final int Widget_AppCompat_ButtonBar_AlertDialog = 2131886646;
    public static final int Widget_AppCompat_Button_Borderless = 2131886640;
    public static final int Widget_AppCompat_Button_Borderless_Colored = 2131886641;
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 2131886642;
    public static final int Widget_AppCompat_Button_Colored = 2131886643;
    public static final int Widget_AppCompat_Button_Small = 2131886644;
    public static final int Widget_AppCompat_CompoundButton_CheckBox = 2131886647;
    public static final int Widget_AppCompat_CompoundButton_RadioButton = 2131886648;
    public static final int Widget_AppCompat_CompoundButton_Switch = 2131886649;
    public static final int Widget_AppCompat_DrawerArrowToggle = 2131886650;
    public static final int Widget_AppCompat_DropDownItem_Spinner = 2131886651;
    public static final int Widget_AppCompat_EditText = 2131886652;
    public static final int Widget_AppCompat_ImageButton = 2131886653;
    /**
     * From 2131886654 here to 2131886675 on Light_Spinner_DropDown_ActionBar, the 22 Light_ fields
     * are consecutive. Each _Inverse field is one above the field it follows, as Solid at
     * 2131886655 and Solid_Inverse at 2131886656.
     */
    public static final int Widget_AppCompat_Light_ActionBar = 2131886654;
    public static final int Widget_AppCompat_Light_ActionBar_Solid = 2131886655;
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 2131886656;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar = 2131886657;
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 2131886658;
    public static final int Widget_AppCompat_Light_ActionBar_TabText = 2131886659;
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 2131886660;
    public static final int Widget_AppCompat_Light_ActionBar_TabView = 2131886661;
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 2131886662;
    public static final int Widget_AppCompat_Light_ActionButton = 2131886663;
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 2131886664;
    public static final int Widget_AppCompat_Light_ActionButton_Overflow = 2131886665;
    public static final int Widget_AppCompat_Light_ActionMode_Inverse = 2131886666;
    public static final int Widget_AppCompat_Light_ActivityChooserView = 2131886667;
    public static final int Widget_AppCompat_Light_AutoCompleteTextView = 2131886668;
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 2131886669;
    public static final int Widget_AppCompat_Light_ListPopupWindow = 2131886670;
    public static final int Widget_AppCompat_Light_ListView_DropDown = 2131886671;
    public static final int Widget_AppCompat_Light_PopupMenu = 2131886672;
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 2131886673;
    public static final int Widget_AppCompat_Light_SearchView = 2131886674;
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 2131886675;
    public static final int Widget_AppCompat_ListMenuView = 2131886676;
    public static final int Widget_AppCompat_ListPopupWindow = 2131886677;
    public static final int Widget_AppCompat_ListView = 2131886678;
    public static final int Widget_AppCompat_ListView_DropDown = 2131886679;
    public static final int Widget_AppCompat_ListView_Menu = 2131886680;
    public static final int Widget_AppCompat_PopupMenu = 2131886681;
    public static final int Widget_AppCompat_PopupMenu_Overflow = 2131886682;
    public static final int Widget_AppCompat_PopupWindow = 2131886683;
    public static final int Widget_AppCompat_ProgressBar = 2131886684;
    public static final int Widget_AppCompat_ProgressBar_Horizontal = 2131886685;
    public static final int Widget_AppCompat_RatingBar = 2131886686;
    public static final int Widget_AppCompat_RatingBar_Indicator = 2131886687;
    public static final int Widget_AppCompat_RatingBar_Small = 2131886688;
    public static final int Widget_AppCompat_SearchView = 2131886689;
    public static final int Widget_AppCompat_SearchView_ActionBar = 2131886690;
    public static final int Widget_AppCompat_SeekBar = 2131886691;
    public static final int Widget_AppCompat_SeekBar_Discrete = 2131886692;
    public static final int Widget_AppCompat_Spinner = 2131886693;
    public static final int Widget_AppCompat_Spinner_DropDown = 2131886694;
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 2131886695;
    public static final int Widget_AppCompat_Spinner_Underlined = 2131886696;
    public static final int Widget_AppCompat_TextView_SpinnerItem = 2131886698;
    public static final int Widget_AppCompat_Toolbar = 2131886699;
    public static final int Widget_AppCompat_Toolbar_Button_Navigation = 2131886700;
    /**
     * The Widget_Compat_ fields, 2131886701 and 2131886702, follow
     * Widget_AppCompat_Toolbar_Button_Navigation at 2131886700 with no gap, and Widget_Design_
     * picks up at 2131886703. By name, 'C' after 'A' and 'D' after 'C' keep number order and
     * listing order together here.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2131886701;
    public static final int Widget_Compat_NotificationActionText = 2131886702;
    public static final int Widget_Design_AppBarLayout = 2131886703;
    public static final int Widget_Design_BottomNavigationView = 2131886704;
    public static final int Widget_Design_BottomSheet_Modal = 2131886705;
    public static final int Widget_Design_CollapsingToolbar = 2131886706;
    public static final int Widget_Design_FloatingActionButton = 2131886707;
    public static final int Widget_Design_NavigationView = 2131886708;
    public static final int Widget_Design_ScrimInsetsFrameLayout = 2131886709;
    public static final int Widget_Design_Snackbar = 2131886710;
    public static final int Widget_Design_TabLayout = 2131886711;
    public static final int Widget_Design_TextInputLayout = 2131886713;
    /**
     * A step of 13 here, from Widget_Design_TextInputLayout at 2131886713 to 2131886726. Within
     * Widget_Design_ itself, TabLayout at 2131886711 and TextInputLayout at 2131886713 are two
     * apart.
     */
    public static final int Widget_MaterialComponents_BottomAppBar = 2131886726;
    public static final int Widget_MaterialComponents_BottomAppBar_Colored = 2131886727;
    public static final int Widget_MaterialComponents_BottomNavigationView = 2131886729;
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 2131886730;
    public static final int Widget_MaterialComponents_BottomSheet_Modal = 2131886733;
    /**
     * The ten Widget_MaterialComponents_Button_ fields run from 2131886734 to 2131886745, with no
     * field here at 2131886740 or 2131886743. TextButton_Dialog is 2131886739, its _Icon variant
     * 2131886741 and TextButton_Icon 2131886742.
     */
    public static final int Widget_MaterialComponents_Button = 2131886734;
    public static final int Widget_MaterialComponents_Button_Icon = 2131886735;
    public static final int Widget_MaterialComponents_Button_OutlinedButton = 2131886736;
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 2131886737;
    public static final int Widget_MaterialComponents_Button_TextButton = 2131886738;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 2131886739;
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 2131886741;
    public static final int Widget_MaterialComponents_Button_TextButton_Icon = 2131886742;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton = 2131886744;
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 2131886745;
    public static final int Widget_MaterialComponents_CardView = 2131886746;
    /**
     * Listed before the four Chip_ fields because 'G' sorts before '_', though numerically it
     * follows them: they hold 2131886748 to 2131886751 and this field holds 2131886752. No field
     * here holds 2131886747, between CardView at 2131886746 and Chip_Action.
     */
    public static final int Widget_MaterialComponents_ChipGroup = 2131886752;
    public static final int Widget_MaterialComponents_Chip_Action = 2131886748;
    public static final int Widget_MaterialComponents_Chip_Choice = 2131886749;
    public static final int Widget_MaterialComponents_Chip_Entry = 2131886750;
    public static final int Widget_MaterialComponents_Chip_Filter = 2131886751;
    public static final int Widget_MaterialComponents_FloatingActionButton = 2131886758;
    public static final int Widget_MaterialComponents_NavigationView = 2131886779;
    public static final int Widget_MaterialComponents_Snackbar = 2131886786;
    public static final int Widget_MaterialComponents_Snackbar_FullWidth = 2131886787;
    public static final int Widget_MaterialComponents_TabLayout = 2131886789;
    public static final int Widget_MaterialComponents_TabLayout_Colored = 2131886790;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 2131886792;
    public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 2131886793;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 2131886794;
    public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 2131886795;
    /**
     * The TextInputEditText_ fields, 2131886792 to 2131886795, and this FilledBox pair at
     * 2131886796 and 2131886797 are consecutive. The OutlinedBox pair then jumps to 2131886800 and
     * 2131886801. In each pair the _Dense field sits one above its base box.
     */
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 2131886796;
    public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 2131886797;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 2131886800;
    public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 2131886801;
    public static final int Widget_MaterialComponents_Toolbar = 2131886805;
    /**
     * This is the last of the upper-case names, at 2131886810. The par_ fields below start at
     * 2131887049, 239 higher, the widest step between neighbouring lines in the class.
     */
    public static final int Widget_Support_CoordinatorLayout = 2131886810;
    /**
     * The par_ names follow every upper-case name in the listing because lowercase 'p' (112) sorts
     * after all capital letters and after '_'. From here to the last field, 114 numbers hold 114
     * fields, so a field's value is 2131887049 plus its zero-based position. For example,
     * par_AppTheme, at position 1, is 2131887050.
     */
    public static final int par_AlertDialogStyle = 2131887049;
    public static final int par_AppTheme = 2131887050;
    public static final int par_AppTheme_AppBarOverlay = 2131887051;
    public static final int par_AppTheme_NoActionBar = 2131887052;
    public static final int par_AppTheme_PopupOverlay = 2131887053;
    /**
     * The size sets sit in three runs: Big_ at 2131887054 to 2131887061 with eight fields, Middle_
     * at 2131887063 to 2131887067 with five, and Small_ at 2131887069 to 2131887076 with eight.
     * Only Big and Small have the three Claimer names, so choosing a set by size prefix and a
     * field by suffix finds a Claimer entry under those two only.
     */
    public static final int par_BigFontSizeForClaimerContentText = 2131887054;
    public static final int par_BigFontSizeForClaimerHeaderTitle = 2131887055;
    public static final int par_BigFontSizeForClaimerTitleText = 2131887056;
    public static final int par_BigFontSizeForFirstLevelTitle = 2131887057;
    public static final int par_BigFontSizeForHeaderTitle = 2131887058;
    public static final int par_BigFontSizeForReminder = 2131887059;
    public static final int par_BigFontSizeForSecondLevelTitle = 2131887060;
    public static final int par_BigFontSizeForTitle = 2131887061;
    public static final int par_EditTextStyle = 2131887062;
    public static final int par_MiddleFontSizeForFirstLevelTitle = 2131887063;
    public static final int par_MiddleFontSizeForHeaderTitle = 2131887064;
    public static final int par_MiddleFontSizeForReminder = 2131887065;
    public static final int par_MiddleFontSizeForSecondLevelTitle = 2131887066;
    public static final int par_MiddleFontSizeForTitle = 2131887067;
    public static final int par_RadioButtonStyle = 2131887068;
    public static final int par_SmallFontSizeForClaimerContentText = 2131887069;
    public static final int par_SmallFontSizeForClaimerHeaderTitle = 2131887070;
    public static final int par_SmallFontSizeForClaimerTitleText = 2131887071;
    public static final int par_SmallFontSizeForFirstLevelTitle = 2131887072;
    public static final int par_SmallFontSizeForHeaderTitle = 2131887073;
    public static final int par_SmallFontSizeForReminder = 2131887074;
    public static final int par_SmallFontSizeForSecondLevelTitle = 2131887075;
    public static final int par_SmallFontSizeForTitle = 2131887076;
    public static final int par_Widget_App_Spinner = 2131887077;
    /**
     * Comes after par_Widget_App_Spinner because lowercase 'c' sorts after the capital 'W'.
     * par_scanTextStyle at 2131887079 then precedes the par_style_ fields, since 'c' sorts before
     * 't' after the shared 's'.
     */
    public static final int par_captiononly = 2131887078;
    public static final int par_scanTextStyle = 2131887079;
    /**
     * par_style_APP_ and par_style_App_ differ only in letter case and are separate names; use
     * each exactly as written. Because 'P' (80) sorts before 'p' (112), the three APP_ fields,
     * 2131887080 to 2131887082, come before App_Info_Item_1 at 2131887083. A case-insensitive sort
     * would interleave them and break the link between listing order and value.
     */
    public static final int par_style_APP_Info_PAR_Captcha_ImageView = 2131887080;
    public static final int par_style_APP_Info_PAR_Captcha_ImageView2 = 2131887081;
    public static final int par_style_APP_Info_PAR_Captcha_TableLayout = 2131887082;
    public static final int par_style_App_Info_Item_1 = 2131887083;
    public static final int par_style_App_Info_PAR_Captcha_Button = 2131887084;
    public static final int par_style_App_Info_PAR_CheckBox = 2131887085;
    public static final int par_style_App_Info_PAR_Confirm_BackStyle = 2131887086;
    public static final int par_style_App_Info_PAR_ManualInput_BackStyle = 2131887087;
    public static final int par_style_App_Info_PAR_TextView_Style1 = 2131887088;
    public static final int par_style_App_Info_PAR_TextView_Style2 = 2131887089;
    public static final int par_style_App_Info_PAR_TextView_Style3 = 2131887090;
    public static final int par_style_App_Info_PAR_TextView_Style4 = 2131887091;
    public static final int par_style_App_Info_PAR_TextView_Style5 = 2131887092;
    public static final int par_style_App_Info_Select_Badge = 2131887093;
    public static final int par_style_App_Info_Select_Button = 2131887094;
    public static final int par_style_App_Info_Select_TextView_Desc = 2131887095;
    public static final int par_style_App_Info_Select_TextView_Dummy = 2131887096;
    public static final int par_style_App_Main_Control_Badge = 2131887097;
    public static final int par_style_App_Main_Control_Button = 2131887098;
    public static final int par_style_App_Main_Control_ImageView = 2131887099;
    public static final int par_style_App_Setting_ButtonStart = 2131887100;
    public static final int par_style_App_Setting_TableRow_Content = 2131887101;
    public static final int par_style_App_Setting_TableRow_Content_OfficeHours = 2131887102;
    public static final int par_style_App_Setting_TableRow_Content_TextView = 2131887103;
    public static final int par_style_App_Setting_TableRow_Header = 2131887104;
    public static final int par_style_App_Setting_TableRow_Header_TextView = 2131887105;
    public static final int par_style_ButtonHeaderBack = 2131887106;
    public static final int par_style_ButtonHeaderQueueType = 2131887107;
    public static final int par_style_ButtonHeaderSwitchType = 2131887108;
    public static final int par_style_ButtonText = 2131887109;
    public static final int par_style_CP_Info_Button = 2131887110;
    public static final int par_style_CP_Info_Image_ImageView_CP = 2131887111;
    public static final int par_style_CP_Info_Image_TextViewHeaderTitle = 2131887112;
    public static final int par_style_CP_Info_Table_ButtonCPRegion = 2131887113;
    public static final int par_style_CP_Info_Table_ButtonCPRegionSpace = 2131887114;
    public static final int par_style_CP_Info_Table_ListContentImageView = 2131887115;
    public static final int par_style_CP_Info_Table_ListContentListViewLayout = 2131887116;
    public static final int par_style_CP_Info_Table_ListContentTextView = 2131887117;
    public static final int par_style_CP_Info_TextViewContentText = 2131887118;
    public static final int par_style_CP_Info_TextViewTitleText = 2131887119;
    public static final int par_style_CustomTheme = 2131887120;
    public static final int par_style_LegendImageView = 2131887121;
    public static final int par_style_LegendTextView = 2131887122;
    public static final int par_style_Main_Control_Button_Space_Row = 2131887123;
    public static final int par_style_Menu_Info_Item_Badge = 2131887124;
    public static final int par_style_NavigationDrawerStyle = 2131887125;
    public static final int par_style_New_ButtonText = 2131887126;
    public static final int par_style_OfficeHourImportantNotice = 2131887127;
    public static final int par_style_PAR_Captcha_TextView_1 = 2131887128;
    public static final int par_style_PAR_ManualInput_EditText_1 = 2131887129;
    public static final int par_style_PAR_ManualInput_Label_1 = 2131887130;
    public static final int par_style_PAR_ManualInput_Label_2 = 2131887131;
    public static final int par_style_PAR_ManualInput_Label_3 = 2131887132;
    public static final int par_style_PAR_ManualInput_RadioBtn_1 = 2131887133;
    public static final int par_style_PAR_ManualInput_Spinner_1 = 2131887134;
    public static final int par_style_PAR_ManualInput_Spinner_2 = 2131887135;
    public static final int par_style_PAR_ManualInput_Spinner_TextSize_1 = 2131887136;
    public static final int par_style_PAR_ManualInput_TextView_1 = 2131887137;
    public static final int par_style_RadioButtonText = 2131887138;
    public static final int par_style_SectionLine = 2131887139;
    public static final int par_style_Space_Row = 2131887140;
    public static final int par_style_TabWidget = 2131887141;
    public static final int par_style_TabWidgetText = 2131887142;
    public static final int par_style_TextViewBlueLink = 2131887143;
    public static final int par_style_TextViewClaimerHeaderTitle = 2131887144;
    public static final int par_style_TextViewContentText = 2131887145;
    public static final int par_style_TextViewContentText_CPInfoImage = 2131887146;
    public static final int par_style_TextViewContentText_CPInfoImage_SPNotification = 2131887147;
    public static final int par_style_TextViewContentText_RefSmall = 2131887148;
    /**
     * Holds 2131887149, one above ContentText_RefSmall, because after the shared ContentText_
     * prefix 'R' (82) sorts before 'a' (97). The lowercase start of appStartReminder puts it last
     * among the ContentText variants, which run from 2131887145.
     */
    public static final int par_style_TextViewContentText_appStartReminder = 2131887149;
    public static final int par_style_TextViewFooterText = 2131887150;
    public static final int par_style_TextViewHeaderTitle = 2131887151;
    public static final int par_style_TextViewHeaderTitle2 = 2131887152;
    public static final int par_style_TextViewSubTitleTextImportantNotice = 2131887153;
    public static final int par_style_TextViewTitleText = 2131887154;
    public static final int par_style_TextViewTitleTextImportantNotice = 2131887155;
    public static final int par_style_TitleBarBackground = 2131887156;
    public static final int par_style_TitleBarTextStyle = 2131887157;
    /**
     * The four cameraview padding fields sort as Bottom, Left, Right, Top, holding 2131887158 to
     * 2131887161. That order is alphabetical rather than by side, so their values follow no layout
     * order. Their lowercase 'c' places them after par_style_TitleBarTextStyle at 2131887157.
     */
    public static final int par_style_cameraview_Padding_Bottom = 2131887158;
    public static final int par_style_cameraview_Padding_Left = 2131887159;
    public static final int par_style_cameraview_Padding_Right = 2131887160;
    public static final int par_style_cameraview_Padding_Top = 2131887161;
    /**
     * This is the top value in the class. Since 2147483647 is the largest int, it leaves 15596485
     * of headroom. Adding a larger offset to it overflows silently to a negative number, so
     * arithmetic on these values must stay below that margin or be done in long.
     */
    public static final int par_style_cameraview_corner_image = 2131887162;

    /**
     * As the only constructor, and a private one, it stops code outside the class from creating an
     * instance with new. Every member is static, so an instance would carry no state of its own in
     * any case.
     */
    private R$style() {
    }
}
