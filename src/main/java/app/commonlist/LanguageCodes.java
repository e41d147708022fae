/*
 * Holds shared static strings for language names, font-size codes and config keys, plus two
 * mutable static fields: the menu lists and the list type that the list fragments last opened.
 */
package app.commonlist;

import com.valneren.commonlistpage.models.ListMenu;

public class LanguageCodes {
    public static String englishName = "English";
    public static String traditionalChineseName = "Traditional Chinese";
    public static String simplifiedChineseName = "Simplified Chinese";
    public static String fontSizeLarge = "L";
    public static String fontSizeMedium = "M";
    public static String fontSizeSmall = "S";
    public static String dataConfigKey = "data_config";
    public static String listMenuKey = "list_menu";
    public static ListMenu[] menuLists;
    public static String currentListType;

    public LanguageCodes() {
    }
}
