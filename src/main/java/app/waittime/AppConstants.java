/*
 * Holds the app's process-wide shared state and string constants as public static fields. None of
 * the fields is final, so any class can read or reassign them, and each value lasts until the
 * process ends. BaseFragment writes sharedPreferences, settingsManager, settingsData and
 * settingsFlag in its onCreate. It reads fragmentContainerId, lastFragment and backStackName for
 * navigation, and configPrefsName with the font-size keys for text styling. JsonDownloader2
 * reports a non-200 HTTP status with err0001Code. Most other fields are string constants kept here
 * so that every user of one refers to the same spelling.
 */
package app.waittime;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

public class AppConstants {
    /**
     * Defaults to the PRO environment. The field is not final, so it can be switched at runtime,
     * and any code that reads it afterwards sees the new value.
     */
    public static CpUtils.Environment currentEnvironment = CpUtils.Environment.PRO;
    /**
     * Stays null until some code assigns a view, so readers must handle null.
     */
    public static View currentView = null;

    public static boolean debugMode = false;

    public static boolean loggingEnabled = true;


    /**
     * These counters start at 0 and, like every static field here, keep their values across
     * fragments and activities until reset or the process ends.
     */
    public static int retryCountA = 0;
    public static int retryCountB = 0;

    public static int pageIndexA = 0;
    public static int pageIndexB = 0;

    /**
     * Filled by BaseFragment.onCreate with CpUtils.getDeviceLanguageCode, so it is null until the
     * first BaseFragment has been created.
     */
    public static String settingsData = null;
    /**
     * Set by BaseFragment.onCreate from getProfileSetting on the default preferences. Until then
     * it holds Java's default int value of 0.
     */
    public static int settingsFlag;

    public static String lwsTag = "LWS";

    public static int notiCountA = 0;
    public static int notiCountB = 0;
    public static int notiCountC = 0;
    public static int notiCountD = 0;

    /**
     * Queue type (0 arrival, 1 departure) and profile (0 resident, 1 visitor) that
     * CpUtils.createQueueFragment hands to a new CpWaitingTimeFragment.
     */
    public static int arrDepQueueType = 0;
    public static int displayProfileId = 0;

    /**
     * When set, CpWaitingTimeFragment lists every control point with the N/A status.
     */
    public static boolean showAllCps = false;

    /**
     * Set by WaitTimeReminderFragment: true while the bundled or saved CP config is in use.
     */
    public static boolean offlineMode = false;

    /**
     * Keys for the per-section notification counts. Each is a distinct string, so no two sections
     * share a key.
     */
    public static String dbNotiCountKey = "DBNotiCount";
    public static String homepageNotiCountKey = "HomepageNotiCount";
    public static String messageFromUsNotiCountKey = "MessageFromUsNotiCount";
    public static String eServicesNotiCountKey = "EServicesNotiCount";
    public static String statusEnquiryNotiCountKey = "StatusEnquiryNotiCount";
    public static String tel1868NotiCountKey = "1868NotiCount";
    public static String foreignParNotiCountKey = "ForeignPARNotiCount";
    public static String pressReleaseNotiCountKey = "PressReleaseNotiCount";
    public static String visaFreeNotiCountKey = "VisaFreeNotiCount";
    public static String openingHoursNotiCountKey = "OpeningHoursNotiCount";
    public static String faqNotiCountKey = "FaqNotiCount";

    public static int counterC = 0;

    public static String homePageOtType = "OT_HOME_PAGE";
    public static String msgFromUsOtType = "OT_MSG_FROM_US";
    public static String onlineServiceOtType = "OT_ONLINE_SERVICE";
    public static String appQueryOtType = "OT_APP_QUERY";
    public static String tel1868OtType = "OT_TEL_1868";
    public static String preArrivalOtType = "OT_PRE_ARRIVAL";
    public static String pressReleaseOtType = "OT_PRESS_RELEASE";
    public static String visaOtType = "OT_VISA";
    public static String officeAddressOtType = "OT_OFFICE_ADDRESS";
    public static String faqOtType = "OT_FAQ";

    /**
     * Lower-case field names. JSON lookups by these keys are case-sensitive, so the spelling must
     * match exactly.
     */
    public static String contentAvailableKey = "content_available";
    public static String priorityKey = "priority";
    public static String titleKey = "title";
    public static String bodyKey = "body";
    public static String iconKey = "icon";

    public static String dbQaCodeDownloadKey = "DBQACodeDownload";

    public static String natListJsonTag = "Tag_NAT_LIST_JSON_STR";
    public static String certListJsonTag = "Tag_CERT_LIST_JSON_STR";
    public static String blackListJsonTag = "Tag_BLACK_LIST_JSON_STR";

    public static String enquiryTypeTag = "Tag_ENQUIRY_TYPE";
    public static String manualInputValue = "MANUAL_INPUT";
    public static String scanValue = "SCAN";

    public static String cpwtCpInfoJsonTag = "Tag_CPWT_CP_INFO_JSON_STR";

