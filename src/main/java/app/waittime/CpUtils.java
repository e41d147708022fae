/*
 * Collects static and instance helpers for a waiting-time screen. It turns a server JSON result
 * into parallel arrays of names, opening hours, abbreviations and type codes, builds
 * environment-specific URLs from string resources, and maps result codes to localised error text.
 * Language handling runs through the "PrefLangSetting" integer: 0 means English, 1 Traditional
 * Chinese, 2 Simplified Chinese and 99 means follow the device. initLanguageIfUnset, applyLanguage
 * and changeLanguage turn that number into a code and then into a Locale. Instance methods need
 * the Context given to the constructor, and several helpers read or write shared static state in
 * AppConstants, such as the environment, queue type, profile id and counters.
 */
package app.waittime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.valneren.immdlibcpwt.R;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *         Generic helper class
 */
public class CpUtils {

    /**
     * Selects which localised message getErrorMessage shows; a type that matches none of its
     * branches keeps the system-busy text.
     */
    public enum MaErrorType {
        MA_INVALID_QR_CODE, MA_INCORRECT_PASSPORT_NUMBER_FORMAT, MA_INCORRECT_SLIP_NUMBER_FORMAT, MA_INCORRECT_DOB_FORMAT, MA_SYSTEM_BUSY
    }

    /**
     * parseEnvironment only produces DEV, SIT, UAT or PRO. The URL getters compare
     * AppConstants.currentEnvironment against these values, so PROTOTYPE keeps each getter's
     * initial value.
     */
    public enum Environment {
        PROTOTYPE, DEV, SIT, UAT, PRO
    }

    ;

    /**
     * Only the constant's name is used, through getCodeName, and it is appended in brackets to
     * error messages, so renaming a constant changes user-visible text.
     */
    public static enum MaResultCode {
        MA_OK,
        MA1001, MA1002, MA1003, MA1004, MA1005, MA1006, MA1007,
        MA2001, MA2002, MA2003, MA2004, MA2005, MA2006, MA2007, MA2008, MA2009, MA2010, MA2011,
        MA9001, MA9002,
        MA9101, MA9102, MA9103, MA9104, MA9105, MA9106, MA9107, MA9108, MA9109,
        MA9201, MA9202, MA9203, MA9204, MA9205, MA9206, MA9207, MA9208, MA9209,
        MA9301, MA9302, MA9303, MA9304, MA9305, MA9306, MA9307, MA9308, MA9309,
        MA9401, MA9402, MA9403, MA9404, MA9405, MA9406, MA9407, MA9408, MA9409,
        MA9501, MA9502, MA9503, MA9504, MA9505,
        MA9601, MA9602, MA9603, MA9604, MA9605, MA9606, MA9607, MA9608, MA9609, MA9701,
        MA9999
        ;
    }

    /**
     * Set once by the constructor. saveIntPref, isNetworkAvailable, loadColorStateList and
     * getDeviceLanguageCode all dereference it, so they need an instance built with a non-null
     * Context.
     */
    private Context context;

    public static String eservicesDomain = "eservices.es2t.valneren.gov.hk";
    public static String secure1Domain = "secure1.info.gov.hk";

