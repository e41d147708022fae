/*
 * Holds process-wide state as public static fields that any class can read or reassign. This
 * includes runtime objects shared between screens (preferences, the settings helper, fragment
 * navigation targets, handlers, a dialog, counters and flags) and a long run of string keys, codes
 * and defaults. No field is final and there is no locking, so a write from one screen is seen by
 * every later reader. BaseFragment.onCreate fills prefs, appSettings, currentLanguageCode and
 * notificationCount, so reads before the first fragment is created get null or zero.
 * BaseFragment's navigation relies on containerId and callerFragment, and ListItemAdapter and
 * applyFontSize compare stored values against the language and font size strings here.
 */
package app.zalnonex;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class AppConfig {

    /**
     * Replaced by a new ZalnoNexUtils on every BaseFragment.onCreate, so after each fragment
     * creation it points at that fragment's instance; it is null until the first one is created.
     */
    public static ZalnoNexUtils appSettings; //Save App Settings
    /**
     * Set in BaseFragment.onCreate to the default SharedPreferences, which is a different file
     * from the one named by configPrefsName that applyFontSize reads.
     */
    public static SharedPreferences prefs;

    public static Bitmap captchaBitmap;
    public static String enquiryType;
    public static String keyListUuid;
    public static String checkInUuid;
    public static ZalnoNexUtils.ZalnoNexConfirmationScreen settingsCallback;
    /**
     * When non-null, BaseFragment.goHome shows this same instance again with callerFragmentTag as
     * the back stack name; when null, goHome finishes the activity instead.
     */
    public static Fragment callerFragment = null;
    public static String callerFragmentTag = null;
    /**
     * View id that every BaseFragment transaction replaces into. It starts at 0, and
     * FragmentTransaction.replace rejects a zero container id with IllegalArgumentException, so it
     * must be set before any navigation.
     */
    public static int containerId;
    public static String currentPage;

    /**
     * Overwritten on each BaseFragment.onCreate with appSettings.getDeviceLanguageCode(), after
     * the stored language has been applied.
     */
    public static String currentLanguageCode;

    public static boolean isDataReady;
    public static int retryCount;
    public static String tokenId;
    public static String urlHead;
    public static String eserviceUrlHead;
    public static String qrCodeValue;
    public static String lastRequestName;
    public static String lastError;
    public static String serviceStatusUuid;
    public static String inputCheckUuid;
    public static String qrCheckUuid;
    public static ZalnoNexUtils.Environment environment = ZalnoNexUtils.Environment.PRO;
    public static String userLanguage;
    public static Handler networkHandler;
    public static Runnable networkRunnable;
    public static boolean debugMode = false;
    public static View placeholderView;

    public static AlertDialog activeDialog;
    public static boolean dialogShown;
    public static Handler mainHandler;
    public static Runnable mainRunnable;
    public static Handler timerHandler;
    public static Runnable timerRunnable;
    public static ArrayList<String> recentItems;

    public static boolean showBanner = true;

    /**
     * Declared without an initializer, so this, recentItems and the other object fields without
     * one stay null until some code assigns them.
     */
    public static HashMap<String, JSONObject> cachedResponses;

    public static int homeNotiCount = 0;
    public static int enquiryNotiCount = 0;
    public static int cardNotiCount = 0;
    public static int dbNotiCount2 = 0;
    public static int faqNotiCount2 = 0;
    public static int visaNotiCount = 0;
    public static int parNotiCount = 0;

    public static String appTag = "LWS";
    public static String dbNotiCountKey = "DBNotiCount";
    public static String homepageNotiKey = "HomepageNotiCount";
    public static String messageNotiKey = "MessageFromUsNotiCount";
    public static String eServicesNotiKey = "EServicesNotiCount";
    public static String statusEnquiryNotiKey = "StatusEnquiryNotiCount";
    public static String oneEightSixEightNotiKey = "1868NotiCount";
    public static String foreignParNotiKey = "ForeignPARNotiCount";
    public static String pressReleaseNotiKey = "PressReleaseNotiCount";
    public static String visaFreeNotiKey = "VisaFreeNotiCount";
    public static String openingHoursNotiKey = "OpeningHoursNotiCount";
    public static String faqNotiKey = "FaqNotiCount";

    /**
     * Overwritten on each BaseFragment.onCreate with appSettings.getProfilePref(prefs), so any
     * earlier value is lost when a new fragment is created.
     */
    public static int notificationCount;

    /**
     * Fifteen independent counters, all starting at zero; pending1Count and pendingCount1 are
     * separate fields despite the similar names.
     */
    public static int pending1Count = 0;
    public static int pendingCount1 = 0;
    public static int pendingCount2 = 0;
    public static int pendingCount3 = 0;
    public static int pendingCount4 = 0;
    public static int pendingCount5 = 0;
    public static int pendingCount6 = 0;
    public static int pendingCount7 = 0;
    public static int pendingCount8 = 0;
    public static int pendingCount9 = 0;
    public static int pendingCount10 = 0;
    public static int pendingCount11 = 0;
    public static int pendingCount12 = 0;
    public static int pendingCount13 = 0;
    public static int pendingCount14 = 0;

    /**
     * Each holds the sum of the ten pending counts; ZalnoNexUtils sets all four together.
     */
    public static int totalCount1 = 0;
    public static int totalCount2 = 0;
    public static int totalCount3 = 0;
    public static int totalCount4 = 0;

    public static String individualType = "I";
    public static String dbQaDownloadKey = "DBQACodeDownload";

    public static String certListJsonKey = "Tag_ZALNONEX_CERT_LIST_JSON_STR";
    public static String blackListJsonKey = "Tag_BLACK_LIST_JSON_STR";
    public static String enquiryTypeKey = "Tag_ENQUIRY_TYPE";
    public static String manualInputValue = "MANUAL_INPUT";
    public static String scanValue = "SCAN";
    public static String errorCodeLabel = "Error Code";
    public static String responseHeaderKey = "ResponseHeaderJSon";
    public static String requestHeaderKey = "RequestHeaderJSon";
    public static String sessionCookieKey = "JSESSIONID";
    public static String ticketIdKey = "ticketId";
    public static String egisRidKey = "EGIS_RID";
    public static String immdRidKey = "IMMD_RID";
    public static String setCookieKey = "Set-Cookie";
    public static String httpOkKey = "HttpOK";
    public static String serviceResultKey = "serviceResult";
    public static String serviceStatusKey = "serviceStatus";
    public static String resumeTimeKey = "resumeTime";

    public static String tokenIdKey = "tokenId";
    public static String urlHeadKey = "urlHead";
    public static String eserviceUrlHeadKey = "eserviceUrlHead";
    public static String base64ImageKey = "base64Image";
    public static String charactersKey = "characters";
    public static String wsCallSeqNoKey = "wsCallSeqNo";
    public static String captchaResultKey = "captchaResult";
    public static String correctKey = "correct";
    public static String parValidityCheckKey = "parValidityCheckResult";
    public static String enquiryDateKey = "enquiryDate";
    public static String registrationExpiryKey = "registrationExpiryDate";
    public static String arnKey = "arn";
    public static String registrantKey = "registrant";
    public static String surnameKey = "surname";
    public static String givenNameKey = "givenname";
    public static String sexKey = "sex";
    public static String dobKey = "dob";
    public static String countKey = "count";
    public static String statusKey = "Status";
    public static String remarkKey = "remark";
    public static String parErrorKey = "parError";
    public static String faultStringKey = "faultString";
    public static String errorCodeKey = "errorCode";
    public static String errorE1000 = "E1000";
    public static String errorE1001 = "E1001";
    public static String errorE1002 = "E1002";
    public static String errorE1003 = "E1003";
    public static String errorE1004 = "E1004";
    public static String errorE1005 = "E1005";
    public static String errorE1006 = "E1006";
    public static String errorE9999 = "E9999";
    /**
     * uuidKey, uuidKey2 through uuidKey7, and uuidKey8 and uuidKey9 further down all start as the
     * same literal but are separate fields, so reassigning one leaves the others at the old value.
     */
    public static String uuidKey = "uuid";
    public static String uuidKey2 = "uuid";
    public static String uuidKey3 = "uuid";
    public static String uuidKey4 = "uuid";
    public static String uuidKey5 = "uuid";
    public static String uuidKey6 = "uuid";
    public static String uuidKey7 = "uuid";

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
    public static String errorERR0001 = "ERR0001";
    public static String errorERR0002 = "ERR0002";
    public static String errorERR0003 = "ERR0003";
    public static String errorERR0004 = "ERR0004";
    public static String errorERR0099 = "ERR0099";
    /**
     * These five start as empty strings rather than null, so calls such as equals or length on
     * them succeed before they are first assigned.
     */
    public static String uuidTimestamp = "";
    public static String sessionCookie = "";
    public static String ticketId = "";
    public static String egisRid = "";
    public static String immdRid = "";
    public static String captchaBitmapName = "CaptchaImageBitmap";
    public static int timeoutSeconds = 60;
    public static String okStatus = "OK";
    public static int loadState = 0;

    /**
     * Being a long, it can hold values above Integer.MAX_VALUE (2147483647), such as millisecond
     * timestamps; it starts at 0.
     */
    public static long lastUpdateMillis = 0;
    public static String isCheckedOutKey = "isCheckedOut";

    public static int mode1 = 2;
    public static int mode2 = 2;
    public static int mode3 = 2;
    public static int mode4 = 2;
    public static int mode5 = 2;
    public static int mode6 = 2;

    public static int flag1 = 0;
    public static int refreshSeconds = 120;
    public static boolean flag2 = false;

    /**
     * Set when the manual input page or the result page times out; manualInputFlag is cleared by
     * the scanner's manual input button, and downloadSucceeded by the disclaimer page.
     */
    public static boolean timeoutFlag = false;
    public static boolean timedOut = false;
    public static boolean manualInputFlag = false;
    public static boolean downloadSucceeded = false;
    public static int otherInfoPageIndex = 0;

    public static String serviceIdKey = "serviceId";
    public static String appEnquiryId = "appevisaenq";
    public static String manualInputId = "ZalnoNexManualInput";
    public static String zBarScannerFragmentName = "ZBarScannerFragment";
    public static String updateDateKey = "updateDate";
    public static String envKey = "env";
    public static float dimAlpha = 0.2f;
    public static String containerIdKey = "containerId";
    public static String callerFragmentNameKey = "CallerFramentName";
    /**
     * Name of the SharedPreferences file that BaseFragment.applyFontSize opens in MODE_PRIVATE to
     * read fontSizeKey.
     */
    public static String configPrefsName = "config";
    public static String langKey = "lang";
    /**
     * ListItemAdapter compares the stored language with this value using case-sensitive equals;
     * any other value, including both Chinese names below, selects the single Chinese row layout.
     */
    public static String langEnglish = "English";

    //Chinese languages:
    public static String langTraditionalChinese = "Traditional Chinese";
    public static String langSimplifiedChinese = "Simplified Chinese";

    //Waiting time reminder keys:
    public static String waitingTimeReminderKey = "CPInfoWaitingTimeReminder";
    public static String waitingTimeKey = "CPInfoWaitingTime";
    public static String waitingTimeImageKey = "CPInfoImage";

    /**
     * Key under which applyFontSize reads the font size from the configPrefsName file; when the
     * key is absent, fontSizeDefault is returned.
     */
    public static String fontSizeKey = "FontSize";
    public static  String fontSizeMedium ="M";
    /**
     * Copied from fontSizeMedium when the class loads, so it is "M". fontSizeMedium must stay
     * declared above it, because a static initializer cannot name a later field by its simple
     * name, and reassigning fontSizeMedium afterwards does not change this copy.
     */
    public static String fontSizeDefault = fontSizeMedium;
    public static boolean isFirstRun = true;
    /**
     * applyFontSize compares these codes ignoring case but ListItemAdapter uses equals, so a
     * stored "l" gives the large style in applyFontSize and the default row layout in the adapter.
     */
    public static String fontSizeLarge ="L";
    /**
     * Separate field with the same text as fontSizeMedium. Neither applyFontSize nor
     * ListItemAdapter compares against either of them, since any value that is not large or small
     * falls to the medium path.
     */
    public static String fontSizeMedium2 ="M";
    public static String fontSizeSmall ="S";
    public static String backgroundKey = "Background";
    public static String backgroundColor ="#F8F8F8";
    /**
     * Copied from backgroundColor at class load, like fontSizeDefault; later changes to
     * backgroundColor leave this default unchanged.
     */
    public static String backgroundColorDefault = backgroundColor;
    public static String blueColor = "#0000FF";

    public static String govWebsiteHost = "www.portal.example";
    /**
     * Built by concatenation when the class loads, so it keeps the host value of that moment;
     * changing govWebsiteHost afterwards does not update this URL. The same holds for the mailto
     * and numbered URL fields below.
     */
    public static String govWebsiteUrl = "https://" + govWebsiteHost;
    public static String enquiryEmailAddress = "enquiry@helpdesk.example";
    public static String enquiryMailtoUrl = "mailto:" + enquiryEmailAddress;
    public static String govWebsiteHost2 = "www.portal.example";
    public static String govWebsiteUrl2 = "https://" + govWebsiteHost2;
    public static String enquiryEmailAddress2 = "enquiry@helpdesk.example";
    public static String enquiryMailtoUrl2 = "mailto:" + enquiryEmailAddress2;

    public static String privacyUrlTc = "https://www.pcpd.org.hk/tc_chi/data_privacy_law/ordinance_at_a_Glance/ordinance.html";
    public static String statementUrlTc = "https://webapp.agency.example/applies-client/static/app/i-par-reg/zh-HK/ind_par_statement.html";
    public static String privacyUrlSc = "https://www.pcpd.org.hk/sc_chi/data_privacy_law/ordinance_at_a_Glance/ordinance.html";
    public static String statementUrlSc = "https://webapp.agency.example/applies-client/static/app/i-par-reg/zh-CN/ind_par_statement.html";
    public static String privacyUrlEnUs = "https://www.pcpd.org.hk/english/data_privacy_law/ordinance_at_a_Glance/ordinance.html";
    public static String statementUrlEnUs = "https://webapp.agency.example/applies-client/static/app/i-par-reg/en-US/ind_par_statement.html";

    public static String govWebsiteHost3 = "www.portal.example";
    public static String govWebsiteUrl3 = "https://" + govWebsiteHost3;

    public static String fontColorKey = "FontColor";
    /**
     * ListItemAdapter passes this to Color.parseColor for every row it binds, so it must stay a
     * color string that method accepts, such as "#RRGGBB"; an unparseable value throws
     * IllegalArgumentException during binding.
     */
    public static String fontColorValue = "#4A4A4A";
    /**
     * Copied from fontColorValue at class load; later changes to fontColorValue do not reach this
     * default.
     */
    public static String fontColorDefault = fontColorValue;

    public static ZalnoNexUtils.ZalnoNexPage defaultPage = ZalnoNexUtils.ZalnoNexPage.ZalnoNexListStartPage;
    public static String environmentKey = "Environment";
    public static String environmentPro = "PRO";
    public static String environmentProDefault = environmentPro;
    public static String displayTypeKey = "DisplayType";
    public static String uuidKey8 = "uuid";
    public static String tokenIdKey3 = "tokenId";
    public static String qrCodeKey = "qrCode";
    public static String arnKey3 = "arn";
    public static String dayKey = "day";
    public static String monthKey = "month";
    public static String yearKey = "year";
    public static String uuidKey9 = "uuid";
    public static String errorCodeKey3 = "errorCode";
    public static String errorMessageKey = "errorMessage";

    public static String issueDateTimeKey = "issueDateTime";
    public static String visaStatusVoKey = "visaStatusVO";
    public static String arnKey4 = "arn";
    public static String ernKey = "ern";
    public static String appIdKey = "appId";
    public static String statusKey2 = "status";
    public static String journeyCompletedKey = "journeyCompleted";
    public static String applicantNameKey = "applicantName";
    public static String chnNameKey = "chnName";
    public static String genderKey = "gender";
    public static String mainContentKey = "mainContent";
    public static String warningKey = "warning";
    public static String previousStateKey = "previousState";
    public static String dobKey2 = "dob"; //Same as dobKey
    /**
     * The fields ending in 2 here hold the base text with a 2 appended, so unlike the duplicate
     * keys above they name entries different from mainContentKey, warningKey, previousStateKey and
     * journeyCompletedKey.
     */
    public static String mainContentKey2 = "mainContent2";
    public static String warningKey2 = "warning2";
    public static String previousStateKey2 = "previousState2";
    public static String journeyCompletedKey2 = "journeyCompleted2";
}
