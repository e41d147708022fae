/*
 * Persists user settings (language, font size, colour code) in the private preferences file named
 * by AppConfig.configPrefsName and maps the stored colour code to theme resources. It also builds
 * request URLs carrying language, font size and a Base64-encoded Firebase token. Every getter
 * calls loadSettings afresh, so a value written by applySetting takes effect on the next call
 * without any cache to refresh. A colour code that matches none of the three theme colours falls
 * back to the blue resources everywhere.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.google.firebase.iid.FirebaseInstanceId;

import hk.gov.valneren.entity.Setting;
import hk.gov.valneren.mobileapps.R;

import app.navigation.AppConfig;

public class AppSettings {

    /**
     * Times an empty loop of one million iterations in thread CPU time and reports true when it
     * takes at least 10,000,000 ns (10 ms); for example, 12 ms measured gives true and 3 ms gives
     * false.
     */
    static boolean isDebuggerAttached() {
        long before = Debug.threadCpuTimeNanos();
        // The int counter is widened to double for each comparison against 1e6, so the loop runs
        // exactly 1,000,000 times.
        for (int i = 0; i < 1e6; ++i);
        long after = Debug.threadCpuTimeNanos();
        return (after-before) >= 10000000L;
    }

    /**
     * The manifest FLAG_DEBUGGABLE bit is checked first and || short-circuits, so the timing loop
     * only runs when that bit is clear.
     */
    public static boolean isDebuggable(Context context)
    {
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ||
                isDebuggerAttached();
    }

    /**
     * Unconditionally overwrites the environment, background and font colour keys on every call,
     * replacing earlier values; each commit is a separate synchronous write.
     */
    public static void initDefaultSettings(Context context)
    {
        SharedPreferences localConfig = context.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        // Debug builds are tagged "UAT" and others "PRO" under the environment key.
        if(AppConfig.debugEnabled)
        {
            localConfig.edit().putString(AppConfig.environmentKey, "UAT").commit();
        } else {
            localConfig.edit().putString(AppConfig.environmentKey, "PRO").commit();
        }

        localConfig.edit().putString(AppConfig.backgroundKey, "#F8F8F8").commit();
        localConfig.edit().putString(AppConfig.fontColorKey, "#4A4A4A").commit();
    }

    /**
     * The int argument picks which single field of settings is persisted: option A saves the
     * language, B the font size, C the colour code, and any other value writes nothing.
     */
    public static void applySetting(Activity activity, Setting settings, int fontSize)
    {
        SharedPreferences localConfig = activity.getSharedPreferences(AppConfig.configPrefsName, activity.MODE_PRIVATE);
        if(fontSize == AppConfig.fontSizeOptionA)
        {
            String language = settings.getLanguage();
            // The locale is applied to the activity's resources right away, while the saved label
            // is what loadSettings returns later.
            LocaleUtils.setLocale(activity, language);
            localConfig.edit().putString(AppConfig.langKey, language).commit();
        }else if(fontSize == AppConfig.fontSizeOptionB)
        {
            String fontSizeValues = settings.getFontSize();
            localConfig.edit().putString(AppConfig.fontSizeKey, fontSizeValues).commit();
        }else if(fontSize == AppConfig.fontSizeOptionC)
        {
            String colorCode = settings.getColorCode();
            localConfig.edit().putString(AppConfig.colorKey, colorCode).commit();
        }
    }

    /**
     * Builds a fresh Setting from preferences each time; missing keys default to the
     * device-derived language from currentLanguageCode, AppConfig.sizeMedium and
     * AppConfig.themeBlueColor.
     */
    public static Setting loadSettings(Context context)
    {
        Setting setting = new Setting();
        SharedPreferences localConfig = context.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
        setting.setLanguage(localConfig.getString(AppConfig.langKey, LocaleUtils.currentLanguageCode()));
        setting.setFontSize(localConfig.getString(AppConfig.fontSizeKey, AppConfig.sizeMedium));
        setting.setColorCode(localConfig.getString(AppConfig.colorKey, AppConfig.themeBlueColor));
        return setting;
    }

    /**
     * Serves both as the initial resource id and as the mode value meaning the left-corner
     * variant; any other mode, such as DEFAULT_MODE, selects the right-corner variant.
     */
    public static int UNSET = -1;
    public static int DEFAULT_MODE = 1;

    /**
     * Returns the selected-tab drawable: mode decides left or right corner, the colour code
     * decides blue, green or red. Every branch assigns resId, so UNSET is never returned.
     */
    public static int getThemeImageRes(Context context, int mode)
    {
        int resId = UNSET;

        String colorCode = loadSettings(context).getColorCode();
        if (mode == UNSET) {
            // Comparing with the constant on the left keeps a null colour code from throwing; it
            // simply falls through to the blue default.
            if (AppConfig.themeBlueColor.equals(colorCode))
                resId = R.drawable.service_item_tab_selected_left_corner_blue;
            else if (AppConfig.themeTealColor.equals(colorCode))
                resId = R.drawable.service_item_tab_selected_left_corner_green;
            else if (AppConfig.themePlumColor.equals(colorCode))
                resId = R.drawable.service_item_tab_selected_left_corner_red;
            else
                resId = R.drawable.service_item_tab_selected_left_corner_blue;
        } else {
            if (AppConfig.themeBlueColor.equals(colorCode))
                resId = R.drawable.service_item_tab_selected_right_corner_blue;
            else if (AppConfig.themeTealColor.equals(colorCode))
                resId = R.drawable.service_item_tab_selected_right_corner_green;
            else if (AppConfig.themePlumColor.equals(colorCode))
                resId = R.drawable.service_item_tab_selected_right_corner_red;
            else
                resId = R.drawable.service_item_tab_selected_right_corner_blue;
        }

        return resId;
    }

    /**
     * Same colour and corner mapping as getThemeImageRes, but for the unselected-tab drawables.
     */
    public static int getThemeSelectorRes(Context context, int mode)
    {
        int resId = UNSET;

        String colorCode =  loadSettings(context).getColorCode();
        if(mode == UNSET ) {
            if(AppConfig.themeBlueColor.equals(colorCode))
                resId =  R.drawable.service_item_tab_unselected_left_corner_blue;
            else if(AppConfig.themeTealColor.equals(colorCode))
                resId =  R.drawable.service_item_tab_unselected_left_corner_green;
            else if(AppConfig.themePlumColor.equals(colorCode))
                resId = R.drawable.service_item_tab_unselected_left_corner_red;
            else
                resId = R.drawable.service_item_tab_unselected_left_corner_blue;
        }else{
            if(AppConfig.themeBlueColor.equals(colorCode))
                resId = R.drawable.service_item_tab_unselected_right_corner_blue;
            else if(AppConfig.themeTealColor.equals(colorCode))
                resId = R.drawable.service_item_tab_unselected_right_corner_green;
            else if(AppConfig.themePlumColor.equals(colorCode))
                resId = R.drawable.service_item_tab_unselected_right_corner_red;
            else
                resId = R.drawable.service_item_tab_unselected_right_corner_blue;
        }

        return resId;
    }

    /**
     * Maps the colour code to one of three app theme styles, defaulting to AppTheme_Blue.
     */
    public static int getThemeStyleRes(Context context){

        int resId = UNSET;

        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode))
            resId = R.style.AppTheme_Blue;
        else if(AppConfig.themeTealColor.equals(colorCode))
            resId = R.style.AppTheme_Teal;
        else if(AppConfig.themePlumColor.equals(colorCode))
            resId = R.style.AppTheme_Plum;
        else
            resId = R.style.AppTheme_Blue;

        return resId;
    }

    /**
     * Picks the app bar image for the stored colour, defaulting to the blue bar.
     */
    public static int getThemeBarRes(Context context){

        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode))
            resId = R.mipmap.app_bar_blue;
        else if(AppConfig.themeTealColor.equals(colorCode))
            resId = R.mipmap.app_bar_green;
        else if(AppConfig.themePlumColor.equals(colorCode))
            resId = R.mipmap.app_bar_red;
        else
            resId = R.mipmap.app_bar_blue;

        return resId;
    }

    /**
     * Picks the main button image for the stored colour, defaulting to blue.
     */
    public static int getThemeButtonRes(Context context) {
        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode)) {
            resId = R.mipmap.main_button_blue;
        }
        else if(AppConfig.themeTealColor.equals(colorCode)) {
            resId = R.mipmap.main_button_green;
        }
        else if(AppConfig.themePlumColor.equals(colorCode)) {
            resId = R.mipmap.main_button_red;
        }
        else {
            resId = R.mipmap.main_button_blue;
        }
        return resId;
    }

    /**
     * Picks the title background image for the stored colour, defaulting to blue.
     */
    public static int getThemeIconRes(Context context) {
        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode)) {
            resId = R.mipmap.bg_title_blue;
        }
        else if(AppConfig.themeTealColor.equals(colorCode)) {
            resId = R.mipmap.bg_title_green;
        }
        else if(AppConfig.themePlumColor.equals(colorCode)) {
            resId = R.mipmap.bg_title_red;
        }
        else {
            resId = R.mipmap.bg_title_blue;
        }
        return resId;
    }

    /**
     * Returns a colour resource id, not a resolved colour value, so callers still resolve it
     * through Resources.
     */
    public static int getThemeTextColorRes(Context context) {
        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode)) {
            resId = R.color.service_item_tab_background_blue;
        }
        else if(AppConfig.themeTealColor.equals(colorCode)) {
            resId = R.color.service_item_tab_background_green;
        }
        else if(AppConfig.themePlumColor.equals(colorCode)) {
            resId = R.color.service_item_tab_background_red;
        }
        else {
            resId = R.color.service_item_tab_background_blue;
        }
        return resId;
    }

    /**
     * Appends language, country and device parameters with a leading "&", so url must already
     * contain a query; for example, a url ending "?id=1" under the traditional Chinese label
     * becomes "?id=1&language=zh&country=HK&deviceId=...".
     */
    public static String appendDeviceParams(String url, Context context)
    {
        String language = loadSettings(context).getLanguage();
        String fontSize = loadSettings(context).getFontSize();
        // A null Firebase token becomes an empty string through Base64Utils, and the same encoded
        // value is sent as both deviceId and registerId.
        String deviceId = Base64Utils.encodeBase64(FirebaseInstanceId.getInstance().getToken());
        String parameters = "&deviceId="+deviceId+"&registerId="+deviceId+"&fontSize="+fontSize+"&platform=Android";
        // Only the two Chinese labels get zh; every other language value, including null, is sent
        // as en/US.
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return url + "&language=zh&country=HK"+parameters;
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return url + "&language=zh&country=CN"+parameters;
        } else {
            return url + "&language=en&country=US"+parameters;
        }
    }

    /**
     * Starts a new query with "?applicationId=", so baseUrl must have no query of its own; for the
     * same inputs it yields the same string as buildApplicationUrl.
     */
    public static String buildApplicationLink(String baseUrl, String applicationId, Context context)
    {
        String language = loadSettings(context).getLanguage();
        String fontSize = loadSettings(context).getFontSize();
        String deviceId = Base64Utils.encodeBase64(FirebaseInstanceId.getInstance().getToken());
        String parameters = "&deviceId="+deviceId+"&registerId="+deviceId+"&fontSize="+fontSize+"&platform=Android";
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return baseUrl + "?applicationId="+applicationId+"&language=zh&country=HK"+parameters;
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return baseUrl + "?applicationId="+applicationId+"&language=zh&country=CN"+parameters;
        } else {
            return baseUrl + "?applicationId="+applicationId+"&language=en&country=US"+parameters;
        }
    }

    public static String buildApplicationUrl(String baseUrl, String applicationId, Context context)
    {
        String language = loadSettings(context).getLanguage();
        String fontSize = loadSettings(context).getFontSize();
        String deviceId = Base64Utils.encodeBase64(FirebaseInstanceId.getInstance().getToken());
        String parameters = "&deviceId="+deviceId+"&registerId="+deviceId+"&fontSize="+fontSize+"&platform=Android";
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return baseUrl + "?applicationId="+applicationId+"&language=zh&country=HK"+parameters;
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return baseUrl + "?applicationId="+applicationId+"&language=zh&country=CN"+parameters;
        } else {
            return baseUrl + "?applicationId="+applicationId+"&language=en&country=US"+parameters;
        }
    }

    /**
     * Same layout as buildApplicationUrl but keyed by svcId, giving for instance
     * "?svcId=42&language=en&country=US&deviceId=..." under English.
     */
    public static String buildServiceUrl(String baseUrl, String serviceId, Context context)
    {
        String language = loadSettings(context).getLanguage();
        String fontSize = loadSettings(context).getFontSize();
        String deviceId = Base64Utils.encodeBase64(FirebaseInstanceId.getInstance().getToken());
        String parameters = "&deviceId="+deviceId+"&registerId="+deviceId+"&fontSize="+fontSize+"&platform=Android";
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return baseUrl + "?svcId="+serviceId+"&language=zh&country=HK"+parameters;
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return baseUrl + "?svcId="+serviceId+"&language=zh&country=CN"+parameters;
        } else {
            return baseUrl + "?svcId="+serviceId+"&language=en&country=US"+parameters;
        }
    }

    // Placeholder in URL templates that is replaced by a language code
    public static String LANG_PLACEHOLDER = "@LANG@";

    public static String localizeUrlTc(String urlTemplate, Context context) {
        String language = loadSettings(context).getLanguage();
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return urlTemplate.replace(LANG_PLACEHOLDER, "tc");
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return urlTemplate.replace(LANG_PLACEHOLDER, "sc");
        } else {
            return urlTemplate.replace(LANG_PLACEHOLDER, "en");
        }
    }

    /**
     * Same substitution as localizeUrlTc but with the codes hkt, hks and eng.
     */
    public static String localizeUrlHk(String urlTemplate, Context context) {
        String language = loadSettings(context).getLanguage();
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return urlTemplate.replace(LANG_PLACEHOLDER, "hkt");
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return urlTemplate.replace(LANG_PLACEHOLDER, "hks");
        } else {
            return urlTemplate.replace(LANG_PLACEHOLDER, "eng");
        }
    }
}