    /**
     * Keeps the context for the instance helpers; the static helpers take their own Activity or
     * Context instead.
     */
    public CpUtils(Context context) {
        this.context = context;
    }

/**
 * Reads the whole asset into one buffer sized by available() and decodes it as UTF-8. On an
 * IOException the stack trace is printed and null is returned.
 */
public static String readAssetText(Activity activity, String filename) {
    String text = null;
    try {
        InputStream is = activity.getAssets().open(filename);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();

        text = new String(buffer, "UTF-8");
    } catch (IOException e) {
        e.printStackTrace();
    }

    return text;
}

/**
 * Collects the object's top-level key names in iteration order. A null object gives an empty list,
 * and an exception gives the keys gathered so far.
 */
public static ArrayList<String> getJsonKeys(JSONObject jsonObject) {
    ArrayList<String> keys = new ArrayList<String>();
    if (jsonObject != null) {
        try {
            Iterator<String> iterator = jsonObject.keys();

            JSONArray jsonArray = new JSONArray();

            while (iterator.hasNext()) {
                keys.add(iterator.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    return keys;
}

/**
 * Each cpInfoList element is re-parsed from its string form, and only entries whose isDisplay is
 * "Y", in any case, are kept. Because of this filter the result lines up index for index with the
 * other getCp* arrays built from the same result. A null result or a missing field is caught, and
 * the names of displayed entries before the failing one are returned.
 */
public static String[] getCpNames(JSONObject jsonResult) {
    ArrayList<String> list = new ArrayList<String>();
    try {
        JSONArray jsonArray = jsonResult.getJSONArray("cpInfoList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                // isDisplay must be a string; any other value fails the cast, is caught, and ends
                // the loop.
                if (((String) jsonObj.get("isDisplay")).equalsIgnoreCase("Y")) {
                    JSONObject jsonObj2 = jsonObj.getJSONObject("cpArrName");
                    // getLangSetting reads AppConstants.sharedPreferences with a default of 0, so
                    // an unset language picks the en field here. Setting 1 picks tc, 2 picks sc,
                    // and any other number falls back to tc.
                    if (getLangSetting(AppConstants.sharedPreferences) == 1) {
                        list.add((String) jsonObj2.get("tc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 2) {
                        list.add((String) jsonObj2.get("sc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 0) {
                        list.add((String) jsonObj2.get("en"));
                    } else {
                        // fallback to default
                        list.add((String) jsonObj2.get("tc"));
                    }
                }
            }
        }
    } catch (JSONException e1) {
        e1.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

    // toArray fills the presized array. With no displayed entries the result is an empty array,
    // never null.
    String[] cpNames = new String[list.size()];
    cpNames = list.toArray(cpNames);

    return cpNames;
}

/**
 * Uses the same filtering and language choice as getCpNames, taken from cpArrOpeningHr, so
 * position i matches position i of the names array.
 */
public static String[] getCpArrOpeningHours(JSONObject jsonResult) {
    ArrayList<String> list = new ArrayList<String>();
    try {
        JSONArray jsonArray = jsonResult.getJSONArray("cpInfoList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                if (((String) jsonObj.get("isDisplay")).equalsIgnoreCase("Y")) {
                    JSONObject jsonObj2 = jsonObj.getJSONObject("cpArrOpeningHr");
                    if (getLangSetting(AppConstants.sharedPreferences) == 1) {
                        list.add((String) jsonObj2.get("tc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 2) {
                        list.add((String) jsonObj2.get("sc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 0) {
                        list.add((String) jsonObj2.get("en"));
                    } else {
                        // fallback to default
                        list.add((String) jsonObj2.get("tc"));
                    }
                }
            }
        }
    } catch (JSONException e1) {
        e1.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

    String[] item = new String[list.size()];
    item = list.toArray(item);

    return item;
}

/**
 * Same loop as getCpNames but reads cpDepName. It returns an empty array when jsonResult is null
 * because the resulting exception is caught.
 */
public static String[] getCpDepNames(JSONObject jsonResult) {
    ArrayList<String> list = new ArrayList<String>();
    try {
        JSONArray jsonArray = jsonResult.getJSONArray("cpInfoList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                if (((String) jsonObj.get("isDisplay")).equalsIgnoreCase("Y")) {
                    JSONObject jsonObj2 = jsonObj.getJSONObject("cpDepName");
                    if (getLangSetting(AppConstants.sharedPreferences) == 1) {
                        list.add((String) jsonObj2.get("tc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 2) {
                        list.add((String) jsonObj2.get("sc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 0) {
                        list.add((String) jsonObj2.get("en"));
                    } else {
                        // fallback to default
                        list.add((String) jsonObj2.get("tc"));
                    }
                }

            }
        }
    } catch (JSONException e1) {
        e1.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

    String[] item = new String[list.size()];
    item = list.toArray(item);

    return item;
}

/**
 * Reads cpDepOpeningHr with the same isDisplay filter and language fallback, which keeps it
 * aligned by index with the departure names.
 */
public static String[] getCpDepOpeningHours(JSONObject jsonResult) {
    ArrayList<String> list = new ArrayList<String>();
    try {
        JSONArray jsonArray = jsonResult.getJSONArray("cpInfoList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                if (((String) jsonObj.get("isDisplay")).equalsIgnoreCase("Y")) {
                    JSONObject jsonObj2 = jsonObj.getJSONObject("cpDepOpeningHr");
                    if (getLangSetting(AppConstants.sharedPreferences) == 1) {
                        list.add((String) jsonObj2.get("tc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 2) {
                        list.add((String) jsonObj2.get("sc"));
                    } else if (getLangSetting(AppConstants.sharedPreferences) == 0) {
                        list.add((String) jsonObj2.get("en"));
                    } else {
                        // fallback to default
                        list.add((String) jsonObj2.get("tc"));
                    }
                }
            }
        }
    } catch (JSONException e1) {
        e1.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

    String[] item = new String[list.size()];
    item = list.toArray(item);

    return item;
}

/**
 * Abbreviations are taken from abbr as they are, with no language choice, for each displayed
 * entry.
 */
public static String[] getCpAbbreviations(JSONObject jsonResult) {
    ArrayList<String> list = new ArrayList<String>();
    try {
        JSONArray jsonArray = jsonResult.getJSONArray("cpInfoList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                if (((String) jsonObj.get("isDisplay")).equalsIgnoreCase("Y")) {
                    list.add((String) jsonObj.get("abbr"));
                }
            }
        }
    } catch (JSONException e1) {
        e1.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

    String[] item = new String[list.size()];
    item = list.toArray(item);

    return item;
}

/**
 * Maps each displayed entry's type, ignoring case: AIR to 0, LAND_TRAIN to 1, LAND_CAR to 2 and
 * any other value to 3. For the types "air", "LAND_CAR" and "SEA" the result is {0, 2, 3}.
 */
public static int[] getCpTypes(JSONObject jsonResult) {
    ArrayList<String> list = new ArrayList<String>();
    try {
        JSONArray jsonArray = jsonResult.getJSONArray("cpInfoList");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObj = new JSONObject(jsonArray.getString(i));
                if (((String) jsonObj.get("isDisplay")).equalsIgnoreCase("Y")) {
                    String type = (String) jsonObj.get("type");

                    if (type.equalsIgnoreCase("AIR")) {
                        list.add("0");
                    } else if (type.equalsIgnoreCase("LAND_TRAIN")) {
                        list.add("1");
                    } else if (type.equalsIgnoreCase("LAND_CAR")) {
                        list.add("2");
                    } else {
                        list.add("3");
                    }
                }

            }
        }
    } catch (JSONException e1) {
        e1.printStackTrace();
    } catch (Exception e) {
        e.printStackTrace();
    }

    // Codes are stored as strings and parsed back here. Every stored value is one of "0" to "3",
    // so parseInt cannot fail.
    int[] item = new int[list.size()];
    for (int i = 0; i < list.size(); i++) {
        item[i] = Integer.parseInt(list.get(i));
    }

    return item;
}


/**
 * commit writes synchronously, so the value is stored before the method returns.
 */
private void saveInt(SharedPreferences prefs, String key, int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt(key, value);
    editor.commit();
}


/**
 * All notification counters are kept in the preference file named by AppConstants.dbNotiCountKey.
 */
private void saveIntPref(String key, int value) {
    // Needs the instance's context; resetCounters relies on this method to zero each stored count.
    SharedPreferences prefs = context.getSharedPreferences(AppConstants.dbNotiCountKey, Context.MODE_PRIVATE);
    prefs.edit().putInt(key, value).commit();
}

public static void saveStringPref(Activity activity, String key, String value) {
    // Writes into the same file that getSavedPrefString reads, so keys written here are read back
    // there.
    SharedPreferences prefs = activity.getSharedPreferences(AppConstants.dbQaCodeDownloadKey, Context.MODE_PRIVATE);
    prefs.edit().putString(key, value).commit();
}

public static void setButtonImage(Activity activity, ImageButton imageBtn, int rId1, int rId9, int rId2) {
    try {
        // The language setting chooses the image: 0 uses rId1, 1 uses rId9, 2 uses rId2 and any
        // other value uses rId9. An unset setting reads as 0 and shows rId1.
        if (readLangSetting(activity, AppConstants.sharedPreferences) == 0) {
            imageBtn.setImageResource(rId1);
        } else if (readLangSetting(activity, AppConstants.sharedPreferences) == 1) {
            imageBtn.setImageResource(rId9);
        } else if (readLangSetting(activity, AppConstants.sharedPreferences) == 2) {
            imageBtn.setImageResource(rId2);
        } else {
            imageBtn.setImageResource(rId9);
        }
    } catch (Exception e) {
        e.printStackTrace();
    }

}

/**
 * Maps "en" to English, "zh" to Locale.TAIWAN, "cn" to Simplified Chinese and any other code to
 * Locale.TAIWAN. It then writes the locale into the base context's resource configuration in
 * place.
 */
private void setLocale(Activity activity, String pLang) {
    Configuration config = activity.getBaseContext().getResources().getConfiguration();

    Locale locale = null;
    if (pLang.equals("en")) {
        locale = Locale.ENGLISH;
    } else if (pLang.equals("zh")) {
        locale = Locale.TAIWAN;
    } else if (pLang.equals("cn")) {
        locale = Locale.SIMPLIFIED_CHINESE;
    } else {
        locale = Locale.TAIWAN;
    }

    config.setLocale(locale);

    // Resources loaded after this call use the new locale; strings already placed in views are not
    // reloaded by it.
    activity.getBaseContext().getResources().updateConfiguration(config, activity.getBaseContext().getResources().getDisplayMetrics());
}

public static void logError(String tagStr, String log) {
    Log.e(tagStr, log);
}

public static void logInfo(String tagStr, String log) {
    Log.i(tagStr, log);
}

/**
 * Falls back to AppConstants.backgroundColorB when the key has not been stored.
 */
public static String getStoredBackgroundColor(Context context) {
    SharedPreferences sharedPrefs = context.getSharedPreferences(AppConstants.configPrefsName, Context.MODE_PRIVATE);
    return sharedPrefs.getString(AppConstants.backgroundKey, AppConstants.backgroundColorB);
}

public static String getCpInfoUrl(Activity activity) {
    String returnClass = activity.getResources().getString(R.string.cpwt_cpwt_config_cp_info_dev);

    if (AppConstants.currentEnvironment == Environment.DEV) {
        returnClass = activity.getResources().getString(R.string.cpwt_cpwt_config_cp_info_dev).replace("@DOMAIN@", "webapp.es2t.valneren.gov.hk");
    } else if (AppConstants.currentEnvironment == Environment.SIT) {
        returnClass = activity.getResources().getString(R.string.cpwt_cpwt_config_cp_info_sit).replace("@DOMAIN@", "webapp.es2t.valneren.gov.hk");
    } else if (AppConstants.currentEnvironment == Environment.UAT) {
        returnClass = activity.getResources().getString(R.string.cpwt_cpwt_config_cp_info_uat).replace("@DOMAIN@", "secure1.info.gov.hk");
    } else if (AppConstants.currentEnvironment == Environment.PRO) {
        returnClass = activity.getResources().getString(R.string.cpwt_cpwt_config_cp_info_pro).replace("@DOMAIN@", "secure1.info.gov.hk");
    }

    return returnClass;
}

/**
 * Matches ignoring case. A null argument throws, and any unrecognised text, such as "prototype" or
 * "qa", yields PRO.
 */
public static Environment parseEnvironment(String envStr) {
    Environment env = Environment.PRO;
    if (envStr.equalsIgnoreCase("DEV")) {
        env = Environment.DEV;
    } else if (envStr.equalsIgnoreCase("SIT")) {
        env = Environment.SIT;
    } else if (envStr.equalsIgnoreCase("UAT")) {
        env = Environment.UAT;
    } else if (envStr.equalsIgnoreCase("PRO")) {
        env = Environment.PRO;
    }

    return env;
}

/**
 * Falls back to AppConstants.fontColorB when no font colour has been stored.
 */
public static String getStoredFontColor(Context context) {
    SharedPreferences sharedPrefs = context.getSharedPreferences(AppConstants.configPrefsName, Context.MODE_PRIVATE);
    return sharedPrefs.getString(AppConstants.fontColorKey, AppConstants.fontColorB);
}

/**
 * Returns the enum constant's name, for example "MA9001" for MaResultCode.MA9001.
 */
public static String getCodeName(Activity activity, MaResultCode maResultCode) {
    String codeName = maResultCode.name();

    return codeName;
}


/**
 * Starts from the system-busy text, replaces it with the message for the error type, then appends
 * the code name in brackets. For MA_INVALID_QR_CODE with MA1002 the result is the invalid-QR text
 * followed by " (MA1002)".
 */
public static String getErrorMessage(Activity activity, MaErrorType maErrorType, MaResultCode maResultCode) {
    String codeName = getCodeName(activity, maResultCode);

    String errorMsg = activity.getResources().getString(R.string.cpwt_MA_SYSTEM_BUSY);

    if (maErrorType == MaErrorType.MA_INVALID_QR_CODE) {
        errorMsg = activity.getResources().getString(R.string.cpwt_MA_INVALID_QR_CODE);
    } else if (maErrorType == MaErrorType.MA_INCORRECT_PASSPORT_NUMBER_FORMAT) {
        errorMsg = activity.getResources().getString(R.string.cpwt_MA_INCORRECT_PASSPORT_NUMBER_FORMAT);
    } else if (maErrorType == MaErrorType.MA_INCORRECT_SLIP_NUMBER_FORMAT) {
        errorMsg = activity.getResources().getString(R.string.cpwt_MA_INCORRECT_SLIP_NUMBER_FORMAT);
    } else if (maErrorType == MaErrorType.MA_INCORRECT_DOB_FORMAT) {
        errorMsg = activity.getResources().getString(R.string.cpwt_MA_INCORRECT_DOB_FORMAT);
    } else if (maErrorType == MaErrorType.MA_SYSTEM_BUSY) {
        errorMsg = activity.getResources().getString(R.string.cpwt_MA_SYSTEM_BUSY);
    }

    errorMsg += " (" + codeName + ")";

    return errorMsg;
}

/**
 * A missing key reads as 0.
 */
private static int getIntPref(SharedPreferences prefs, String key) {
    return prefs.getInt(key, 0);
}

/**
 * Same lookup as getLangSetting. An unset key gives 0 here, while getLangSettingFromPrefs gives 99
 * for the same key.
 */
public static int readLangSetting(Activity activity, SharedPreferences prefs) {
    return getIntPref(prefs, "PrefLangSetting");
}

public static int getLangSetting(SharedPreferences prefs) {
    return getIntPref(prefs, "PrefLangSetting");
}

/**
 * Reads from the file that saveStringPref writes to.
 */
public static String getSavedPrefString(Activity activity, String key) {
    SharedPreferences data = activity.getSharedPreferences(AppConstants.dbQaCodeDownloadKey, Context.MODE_PRIVATE);

    return data.getString(key, "");
}

public static String getCpImageUrl(Activity activity) {
    String returnClass = activity.getResources().getString(R.string.cpwt_CP_Image_URL_DEV).replace("@DOMAIN@", secure1Domain);

    if (AppConstants.currentEnvironment == Environment.DEV) {
        returnClass = activity.getResources().getString(R.string.cpwt_CP_Image_URL_DEV).replace("@DOMAIN@", secure1Domain);
    } else if (AppConstants.currentEnvironment == Environment.SIT) {
        returnClass = activity.getResources().getString(R.string.cpwt_CP_Image_URL_SIT).replace("@DOMAIN@", eservicesDomain);
    } else if (AppConstants.currentEnvironment == Environment.UAT) {
        returnClass = activity.getResources().getString(R.string.cpwt_CP_Image_URL_UAT).replace("@DOMAIN@", eservicesDomain);
    } else if (AppConstants.currentEnvironment == Environment.PRO) {
        returnClass = activity.getResources().getString(R.string.cpwt_CP_Image_URL_PRO).replace("@DOMAIN@", secure1Domain);
    }

    return returnClass;
}


/**
 * UAT uses the PRO resource, so UAT and PRO give the same URL. SIT alone uses eservicesDomain, and
 * PROTOTYPE keeps the dev URL.
 */
public static String getResidentJsonUrl(Activity activity) {
    String returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_RESIDENT_DEV).replace("@DOMAIN@", secure1Domain);

    if (AppConstants.currentEnvironment == Environment.DEV) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_RESIDENT_DEV).replace("@DOMAIN@", secure1Domain);
    } else if (AppConstants.currentEnvironment == Environment.SIT) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_RESIDENT_SIT).replace("@DOMAIN@", eservicesDomain);
    } else if (AppConstants.currentEnvironment == Environment.UAT) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_RESIDENT_PRO).replace("@DOMAIN@", secure1Domain);
    } else if (AppConstants.currentEnvironment == Environment.PRO) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_RESIDENT_PRO).replace("@DOMAIN@", secure1Domain);
    }

    return returnClass;
}

/**
 * Same mapping as getResidentJsonUrl, applied to the visitor resources: UAT and PRO share the PRO
 * string and host.
 */
public static String getVisitorJsonUrl(Activity activity) {
    String returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_VISITOR_DEV).replace("@DOMAIN@", secure1Domain);

    if (AppConstants.currentEnvironment == Environment.DEV) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_VISITOR_DEV).replace("@DOMAIN@", secure1Domain);
    } else if (AppConstants.currentEnvironment == Environment.SIT) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_VISITOR_SIT).replace("@DOMAIN@", eservicesDomain);
    } else if (AppConstants.currentEnvironment == Environment.UAT) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_VISITOR_PRO).replace("@DOMAIN@", secure1Domain);
    } else if (AppConstants.currentEnvironment == Environment.PRO) {
        returnClass = activity.getResources().getString(R.string.cpwt_JSON_URL_VISITOR_PRO).replace("@DOMAIN@", secure1Domain);
    }

    return returnClass;
}

