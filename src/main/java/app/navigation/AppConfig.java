/*
 * Static configuration shared by the whole app. It holds preference file and key names, option
 * labels and codes, theme colours, environment names, service codes, host names, and URL templates
 * with @DOMAIN@ or @LANG@ placeholders. A long run of hit-count page URLs is built from one base
 * URL. Every field is public, static and non-final, so any code may reassign it, and readers see
 * whatever was written last. The menu, banner, service, contact and html fields stay null until
 * ConfigDataManager applies a data config; the derived URLs are joined once, when the class is
 * initialized.
 */
package app.navigation;

import com.valneren.commonlistpage.models.Banner;
import com.valneren.commonlistpage.models.ContactUs;
import com.valneren.commonlistpage.models.Html;
import com.valneren.commonlistpage.models.HtmlList;
import com.valneren.commonlistpage.models.Menu;
import com.valneren.commonlistpage.models.ServiceList;

public class AppConfig {

    /**
     * Filled by ConfigDataManager.applyConfig from the config's left menu; null until a config has
     * been applied.
     */
    public static Menu[] leftMenuItems;
    /**
     * Preference file for user settings such as language, font size and colour, read through the
     * key fields below; distinct from prefsFileName, where ConfigDataManager stores the raw data
     * config.
     */
    public static String configPrefsName = "config";
    public static String langKey = "lang";
    /**
     * Display labels for the three language choices that are stored under langKey.
     */
    public static String englishLabel = "English";
    public static String traditionalChineseLabel = "Traditional Chinese";
    public static String simplifiedChineseLabel = "Simplified Chinese";
    public static String fontSizeKey = "FontSize";
    public static String termsConditionsKey = "termsConditions";

    /**
     * The Font Size options
     */
    public static String sizeLarge = "L";
    public static String sizeMedium = "M";
    public static String sizeSmall = "S";
    /**
     * Preference key for the theme colour, followed by the three theme colours as #RRGGBB strings.
     */
    public static String colorKey = "Color";
    public static String themeBlueColor = "#39539A";
    public static String themeTealColor = "#457F7B";
    public static String themePlumColor = "#8C407E";
    public static String backgroundKey = "Background";
    public static String fontColorKey = "FontColor";
    /**
     * The Environment key
     */
    public static String environmentKey = "Environment";
    /**
     * Environment names. envProd ("PROD") and envPrd ("PRD") are different strings, so an equality
     * check against one never matches the other.
     */
    public static String envDev = "DEV";
    public static String envUat = "UAT";
    public static String envProd = "PROD";
    public static String envPrd = "PRD";

    /**
     * Whether to enable the Android log
     */
    public static boolean debugEnabled = false;
    /**
     * The title bar shows the environment name only while debugging is enabled.
     */
    public static boolean showEnvInTitle = debugEnabled;
    /**
     * Starts as envPrd, so comparing the default against envProd gives false.
     */
    public static String envName = envPrd;

    /**
     * Integer font-size codes 1 to 3, kept separately from the "L", "M" and "S" string codes
     * above.
     */
    public static int fontSizeOptionA = 1;
    public static int fontSizeOptionB = 2;
    public static int fontSizeOptionC = 3;

    /** The mobile download URL */
    public static String mobileDownloadUrl = "https://www.agency-site.example/@LANG@/mobile/mobile-app-download.html";
    public static Integer maxRetries = 10;
    /**
     * After a config passes validation, ConfigDataManager.applyConfig writes its full JSON text
     * into this preference file under prefsConfigKey.
     */
    public static String prefsFileName = "data_config";
    public static String prefsConfigKey = "list_menu";
    /**
     * Assigned by ConfigDataManager.applyConfig along with leftMenuItems and the other sections; a
     * config missing any of these sections is rejected there.
     */
    public static ContactUs[] contactUsList = null;
    public static HtmlList htmlList = null;
    public static Html[] htmlItems = null;
    /**
     * Service codes
     */
    public static String serviceCode579 = "579";
    /**
     * Codes are strings, not numbers, because some carry letters, such as "677A", so they must be
     * compared with equals.
     */
    public static String serviceCode680 = "680";
    public static String serviceCode677A = "677A";
    public static String serviceCode677 = "677";
    public static String serviceCode678 = "678";
    public static String serviceCode670 = "670";
    public static String serviceCode671 = "671";
    public static String serviceCode672 = "672";
    public static String serviceCode673 = "673";
    public static String serviceCode674 = "674";
    public static String serviceCode675 = "675";
    public static String serviceCode676 = "676";
    public static String serviceCode688 = "688";

