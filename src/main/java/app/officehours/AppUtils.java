/*
 * Helpers that run language, display, notification and config concerns on top of AppConfig's
 * shared state. The language is an int under "PrefLangSetting": 0 English, 1 "zh", 2 "cn", with 99
 * read back when nothing is stored. getLangCodeFor turns the int into a code and applyLocale turns
 * the code into a Locale on the activity's resources. initLangIfUnset settles a missing setting
 * from the device locale and stores it through setLanguage. The notification counters live in
 * AppConfig and are mirrored in a SharedPreferences file: load, reset and the single-section
 * clears each recompute the totals. Instance methods need the Context given to the constructor.
 * The static text readers need AppConfig.preferences assigned first.
 */
package app.officehours;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibother.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherits the interface's newsChannel constant. Each instance is tied to the Context passed in,
 * and all notification, network and device-locale work uses that Context.
 */
public class AppUtils implements NewsChannelSource {

    /**
     * The constant names are the same strings used as topic prefixes in updateNewsTopics.
     */
    public enum NewsChannel { news_test, news_android }

    public static String webappHost = "services.example";

    /**
     * getStatusCode returns a constant's name unchanged. Renaming a constant therefore changes the
     * code text that users see from getErrorMessage.
     */
    public enum MaStatus {
        MA_OK,
        MA1001, MA1002, MA1003, MA1004, MA1005, MA1006, MA1007,
        MA2001, MA2002, MA2003, MA2004, MA2005, MA2006, MA2007, MA2008, MA2009, MA2010, MA2011,
        MA9001, MA9002,
        MA9101, MA9102, MA9103, MA9104, MA9105, MA9106, MA9107, MA9108, MA9109,
        MA9201, MA9202, MA9203, MA9204, MA9205, MA9206, MA9207, MA9208, MA9209,
        MA9301, MA9302, MA9303, MA9304, MA9305, MA9306, MA9307, MA9308, MA9309,
        MA9401, MA9402, MA9403, MA9404, MA9405, MA9406, MA9407, MA9408, MA9409,
        MA9501, MA9502, MA9503, MA9504, MA9505,
        MA9601, MA9602, MA9603, MA9604, MA9605, MA9606, MA9607, MA9608, MA9609,
        MA9701, MA9999
    }

    public static String secureInfoHost = "gateway.example";

    private Context appContext;

    public AppUtils(Context ctx) {
        appContext = ctx;
    }

    /**
     * Loads the other-info config for the current environment, with the
     * @DOMAIN@ placeholder replaced by the matching host.
     */
    public static String getOtherInfoConfig(Activity act) {
        // This value stays as the result for PROTOTYPE, which matches none of the branches below.
        String configJson = act.getResources().getString(R.string.other_Info_config_dev).replace("@DOMAIN@", webappHost);
        if (AppConfig.environment == AppUtils.Environment.DEV) {
            configJson = act.getResources().getString(R.string.other_Info_config_dev)
                    .replace("@DOMAIN@", webappHost);
        } else if (AppConfig.environment == AppUtils.Environment.SIT) {
            configJson = act.getResources().getString(R.string.other_Info_config_sit)
                    .replace("@DOMAIN@", webappHost);
        } else if (AppConfig.environment == AppUtils.Environment.UAT) {
            configJson = act.getResources().getString(R.string.other_Info_config_uat)
                    .replace("@DOMAIN@", webappHost);
        } else if (AppConfig.environment == AppUtils.Environment.PRO) {
            configJson = act.getResources().getString(R.string.other_Info_config_pro)
                    .replace("@DOMAIN@", secureInfoHost);
        }
        return configJson;
    }

    /**
     * Returns 0 when the key is absent. An unset language therefore reads as English through the
     * static getters, while getLangPref reports it as 99.
     */
    private static int getIntPref(SharedPreferences sp, String key) {
        return sp.getInt(key, 0);
    }