/**
 * Returns true when any of the Wi-Fi, WiMAX or mobile networks is connected. A network type that
 * returns null counts as not connected, and any exception, such as a null context, yields false.
 */
public boolean isNetworkAvailable() {
    try {
        ConnectivityManager connectivity =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo infoW = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo infoM = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIMAX);
        NetworkInfo info3g = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        boolean isWifiConn = infoW != null ? infoW.isConnected() : false;
        boolean isMobileMax = infoM != null ? infoM.isConnected() : false;
        boolean isMobileConn = info3g != null ? info3g.isConnected() : false;

        if (isWifiConn || isMobileMax || isMobileConn) {
            return true;
        }
    } catch (Exception e) {
    }
    return false;
}

/*
Saves the profile setting to the shared preference file.
    @param sharedPrefs The shared preference file.
            @param profileSetting The profile setting to be saved.
            */
public void saveProfileSetting(SharedPreferences sharedPrefs, int profileSetting) {
    // Stored under "PrefProfileSetting", which getProfileSetting reads with a default of 99.
    saveInt(sharedPrefs, "PrefProfileSetting", profileSetting);
}

/**
 * Reads the stored number with 99 as the default, so with no saved setting the device language
 * decides. For example, setting 2 becomes "cn" and then Simplified Chinese.
 */