    public static String serviceCode720 = "720";
    /**
     * Copies the value of serviceCode720 during class initialization; assigning serviceCode720
     * later leaves this field unchanged.
     */
    public static String serviceCodeETicketing = serviceCode720;
    /**
     * Set by ConfigDataManager.applyConfig from the downloaded, cached or bundled config; null
     * before that.
     */
    public static Banner[] banners;
    public static ServiceList popularServices;
    public static ServiceList allServices;

    /**
     * The check client config path
     */
    public static String checkClientConfigUrl = "https://@DOMAIN@/checkclientconfig/checkClientConfig.jsp";
    public static String queueTicketUrl = "https://@DOMAIN@/surgecontrolgate/ticket/getTicketGet";
    public static String queueItUrl = "https://@DOMAIN@/QueueIt.html";
    public static String queueItEpassportUrl = "https://@DOMAIN@/epassport2-client/QueueItep.html";
    public static String queueItEpassportColUrl = "https://@DOMAIN@/epassport2-client/QueueItepcol.html";
    public static String pushListUrl = "https://@DOMAIN@/push-services/requestPushListFromServer/";
    /**
     * Further service codes, kept as strings like the ones above.
     */
    public static String serviceCode721 = "721";
    public static String serviceCode722 = "722";
    public static String serviceCode706 = "706";

    /**
     * The host names
     */
    public static String ecnHost = "internal-node.example";
    public static String webappHostTest = "portal-test.example";
    public static String webappHostProd = "portal.example";
    public static String webappHostProdAlt = "portal.example";
    public static String eservicesHostTest = "eforms-test.example";
    public static String eservicesHostTestAlt = "eforms-test.example";
    public static String eservicesHostProd = "eforms.example";
    public static String eservicesHostProdAlt = "eforms.example";

    /**
     * The path of the configuration files
     */
    public static String devConfigPath = webappHostTest + "/mobile-client/dev/config";
    public static String uatConfigPath = webappHostTest + "/mobile-client/uat/config";
    /**
     * Also lacks a scheme, unlike baseUrl and hitCountBaseUrl, which start with https.
     */
    public static String mobileClientPath = "static-content.example/agency/mobileapps/2bb9ae17/mobile-client";
    public static String mobileClientPathAlt = "static-content.example/agency/mobileapps/2bb9ae17/mobile-client";

    /**
     * The hitcount base url
     */
    public static String hitCountBaseUrl = "https://static-content.example/agency/mobileapps/2bb9ae17/hitcount/";
    /**
     * Parent folder of hitCountBaseUrl.
     */
    public static String baseUrl = "https://static-content.example/agency/mobileapps/2bb9ae17/";