    /**
     * The key contains a space and must be used exactly as spelled, space included.
     */
    public static String errorCodeKey = "Error Code";

    public static String responseHeaderJsonKey = "ResponseHeaderJSon";
    public static String requestHeaderJsonKey = "RequestHeaderJSon";
    /**
     * JSESSIONID is the standard servlet session cookie name, and Set-Cookie is the standard HTTP
     * response header that carries it.
     */
    public static String jsessionIdKey = "JSESSIONID";
    public static String setCookieKey = "Set-Cookie";

    public static String httpOkValue = "HttpOK";

    public static String serviceResultKey = "serviceResult";
    public static String serviceStatusKey = "serviceStatus";
    public static String resumeTimeKey = "resumeTime";

    public static String tokenIdKey = "tokenId";
    public static String urlHeadKey = "urlHead";
    public static String base64ImageKey = "base64Image";
    public static String charactersKey = "characters";
    public static String wsCallSeqNoKey = "wsCallSeqNo";
    public static String captchaResultKey = "captchaResult";

    public static String correctKey = "correct";

    public static String parValidityCheckResultKey = "parValidityCheckResult";
    public static String enquiryDateKey = "enquiryDate";
    public static String registrationExpiryDateKey = "registrationExpiryDate";
    public static String rrnKey = "rrn";
    public static String registrantKey = "registrant";
    public static String surnameKey = "surname";
    public static String givenNameKey = "givenname";
    public static String aliasSurnameKey = "aliassurname";
    public static String aliasGivenNameKey = "aliasgivenname";
    public static String nationalityKey = "nationality";
    public static String sexKey = "sex";
    public static String dobKey = "dob";
    public static String pobKey = "pob";
    public static String pobOtherKey = "pobOther";
    public static String pobOtherOutsideKey = "pobOtherOutside";
    public static String tdNoKey = "tdno";
    public static String tdPlaceOfIssueKey = "tdplaceofissue";
    public static String tdPlaceOfIssueOtherKey = "tdplaceofissueOther";
    public static String tdPlaceOfIssueOtherOutsideKey = "tdplaceofissueOtherOutside";
    public static String tdDateOfIssueKey = "tddateofissue";
    public static String tdExpiryKey = "tdexpiry";

    public static String parErrorKey = "parError";
    public static String faultStringKey = "faultString";

    public static String fvValidityCheckResultKey = "fvValidityCheckResult";
    public static String fvEnquiryDateKey = "fvEnquiryDate";
    public static String fvExpiryDateKey = "fvExpiryDate";

    /**
     * These are alternate names for strings already defined above. parErrorAltKey,
     * faultStringAltKey, tdNoAltKey and dobAltKey equal parErrorKey, faultStringKey, tdNoKey and
     * dobKey, so either name reads the same field.
     */
    public static String parErrorAltKey = "parError";
    public static String faultStringAltKey = "faultString";
    public static String tdNoAltKey = "tdno";
    public static String natcdKey = "natcd";
    public static String enrolmentRefKey = "enrolmentref";
    public static String dobAltKey = "dob";
    public static String errorCodeAltKey = "errorCode";
    public static String parErrorCodeKey = "parErrorCode";

    public static String errorE1000 = "E1000";
    public static String errorE1001 = "E1001";
    public static String errorE1002 = "E1002";
    public static String errorE1003 = "E1003";
    public static String errorE1004 = "E1004";
    public static String errorE1005 = "E1005";
    public static String errorE1006 = "E1006";
    public static String errorE9999 = "E9999";

    /**
     * All nine fields hold the same string, uuid, so they are interchangeable as lookup keys.
     */
    public static String uuidKey1 = "uuid";
    public static String uuidKey2 = "uuid";
    public static String uuidKey3 = "uuid";
    public static String uuidKey4 = "uuid";
    public static String uuidKey5 = "uuid";
    public static String uuidKey6 = "uuid";
    public static String uuidKey7 = "uuid";
    public static String uuidKey8 = "uuid";
    public static String uuidKey9 = "uuid";

    /**
     * Values and keys for service status and maintenance data. The value strings are upper case,
     * and plain equals comparisons against them are case-sensitive.
     */
    public static String normalStatus = "NORMAL";
    public static String suspendStatus = "SUSPEND";
    public static String maintenanceInfoKey = "maintenanceInfo";
    public static String typeKey = "type";
    public static String urgentType = "URGENT";
    public static String scheduledType = "SCHEDULED";
    public static String startDateTimeKey = "startDateTime";
    public static String endDateTimeKey = "endDateTime";
    public static String messageKey = "message";

    public static String busyStatus = "BUSY";
    public static String captchaInfoKey = "captchaInfo";

    /**
     * JsonDownloader2 stores err0001Code as its error code whenever the server answers with any
     * status other than 200.
     */
    public static String err0001Code = "ERR0001";
    public static String err0002Code = "ERR0002";
    public static String err0003Code = "ERR0003";
    public static String err0004Code = "ERR0004";
    public static String err0099Code = "ERR0099";