public void applyLanguage(Activity activity, SharedPreferences sharedPrefs) {
    int langSettingNumber = getLangSettingFromPrefs(sharedPrefs);
    String langPref = langCodeFromSetting(langSettingNumber);

    setLocale(activity, langPref);
}

/*
Resets various counters.
            */
public void resetCounters() {
    // Zeros the fourteen static counters, C through P, in memory, then zeros the ten stored
    // notification counts below.
    AppConstants.counterC = 0;
    AppConstants.counterD = 0;
    AppConstants.counterE = 0;
    AppConstants.counterF = 0;
    AppConstants.counterG = 0;
    AppConstants.counterH = 0;
    AppConstants.counterI = 0;
    AppConstants.counterJ = 0;
    AppConstants.counterK = 0;
    AppConstants.counterL = 0;
    AppConstants.counterM = 0;
    AppConstants.counterN = 0;
    AppConstants.counterO = 0;
    AppConstants.counterP = 0;

    // Each call writes one key in the notification count file through the instance's context.
    saveIntPref(AppConstants.homepageNotiCountKey, 0);
    saveIntPref(AppConstants.messageFromUsNotiCountKey, 0);
    saveIntPref(AppConstants.eServicesNotiCountKey, 0);
    saveIntPref(AppConstants.statusEnquiryNotiCountKey, 0);
    saveIntPref(AppConstants.tel1868NotiCountKey, 0);
    saveIntPref(AppConstants.foreignParNotiCountKey, 0);
    saveIntPref(AppConstants.pressReleaseNotiCountKey, 0);
    saveIntPref(AppConstants.visaFreeNotiCountKey, 0);
    saveIntPref(AppConstants.openingHoursNotiCountKey, 0);
    saveIntPref(AppConstants.faqNotiCountKey, 0);
}

