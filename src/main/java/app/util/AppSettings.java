package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Debug;

import com.google.firebase.iid.FirebaseInstanceId;

import hk.gov.valneren.entity.Setting;

import app.navigation.AppConfig;

public class AppSettings {

    /**
     * Measures this thread's CPU time for a million-iteration empty loop. A result of 10,000,000
     * ns (10 ms) or more is treated as a debugger being attached.
     */
    static boolean isDebuggerAttached() {
        long before = Debug.threadCpuTimeNanos();
        for (int i = 0; i < 1e6; ++i);
        long after = Debug.threadCpuTimeNanos();
        return (after-before) >= 10000000L;
    }

    /**
     * True if the app is built debuggable or the timing check trips.
     */
    public static boolean isDebuggable(Context context)
    {
        return (0 != (context.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) ||
                isDebuggerAttached();
    }

    /**
     * Overwrites the environment, background and font colour on every call. The environment is
     * "UAT" when debugging is enabled and "PRO" otherwise.
     */
    public static void initDefaultSettings(Context context)
    {
        SharedPreferences localConfig = context.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE);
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
     * fontSize selects which single setting is stored. A value matching none of the three options
     * stores nothing. A language change is also applied to the resources immediately.
     */
    public static void applySetting(Activity activity, Setting settings, int fontSize)
    {
        SharedPreferences localConfig = activity.getSharedPreferences(AppConfig.configPrefsName, activity.MODE_PRIVATE);
        if(fontSize == AppConfig.fontSizeOptionA)
        {
            String language = settings.getLanguage();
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
     * Unset values fall back to the device language, medium size and blue theme.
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

    public static int UNSET = -1;
    public static int DEFAULT_MODE = 1;

    /**
     * UNSET mode picks the first resource set and any other mode picks the second. An unrecognised
     * colour falls back to the blue resource.
     */
    public static int getThemeImageRes(Context context, int mode)
    {
        int resId = UNSET;

        String colorCode = loadSettings(context).getColorCode();
        if (mode == UNSET) {
            if (AppConfig.themeBlueColor.equals(colorCode))
                resId = 2131231077;
            else if (AppConfig.themeTealColor.equals(colorCode))
                resId = 2131231078;
            else if (AppConfig.themePlumColor.equals(colorCode))
                resId = 2131231079;
            else
                resId = 2131231077;
        } else {
            if (AppConfig.themeBlueColor.equals(colorCode))
                resId = 2131231080;
            else if (AppConfig.themeTealColor.equals(colorCode))
                resId = 2131231081;
            else if (AppConfig.themePlumColor.equals(colorCode))
                resId = 2131231082;
            else
                resId = 2131231080;
        }

        return resId;
    }

    /**
     * Same rules as getThemeImageRes: UNSET mode selects the first set, and unknown colours fall
     * back to blue.
     */
    public static int getThemeSelectorRes(Context context, int mode)
    {
        int resId = UNSET;

        String colorCode =  loadSettings(context).getColorCode();
        if(mode == UNSET ) {
            if(AppConfig.themeBlueColor.equals(colorCode))
                resId =  2131231083;
            else if(AppConfig.themeTealColor.equals(colorCode))
                resId =  2131231084;
            else if(AppConfig.themePlumColor.equals(colorCode))
                resId = 2131231085;
            else
                resId = 2131231083;
        }else{
            if(AppConfig.themeBlueColor.equals(colorCode))
                resId = 2131231086;
            else if(AppConfig.themeTealColor.equals(colorCode))
                resId = 2131231087;
            else if(AppConfig.themePlumColor.equals(colorCode))
                resId = 2131231088;
            else
                resId = 2131231086;
        }

        return resId;
    }

    /**
     * Unknown or unset colours fall back to the blue style.
     */
    public static int getThemeStyleRes(Context context){

        int resId = UNSET;

        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode))
            resId = 2131886092;
        else if(AppConfig.themeTealColor.equals(colorCode))
            resId = 2131886094;
        else if(AppConfig.themePlumColor.equals(colorCode))
            resId = 2131886097;
        else
            resId = 2131886092;

        return resId;
    }

    /**
     * Unknown or unset colours fall back to the blue resource.
     */
    public static int getThemeBarRes(Context context){

        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode))
            resId = 2131623937;
        else if(AppConfig.themeTealColor.equals(colorCode))
            resId = 2131623939;
        else if(AppConfig.themePlumColor.equals(colorCode))
            resId = 2131623940;
        else
            resId = 2131623937;

        return resId;
    }

    /**
     * Unknown or unset colours fall back to the blue resource.
     */
    public static int getThemeButtonRes(Context context) {
        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode)) {
            resId = 2131624046;
        }
        else if(AppConfig.themeTealColor.equals(colorCode)) {
            resId = 2131624048;
        }
        else if(AppConfig.themePlumColor.equals(colorCode)) {
            resId = 2131624049;
        }
        else {
            resId = 2131624046;
        }
        return resId;
    }

    /**
     * Unknown or unset colours fall back to the blue resource.
     */
    public static int getThemeIconRes(Context context) {
        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode)) {
            resId = 2131624000;
        }
        else if(AppConfig.themeTealColor.equals(colorCode)) {
            resId = 2131624001;
        }
        else if(AppConfig.themePlumColor.equals(colorCode)) {
            resId = 2131624002;
        }
        else {
            resId = 2131624000;
        }
        return resId;
    }

    /**
     * Unknown or unset colours fall back to the blue colour resource.
     */
    public static int getThemeTextColorRes(Context context) {
        int resId = UNSET;
        String colorCode =  loadSettings(context).getColorCode();
        if(AppConfig.themeBlueColor.equals(colorCode)) {
            resId = 2131100054;
        }
        else if(AppConfig.themeTealColor.equals(colorCode)) {
            resId = 2131100055;
        }
        else if(AppConfig.themePlumColor.equals(colorCode)) {
            resId = 2131100056;
        }
        else {
            resId = 2131100054;
        }
        return resId;
    }

    /**
     * Every added parameter starts with "&", so the url must already contain a query string.
     * Values are concatenated without URL encoding. Any label other than the two Chinese ones maps
     * to en/US.
     */
    public static String appendDeviceParams(String url, Context context)
    {
        String language = loadSettings(context).getLanguage();
        String fontSize = loadSettings(context).getFontSize();
        String deviceId = Base64Utils.encodeBase64(FirebaseInstanceId.getInstance().getToken());
        // The same encoded id is sent as both deviceId and registerId.
        String parameters = "&deviceId="+deviceId+"&registerId="+deviceId+"&fontSize="+fontSize+"&platform=Android";
        if (AppConfig.traditionalChineseLabel.equals(language)) {
            return url + "&language=zh&country=HK"+parameters;
        } else if (AppConfig.simplifiedChineseLabel.equals(language)) {
            return url + "&language=zh&country=CN"+parameters;
        } else {
            return url + "&language=en&country=US"+parameters;
        }
    }

    /**
     * applicationId becomes the first query parameter, so baseUrl must not contain a query string.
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

    /**
     * Produces the same string as buildApplicationLink for the same inputs.
     */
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
     * serviceId is sent as svcId and is the first query parameter.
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

    /**
     * Replaces every occurrence of the placeholder with tc, sc or en. English is the fallback for
     * any other language.
     */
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
     * Replaces every occurrence with hkt, hks or eng. eng is the fallback for any other language.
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