    /**
     * The hitcount page urls
     */
    public static String homeUrl = hitCountBaseUrl + "home.html";
    public static String hmAppBookUrl = hitCountBaseUrl + "hmappbook.html";
    public static String hmAppServUrl = hitCountBaseUrl + "hmappserv.html";
    public static String hmIdFormFillUrl = hitCountBaseUrl + "hmidformfill.html";
    public static String hmCpwtUrl = hitCountBaseUrl + "hmcpwt.html";
    public static String hmTagStatusUrl = hitCountBaseUrl + "hmtagstatus.html";
    public static String hmAppStatusUrl = hitCountBaseUrl + "hmappstatus.html";
    public static String hmDocSubmitUrl = hitCountBaseUrl + "hmdocsubmit.html";
    public static String hmOthServUrl = hitCountBaseUrl + "hmothserv.html";
    public static String hmUtubeUrl = hitCountBaseUrl + "hmutube.html";
    public static String notificationUrl = hitCountBaseUrl + "notification.html";
    public static String infoUrl = hitCountBaseUrl + "info.html";
    public static String contactUsUrl = hitCountBaseUrl + "contactus.html";
    public static String settingsUrl = hitCountBaseUrl + "settings.html";
    public static String bnSidccUrl = hitCountBaseUrl + "bnsidcc.html";
    public static String bnCpwtUrl = hitCountBaseUrl + "bncpwt.html";
    public static String bnUtubeUrl = hitCountBaseUrl + "bnutube.html";
    public static String bnHksarTdUrl = hitCountBaseUrl + "bnhksartd.html";
    public static String bnVirusUrl = hitCountBaseUrl + "bnvirus.html";
    public static String bnFdhosUrl = hitCountBaseUrl + "bnfdhos.html";
    public static String popServUrl = hitCountBaseUrl + "popserv.html";
    public static String psBookIdReplaceUrl = hitCountBaseUrl + "psbookidreplace.html";
    public static String psBookIdGenUrl = hitCountBaseUrl + "psbookidgen.html";
    public static String psBookTdUrl = hitCountBaseUrl + "psbooktd.html";
    public static String psIdFormFillUrl = hitCountBaseUrl + "psidformfill.html";
    public static String psPassportAppUrl = hitCountBaseUrl + "pspassportapp.html";
    public static String psBookBirthRegUrl = hitCountBaseUrl + "psbookbirthreg.html";
    public static String psBookIdUrl = hitCountBaseUrl + "psbookid.html";
    public static String psOnlineFdhSmartRenewUrl = hitCountBaseUrl + "psonlinefdhsmartrenew.html";
    public static String ps1868HotlineUrl = hitCountBaseUrl + "ps1868hotline.html";
    public static String psHksarPptOtherTdUrl = hitCountBaseUrl + "pshksarpptothertd.html";
    public static String psOtherPopularUrl = hitCountBaseUrl + "psotherpopular.html";
    public static String allServUrl = hitCountBaseUrl + "allserv.html";
    public static String asBookingUrl = hitCountBaseUrl + "asbooking.html";
    public static String asAbidReplaceUrl = hitCountBaseUrl + "asabidreplace.html";
    public static String asAbibBidReplaceUrl = hitCountBaseUrl + "asabibidreplace.html";
    public static String asAbibBidReplaceP1Url = hitCountBaseUrl + "asabibidreplacep1.html";
    public static String asAbibBffIdReplaceUrl = hitCountBaseUrl + "asabibffidreplace.html";
    public static String asAbibIdReplaceArrUrl = hitCountBaseUrl + "asabibidreplacearr.html";
    public static String asAbibLocWhUrl = hitCountBaseUrl + "asabiblocwh.html";
    public static String asAbibSecFeaUrl = hitCountBaseUrl + "asabibsecfea.html";
    public static String asAbidGenAppUrl = hitCountBaseUrl + "asabidgenapp.html";
    public static String asAbtdAppUrl = hitCountBaseUrl + "asabtdapp.html";
    public static String asAbtdColUrl = hitCountBaseUrl + "asabtdcol.html";
    public static String asAbCrpAppUrl = hitCountBaseUrl + "asabcrpapp.html";
    public static String asAbOthAppUrl = hitCountBaseUrl + "asabothapp.html";
    /**
     * These file names keep their capital I ("Ipsidcc.html", "Iprop.html"), unlike the lower-case
     * names around them.
     */
    public static String ipSidccUrl = hitCountBaseUrl + "Ipsidcc.html";
    public static String asAppHkidUrl = hitCountBaseUrl + "asapphkid.html";
    public static String ipPropUrl = hitCountBaseUrl + "Iprop.html";
    public static String asAppServUrl = hitCountBaseUrl + "asappserv.html";
    public static String asasPassportUrl = hitCountBaseUrl + "asaspassport.html";
    public static String asasImmdInfoUrl = hitCountBaseUrl + "asasimmdinfo.html";
    public static String asasOthAppUrl = hitCountBaseUrl + "asasothapp.html";
    public static String asIdFormFillUrl = hitCountBaseUrl + "asidformfill.html";
    public static String asIdFfReplaceUrl = hitCountBaseUrl + "asidffreplace.html";
    public static String asIdFfGenUrl = hitCountBaseUrl + "asidffgen.html";
    public static String asIdFfGenTagUrl = hitCountBaseUrl + "asidffgentag.html";
    public static String asIdFfTdUrl = hitCountBaseUrl + "asidfftd.html";
    public static String asCpwtUrl = hitCountBaseUrl + "ascpwt.html";
    public static String asTagStatusUrl = hitCountBaseUrl + "astagstatus.html";
    public static String asAppStatusUrl = hitCountBaseUrl + "asappstatus.html";
    public static String asAeAppStatusUrl = hitCountBaseUrl + "asaeappstatus.html";
    public static String asDocSubmitUrl = hitCountBaseUrl + "asdocsubmit.html";
    public static String asDsDocSubmitUrl = hitCountBaseUrl + "asdsdocsubmit.html";
    public static String asOthServUrl = hitCountBaseUrl + "asothserv.html";
    public static String asOsIndParUrl = hitCountBaseUrl + "asosindpar.html";
    public static String asOsOthUrl = hitCountBaseUrl + "asosoth.html";
    public static String asUtubeUrl = hitCountBaseUrl + "asutube.html";