    public static String emptyValueA = "";
    public static String emptyValueB = "";
    public static int maxRetriesA = 5;
    public static int timeoutSecondsA = 15;
    public static int maxRetriesB = 5;

    public static int counterX1 = 0;
    public static int counterY1 = 0;

    /**
     * Null until assigned. As a static field, it keeps the last JSON object assigned to it for the
     * life of the process.
     */
    public static JSONObject cachedJson = null;
    public static String captchaBitmapKey = "CaptchaImageBitmap";

    public static int refreshIntervalSeconds = 60;
    public static String okStatus = "OK";

    public static int counterC2 = 0;
    public static long timestampA = 0L;
    public static String isCheckedOutKey = "isCheckedOut";

    public static int sizeCodeF2 = 2;
    public static int sizeCodeG2 = 2;
    public static int sizeCodeH2 = 2;
    public static int sizeCodeI2 = 2;
    public static int sizeCodeJ2 = 2;

    public static int sizeCodeK2 = 2;
    public static int sizeCodeL2 = 2;
    public static int sizeCodeM2 = 2;
    public static int sizeCodeN2 = 2;
    public static int sizeCodeO2 = 2;

    public static int counterP2 = 0;
    public static int sessionTimeoutSeconds = 120;

    public static boolean flagR2 = false;

    public static String serviceIdKey = "serviceId";
    public static String serviceIdAppFpsimEnq = "appfpsimenq";

    public static String parManualInputTag = "PARManualInput";
    public static String zBarScannerFragmentTag = "ZBarScannerFragment";

    public static int  counterD =0;
    public static int  counterE =0;
    public static int  counterF =0;
    public static int  counterG =0;
    public static int  counterH =0;
    public static int  counterI =0;
    public static int  counterJ =0;

    public static int  counterK =0;
    public static int  counterL =0;
    public static int  counterM =0;
    public static int  counterN =0;
    public static int  counterO =0;
    public static int  counterP =0;

    public static boolean flagX2 = false;

    public static String updateDateKey = "updateDate";

    public static String envKey = "env";

    public static float scaleFactor = 0.2f;

    /**
     * Has no initializer, so it is 0 until set. BaseFragment.replaceFragment and navigateTo pass
     * it to FragmentTransaction.replace as the container view id, so it must hold a real view id
     * before either runs.
     */
    public static int fragmentContainerId;

    public static String containerIdKey = "containerId";

    public static String callerFragmentNameKey = "CallerFramentName";

    /**
     * Both this field and backStackName start as null. When this is non-null, BaseFragment.goBack
     * shows it under the back-stack name held in backStackName; when it is null, goBack finishes
     * the activity.
     */
    public static Fragment lastFragment = null;

    public static String backStackName = null;

    /**
     * Set by BaseFragment.onCreate to the activity's default shared preferences, and null before
     * that. It is a different store from the config file named by configPrefsName.
     */
    public static SharedPreferences sharedPreferences;

    /**
     * Name of the private preference file from which BaseFragment.applyFontSize reads the FontSize
     * entry.
     */
    public static String configPrefsName = "config";
    public static String langKey = "lang";

    public static String englishValue = "English";
    public static String traditionalChineseValue = "Traditional Chinese";
    public static String simplifiedChineseValue = "Simplified Chinese";


    public static String cpInfoWaitingTimeReminderKey = "CPInfoWaitingTimeReminder";
    public static String cpInfoWaitingTimeKey = "CPInfoWaitingTime";
    public static String cpInfoImageKey = "CPInfoImage";

    public static String fontSizeKey = "FontSize";
    public static String fontSizeMediumA = "M";

    /**
     * Initialized from fontSizeMediumA, which is declared above it, so static initialization order
     * gives it the value M. applyFontSize falls back to it when no FontSize entry is stored.
     */
    public static String defaultFontSize = fontSizeMediumA;
    /**
     * applyFontSize matches L and S ignoring case and treats every other value, M included, as
     * medium.
     */
    public static String largeFontSize = "L";
    public static String mediumFontSize = "M";
    public static String smallFontSize = "S";

    public static String backgroundKey = "Background";

    /**
     * Both background colours hold the same hex value, and so do both font colours below.
     */
    public static String backgroundColorA = "#F8F8F8";
    public static String backgroundColorB = "#F8F8F8";

    public static String fontColorKey = "FontColor";

    public static String fontColorA = "#4A4A4A";
    public static String fontColorB = "#4A4A4A";

    public static String environmentKey = "Environment";

    /**
     * Both strings are PRO, matching the name of CpUtils.Environment.PRO, which is the default of
     * currentEnvironment.
     */
    public static String proEnvironmentValue = "PRO";
    public static String proEnvironmentAlias = "PRO";

    /**
     * Created and replaced in BaseFragment.onCreate; it is null until the first fragment has been
     * created.
     */
    public static CpUtils settingsManager;

}
