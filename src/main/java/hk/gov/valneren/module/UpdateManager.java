/*
 * Fetches a remote JSON configuration, caches it with its download time in the app's files
 * directory, and uses the cached copy to decide whether the installed version must or may be
 * updated, and where to send the user to get it. downloadConfig fetches the text from
 * AppConfig.CONFIG_URL, reads label values from it, and then stores the raw text and a millisecond
 * timestamp. isForceUpdate and isOptionalUpdate read the cached file again, which fills the
 * version and link fields in AppConfig, before they compare versions. Those static AppConfig
 * fields are the shared state, so the store-opening methods use whatever links the last successful
 * read left there.
 */
package hk.gov.valneren.module;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.base.common.utils.FileUtil;
import app.base.common.utils.HttpUtil;
import app.base.common.utils.SettingsUtil;

import java.io.File;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateManager {
    private static final String CONFIGURE_FILE_NAME = "appConfig.json";
    private static final String DOWNLOAD_TIMESTAMP_FILE_NAME = "downloadTimeStamp.json";
    private final Context cxt;
    private final File file;
    /**
     * Captured once at construction; it is the empty string when the package lookup fails.
     */
    private final String localVersion;

    public UpdateManager(Context context) {
        cxt = context;
        file = cxt.getFilesDir();
        localVersion = getLocalVersionCode();
    }

    /**
     * True when at least 12 hours have passed since the stored download time, or when the
     * timestamp is missing or cannot be parsed.
     */
    private boolean checkDownloadTimestamp() {
        Boolean mResult = true;
        try {
            String ts = FileUtil.read(file, DOWNLOAD_TIMESTAMP_FILE_NAME);
            Date nowDate = new Date();
            long nowTs = nowDate.getTime();
            long beforeTs = Long.parseLong(ts);
            // Milliseconds are divided into whole hours, so truncation makes 11 h 59 min count as
            // 11 and return false, while exactly 12 h returns true.
            if ((nowTs - beforeTs) / 3600000 >= 12) {
                mResult = true;
            } else {
                mResult = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResult = true;
        }
        return mResult;

    }

    /**
     * Parses the cached file and looks only at the top-level api array of name/value objects. The
     * four recognised names are copied into AppConfig, other names are ignored, and a repeated
     * name keeps its last value. A parse error or an entry without name or value returns false,
     * but fields set before the error keep their new values.
     */
    private boolean readConfig() {
        Boolean mResult = true;
        try {
            String mConfig = FileUtil.read(file, CONFIGURE_FILE_NAME);
            String messageIterKey = null;
            String messageIterValue = null;
            JSONArray messageValue;
            System.out.println("****readConfig*****");
            JSONObject base = new JSONObject(mConfig);
            Iterator<?> baseIter = base.keys();
            while (baseIter.hasNext()) {
                String baseIterKey = (String) baseIter.next();
                if ("api".equals(baseIterKey)) {
                    // getString gives the array back as JSON text, which is then parsed again into
                    // a JSONArray.
                    messageValue = new JSONArray(base.getString(baseIterKey));
                    for (int m = 0; m < messageValue.length(); m++) {

                        messageIterKey = messageValue.getJSONObject(m).getString("name");

                        messageIterValue = messageValue.getJSONObject(m).getString("value");
                        if (messageIterKey.equals("ANDROID.Curr.Ver")) {
                            AppConfig.ANDROID_CURRENT_VERSION = messageIterValue;
                            System.out.println("****Configure.ANDROID_CURRENT_VERSION*****");
                            System.out.println(AppConfig.ANDROID_CURRENT_VERSION);
                        } else if (messageIterKey.equals("ANDROID.min.Ver")) {
                            AppConfig.ANDROID_MIN_VERSION = messageIterValue;
                            System.out.println("****Configure.ANDROID_MIN_VERSION *****");
                            System.out.println(AppConfig.ANDROID_MIN_VERSION);
                        } else if (messageIterKey.equals("ANDROID.UPDATE.LINK")) {
                            AppConfig.ANDROID_UPDATE_LINK = messageIterValue;
                            System.out.println("****Configure.ANDROID_UPDATE_LINK *****");
                            System.out.println(AppConfig.ANDROID_UPDATE_LINK);
                        } else if (messageIterKey.equals("HUAWEI.UPDATE.LINK")) {
                            AppConfig.HUAWEI_UPDATE_LINK = messageIterValue;
                            System.out.println("****Configure.HUAWEI_UPDATE_LINK *****");
                            System.out.println(AppConfig.HUAWEI_UPDATE_LINK);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResult = false;
        }
        return mResult;
    }

    /**
     * Same structure as readConfig, but it works on the freshly fetched text and sets only the
     * three label fields.
     */
    private boolean readOnlineConfig(String rawconfig) {
        Boolean mResult = true;
        try {
            String mConfig = rawconfig;
            String messageIterKey = null;
            String messageIterValue = null;
            JSONArray messageValue;
            JSONObject base = new JSONObject(mConfig);
            Iterator<?> baseIter = base.keys();
            while (baseIter.hasNext()) {
                String baseIterKey = (String) baseIter.next();
                if ("api".equals(baseIterKey)) {
                    messageValue = new JSONArray(base.getString(baseIterKey));
                    for (int m = 0; m < messageValue.length(); m++) {
                        messageIterKey = messageValue.getJSONObject(m).getString("name");
                        messageIterValue = messageValue.getJSONObject(m).getString("value");
                        if (messageIterKey.equals("SIDCC.SIDCCLabel.tc")) {
                            AppConfig.SIDCC_LABEL_TC = messageIterValue;
                        } else if (messageIterKey.equals("SIDCC.SIDCCLabel.sc")) {
                            AppConfig.SIDCC_LABEL_SC = messageIterValue;
                        } else if (messageIterKey.equals("SIDCC.SIDCCLabel.en")) {
                            AppConfig.SIDCC_LABEL_EN = messageIterValue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mResult = false;
        }
        return mResult;
    }

    /**
     * Runs only when some network reports CONNECTED. Labels are parsed before the text is cached,
     * and a parse failure does not stop the caching because readOnlineConfig catches its own
     * errors. An exception from the fetch or a write skips the remaining steps silently, so the
     * timestamp is written only after the config file is.
     */
    public void downloadConfig() {
        if (isConnectingToInternet()) {
            try {
                String mConfig = HttpUtil.fetch(AppConfig.CONFIG_URL);
                readOnlineConfig(mConfig);
                FileUtil.write(file, CONFIGURE_FILE_NAME, mConfig);
                Date nowDate = new Date();
                FileUtil.write(file, DOWNLOAD_TIMESTAMP_FILE_NAME, String.valueOf(nowDate.getTime()));

            } catch (Exception e) {
                if (AppConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns versionName, the dotted string that compareVersions splits, not the numeric version
     * code.
     */
    public String getLocalVersionCode() {
        try {
            PackageInfo pInfo = cxt.getPackageManager().getPackageInfo(cxt.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            return pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {
            return "";
        }
    }

    /**
     * Uses the link readConfig last stored; if no activity can open it, the download site from
     * settings is opened instead.
     */
    public void goToAppGallery() {
        try {
            cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.HUAWEI_UPDATE_LINK)));
        } catch (android.content.ActivityNotFoundException anfe) {
            goToDownloadWebSite();
        }
    }

    /**
     * Preference order: Google Play or its services, then the app gallery package, and otherwise
     * the download site.
     */
    public void goToAvailableStore(Application app) {
        try {
            if (isPackageInstalled(AppConfig.GOOGLE_PLAY_PACKAGE, app) ||
                    isPackageInstalled(AppConfig.GOOGLE_PLAY_SERVICES_PACKAGE, app)) {
                goToGooglePlayer();
            } else if (isPackageInstalled(AppConfig.APP_GALLERY_PACKAGE, app)) {
                goToAppGallery();
            } else {
                goToDownloadWebSite();
            }
        } catch (android.content.ActivityNotFoundException anfe) {
            goToDownloadWebSite();
        }
    }

    public void goToDownloadWebSite() {
        // The URL comes from SettingsUtil under DOWNLOAD_WEBSITE_KEY, and there is no catch here,
        // so an ActivityNotFoundException reaches the caller.
        cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SettingsUtil.getString(AppConfig.DOWNLOAD_WEBSITE_KEY, cxt))));
    }

    public void goToGooglePlayer() {
        try {
            cxt.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.ANDROID_UPDATE_LINK)));
        } catch (android.content.ActivityNotFoundException anfe) {
            goToDownloadWebSite();
        }
    }

    /**
     * Only checks that some interface reports CONNECTED; it does not test that a remote host can
     * be reached.
     */
    public boolean isConnectingToInternet() {

        ConnectivityManager connectivity = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null)
                for (int i = 0; i < info.length; i++)
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }

        }
        return false;

    }

    /**
     * Versions are compared component by component as numbers, so "10.0" sorts above "9.0"; the
     * minimum must be greater than the installed version to force an update.
     */
    public boolean isForceUpdate() {
        // The cached file is parsed again on every call, so the result follows the last successful
        // download.
        Boolean mResult;
        if (readConfig()) {
            if (AppConfig.ANDROID_MIN_VERSION != null) {
                System.out.println("*****isForceUpdate*****localVersion***" + localVersion);
                // The logged value uses plain string ordering, which can disagree with the
                // decision below: "2.10" against "2.9" logs a negative number even though
                // compareVersions ranks 2.10 higher.
                System.out.println("*****isForceUpdate*****compare to***" + AppConfig.ANDROID_MIN_VERSION.compareTo(localVersion));
                // When localVersion is empty, the first component pair is "1" against "", parsing
                // fails and the string comparison is positive, so any non-empty minimum forces an
                // update.
                if (compareVersions(AppConfig.ANDROID_MIN_VERSION, localVersion) > 0) {
                    mResult = true;
                } else {
                    mResult = false;
                }
            } else {
                mResult = false;
            }
        } else {
            mResult = false;
        }
        return mResult;
    }

    /**
     * Optional when installed is at least the minimum but below the current version, using the
     * same version ordering; a missing value in either returns false.
     */
    public boolean isOptionalUpdate() {
        // For example, with min 1.0 and current 1.2, an installed 1.1 gives true, while 1.2 or 0.9
        // gives false.
        Boolean mResult;
        if (readConfig()) {
            if (AppConfig.ANDROID_MIN_VERSION != null && AppConfig.ANDROID_CURRENT_VERSION != null) {

                if ((compareVersions(localVersion, AppConfig.ANDROID_MIN_VERSION) >= 0) &&
                        (compareVersions(localVersion, AppConfig.ANDROID_CURRENT_VERSION)) < 0
                        ) {
                    mResult = true;
                } else {
                    mResult = false;
                }
            } else {
                mResult = false;
            }
        } else {
            mResult = false;
        }
        return mResult;
    }

    /**
     * Splits on dots and pads the shorter version with "0", so "1" equals "1.0". Components are
     * trimmed and compared as longs, and the sign of the first difference is returned. Callers use
     * only the sign, because the string fallback can return magnitudes other than one.
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String x = i < pa.length ? pa[i] : "0";
            String y = i < pb.length ? pb[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x.trim()), Long.parseLong(y.trim()));
            } catch (NumberFormatException e) {
                // A component that is not a number falls back to lexical order: "2-beta" against
                // "10" is positive because '2' sorts after '1'.
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /**
     * Flags 0 ask for basic package info only; NameNotFoundException is taken to mean the package
     * is not installed.
     */
    public boolean isPackageInstalled(String packagename, Application app) {
        PackageManager pm = app.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
