/*
 * Holds the app-wide state and names that the other classes share through public static fields.
 * Part of it is runtime state that AppUtils reads and writes: the SharedPreferences used for the
 * language setting, the selected Environment, and per-section notification counters with their
 * totals. The rest are string names for SharedPreferences files and keys, JSON fields, type tags
 * and error codes. Every field is non-final and unsynchronized, so any class can reassign it.
 * preferences must be assigned before AppUtils' localized-text readers are called.
 */
package app.officehours;

import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;

/**
 * All defaults are set when the class loads. Object and View fields stay null until some caller
 * assigns them.
 */
public class AppConfig {

    /**
     * getLocalizedText and getVisaFreeText read the int "PrefLangSetting" from this. While it is
     * null, the call throws inside their try blocks and both methods return null.
     */
    public static SharedPreferences preferences;
    public static String currentLanguageCode;
    public static int currentIndex;
    public static View rootView;
    /**
     * Holds no value until a caller assigns an AppUtils instance. That instance keeps its own
     * Context.
     */
    public static AppUtils appUtils;

    /**
     * getOtherInfoConfig checks this to choose the config resource and the host it puts in. PRO
     * gets secureInfoHost and DEV, SIT and UAT get webappHost. parseEnvironment can produce DEV,
     * SIT, UAT or PRO for this field, but not PROTOTYPE.
     */
    public static AppUtils.Environment environment = AppUtils.Environment.PRO;

    public static boolean analyticsEnabled = true;

    public static boolean debugEnabled = false;

    public static int dialogShown = 0;

    public static int loadStatus = 0;
    public static boolean offlineMode = false;

    public static int requestCount = 0;
    public static int networkState = 0;
    public static String webServicePrefix = "LWS";

    public static int pendingOne = 0;
    public static int pendingTwo = 0;

    public static int pendingThree = 0;
    public static int pendingFour = 0;

    /**
     * AppUtils uses this value as the SharedPreferences file name that holds every stored
     * notification count, not as a key inside that file.
     */
    public static String dbNotiCountKey = "DBNotiCount";
    /**
     * dbNotiCount is loaded and saved under this key, inside the file named by dbNotiCountKey.
     */
    public static String homepageNotiCountKey = "HomepageNotiCount";
    public static String messageNotiCountKey = "MessageFromUsNotiCount";
    public static String eServicesNotiCountKey = "EServicesNotiCount";
    public static String statusEnquiryNotiCountKey = "StatusEnquiryNotiCount";
    public static String tel1868NotiCountKey = "1868NotiCount";
    public static String foreignParNotiCountKey = "ForeignPARNotiCount";
    public static String pressReleaseNotiCountKey = "PressReleaseNotiCount";
    public static String visaFreeNotiCountKey = "VisaFreeNotiCount";
    public static String openingHoursNotiCountKey = "OpeningHoursNotiCount";
    public static String faqNotiCountKey = "FaqNotiCount";

    /**
     * loadNotiCounts fills these from stored values. Missing keys read as 0. The clear methods in
     * AppUtils zero one counter at a time and persist it.
     */
    public static int dbNotiCount = 0;
    public static int messageNotiCount = 0;
    /**
     * eServicesNotiCount, statusEnquiryNotiCount and foreignParNotiCount are not among the seven
     * counters that AppUtils loads, sums, resets or clears.
     */
    public static int eServicesNotiCount = 0;
    public static int statusEnquiryNotiCount = 0;
    public static int tel1868NotiCount = 0;
    public static int foreignParNotiCount = 0;
    public static int pressReleaseNotiCount = 0;
    public static int visaFreeNotiCount = 0;
    public static int openingHoursNotiCount = 0;
    public static int faqNotiCount = 0;
    /**
     * updateTotalNotiCount writes the same sum into all four totals. Example: dbNotiCount 2 and
     * faqNotiCount 3, with the rest 0, gives 5 in each. The totals are only kept in memory and are
     * rebuilt from the stored counters by loadNotiCounts.
     */
    public static int totalNotiCount = 0;
    public static int totalNotiCountBadge = 0;
    public static int totalNotiCountTab = 0;
    public static int totalNotiCountAll = 0;