/*
Changes the app language if the new language is different from the current
 language. Saves the new language setting and applies the new locale.
     @param sharedPrefs The shared preference file.
     @param currentLangCode The string to represent the current language.
     @param langCode The string to represent the new language.
     @param langSettingNumber The new language setting number.
     @return boolean Return true if the language has indeed been changed.
     */
public boolean changeLanguage(Activity activity, SharedPreferences sharedPrefs,
                              String currentLangCode, String langCode, int langSettingNumber) {
    // The comparison ignores case, so "EN" against "en" counts as the same language, and nothing
    // is saved or applied.
    boolean languageChanged = false;

    if (!langCode.equalsIgnoreCase(currentLangCode)) {
        languageChanged = true;

        // The number is saved before the locale is set, and both steps run only when the codes
        // differ.
        saveInt(sharedPrefs, "PrefLangSetting", langSettingNumber);

        setLocale(activity, langCode);
    }

    return languageChanged;
}

/*
Sets up a dialog with a single neutral button. The button does nothing
             besides closing the dialog.
                 @param builder The dialog builder.
                 @param title The title of the dialog.
                 @param message The message of the dialog.
                 @param icon The icon of the dialog.
                 @param buttonLabel The label of the button.
                 */
public void showNeutralDialog(AlertDialog.Builder builder, String title,
                              String message, Drawable icon, String buttonLabel) {
    // Set dialog properties.
    builder.setTitle(title);
    // Only configures the builder; the caller must still create and show the dialog.
    builder.setMessage(message);
    builder.setIcon(icon);
    // With cancelling turned off, back presses and taps outside do not close the dialog, which
    // leaves the button as the only way out.
    builder.setCancelable(false);

    // Set a neutral button and its action.
    builder.setNeutralButton(buttonLabel,
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                }
            }
    );
}

