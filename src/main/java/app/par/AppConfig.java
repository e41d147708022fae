package app.par;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide static state and constants of the PAR screens. Nothing here is synchronized, so
 * every read and write is expected on the main thread; any screen can change the state fields.
 * AppState exposes the same fields under its own name.
 */
public class AppConfig {

    public static ParUtils serviceApi;
    /**
     * The default shared preferences, which hold the language setting ("PrefLangSetting").
     */
    public static SharedPreferences prefs;
    public static LinearLayout rootLayout;
    /**
     * The dialog last shown by ParUtils.showDialogWithAction, dismissed when a scanner resumes.
     */
    public static AlertDialog currentDialog;

    /**
     * Starts as PRO until a start page reads the stored environment.
     */
    public static ParUtils.Environment environment = ParUtils.Environment.PRO;

    /**
     * The container id and the page to return to, both given to newInstance by the host.
     */
    public static int containerId;
    /**
     * The arguments key for the container id. It must match the key the host writes.
     */
    public static String containerIdKey = "containerId";
    /**
     * Both stay null until a host sets them, so code returning home must cope with null.
     */
    public static Fragment homeFragment = null;
    public static String homeBackStackName = null;
    /**
     * Set when the flow was entered through the scan start page, so pages return there instead of
     * to the scanner.
     */
    public static boolean scanStartEnabled;
    public static String manualInputTag = "PARManualInput";

    public static ParUtils.PageId currentPage;
    /**
     * The page that opened the current result page.
     */
    public static ParUtils.InputPage lastInputPage;
    /**
     * 0 when the enquiry started from a scan, 1 when it started from manual input.
     */
    public static int inputMode;
    /**
     * Set before going back to manual input, so the form keeps what the user typed.
     */
    public static boolean returnToManualInput;
    public static int navStep;
    public static boolean pageReady;
    public static int pendingCount = 0;
    public static int tallyA = 0;
    public static int tallyB = 0;
    public static boolean hasPendingAlert;
    public static String pendingAlert;

    public static boolean timedOut;
    public static String timeoutMessage;
    /**
     * Idle timeout of the input and result pages; the captcha page has its own timer below.
     */
    public static Handler timeoutHandler;
    public static Runnable timeoutRunnable;
    public static Handler timerHandler;
    public static Runnable timerRunnable;
    /**
     * Plain ints; the unit is implied only by the name.
     */
    public static int timeoutSeconds = 60;
    /**
     * Twice the idle timeout of the other pages: 120 against 60.
     */
    public static int captchaTimeoutSec = 120;
    /**
     * The RESULT_CODE argument of the captcha page; -1 means the captcha page was opened from a scan.
     */
    public static int resultCode;
    public static int demoCount = 0;
    public static int captchaCount = 0;
    public static ServiceReleaseTask releaseTask;

    /**
     * The device language code ("en", "zh" or "cn") when the current page was built.
     */
    public static String currentLanguage;
    public static int profile;

    /**
     * Name of the preferences file with the user's display settings, and its keys and defaults.
     */
    public static String prefsName = "config";
    /**
     * These strings are stored keys. Changing one loses what devices have already saved under the
     * old key.
     */
    public static String languageKey = "lang";
    public static String languageEn = "English";
    public static String languageZh = "Traditional Chinese";
    public static String languageCn = "Simplified Chinese";
    public static String fontSizeKey = "FontSize";
    public static String fontSizeDefault = "M";
    public static String largeFontSize = "L";
    public static String smallFontSize = "S";
    public static String backgroundKey = "Background";
    /**
     * Colours must be in a form Color.parseColor accepts, such as "#F8F8F8"; any other string
     * makes it throw.
     */
    public static String backgroundColorDefault = "#F8F8F8";
    public static String fontColorKey = "FontColor";
    public static String fontColorDefault = "#4A4A4A";
    public static String environmentKey = "Environment";
    /**
     * Matches ParUtils.Environment.PRO above, so both defaults name the same environment.
     */
    public static String environmentDefault = "PRO";

    /**
     * Display settings read from the preferences above; they start at the defaults because they
     * are declared after them. The colours are passed to Color.parseColor.
     */
    public static String backgroundColor = backgroundColorDefault;
    public static String textColor = fontColorDefault;
    public static String fontSize = fontSizeDefault;
    public static String environmentName = environmentDefault;
    public static String linkColor = "#0000FF";

    public static int count1 = 0;
    public static int count2 = 0;
    public static int count3 = 0;
    public static int count4 = 0;
    public static int count5 = 0;
    public static int count6 = 0;
    public static int count7 = 0;
    public static int count8 = 0;
    public static int count9 = 0;
    public static int count10 = 0;
    /**
     * Names the preferences file the ten counters are read from and saved to.
     */
    public static String counterPrefsName = "DBNotiCount";
    /**
     * These are stored keys. Renaming a value orphans the count saved under it.
     */
    public static String counterKey1 = "HomepageNotiCount";
    public static String counterKey2 = "MessageFromUsNotiCount";
    public static String counterKey3 = "EServicesNotiCount";
    public static String counterKey4 = "StatusEnquiryNotiCount";
    public static String counterKey5 = "1868NotiCount";
    public static String counterKey6 = "ForeignPARNotiCount";
    public static String counterKey7 = "PressReleaseNotiCount";
    public static String counterKey8 = "VisaFreeNotiCount";
    public static String counterKey9 = "OpeningHoursNotiCount";
    public static String counterKey10 = "FaqNotiCount";
    public static int totalCountA = 0;
    public static int totalCountB = 0;
    public static int totalCountC = 0;
    public static int totalCountD = 0;