    public static String homepageOtType = "OT_HOME_PAGE";
    public static String msgFromUsOtType = "OT_MSG_FROM_US";
    public static String onlineServiceOtType = "OT_ONLINE_SERVICE";
    public static String appQueryOtType = "OT_APP_QUERY";
    public static String tel1868OtType = "OT_TEL_1868";
    public static String preArrivalOtType = "OT_PRE_ARRIVAL";
    public static String pressReleaseOtType = "OT_PRESS_RELEASE";
    public static String visaOtType = "OT_VISA";
    public static String officeAddressOtType = "OT_OFFICE_ADDRESS";
    public static String faqOtType = "OT_FAQ";

    public static String contentAvailableKey = "content_available";
    public static String priorityKey = "priority";
    public static String titleKey = "title";
    public static String bodyKey = "body";
    public static String iconKey = "icon";

    /**
     * SharedPreferences file name shared by putQaCodeDownload and getQaCodeDownload. The keys
     * written into it come from callers, such as the Tag_ constants below.
     */
    public static String qaCodePrefsName = "DBQACodeDownload";
    public static String natListJsonKey = "Tag_NAT_LIST_JSON_STR";
    public static String certListJsonKey = "Tag_CERT_LIST_JSON_STR";
    public static String blackListJsonKey = "Tag_BLACK_LIST_JSON_STR";
    public static String enquiryTypeKey = "Tag_ENQUIRY_TYPE";
    /**
     * manualInputValue and scanValue are paired string values, kept next to enquiryTypeKey.
     */
    public static String manualInputValue = "MANUAL_INPUT";
    public static String scanValue = "SCAN";
    public static String otherInfoJsonKey = "Tag_OTHER_INFO_JSON_STR";
    public static String errorCodeLabel = "Error Code";

    /**
     * Names of JSON fields and HTTP headers used in web-service exchanges. Several pairs hold
     * identical strings, so either name of a pair matches the same field.
     */
    public static String responseHeaderKey = "ResponseHeaderJSon";
    public static String requestHeaderKey = "RequestHeaderJSon";
    public static String sessionIdCookieName = "JSESSIONID";
    public static String setCookieHeader = "Set-Cookie";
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
    public static String parValidityKey = "parValidityCheckResult";
    public static String enquiryDateKey = "enquiryDate";
    public static String registrationExpiryKey = "registrationExpiryDate";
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
    public static String fvValidityKey = "fvValidityCheckResult";
    public static String fvEnquiryDateKey = "fvEnquiryDate";
    public static String fvExpiryDateKey = "fvExpiryDate";
    public static String parErrorAltKey = "parError";
    public static String faultStringAltKey = "faultString";
    public static String tdNoAltKey = "tdno";
    public static String natCodeKey = "natcd";
    public static String enrolmentRefKey = "enrolmentref";
    public static String dobAltKey = "dob";
    public static String errorCodeKey = "errorCode";
    public static String parErrorCodeKey = "parErrorCode";

    /**
     * The E-codes and the ERR-codes are separate string sets. The MaStatus names that
     * AppUtils.getErrorMessage appends are different again.
     */
    public static String error1000Code = "E1000";
    public static String error1001Code = "E1001";
    public static String error1002Code = "E1002";
    public static String error1003Code = "E1003";
    public static String error1004Code = "E1004";
    public static String error1005Code = "E1005";
    public static String error1006Code = "E1006";
    public static String unknownErrorCode = "E9999";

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
     * Status and maintenance-type values are compared as plain strings, so the case of the letters
     * matters wherever they are matched with equals.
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

    public static String err0001Code = "ERR0001";
    public static String err0002Code = "ERR0002";
    public static String err0003Code = "ERR0003";
    public static String err0004Code = "ERR0004";
    public static String err0099Code = "ERR0099";

    public static String placeholderA = "";
    public static String placeholderB = "";