/*
Generates a request ID query from the current time and a random number.
                            @return The request ID.
*/
    public String generateRequestId() {
        // Builds "?tid=" followed by a 12-digit stamp of day, month, two-digit year, 24-hour hour,
        // minute and second. The stamp is formatted with the US locale, so its digits are ASCII
        // whatever the device language.
        String requestId = ""; // Default.

        Calendar rightNow = Calendar.getInstance();
        String timestamp = new SimpleDateFormat("ddMMyyHHmmss", Locale.US).format(
                rightNow.getTime());

        requestId = "?tid=" + timestamp;

        // Appends the text of a random double in [0, 1), giving something like "?tid=" + stamp +
        // "0.52...". This makes two calls within the same second unlikely to produce equal ids.
        return requestId + String.valueOf(new SecureRandom().nextDouble());
    }

    /**
     * Parses a colour state list from an XML resource. Any failure, such as an id that is not an
     * XML resource, yields null.
     */
    public ColorStateList loadColorStateList(int id) {
        ColorStateList stateList = null;
        try {
            XmlResourceParser xml = context.getResources().getXml(id);
            stateList = ColorStateList.createFromXml(context.getResources(), xml);
        } catch (Exception ignored) {
        }
        return stateList;
    }

/*
Returns the language code of the current configuration locale: "cn" for
Chinese in China, "zh" for other Chinese locales and "en" for all others.
            @return /String/ The language code.
            */
