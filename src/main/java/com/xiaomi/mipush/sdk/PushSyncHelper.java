/*
 * Keeps locally stored push settings in line with server values and decides when a sync-info task
 * is queued. syncInfoIfNeeded compares the last sync time in the mipush_extra preferences with a
 * configurable interval and queues a SyncInfoTask through TaskExecutor. updateLocalInfo replaces
 * accept time, aliases, topics and user accounts from a command's extras. shortHash and joinSorted
 * turn a list into a four-character digest of its sorted, comma-joined form.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import pushcommon.HashUtils;
import pushcommon.ListUtils;
import pushcommon.PushCommand;
import pushcommon.SyncInfoFrequencyType;
import pushcommon.TaskExecutor;
import pushlog.Logger;

import com.xiaomi.push.service.PushConfigHelper;

public abstract class PushSyncHelper {
    public static void syncInfoIfNeeded(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
        // -1 means no sync time has been stored yet; the stored value is in seconds.
        long lastSyncTime = sharedPreferences.getLong("last_sync_info", -1);
        long currentTimeMillis = System.currentTimeMillis();
        // default interval: 14 days, in seconds
        long defaultFrequency = 1209600;
        long syncFrequency = PushConfigHelper.getInstance(context).getIntValue(SyncInfoFrequencyType.SyncInfoFrequency.getValue(), (int) defaultFrequency);
        // On the first call nothing is scheduled; only the current time is recorded.
        if (lastSyncTime != -1) {
            // Both sides are in seconds, and abs also treats a clock moved backwards as elapsed
            // time; e.g. stored 1,000,000 and now 2,300,000 gives 1,300,000 > 1,209,600, so a
            // forced sync is scheduled.
            if (Math.abs((currentTimeMillis / 1000) - lastSyncTime) <= syncFrequency) {
                return;
            }
            scheduleSyncInfo(context, true);
        }
        // Reached only on the first call or after scheduling, so the interval is measured from the
        // last scheduled sync; commit writes synchronously.
        sharedPreferences.edit().putLong("last_sync_info", currentTimeMillis / 1000).commit();
    }

    public static void updateLocalInfo(Context context, PushCommand pushCommand) {
        Logger.logInfo("need to update local info with: " + pushCommand.getExtras());
        String acceptTime = (String) pushCommand.getExtras().get("accept_time");
        // A missing key leaves that setting untouched, while a present value replaces it
        // completely.
        if (acceptTime != null) {
            PushSettings.resetAcceptTime(context);
            // Expects "start-end", e.g. "08:00-22:00"; any other shape leaves the accept time
            // reset with nothing set.
            String[] split = acceptTime.split("-");
            if (split.length == 2) {
                PushSettings.setAcceptTime(context, split[0], split[1]);
                if ("00:00".equals(split[0]) && "00:00".equals(split[1])) {
                    AcceptTimeStore.getInstance(context).setPaused(true);
                } else {
                    AcceptTimeStore.getInstance(context).setPaused(false);
                }
            }
        }
        String aliases = (String) pushCommand.getExtras().get("aliases");
        if (aliases != null) {
            PushSettings.clearAliases(context);
            // An empty value clears everything; without this check, "".split(",") would add one
            // empty alias.
            if (!"".equals(aliases)) {
                for (String alias : aliases.split(",")) {
                    PushSettings.addAlias(context, alias);
                }
            }
        }
        String topics = (String) pushCommand.getExtras().get("topics");
        if (topics != null) {
            PushSettings.clearTopics(context);
            if (!"".equals(topics)) {
                for (String topic : topics.split(",")) {
                    PushSettings.addTopic(context, topic);
                }
            }
        }
        String accounts = (String) pushCommand.getExtras().get("user_accounts");
        if (accounts != null) {
            PushSettings.clearUserAccounts(context);
            if (!"".equals(accounts)) {
                for (String account : accounts.split(",")) {
                    PushSettings.addUserAccount(context, account);
                }
            }
        }
    }

    public static void scheduleSyncInfo(Context context, boolean force) {
        TaskExecutor.getInstance(context).execute(new SyncInfoTask(context, force));
    }

    static String shortHash(List<String> list) {
        String hash = HashUtils.hash(joinSorted(list));
        // Returns "" when the hash is empty or no longer than four characters.
        if (!TextUtils.isEmpty(hash) && hash.length() > 4) {
            return hash.substring(0, 4).toLowerCase();
        }
        return "";
    }

    static String joinSorted(List<String> list) {
        String str = "";
        if (ListUtils.isEmpty(list)) {
            return str;
        }
        // Sorting a copy leaves the caller's list in its own order.
        List<String> arrayList = new ArrayList<>(list);
        Collections.sort(arrayList, Collator.getInstance(Locale.CHINA));
        for (String str2 : arrayList) {
            // Adds a comma before each item except the first non-empty one, e.g. ["b","a"] gives
            // "a,b".
            if (!TextUtils.isEmpty(str)) {
                str = str + ",";
            }
            str = str + str2;
        }
        return str;
    }
}