    /**
     * Plain ints with no unit conversion here. Code that reads them decides how they are used.
     */
    public static int captchaMaxTries = 5;
    public static int captchaTimeoutSec = 15;
    public static int maxRetries = 5;
    public static int tempFlagOne = 0;
    public static int tempFlagTwo = 0;
    public static String captchaBitmapKey = "CaptchaImageBitmap";
    public static int refreshIntervalSec = 60;
    public static String okStatus = "OK";
    public static int zeroCounter = 0;
    public static long lastUpdateMillis = 0L;
    public static String checkedOutKey = "isCheckedOut";
    /**
     * The ten defaultLevel fields all start at 2. Each can be reassigned on its own.
     */
    public static int defaultLevel1 = 2;
    public static int defaultLevel2 = 2;
    public static int defaultLevel3 = 2;
    public static int defaultLevel4 = 2;
    public static int defaultLevel5 = 2;
    public static int defaultLevel6 = 2;
    public static int defaultLevel7 = 2;
    public static int defaultLevel8 = 2;
    public static int defaultLevel9 = 2;
    public static int defaultLevel10 = 2;
    public static int zeroLevel = 0;

    public static int sessionTimeoutSec = 120;
    public static boolean forceRefresh = false;

    public static String serviceIdKey = "serviceId";
    public static String fpsEnquiryService = "appfpsimenq";
    public static String parManualInputScreen = "PARManualInput";
    public static String scannerFragmentName = "ZBarScannerFragment";
    /**
     * Stays null until a caller parses and assigns a config object.
     */
    public static JSONObject configJson;
    public static String updateDateKey = "updateDate";
    public static String envKey = "env";
    public static float scanThreshold = 0.2f;

    public static String containerIdKey = "containerId";
    /**
     * Has no initializer, so it reads 0 until a caller assigns a container id.
     */
    public static int containerId;
    public static String callerFragmentKey = "CallerFramentName";

    /**
     * null means no fragment has been recorded yet. Readers must check for null before use.
     */
    public static Fragment currentFragment = null;
    public static String pendingFragmentTag = null;

    /**
     * SharedPreferences file read by getBackgroundColor, getFontSize and getLanguageLabel.
     */
    public static String configPrefsName = "config";
    /**
     * Holds a language label string, such as the labels below. It is separate from the int
     * "PrefLangSetting" that drives the AppUtils locale logic, and the two are not kept in step
     * here.
     */
    public static String langKey = "lang";
    public static String englishLabel = "English";
    /**
     * getLanguageLabel returns this label when no label is stored.
     */
    public static String traditionalChineseLabel = "Traditional Chinese";
    public static String simplifiedChineseLabel = "Simplified Chinese";
    public static String cpInfoWaitingTimeReminderKey = "CPInfoWaitingTimeReminder";
    public static String cpInfoWaitingTimeKey = "CPInfoWaitingTime";
    public static String cpInfoImageKey = "CPInfoImage";
    public static String fontSizeKey = "FontSize";
    public static String fontSizeMedium = "M";
    /**
     * getFontSize returns this value when no size is stored.
     */
    public static String fontSizeMediumDefault = "M";
    public static String fontSizeLarge = "L";
    public static String fontSizeMediumAlt = "M";
    public static String fontSizeSmall = "S";
    public static String backgroundKey = "Background";
    public static String backgroundColorDefault = "#F8F8F8";
    /**
     * getBackgroundColor returns this colour when none is stored.
     */
    public static String backgroundColorAlt = "#F8F8F8";
    public static String fontColorKey = "FontColor";
    /**
     * Font colours are stored as "#RRGGBB" strings, in the same format as the background colour.
     */
    public static String fontColorDefault = "#4A4A4A";
    public static String fontColorAlt = "#4A4A4A";
    /**
     * The environment string stored under this key can be turned into an Environment value by
     * AppUtils.parseEnvironment.
     */
    public static String environmentKey = "Environment";
    public static String environmentPro = "PRO";
    public static String environmentProAlt = "PRO";

}