public String getDeviceLanguageCode() {
    // The deprecated locale field is used only below API 24; from Nougat on, the first configured
    // locale is taken instead.
    Locale locale = context.getResources().getConfiguration().locale;
    Locale currLocale = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N ? context.getResources().getConfiguration().getLocales().get(0) : locale;

    // Get the current language and country.
    String deviceLang = currLocale.getLanguage();
    String deviceCountry = currLocale.getCountry();

    // Chinese with country CN gives "cn", Chinese with any other country, such as TW or HK, stays
    // "zh", and every other language gives "en".
    String deviceLangCode = "zh"; // Default.
    if (deviceLang.equalsIgnoreCase("zh")) {
        if (deviceCountry.equalsIgnoreCase("CN")) {
            deviceLangCode = "cn";
        }
    } else {
        deviceLangCode = "en";
    }

    return deviceLangCode;
}

    /*
    Creates the main fragment.
                @return /CPSS: Fragment/ The main fragment.
                */
    public Fragment createMainFragment() {
        // Creates a new fragment with no arguments on each call.
        return new WaitTimeReminderFragment();
    }

    /*
    Creates a queue fragment with the current queue type and profile ID.
                @return /CPSS: Fragment/ The queue fragment.
            */
    public Fragment createQueueFragment() {
        // The fragment takes its queue type and profile ID from the current AppConstants static
        // values.
        Fragment fragment = new CpWaitingTimeFragment();
        // AppConstants.arrDepQueueType and displayProfileId must hold the intended values before
        // this call; createQueueFragmentForProfile is one method that sets them.
        Bundle arguments = new Bundle();
        arguments.putInt("CP_ArrDepQueueType", AppConstants.arrDepQueueType);
        arguments.putInt("Display_ProfileID", AppConstants.displayProfileId);
        fragment.setArguments(arguments);

        return fragment;
    }

/*
Creates a queue fragment for the arrival queue and the saved profile.
    @param sharedPrefs The shared preference file.
            @return /CPSS: Fragment/ The queue fragment.
        */
    public Fragment createQueueFragmentForProfile(SharedPreferences sharedPrefs) {
        // Always opens the arrival queue, type 0, for the stored profile, and copies both values
        // into AppConstants so later calls to createQueueFragment match.
        Fragment fragment = new CpWaitingTimeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("CP_ArrDepQueueType", 0);
        AppConstants.arrDepQueueType = 0;
        // With no saved profile this passes 99, the default of getProfileSetting.
        arguments.putInt("Display_ProfileID", getProfileSetting(sharedPrefs));
        AppConstants.displayProfileId = getProfileSetting(sharedPrefs);
        fragment.setArguments(arguments);

        return fragment;
    }


    /*
    Returns the language code of the language setting. The supported languages
    are English, TC and SC.
            @param langSetting The language setting.
            @return /String/ The language code of the language setting.
            */
    public String langCodeFromSetting(int langSetting) {
        // Numbers with no case of their own, such as 5, keep the default "zh".
        String langCode = "zh"; // Default.
        switch (langSetting) {
            case 0:
                langCode = "en";
                break;
            case 1:
                langCode = "zh";
                break;
            case 2:
                langCode = "cn";
                break;
            case 99:
                // Resolves 99 through the device locale, so the result is one of "en", "zh" or
                // "cn".
                langCode = getDeviceLanguageCode(); // Runtime value.
                if (!langCode.equalsIgnoreCase("en") && !langCode.equalsIgnoreCase("zh")
                        && !langCode.equalsIgnoreCase("cn")) {
                    // Non-supported languages will defaulted to TC.
                    langCode = "zh";
                }
                break;
            default:
                break;
        }

        return langCode;
    }

