/*
 * Holds static configuration: font sizes, languages, colour and preference keys, per-environment
 * hosts, paths and schemes, and URL templates. The current Environment starts as UNKNOWN and is
 * set once by initEnvironment from shared preferences. getHost, getPath and getBaseUrl resolve
 * against it and return null until it is set. classifyTagNumber and isEservicesUrl validate the
 * text read by the scan activities.
 */
package com.zenlabex.tags;

import android.content.Context;
import android.content.SharedPreferences;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

public class AppConfig {
    /**
     * Order matters, because getFontScale derives the scale from the ordinal.
     */
    public enum FontSize {
        S, M, L;
    }

    public enum Environment {
        UNKNOWN,
        DEV,
        UAT,
        PIT,
        PROD;
    }

    public enum Language {
        EN, CN, HK
    }

    public enum TagNumberType {
        INVALID, ARN, TRN
    }

    /**
     * Returned by readEnvironmentFromPrefs when no stored name matches.
     */
    public static final Environment defaultEnvironment = Environment.PROD;
    /**
     * Mutable static state shared across the process. It stays UNKNOWN until initEnvironment runs
     * with a non-null context.
     */
    private static Environment currentEnvironment = Environment.UNKNOWN;

    /**
     * Four ASCII letters followed by nine digits. matches() requires the whole string to fit the
     * pattern.
     */
    private static final Pattern tagNumberPattern = Pattern.compile("[A-Za-z]{4}[0-9]{9}");

    /**
     * Null or text longer than 20 characters gives INVALID. Exactly 13 characters that fit the
     * pattern give ARN, and everything else, including the empty string, gives TRN. Example:
     * ABCD123456789 is ARN, while ABC1234567890 is TRN.
     */
    public static TagNumberType classifyTagNumber(String text) {
        if (text == null || text.length() > 20) {
            return TagNumberType.INVALID;
        }

        if (text.length() == 13 && tagNumberPattern.matcher(text).matches()) {
            return TagNumberType.ARN;
        } else {
            return TagNumberType.TRN;
        }
    }

    public static String preferencesName = "config";
    public static String languageKey = "lang";

    public static String englishLabel = "English";
    public static String traditionalChineseLabel = "Traditional Chinese";
    public static String simplifiedChineseLabel = "Simplified Chinese";

    public static String fontSizeKey = "FontSize";

    public static String colorKey = "Color";
    public static String colorPrimary = "#39539A";
    public static String colorSecondary = "#457F7B";
    public static String colorAccent = "#8C407E";

    public static String backgroundKey = "Background";
    public static String fontColorKey = "FontColor";

    public static String environmentKey = "Environment";

    public static String devEnvironmentName = "DEV";
    public static String uatEnvironmentName = "UAT";
    public static String pitEnvironmentName = "PIT";
    /**
     * Both PROD names hold PRO, the string that readEnvironmentFromPrefs compares against. A
     * stored value of PROD does not match, but it still yields PROD through the default.
     */
    public static String prodEnvironmentName = "PRO";
    public static String prodAliasName = "PRO";
    public static int levelOne = 1;
    public static int levelTwo = 2;
    public static int levelThree = 3;

    public static boolean mockMode = false;
    public static boolean secureMode = true;
    public static String youtubeChannelUrl = "https://www.youtube.com/c/examplechannel";
    public static String appConfigUrlTemplate = "https://@DOMAIN@/appconfig-android.json";

    public static String domainOverride = "";
    public static String tokenOverride = "";
    public static String unusedOverride = "";

    public static String ropBookingUrlTemplate = "https://@DOMAIN@/smartics2-client/ropbooking/@LANG@/eservices/indexPage";
    public static String ropPrefillTermUrlTemplate = "https://@DOMAIN@/smartics2-client/ropbooking/@LANG@/eservices/ropPrefillForm/term";
    public static String pushListUrlTemplate = "https://@DOMAIN@/push-services/requestPushListFromServer/";

    public static String devWebappHost = "192.168.2.70:8080";
    public static String uatWebappHost = "site-test.example";
    public static String pitWebappHost = "site.example";
    public static String prodWebappHost = "site.example";
    public static String emptyHost = "";

