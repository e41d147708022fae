/*
 * Loads the data config JSON that fills the menu, banner, service, contact and html fields of
 * AppConfig. When a connection is reported, loadConfig downloads dataConfigUrl and applies it; on
 * success it also saves that text as dataconfig.json in the app files folder. If there is no
 * connection, or the download or parse fails, it falls back to that saved file, and then to the
 * copy bundled in assets. Every config that passes validation is also written to shared
 * preferences. Failures are printed and swallowed, so loadConfig gives its caller no sign of which
 * source was used.
 */
package app.navigation;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.valneren.commonlistpage.models.DataConfig;

import java.io.File;

import org.json.JSONObject;

import app.util.FileUtils;
import app.util.HttpUtils;

import hotline.NetworkStatus;

public class ConfigDataManager {
    private final Context context;
    private final String logTag = "ConfigDataManager";
    /**
     * Captured once in the constructor; the downloaded config is written here and read back from
     * here.
     */
    private final File filesDir;

    /**
     * Initialize the folder that store tne configuration file
     * @param context
     */
    public ConfigDataManager(Context context) {
        this.context = context;
        this.filesDir = context.getFilesDir();
    }

    /**
     * Parse the object and assign the values to the configuration data
     * @param json The data content
     * @throws Exception when any section of the configuration is missing
     */
    private void applyConfig(JSONObject json) throws Exception {
        // All seven sections are assigned before the null check. When a section is missing and the
        // method throws, sections already parsed stay in AppConfig.
        DataConfig config = new Gson().fromJson(json.toString(), DataConfig.class);
        AppConfig.leftMenuItems = config.getLeftMenu();
        AppConfig.banners = config.getBanners();
        AppConfig.popularServices = config.getPopularServices();
        AppConfig.allServices = config.getAllServices();
        AppConfig.contactUsList = config.getListContactUs();
        AppConfig.htmlList = config.getHtmlList();
        AppConfig.htmlItems = config.getHtml();
        // A missing section makes the whole config count as a failure: parseOnlineConfig then
        // returns false, and readLocalConfig then falls back to the bundled asset.
        if (AppConfig.leftMenuItems == null || AppConfig.banners == null || AppConfig.popularServices == null || AppConfig.allServices == null
                || AppConfig.contactUsList == null || AppConfig.htmlList == null || AppConfig.htmlItems == null) {
            throw new Exception();
        } else {
            try {
                SharedPreferences sharedPref = context.getSharedPreferences(AppConfig.prefsFileName, Context.MODE_PRIVATE);
                // commit() writes synchronously. If storing fails, the error is only printed and
                // the config stays applied.
                sharedPref.edit().putString(AppConfig.prefsConfigKey, json.toString()).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Read the local configuration file
     * @return True config files is imported successfully
     */
    private boolean readLocalConfig() {
        String fileName = "dataconfig.json";
        try {
            String content = FileUtils.readFile(this.filesDir, fileName);
            System.out.println("****readConfig*****");
            applyConfig(new JSONObject(content));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // The asset fallback runs before false is returned; loadConfig ignores this return
            // value.
            readConfigFromAsset();
            return false;
        }
    }

    /**
     * Parse the online data config
     * @param result
     * @return
     */
    private boolean parseOnlineConfig(String result) {
        String logMessage = "readOnlineConfig";
        logMessage += " >> " + result;
        try {
            applyConfig(new JSONObject(result));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * import the data configuration from the assesstts folder
     */
    private void readConfigFromAsset() {
        String fileName = "dataconfig.json";
        try {
            String content = FileUtils.readStream(context.getAssets().open(fileName));
            System.out.println("****readConfigFromAsset*****");
            applyConfig(new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Retrieve the data config from the https path
     */
    public void loadConfig() {
        if (NetworkStatus.checkNetworkConnection(context)) {
            try {
                String result = HttpUtils.fetchText(AppConfig.dataConfigUrl);
                String logMessage = "downloadConfig";
                logMessage += " >> " + result;
                // The downloaded text is saved only after applyConfig accepts it, so this path
                // never writes a config that failed validation.
                if (parseOnlineConfig(result)) {
                    FileUtils.writeFile(this.filesDir, "dataconfig.json", result);
                } else {
                    readLocalConfig();
                }
            } catch (Exception e) {
                // Unlike the other catch blocks in this class, the stack trace is printed here
                // only in debug builds.
                if (AppConfig.debugEnabled) {
                    e.printStackTrace();
                }
                readLocalConfig();
            }
        } else {
            readLocalConfig();
        }
    }
}