/*
Returns the language setting value from the shared preference file.
            @param sharedPrefs The shared preference file.
            @return /int/ The language setting number.
            */
public int getLangSettingFromPrefs(SharedPreferences sharedPrefs) {
    // 99 marks an unset language. initLanguageIfUnset tests for it, and langCodeFromSetting
    // resolves it from the device.
    return sharedPrefs.getInt("PrefLangSetting",
            99);
}

/*
Returns the profile setting from the shared preference file.
            @param sharedPrefs The shared preference file.
            @return /int/ The profile shared preference value.
            */
public int getProfileSetting(SharedPreferences sharedPrefs) {
    // 99 marks an unset profile, and createQueueFragmentForProfile passes it on unchanged.
    return sharedPrefs.getInt("PrefProfileSetting",
            99);
}

    /*
    Returns the swiping gesture identifier from the MotionEvent.
        @param e1 The first MotionEvent parameter.
        @param e2 The second MotionEvent parameter.
        @param velocityX The velocity in X axis.
        @param velocityY The velocity in Y axis.
                @return /int/ The swiping gesture direction: 2 left, 3 right,
                0 up, 1 down, 99 none.
            */
    public int getSwipeDirection(MotionEvent e1, MotionEvent e2, float velocityX,
                                 float velocityY) {
        // 99 is returned when neither axis passes both thresholds.
        int returnVal = 99;
        float FromX = e1.getX();
        float FromY = e1.getY();
        float ToX = e2.getX();
        float ToY = e2.getY();

        // Distances are compared in the events' coordinates and velocities in the caller's units.
        // Both must be strictly greater than 100.
        final float SWIPE_MIN_DISTANCE = 100;
        final float SWIPE_THRESHOLD_VELOCITY = 100;

        // Get the absolute values of the MotionEvents and the velocity
        // parameters.
        float absFromX = Math.abs(FromX - ToX);
        float absFromY = Math.abs(FromY - ToY);
        float absVelX = Math.abs(velocityX);
        float absVelY = Math.abs(velocityY);

        // The horizontal test runs first, so a diagonal swipe that passes both tests counts as
        // horizontal. Moving from x 400 to 250 with velocityX -800 gives a distance of 150 and a
        // speed of 800, both above 100; FromX > ToX, so the result is 2, a left swipe.
        if ((absVelX > SWIPE_THRESHOLD_VELOCITY)
                && (absFromX > SWIPE_MIN_DISTANCE)) {
            if (FromX > ToX) {
                returnVal = 2;
            } else {
                returnVal = 3;
            }
        } else if ((absVelY > SWIPE_THRESHOLD_VELOCITY)
                && (absFromY > SWIPE_MIN_DISTANCE)) {
            // Screen y grows downward, so a start below the end is an upward swipe, 0.
            if (FromY > ToY) {
                returnVal = 0;
            } else {
                returnVal = 1;
            }
        } else {
            returnVal = 99;
        }

        return returnVal;
    }

/*
Checks and initialises the language. If no language is set, the language
 resolved from the device locale is saved as the setting and applied.
     @param sharedPrefs The shared preference file.
     */
public void initLanguageIfUnset(Activity activity, SharedPreferences sharedPrefs) {
    // Acts only when no setting is stored; a saved choice of 0, 1 or 2 is left alone.
    int langSettingNumber = getLangSettingFromPrefs(sharedPrefs);
    String langPref = langCodeFromSetting(langSettingNumber);

    if (langSettingNumber == 99) {
        // Turns the resolved code back into its number: "cn" becomes 2, "en" becomes 0 and
        // anything else becomes 1. A device set to Chinese in China saves 2 and applies Simplified
        // Chinese.
        int langSettingInt = 1;
        if (langPref.equalsIgnoreCase("cn")) {
            langSettingInt = 2;
        } else if (langPref.equalsIgnoreCase("en")) {
            langSettingInt = 0;
        } else {
            langSettingInt = 1;
        }
        // changeLanguage saves the number and applies the locale in one step.
        changeLanguage(activity, sharedPrefs, "", langPref, langSettingInt);
    }
}
}
