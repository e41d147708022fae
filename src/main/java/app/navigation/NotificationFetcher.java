/*
 * Serves the push notification list, fetching it from the server when the cache is stale and
 * reading the saved copy otherwise. shouldFetch refetches when the device is connected and either
 * at least one whole minute has passed since the last fetch or the language has changed. fetchList
 * stores the time stamp and language before posting, then saves the reply as
 * notificationList.json.
 */
package app.navigation;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.File;
import java.util.Date;

import org.json.JSONObject;

import app.util.FileUtils;
import app.util.AppSettings;
import app.util.HttpUtils;

import hotline.NetworkStatus;

/**
 * Performs network operations synchronously; it has no asynchronous behavior.
 */
public class NotificationFetcher {

    private final Context context;
    private final File filesDir;

    public NotificationFetcher(Context context) {
        this.context = context;
        this.filesDir = context.getFilesDir();
    }

    /**
     * Defaults to true, so a missing or unreadable cache file counts as a change.
     */
    private boolean isLanguageChanged() {
        boolean result = true;

        try {
            String cacheLang = FileUtils.readFile(filesDir, "notificationLang.json");
            String currentLang = AppSettings.loadSettings(context).getLanguage();
            result = !cacheLang.equals(currentLang);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    private boolean isTimeStampExpired() {
        boolean result = true;

        try {
            String timeStampStr = FileUtils.readFile(filesDir,
                    "notificationTimeStamp.json");
            Date currentTime = new Date();
            // Minutes are whole numbers from integer division: 59,999 ms gives 0 and no refetch,
            // while 60,000 gives 1. A missing file leaves the default true, and a stamp in the
            // future gives a negative count and false.
            long difference = currentTime.getTime() - Long.parseLong(timeStampStr);
            long minutes = (difference) / (1000 * 60);
            result = minutes >= 1.0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Without a network the cached copy is read even when stale, and when the stamp has expired
     * the language file is not read.
     */
    private boolean shouldFetch() {
        return NetworkStatus.checkNetworkConnection(context)
                && (isTimeStampExpired() || isLanguageChanged());
    }

    private String readCachedList() {
        return FileUtils.readFile(filesDir, "notificationList.json");
    }

    private String fetchList() {

        String result = "";
        String language = "EN";
        String currentLang = AppSettings.loadSettings(context).getLanguage();

        // Maps the stored language label to the server code: ZH, CN, or EN for anything else.
        if (currentLang.equals(AppConfig.traditionalChineseLabel)) {
            language = "ZH";
        } else if (currentLang.equals(AppConfig.simplifiedChineseLabel)) {
            language = "CN";
        }

        try {
            // Update time stamp and local language.
            String currentTimeStamp = String.valueOf(new Date().getTime());
            // Written before the request, so a failed post still marks the cache fresh for the
            // next minute while the old list file stays.
            FileUtils.writeFile(filesDir, "notificationTimeStamp.json",
                    currentTimeStamp);
            FileUtils.writeFile(filesDir, "notificationLang.json", currentLang);

            JSONObject json = new JSONObject();
            // The body is {"lang": code, "registration_ids": token}; accumulate on a new key acts
            // like put.
            json.accumulate("lang", language);
            json.accumulate("registration_ids", FirebaseInstanceId.getInstance().getToken());

            result = HttpUtils.postJson(AppConfig.pushListUrl, json);

            FileUtils.writeFile(filesDir, "notificationList.json", result);
        } catch (Exception e) {
            if (AppConfig.debugEnabled) {
                e.printStackTrace();
            }
        }

        // Still empty if any step above throws, even when an older list is cached.
        return result;
    }

    /**
     * Runs any request on the caller's thread.
     */
    public String getNotificationList() {
        return shouldFetch() ? fetchList() : readCachedList();
    }
}