    /**
     * Reads from the SharedPreferences file named by AppConfig.dbNotiCountKey. An absent key gives
     * 0.
     */
    private int getNotiCount(String key) {
        SharedPreferences sp = appContext.getSharedPreferences(
                AppConfig.dbNotiCountKey, Context.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    /**
     * The default 99 marks "never stored". initLangIfUnset and getLangCodeFor rely on that value.
     */
    public int getLangPref(SharedPreferences sp) {
        return sp.getInt("PrefLangSetting", 99);
    }

    /**
     * The activity argument is not used. The result matches getLangSettingFromPrefs.
     */
    public static int getLangSetting(Activity act, SharedPreferences sp) {
        return getIntPref(sp, "PrefLangSetting");
    }

    public static int getLangSettingFromPrefs(SharedPreferences sp) {
        return getIntPref(sp, "PrefLangSetting");
    }

    /**
     * Returns the asset decoded as UTF-8, or null if opening or reading it throws IOException.
     */
    public static String readAsset(Activity act, String fileName) {
        try {
            InputStream is = act.getAssets().open(fileName);
            // The buffer size comes from available(), and a single read call fills what it can
            // into the buffer.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the "abbr" values of cpInfoList in order. If cpInfoList is missing or not an array,
     * the result is an empty array. If an entry fails partway through, the values gathered so far
     * are returned.
     */
    public static String[] getCpInfoAbbreviations(JSONObject json) {
        ArrayList<String> abbrList = new ArrayList<>();
        try {
            JSONArray cpInfoList = json.getJSONArray("cpInfoList");
            if (cpInfoList != null) {
                for (int idx = 0; idx < cpInfoList.length(); idx++) {
                    // getString yields each element's JSON text, which is parsed again as an
                    // object. An "abbr" that is not a string causes a ClassCastException, which
                    // the generic catch handles.
                    abbrList.add((String) new JSONObject(cpInfoList.getString(idx)).get("abbr"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return abbrList.toArray(new String[abbrList.size()]);
    }

    // Picks the "tc", "sc" or "en" entry according to the stored language setting
    public static String getLocalizedText(JSONObject json) {
        try {
            // getLangSettingFromPrefs is read again for each test. Values other than 0, 1 and 2
            // fall through to "tc". Example: setting 2 returns json.get("sc"). A missing key
            // throws JSONException, which leads to the null below.
            return getLangSettingFromPrefs(AppConfig.preferences) == 1 ? (String) json.get("tc")
                    : getLangSettingFromPrefs(AppConfig.preferences) == 2 ? (String) json.get("sc")
                    : getLangSettingFromPrefs(AppConfig.preferences) == 0 ? (String) json.get("en") : (String) json.get("tc");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVisaFreeText(JSONObject json) {
        if (json != null) {
            try {
                // Only the first element of otherInfoList is read. Its visaFree object must itself
                // have the tc, sc and en keys.
                JSONObject visaFree = json.getJSONArray("otherInfoList").getJSONObject(0).getJSONObject("visaFree");
                return getLangSettingFromPrefs(AppConfig.preferences) == 1 ? (String) visaFree.get("tc")
                        : getLangSettingFromPrefs(AppConfig.preferences) == 2 ? (String) visaFree.get("sc")
                        : getLangSettingFromPrefs(AppConfig.preferences) == 0 ? (String) visaFree.get("en") : (String) visaFree.get("tc");
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    public static void putQaCodeDownload(Activity act, String key, String value) {
        // commit writes synchronously and its boolean result is dropped.
        act.getSharedPreferences(AppConfig.qaCodePrefsName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * Only setLanguage calls this, with key "PrefLangSetting".
     */
    private void putLangSetting(SharedPreferences sp, String key, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    private void saveNotiCount(String key, int count) {
        // Writes into the same file that getNotiCount reads, so a saved value is seen by the next
        // loadNotiCounts.
        appContext.getSharedPreferences(AppConfig.dbNotiCountKey, Context.MODE_PRIVATE).edit().putInt(key, count).commit();
    }

    /**
     * Only unsubscribes. The six topics cover both NewsChannel names, each with en, tc and sc
     * suffixes, and no subscription is made here.
     */
    public static void updateNewsTopics() {
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("news_android_en");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("news_android_tc");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("news_android_sc");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("news_test_en");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("news_test_tc");
        com.google.firebase.messaging.FirebaseMessaging.getInstance().unsubscribeFromTopic("news_test_sc");
    }

    private void applyLocale(Activity act, String langCode) {
        Configuration config = act.getBaseContext().getResources().getConfiguration();
        // "en" maps to ENGLISH, "cn" to SIMPLIFIED_CHINESE, and "zh" or any other code to TAIWAN.
        // Resources looked up on this context after the update use the new locale.
        config.setLocale(langCode.equals("en") ? Locale.ENGLISH
                : langCode.equals("zh") ? Locale.TAIWAN : langCode.equals("cn") ? Locale.SIMPLIFIED_CHINESE : Locale.TAIWAN);
        act.getBaseContext().getResources()
                .updateConfiguration(config, act.getBaseContext().getResources().getDisplayMetrics());
    }

    private void updateTotalNotiCount() {
        // Sums seven counters: dbNotiCount, messageNotiCount, tel1868NotiCount,
        // pressReleaseNotiCount, visaFreeNotiCount, openingHoursNotiCount and faqNotiCount.
        // Example: message 1 plus tel1868 4 gives 5.
        int total = AppConfig.dbNotiCount + AppConfig.messageNotiCount + AppConfig.tel1868NotiCount
                + AppConfig.pressReleaseNotiCount + AppConfig.visaFreeNotiCount
                + AppConfig.openingHoursNotiCount + AppConfig.faqNotiCount;
        AppConfig.totalNotiCount = total;
        AppConfig.totalNotiCountBadge = total;
        AppConfig.totalNotiCountTab = total;
        AppConfig.totalNotiCountAll = total;
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String getBackgroundColor(Context ctx) {
        // Reads from the "config" prefs file and falls back to backgroundColorAlt.
        return ctx.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE)
                .getString(AppConfig.backgroundKey, AppConfig.backgroundColorAlt);
    }

    /**
     * Case-insensitive. Example: "uat" gives UAT, while "prototype" or any unknown name gives PRO.
     * A null name throws NullPointerException.
     */
    public static Environment parseEnvironment(String envName) {
        Environment env = Environment.PRO;
        if (envName.equalsIgnoreCase("DEV")) {
            env = Environment.DEV;
        } else if (envName.equalsIgnoreCase("SIT")) {
            env = Environment.SIT;
        } else if (envName.equalsIgnoreCase("UAT")) {
            env = Environment.UAT;
        } else {
            // Any other name, "PRO" included, keeps the PRO default set above.
            envName.equalsIgnoreCase("PRO");
        }
        return env;
    }

    public static String getFontSize(Context ctx) {
        // Falls back to the medium size code when no size is stored.
        return ctx.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE)
                .getString(AppConfig.fontSizeKey, AppConfig.fontSizeMediumDefault);
    }

    public static String getLanguageLabel(Context ctx) {
        return ctx.getSharedPreferences(AppConfig.configPrefsName, Context.MODE_PRIVATE)
                .getString(AppConfig.langKey, AppConfig.traditionalChineseLabel);
    }

    /**
     * Reads from the same file putQaCodeDownload writes, under the same caller-supplied key.
     */
    public static String getQaCodeDownload(Activity act, String key) {
        return act.getSharedPreferences(AppConfig.qaCodePrefsName, Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getStatusCode(Activity act, MaStatus status) {
        // The activity argument is not used. The result is the enum constant's name.
        return status.name();
    }

    public static String getErrorMessage(Activity act, MessageType type, MaStatus status) {
        String statusCode = getStatusCode(act, status);
        // The system-busy text is the fallback, so a MessageType without its own branch still
        // produces a message.
        String message = act.getResources().getString(R.string.other_MA_SYSTEM_BUSY);
        if (type == MessageType.MA_INVALID_QR_CODE) {
            message = act.getResources().getString(R.string.other_MA_INVALID_QR_CODE);
        } else if (type == MessageType.MA_INCORRECT_PASSPORT_NUMBER_FORMAT) {
            message = act.getResources().getString(R.string.other_MA_INCORRECT_PASSPORT_NUMBER_FORMAT);
        } else if (type == MessageType.MA_INCORRECT_SLIP_NUMBER_FORMAT) {
            message = act.getResources().getString(R.string.other_MA_INCORRECT_SLIP_NUMBER_FORMAT);
        } else if (type == MessageType.MA_INCORRECT_DOB_FORMAT) {
            message = act.getResources().getString(R.string.other_MA_INCORRECT_DOB_FORMAT);
        } else if (type == MessageType.MA_SYSTEM_BUSY) {
            message = act.getResources().getString(R.string.other_MA_SYSTEM_BUSY);
        }
        // Example: MA_INVALID_QR_CODE with MA1001 gives the invalid-QR resource text followed by "
        // (MA1001)".
        return message + " (" + statusCode + ")";
    }

    public int getProfilePref(SharedPreferences sp) {
        // Returns 99 when no profile setting is stored.
        return sp.getInt("PrefProfileSetting", 99);
    }

    public void initLangIfUnset(Activity act, SharedPreferences sp) {
        int langSetting = getLangPref(sp);
        String langCode = getLangCodeFor(langSetting);
        // Acts only when nothing is stored. Example: device locale zh-TW gives "zh" and stores 1,
        // and zh-CN gives "cn" and stores 2. Passing "" as prevLang makes setLanguage treat the
        // code as a change, so the code is stored and applied.
        if (langSetting == 99) {
            setLanguage(act, sp, "", langCode, langCode.equalsIgnoreCase("zh") ? 1 : (langCode.equalsIgnoreCase("cn") ? 2 : 0));
        }
    }

    public boolean isNetworkAvailable() {
        boolean available = false;
        try {
            // If any step throws, including a null ConnectivityManager, the method reports false.
            ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiPost = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo wiMax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
            NetworkInfo mobilePost = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // A null NetworkInfo means the device lacks that network type, and it counts as not
            // connected.
            boolean wifiConn = wifiPost != null ? wifiPost.isConnected() : false;
            boolean wiMaxConn = wiMax != null ? wiMax.isConnected() : false;
            boolean mobileConn = mobilePost != null ? mobilePost.isConnected() : false;

            // Any one connected network among wifi, WiMAX and mobile is enough.
            available = wifiConn || wiMaxConn || mobileConn;
        } catch (Exception e) {
            available = false;
        }
        return available;
    }

    public void applyLangFromPrefs(Activity act, SharedPreferences sp) {
        int langSetting = getLangPref(sp);
        // For a stored 99 the device language is used, and nothing is written back.
        String langCode = getLangCodeFor(langSetting);
        applyLocale(act, langCode);
    }

    /**
     * Replaces the in-memory counters with the stored values, then rebuilds the totals. Counts
     * changed in memory but not saved are lost.
     */
    public void loadNotiCounts() {
        AppConfig.dbNotiCount = getNotiCount(AppConfig.homepageNotiCountKey);
        AppConfig.messageNotiCount = getNotiCount(AppConfig.messageNotiCountKey);
        AppConfig.tel1868NotiCount = getNotiCount(AppConfig.tel1868NotiCountKey);
        AppConfig.pressReleaseNotiCount = getNotiCount(AppConfig.pressReleaseNotiCountKey);
        AppConfig.visaFreeNotiCount = getNotiCount(AppConfig.visaFreeNotiCountKey);
        AppConfig.openingHoursNotiCount = getNotiCount(AppConfig.openingHoursNotiCountKey);
        AppConfig.faqNotiCount = getNotiCount(AppConfig.faqNotiCountKey);

        updateTotalNotiCount();
    }

    /**
     * Zeroes the memory first and then persists the seven counters. The four totals are not
     * persisted and are simply set to zero.
     */
    public void resetNotiCounts() {
        AppConfig.dbNotiCount = 0;
        AppConfig.messageNotiCount = 0;
        AppConfig.tel1868NotiCount = 0;
        AppConfig.pressReleaseNotiCount = 0;
        AppConfig.visaFreeNotiCount = 0;
        AppConfig.openingHoursNotiCount = 0;
        AppConfig.faqNotiCount = 0;
        AppConfig.totalNotiCount = 0;
        AppConfig.totalNotiCountBadge = 0;
        AppConfig.totalNotiCountTab = 0;
        AppConfig.totalNotiCountAll = 0;

        saveNotiCount(AppConfig.homepageNotiCountKey, AppConfig.dbNotiCount);
        saveNotiCount(AppConfig.messageNotiCountKey, AppConfig.messageNotiCount);
        saveNotiCount(AppConfig.tel1868NotiCountKey, AppConfig.tel1868NotiCount);
        saveNotiCount(AppConfig.pressReleaseNotiCountKey, AppConfig.pressReleaseNotiCount);
        saveNotiCount(AppConfig.visaFreeNotiCountKey, AppConfig.visaFreeNotiCount);
        saveNotiCount(AppConfig.openingHoursNotiCountKey, AppConfig.openingHoursNotiCount);
        saveNotiCount(AppConfig.faqNotiCountKey, AppConfig.faqNotiCount);
    }

    /**
     * Applies language if newLang differs from prevLang; returns whether applied.
     * key is the new language code; value is the language-setting int
     * passed to putInt when the language changes.
     */
    public boolean setLanguage(Activity act, SharedPreferences sp, String prevLang, String key, int value) {

        String newLang = key;
        boolean result = false;
        // Compared ignoring case. When the codes match, nothing is stored and the locale is not
        // applied again, and the method returns false.
        if (!newLang.equalsIgnoreCase(prevLang)) {
            result = true;
            putLangSetting(sp, "PrefLangSetting", value);
            applyLocale(act, newLang);
        }

        return result;
    }

    /**
     * Each clear method uses the same order: zero the counter, rebuild all totals so badges drop
     * at once, then save only that counter to prefs.
     */
    public void clearTel1868Noti() {
        AppConfig.tel1868NotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.tel1868NotiCountKey, AppConfig.tel1868NotiCount);
    }

    public void clearFaqNoti() {
        AppConfig.faqNotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.faqNotiCountKey, AppConfig.faqNotiCount);
    }

    public void clearDbNoti() {
        AppConfig.dbNotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.homepageNotiCountKey, AppConfig.dbNotiCount);
    }

    public void clearMessageNoti() {
        AppConfig.messageNotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.messageNotiCountKey, AppConfig.messageNotiCount);
    }

    public void clearOpeningHoursNoti() {
        AppConfig.openingHoursNotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.openingHoursNotiCountKey, AppConfig.openingHoursNotiCount);
    }

    public void clearPressReleaseNoti() {
        AppConfig.pressReleaseNotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.pressReleaseNotiCountKey, AppConfig.pressReleaseNotiCount);
    }

    public void clearVisaFreeNoti() {
        AppConfig.visaFreeNotiCount = 0;
        updateTotalNotiCount();
        saveNotiCount(AppConfig.visaFreeNotiCountKey, AppConfig.visaFreeNotiCount);
    }

    public String buildTidQuery() {
        // "?tid=" + ddMMyyHHmmss timestamp + random double
        Calendar cal = Calendar.getInstance();
        // Locale.US keeps the timestamp digits ASCII whatever the device locale is. The pattern
        // yields exactly 12 digits.
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyHHmmss", Locale.US);
        String tidStr = sdf.format(cal.getTime());
        String tid = "?tid=" + tidStr;
        SecureRandom rnd = new SecureRandom();
        double rndValue = rnd.nextDouble();
        // No separator is added, so the result looks like "?tid=" plus 12 digits, followed
        // directly by the double's text such as "0.4821…".
        tid += String.valueOf(rndValue);
        return tid;
    }

    public String getDeviceLanguageCode() {
        Configuration c = appContext.getResources().getConfiguration();
        Locale defaultLocale = c.locale;
        // The first locale in the configured list decides; defaultLocale above is the fallback
        // below API 24.
        Locale l = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? appContext.getResources().getConfiguration().getLocales().get(0) : defaultLocale;

        String lang = l.getLanguage();
        String cn = l.getCountry();

        String langCode = "en";

        // Only the zh language with country CN gives "cn". Example: zh-HK gives "zh", and fr-FR
        // gives "en".
        if (lang.equalsIgnoreCase("zh")) {
            if (cn.equalsIgnoreCase("CN")) {
                langCode = "cn";
            } else {
                langCode = "zh";
            }
        } else {
            langCode = "en";
        }

        return langCode;
    }

    /**
     * Each factory builds a new fragment on every call, and nothing is cached or reused.
     */
    public Fragment createOtherInfoFragment() {
        return new OtherInfoFragment();
    }

    public Fragment createAssistanceFormFragment() {
        return new AssistanceFormFragment();
    }

    public Fragment createFaqFragment() {
        return new FaqFragment();
    }

    public Fragment createBranchOfficeHoursFragment() {
        return new BranchOfficeHoursFragment();
    }

    public Fragment createOfficeBranchFragment() {
        return new OfficeBranchFragment();
    }

    public Fragment createHqOfficeHoursFragment() {
        return new HqOfficeHoursFragment();
    }

    public Fragment createMrOfficeHoursFragment() {
        return new MrOfficeHoursFragment();
    }

    public Fragment createPoOfficeHoursFragment() {
        return new PoOfficeHoursFragment();
    }

    public Fragment createAppInfoFragment() {
        return new AppInfoFragment();
    }

    public Fragment createFifthPageFragment() {
        return new FifthPageFragment();
    }

    public Fragment createVisaInformationFragment() {
        return new VisaInformationFragment();
    }

    public Fragment createVisaInfoDetailFragment() {
        return new VisaInfoDetailFragment();
    }

    /**
     * Returns OfficeHoursFragment, not one of the per-office variants above.
     */
    public Fragment createOfficeFragment() {
        return new OfficeHoursFragment();
    }

    /**
     * Only builds the intent. The caller must start it, and Uri.parse does not check that the URL
     * is well formed.
     */
    public Intent buildViewIntent(String url) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        return i;
    }

    /**
     * 1 gives "zh", 2 gives "cn", 99 defers to the device locale, and 0 or any other value gives
     * "en".
     */
    public String getLangCodeFor(int x) {
        switch (x) {
            case 1:
                return "zh";
            case 2:
                return "cn";
            case 99: {
                String setting = getDeviceLanguageCode();

                // Codes "en", "zh" and "cn" are returned unchanged, and any other code becomes
                // "en".
                if (setting.equalsIgnoreCase("en")) {
                }
                else if (setting.equalsIgnoreCase("zh")) {
                }
                else if (setting.equalsIgnoreCase("cn")) {
                }
                else {
                    setting = "en";
                }
                return setting;
            }
            case 0:
            default:
                return "en";
        }
    }

    /**
     * getErrorMessage picks a string resource by these constants.
     */
    public enum MessageType {
        MA_INVALID_QR_CODE,
        MA_INCORRECT_PASSPORT_NUMBER_FORMAT,
        MA_INCORRECT_SLIP_NUMBER_FORMAT,
        MA_INCORRECT_DOB_FORMAT,
        MA_SYSTEM_BUSY
    }

    /**
     * parseEnvironment never returns PROTOTYPE. In getOtherInfoConfig, PROTOTYPE gets the dev
     * config with webappHost.
     */
    public enum Environment {
        PROTOTYPE,
        DEV,
        SIT,
        UAT,
        PRO
    }
}
