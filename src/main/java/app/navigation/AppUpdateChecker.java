/*
 * Decides whether the installed app must or may update, and sends the user to a store or a web
 * page to do so. downloadConfig fetches the remote config, pulls SIDCC labels from it and saves it
 * as appConfig.json. isForceUpdate and needsOptionalUpdate each re-read that file through
 * loadConfig, which copies version numbers and store links into static AppConfig fields, then
 * compare them with the installed versionName. The open methods read those static links as
 * loadConfig last left them, and fall back to a localized download page when no activity can
 * handle a link.
 */
package app.navigation;

import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.util.Date;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.AppSettings;
import app.util.FileUtils;
import app.util.HttpUtils;

import hotline.NetworkStatus;

public class AppUpdateChecker {

    private final Context context;
    private final File filesDir;
    private final String localVersion;

    public AppUpdateChecker(Context context) {
        this.context = context;
        this.filesDir = context.getFilesDir();
        // Read once here; both version checks compare against this cached value rather than asking
        // the package manager again.
        this.localVersion = getLocalVersion();
    }

    /**
     * Returns true once the file parses, even when it has no "api" key or none of the four names.
     * Fields set before a failure keep their new values, and any exception, a missing file
     * included, gives false. The "api" value is read as a string and parsed again as an array, so
     * it must hold objects that each have both "name" and "value", or the whole load fails.
     */
    private boolean loadConfig() {
        boolean result = false;

        try {

            String jsonStr = FileUtils.readFile(filesDir, "appConfig.json");
            JSONObject json = new JSONObject(jsonStr);
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                if ("api".equals(key)) {
                    JSONArray apiArr = new JSONArray(json.getString(key));

                    for (int i = 0; i < apiArr.length(); i++) {
                        String name = apiArr.getJSONObject(i).getString("name");
                        String value = apiArr.getJSONObject(i).getString("value");

                        // Unknown names are skipped, and a repeated name leaves its last value.
                        if (name.equals("ANDROID.Curr.Ver")) {
                            AppConfig.currentVersion = value;
                        } else if (name.equals("ANDROID.min.Ver")) {
                            AppConfig.minimumVersion = value;
                        } else if (name.equals("ANDROID.UPDATE.LINK")) {
                            AppConfig.androidUpdateLink = value;
                        } else if (name.equals("HUAWEI.UPDATE.LINK")) {
                            AppConfig.huaweiUpdateLink = value;
                        }
                    }
                }
            }

            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Same walk as loadConfig, but over a string already in memory and keeping only the three
     * label names; downloadConfig ignores its true/false result.
     */
    private boolean parseSidccLabels(String jsonString) {
        boolean result = false;

        try {
            JSONObject json = new JSONObject(jsonString);
            Iterator<String> keys = json.keys();

            while (keys.hasNext()) {
                String key = keys.next();

                if ("api".equals(key)) {
                    JSONArray apiArr = new JSONArray(json.getString(key));

                    for (int i = 0; i < apiArr.length(); i++) {
                        String name = apiArr.getJSONObject(i).getString("name");
                        String value = apiArr.getJSONObject(i).getString("value");

                        if (name.equals("SIDCC.SIDCCLabel.tc")) {
                            AppConfig.sidccLabelTc = value;
                        } else if (name.equals("SIDCC.SIDCCLabel.sc")) {
                            AppConfig.sidccLabelSc = value;
                        } else if (name.equals("SIDCC.SIDCCLabel.en")) {
                            AppConfig.sidccLabelEn = value;
                        }
                    }
                }
            }

            result = true;
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Does nothing without a network connection. Labels are parsed before the write, and
     * parseSidccLabels swallows its own parse errors, so any text the fetch returns still replaces
     * appConfig.json. Only a failing fetch or write leaves the old file, and then no new time
     * stamp is written.
     */
    public void downloadConfig() {
        if (NetworkStatus.checkNetworkConnection(context)) {
            try {
                // Download remote file.
                String jsonStr = HttpUtils.fetchText(AppConfig.appConfigUrlTemplate);
                // Read SIDCC Label from remote file.
                parseSidccLabels(jsonStr);

                // Overwrite local file.
                FileUtils.writeFile(filesDir, "appConfig.json", jsonStr);
                // Register time.
                String timeStamp = String.valueOf(new Date().getTime());
                // Stores milliseconds since the epoch as plain decimal text.
                FileUtils.writeFile(filesDir, "downloadTimeStamp.json", timeStamp);
            } catch (Exception e) {
                if (AppConfig.debugEnabled) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gives this package's versionName, or an empty string if the lookup fails; compareVersions
     * treats an empty string as version 0.
     */
    public String getLocalVersion() {
        String localVersion = "";

        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            localVersion = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return localVersion;
    }

    /**
     * Falls back to the download page when no installed app handles the Huawei link.
     */
    public void openHuaweiUpdate() {
        try {
            Uri uri = Uri.parse(AppConfig.huaweiUpdateLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            openFallbackUrl();
        }
    }

    /**
     * Picks the target by which store packages are installed: either Google store package leads to
     * androidUpdateLink, otherwise the Huawei store package leads to huaweiUpdateLink, otherwise
     * the fallback page opens.
     */
    public void openUpdateStore(Application application) {
        try {
            if (isAppInstalled(AppConfig.playStorePackage, application)
                    || isAppInstalled(AppConfig.googleMarketPackage, application)) {
                openAndroidUpdate();
            } else {
                if (isAppInstalled(AppConfig.huaweiStorePackage, application)) {
                    openHuaweiUpdate();
                } else {
                    openFallbackUrl();
                }
            }
        } catch (ActivityNotFoundException anfe) {
            openFallbackUrl();
        }
    }

    /**
     * Opens the mobile download URL after AppSettings.localizeUrlHk adapts it for the context;
     * unlike the other open methods it catches nothing.
     */
    public void openFallbackUrl() {
        Uri uri = Uri.parse(
        AppSettings.localizeUrlHk(
            AppConfig.mobileDownloadUrl,
            context
            ));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    public void openAndroidUpdate() {
        try {
            Uri uri = Uri.parse(AppConfig.androidUpdateLink);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            openFallbackUrl();
        }
    }

    /**
     * Re-reads appConfig.json on every call and answers true only when the minimum version is
     * newer than the installed one. Example: minimum "2.3.0" against local "2.2.9" first differs
     * at the second part, 3 > 2, so compareVersions returns 1 and the update is forced. Without a
     * readable saved config the answer is false.
     */
    public boolean isForceUpdate() {
        boolean result = false;
        boolean loaded = loadConfig();

        if (loaded && AppConfig.minimumVersion != null) {
            System.out.println("*****isForceUpdate*****localVersion***" + localVersion);
            System.out.println("*****isForceUpdate*****compare to***" + compareVersions(AppConfig.minimumVersion, localVersion));
            result = compareVersions(AppConfig.minimumVersion, localVersion) > 0;
        }

        return result;
    }

    /**
     * Example: local "2.3.1", minimum "2.3.0", current "2.4". The first comparison gives 1, which
     * is at least 0, and the second gives -1 because 3 < 4 at part two, so the result is true.
     */
    public boolean needsOptionalUpdate() {
        boolean result = false;
        boolean loaded = loadConfig();

        if (loaded && AppConfig.minimumVersion != null && AppConfig.currentVersion != null) {
            // An optional update applies when the local version is at least the minimum and below
            // the current version.
            result = compareVersions(localVersion, AppConfig.minimumVersion) >= 0 &&
                    compareVersions(localVersion, AppConfig.currentVersion) < 0;
        }

        return result;
    }

    /**
     * Compares dotted versions part by part as numbers, so "1.10.0" is newer than "1.9.0"; a missing
     * or non-numeric part counts as 0.
     */
    private static int compareVersions(String a, String b) {
        // Splits on a literal dot. The loop runs to the longer length and pads the shorter side
        // with 0, so "1.2" equals "1.2.0" and "1.2.1" beats "1.2".
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int result = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        // Keeps only the leading digits by removing everything from the first non-digit on, so
        // "0-rc1" becomes "0" and "beta" becomes empty and counts as 0.
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*$", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /**
     * Looks up the given name as a package name. A NameNotFoundException means not installed; any
     * other exception reaches the caller.
     */
    public boolean isAppInstalled(String uri, Application application) {
        boolean installed = false;
        try {
            application.getPackageManager().getPackageInfo(uri, 0);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }
}