    /**
     * Names the preferences file that keeps the last good downloads, under the keys below.
     */
    public static String settingsPrefsName = "DBQACodeDownload";
    /**
     * These key strings must stay as they are, even where a field name differs from its key.
     * Otherwise devices lose the downloads saved under the old key.
     */
    public static String natStoragePrefKey = "Tag_NAT_LIST_JSON_STR";
    public static String keyStoragePrefKey = "Tag_CERT_LIST_JSON_STR";
    public static String settingsKey = "Tag_BLACK_LIST_JSON_STR";
    public static String scanKey = "Tag_ENQUIRY_TYPE";
    public static String scanValue = "SCAN";
    public static String manualValue = "MANUAL_INPUT";

    /**
     * Null until a list is loaded.
     */
    public static JSONArray prfnNationalities;
    public static JSONArray prfvNationalities;
    /**
     * The nationality list's display type; "F" selects the foreign wording of the issue place.
     */
    public static String displayType;
    /**
     * The maps are only ever added to with put. A reload that does not clear them keeps entries
     * from the previous list next to the new ones.
     */
    public static HashMap<String, String> prfnNameToAbbrEn = new HashMap<String, String>();
    public static HashMap<String, String> prfnNameToAbbrTc = new HashMap<String, String>();
    public static HashMap<String, String> prfnNameToAbbrSc = new HashMap<String, String>();
    public static HashMap<String, String> prfvNameToAbbrEn = new HashMap<String, String>();
    public static HashMap<String, String> prfvNameToAbbrTc = new HashMap<String, String>();
    public static HashMap<String, String> prfvNameToAbbrSc = new HashMap<String, String>();
    public static HashMap<String, String> prfnAbbrToNameEn = new HashMap<String, String>();
    public static HashMap<String, String> prfnAbbrToNameTc = new HashMap<String, String>();
    public static HashMap<String, String> prfnAbbrToNameSc = new HashMap<String, String>();
    public static HashMap<String, String> prfvAbbrToNameEn = new HashMap<String, String>();
    public static HashMap<String, String> prfvAbbrToNameTc = new HashMap<String, String>();
    public static HashMap<String, String> prfvAbbrToNameSc = new HashMap<String, String>();
    public static HashMap<String, JSONObject> prfnCerts = new HashMap<String, JSONObject>();
    public static HashMap<String, JSONObject> prfvCerts = new HashMap<String, JSONObject>();
    /**
     * App versions the server blocks.
     */
    public static ArrayList<String> blackList = new ArrayList<String>();
    /**
     * True inside the server's bypass window, which turns off the required-field checks.
     */
    public static boolean bypassValidation;

    /**
     * Added by the tasks to each reply: the result, "HttpOK" or the error, and the response
     * headers as a JSON string. The server also names an error in a response header of the same
     * name.
     */
    public static String RESULT_KEY = "Error Code";
    /**
     * The value of RESULT_KEY, "Error Code", contains a space, and lookups must use it exactly.
     */
    public static String RESULT_OK = "HttpOK";
    public static String HEADERS_KEY = "ResponseHeaderJSon";
    /**
     * These hold codes rather than text: ERR0003 for a timed-out session, ERR0001 for anything
     * else.
     */
    public static String sessionTimeoutMessage = "ERR0003";
    public static String genericErrorMessage = "ERR0001";

    /**
     * Session cookie and header names.
     */
    public static String sessionKey = "JSESSIONID";
    public static String immdRidKey = "IMMD_RID";
    public static String egisRidKey = "EGIS_RID";
    public static String ticketKey = "ticketId";
    public static String setCookieHeader = "Set-Cookie";

    /**
     * Values kept from the last check-in and captcha replies.
     */
    public static String tokenId;
    public static String ticketId;
    public static String sessionId;
    public static String egisRid;
    public static String immdRid;
    public static String baseUrl;
    /**
     * Both default to false, so a new process counts as not checked in and not ready.
     */
    public static boolean isCheckedIn;
    public static boolean isEnquiryReady;
    public static Bitmap captchaBitmap;
    public static String captchaImageB64;
    public static String captchaKeys;