    public static String devEservicesHost = "192.168.2.70:8080";
    public static String uatEservicesHost = "portal-test.example";
    public static String prodEservicesHost = "portal.example";
    public static String pitEservicesHost = "portal.example";

    public static String devTagsPath = "/mtags_servlet/";

    public static String uatNewTagsPath = "/applies2-services/newtags/";
    public static String pitTagsPath = "/applies2-services/pittags/";
    public static String prodNewTagsPath = "/applies2-services/newtags/";


    public static String httpScheme = "http";
    public static String uatScheme = "https";
    public static String pitScheme = "https";
    public static String prodScheme = "https";

    public static String getHost() {
        switch (currentEnvironment) {
            case UAT:
                return uatWebappHost;
            case DEV:
                return devWebappHost;
            case PIT:
                return pitWebappHost;
            case PROD:
                return prodWebappHost;
        }
        return null;
    }

    public static String getPath() {
        switch (currentEnvironment) {
            case UAT:
                return uatNewTagsPath;
            case DEV:
                return devTagsPath;
            case PIT:
                return pitTagsPath;
            case PROD:
                return prodNewTagsPath;
        }
        return null;
    }

    /**
     * Concatenates scheme, host and path for the current environment; only DEV uses plain http.
     * UNKNOWN returns null before getHost or getPath is reached.
     */
    public static String getBaseUrl() {
        String scheme;

        switch (currentEnvironment) {
            case DEV:
                scheme = httpScheme;
                break;
            case UAT:
                scheme = uatScheme;
                break;
            case PIT:
                scheme = pitScheme;
                break;
            case PROD:
                scheme = prodScheme;
                break;
            default:
                return null;
        }
        return scheme + "://" + getHost() + getPath();
    }

    public static boolean isEservicesUrl(String text) {
        // To be a valid Eservices URL, its host must be one of the Eservices hosts
        String authority;
        try {
            URI uri = new URI(text);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            // Only http or https, in any letter case, can pass. Text without a scheme or host,
            // such as a relative path, is rejected.
            if (scheme == null || host == null
                    || !(httpScheme.equalsIgnoreCase(scheme) || prodScheme.equalsIgnoreCase(scheme))) {
                return false;
            }
            // An explicit port is kept, so it must match exactly. A DEV URL needs the port written
            // in devEservicesHost, and an https URL to the production host with :443 written out
            // yields an authority that matches nothing.
            authority = uri.getPort() == -1 ? host : host + ":" + uri.getPort();
        } catch (URISyntaxException e) {
            return false;
        }
        // pitEservicesHost is not listed, but it holds the same value as prodEservicesHost, so
        // URLs on that host still pass.
        return (authority.equalsIgnoreCase(uatEservicesHost)
                || authority.equalsIgnoreCase(prodEservicesHost)
                || authority.equalsIgnoreCase(devEservicesHost));
    }

    /**
     * S, M and L give 0.8, 1.0 and 1.2.
     */
    public static float getFontScale(final FontSize fontSize) {
        return 0.8f + (float) fontSize.ordinal() * 0.2f;
    }

    /**
     * A missing key gives null, which matches no name and falls through to the default.
     */
    private static Environment readEnvironmentFromPrefs(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        if (prefs != null) {
            String environment = prefs.getString(environmentKey, null);
            if (devEnvironmentName.equals(environment)) {
                return Environment.DEV;
            } else if (uatEnvironmentName.equals(environment)) {
                return Environment.UAT;
            } else if (pitEnvironmentName.equals(environment)) {
                return Environment.PIT;
            } else if (prodEnvironmentName.equals(environment)) {
                return Environment.PROD;
            }
        }
        return defaultEnvironment;
    }

    /**
     * The lookup runs only once. Later calls, even after the stored environment changes, keep the
     * first value for the life of the process.
     */
    public static void initEnvironment(Context context) {
        if (currentEnvironment == Environment.UNKNOWN && context != null) {
            currentEnvironment = readEnvironmentFromPrefs(context);
        }
    }
}