    public static String bnHksarTdApplyUrl = hitCountBaseUrl + "bnhksartdapply.html";
    public static String bnHksarTdApplyBookUrl = hitCountBaseUrl + "bnhksartdapplybook.html";
    public static String bnHksarTdCollectBookUrl = hitCountBaseUrl + "bnhksartdcollectbook.html";
    public static String bnHksarTdFormFillUrl = hitCountBaseUrl + "bnhksartdformfill.html";
    public static String bnHksarTdPayTransStatusUrl = hitCountBaseUrl + "bnhksartdpaytranstatus.html";
    public static String appInfo1868Url = hitCountBaseUrl + "appinfo1868.html";
    public static String bnHksarTdETicketingUrl = hitCountBaseUrl + "bnhksartdeticketing.html";
    /**
     * Despite the Ping suffix, these follow the same pattern as the other hit-count URLs: the base
     * URL plus a page file name.
     */
    public static String bookIdCardPing = hitCountBaseUrl + "bookidcard.html";
    public static String creditCardPing = hitCountBaseUrl + "creditcard.html";
    public static String nprAppStatusUrl = hitCountBaseUrl + "nprappstatus.html";
    public static String secureServiceUrl = hitCountBaseUrl + "secureservice.html";
    /**
     * Numbered button pages: psbutton1 to psbutton6 and asbutton1 to asbutton9.
     */
    public static String psButton1Url = hitCountBaseUrl + "psbutton1.html";
    public static String psButton2Url = hitCountBaseUrl + "psbutton2.html";
    public static String psButton3Url = hitCountBaseUrl + "psbutton3.html";
    public static String psButton4Url = hitCountBaseUrl + "psbutton4.html";
    public static String psButton5Url = hitCountBaseUrl + "psbutton5.html";
    public static String psButton6Url = hitCountBaseUrl + "psbutton6.html";
    public static String asButton1Url = hitCountBaseUrl + "asbutton1.html";
    public static String asButton2Url = hitCountBaseUrl + "asbutton2.html";
    public static String asButton3Url = hitCountBaseUrl + "asbutton3.html";
    public static String asButton4Url = hitCountBaseUrl + "asbutton4.html";
    public static String asButton5Url = hitCountBaseUrl + "asbutton5.html";
    public static String asButton6Url = hitCountBaseUrl + "asbutton6.html";
    public static String asButton7Url = hitCountBaseUrl + "asbutton7.html";
    public static String asButton8Url = hitCountBaseUrl + "asbutton8.html";
    public static String asButton9Url = hitCountBaseUrl + "asbutton9.html";

    /**
     * Package name of an app store, kept with the other store package names below.
     */
    public static String googleMarketPackage = "com.google.market";
    /**
     * Update settings and the SIDCC labels, read from appConfig.json by AppUpdateChecker; null
     * until a config has been read.
     */
    public static String currentVersion;
    public static String minimumVersion;
    public static String androidUpdateLink;
    public static String huaweiUpdateLink;
    public static String sidccLabelTc;
    public static String sidccLabelSc;
    public static String sidccLabelEn;
    public static String blankE = "";
    public static String blankF = "";
    public static String blankG = "";
    public static String appConfigUrlTemplate = "https://@DOMAIN@/appconfig-android.json";
    public static String blankI = "";
    public static String blankJ = "";
    public static String blankK = "";
    public static String blankL = "";
    /**
     * Fetched by ConfigDataManager.loadConfig whenever a network connection is reported; a copy
     * that passes validation is saved as dataconfig.json in the app files folder.
     */
    public static String dataConfigUrl = "https://static-content.example/agency/mobileapps/2efddd35/dynamiccontent296/dataconfig.json";

    /**
     * Store package names, kept with googleMarketPackage above.
     */
    public static String huaweiStorePackage = "com.huawei.appmarket";
    public static String playStorePackage = "com.android.vending";
    public static String ctlsAppUrl = "https://portal.example/icons-client/ctls.app.html";
}