    /**
     * Each request sends "android_" + uuidTimestamp + "_" + millis and checks that the reply
     * echoes it.
     */
    public static String uuidTimestamp;
    /**
     * For example, uuidTimestamp "abc" at 123456 ms gives "android_abc_123456". A reply that
     * echoes anything else fails the check.
     */
    public static String serviceStatusUuid;
    public static String checkInUuid;
    public static String getCaptchaUuid;
    public static String validateUuid;
    public static String checkOutUuid;
    public static String parQrUuid;
    public static String fvQrUuid;
    public static String parInputUuid;
    public static String fvInputUuid;
    /**
     * 0 means no request has been timed yet.
     */
    public static long firstRequestMillis = 0;
    public static long fvInputStartMillis;

    public static String serviceIdKey = "serviceId";
    public static String serviceIdValue = "appfpsimenq";

    /**
     * Reply field names and codes.
     */
    public static String uuidKey = "uuid";
    public static String codeKey = "errorCode";
    public static String codeRetryA = "E1000";
    public static String codeRetryB = "E1003";
    public static String codeRetryC = "E1006";
    public static String codeErrA = "E1002";
    public static String codeErrB = "E9999";
    public static String codeErrC = "E1004";
    public static String codeDetail = "E1005";
    public static String codeServiceStatus = "E1001";
    public static String detailKey = "faultString";
    public static String serviceStatusKey = "serviceStatus";
    public static String suspendStatus = "SUSPEND";
    public static String busyStatus = "BUSY";
    public static String normalStatus = "NORMAL";
    public static String suspendInfoKey = "maintenanceInfo";
    public static String suspendStatusKey = "type";
    public static String urgentValue = "URGENT";
    public static String scheduledValue = "SCHEDULED";
    public static String scheduleStartKey = "startDateTime";
    public static String scheduleEndKey = "endDateTime";
    public static String messageKey = "message";
    public static String tokenKey = "tokenId";
    public static String serviceUrlKey = "urlHead";

    public static String captchaDataKey = "captchaInfo";
    public static String captchaImageKey = "base64Image";
    public static String captchaKeysKey = "characters";
    public static String captchaBitmapKey = "CaptchaImageBitmap";
    public static String enquiryReadyKey = "correct";

    public static String parResultKey = "parValidityCheckResult";
    public static String enquiryDateKey = "enquiryDate";
    public static String registrationExpiryKey = "registrationExpiryDate";
    public static String registrantKey = "registrant";
    public static String rrnKey = "rrn";
    public static String tdNoKey = "tdno";
    public static String surnameKey = "surname";
    /**
     * JSONObject lookups are case-sensitive, so these names must match the reply exactly, for
     * example "givenname" and not "givenName".
     */
    public static String givenNameKey = "givenname";
    public static String nationalityAbbrKey = "nationality";
    public static String dobKey = "dob";
    public static String placeOfIssueKey = "tdplaceofissue";
    public static String placeOfIssueOtherKey = "tdplaceofissueOther";
    public static String placeOfIssueOutsideKey = "tdplaceofissueOtherOutside";
    public static String tdExpiryKey = "tdexpiry";
    public static String fvResultKey = "fvValidityCheckResult";
    public static String fvEnquiryDateKey = "fvEnquiryDate";
    public static String fvExpiryDateKey = "fvExpiryDate";
    public static String natCodeKey = "natcd";

    /**
     * How many times a busy reply triggers a new check-in before the busy message is shown.
     */
    public static int captchaRetryLimit = 2;
    /**
     * With a limit of 2, the first two busy replies each start a new check-in, and the third shows
     * the busy message.
     */
    public static int validateRetryLimit = 2;
    public static int parQrRetryLimit = 2;
    public static int fvQrRetryLimit = 2;
    public static int parInputRetryLimit = 2;
    public static int fvInputRetryLimit = 2;

    /**
     * Link texts of the disclaimer page and their targets.
     */
    public static String govHkLinkText = "www.portal.example";
    public static String govHkLinkUrl = "https://" + govHkLinkText;
    public static String enquiryEmailAddress = "enquiry@helpdesk.example";
    /**
     * Built the same way from the address, so the address and the link never differ.
     */
    public static String enquiryMailtoUrl = "mailto:" + enquiryEmailAddress;
    /**
     * Default is the zh-HK page, Alt the zh-CN page and En the en-US page. Each title and purpose
     * pair shares one language.
     */
    public static String privacyTitleUrlDefault = "https://www.pcpd.org.hk/tc_chi/data_privacy_law/ordinance_at_a_Glance/ordinance.html";
    public static String privacyPurposeUrlDefault = "https://webapp.agency.example/applies-client/static/app/i-par-reg/zh-HK/ind_par_statement.html";
    public static String privacyTitleUrlAlt = "https://www.pcpd.org.hk/sc_chi/data_privacy_law/ordinance_at_a_Glance/ordinance.html";
    public static String privacyPurposeUrlAlt = "https://webapp.agency.example/applies-client/static/app/i-par-reg/zh-CN/ind_par_statement.html";
    public static String privacyTitleUrlEn = "https://www.pcpd.org.hk/english/data_privacy_law/ordinance_at_a_Glance/ordinance.html";
    public static String privacyPurposeUrlEn = "https://webapp.agency.example/applies-client/static/app/i-par-reg/en-US/ind_par_statement.html";
}
