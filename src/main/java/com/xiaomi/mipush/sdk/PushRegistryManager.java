/*
 * Keeps one process-wide push registration record: app credentials, registration ids, device id,
 * version name and the valid, paused and envType flags. The record is read once from the private
 * "mipush" preferences file when the singleton is first built. Most changes go through the nested
 * RegistrationInfo, which updates its fields and, for most calls, commits them back to the same
 * file. The registration checks compare the stored appId and appToken, require a non-empty regId
 * and regSec, and match the device id. Hybrid app records are held in a map and also written as
 * JSON under one key per app.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import utils.DeviceUtils;
import utils.PackageUtils;

import logging.Logger;

import org.json.JSONObject;

public class PushRegistryManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile PushRegistryManager instance;

    /**
     * Every key this class reads or writes, including the per-app hybrid keys, lives in this one
     * file, so clearing it removes all of them together.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }

    /**
     * Only the context from the first call is kept; later calls get the same instance whatever
     * context they pass.
     */
    public static PushRegistryManager getInstance(Context context) {
        if (instance == null) {
            synchronized (PushRegistryManager.class) {
                if (instance == null) {
                    instance = new PushRegistryManager(context);
                }
            }
        }
        return instance;
    }

    private Context context;
    private RegistrationInfo info;
    /**
     * Keyed by appId and filled only by saveHybridApp; loading starts it empty and does not read
     * back the stored hybrid JSON.
     */
    private Map hybridApps;
    String extraInfo;

    private PushRegistryManager(Context context) {
        this.context = context;
        loadRegistration();
    }

    /**
     * Missing keys fall back to valid true, paused false and envType 1, matching the field
     * defaults in RegistrationInfo.
     */
    private void loadRegistration() {
        this.info = new RegistrationInfo(this.context);
        this.hybridApps = new HashMap();
        SharedPreferences prefs = PushRegistryManager.getPrefs(context);
        info.appId = prefs.getString("appId", null);
        info.appToken = prefs.getString("appToken", null);
        info.regId = prefs.getString("regId", null);
        info.regSec = prefs.getString("regSec", null);
        info.devId = prefs.getString("devId", null);
        // A stored device id that is no longer accepted is replaced and persisted
        if (!TextUtils.isEmpty(info.devId) && DeviceUtils.isDevIdInvalid(info.devId)) {
            info.devId = DeviceUtils.getDeviceId(context);
            prefs.edit().putString("devId", info.devId).commit();
        }
        info.vName = prefs.getString("vName", null);
        info.valid = prefs.getBoolean("valid", true);
        info.paused = prefs.getBoolean("paused", false);
        info.envType = prefs.getInt("envType", 1);
        info.regResource = prefs.getString("regResource", null);
        info.appRegion = prefs.getString("appRegion", null);
    }

    /**
     * Holds the registration fields in memory; only some of its methods also write them to
     * preferences.
     */
    public static class RegistrationInfo {

        public RegistrationInfo(Context contex) {
            this.context = contex;
        }

        private Context context;
        public String appId;
        public String appToken;
        public String regId;
        public String regSec;
        public String devId;
        public String vName;
        public boolean valid = true;
        public boolean paused = false; // 默认推送是开启的
        public int envType = 1;
        public String regResource;
        public String appRegion;

        public void setEnvType(int envType) {
            this.envType = envType;
        }

        /**
         * commit writes synchronously and its result is ignored, so a failed write leaves the
         * fields and the file out of step.
         */
        public void saveAppCredentials(String appId, String appToken, String regResource) {
            this.appId = appId;
            this.appToken = appToken;
            this.regResource = regResource;
            SharedPreferences.Editor editor = PushRegistryManager.getPrefs(this.context).edit();
            editor.putString("appId", this.appId);
            editor.putString("appToken", appToken);
            editor.putString("regResource", regResource);
            editor.commit();
        }

        /**
         * Updates the fields in memory only; nothing is committed, so the previous stored values
         * come back on the next load.
         */
        public void saveRegIds(String regId, String regSec) {
            this.regId = regId;
            this.regSec = regSec;
            this.devId = DeviceUtils.getDeviceId(this.context);
            this.vName = getVersionName();
            this.valid = true;
        }

        /**
         * The device id and version name are taken fresh here rather than from the caller, and
         * valid is reset to true both in memory and on disk.
         */
        public void saveRegistration(String regId, String regSec, String appRegion) {
            this.regId = regId;
            this.regSec = regSec;
            this.devId = DeviceUtils.getDeviceId(this.context);
            this.vName = getVersionName();
            this.valid = true;
            this.appRegion = appRegion;
            SharedPreferences.Editor editor = PushRegistryManager.getPrefs(this.context).edit();
            editor.putString("regId", regId);
            editor.putString("regSec", regSec);
            editor.putString("devId", this.devId);
            editor.putString("vName", getVersionName());
            editor.putBoolean("valid", true);
            editor.putString("appRegion", appRegion);
            editor.commit();
        }

        /**
         * Memory only; the manager's setPaused is the path that also stores the flag.
         */
        public void setPaused(boolean paused) {
            this.paused = paused;
        }

        public boolean isRegistered() {
            return matchesRegistration(this.appId, this.appToken);
        }

        /**
         * Returns true only when all five checks pass. The device check passes when there is no
         * device key, or when the stored devId equals either the current or the fallback id. For
         * example, matching appId and appToken with an empty regId gives false and logs
         * "rid=false".
         */
        public boolean matchesRegistration(String paramString1, String paramString2) {
            boolean match = TextUtils.equals(this.appId, paramString1);
            boolean bool2 = TextUtils.equals(this.appToken, paramString2);
            boolean bool3 = !TextUtils.isEmpty(this.regId);
            boolean bool4 = !TextUtils.isEmpty(this.regSec);
            boolean bool5 = TextUtils.isEmpty(DeviceUtils.getDeviceKey(this.context)) ||
                    TextUtils.equals(this.devId, DeviceUtils.getDeviceId(this.context)) ||
                    TextUtils.equals(this.devId, DeviceUtils.getFallbackDeviceId(this.context));
            boolean bool6 = match && bool2 && bool3 && bool4 && bool5;
            if (!bool6) {
                Logger.info(String.format("register invalid, aid=%s;atn=%s;rid=%s;rse=%s;did=%s", match, bool2, bool3, bool4, bool5));
            }
            return bool6;
        }

        /**
         * Only the flag changes; the ids are kept, so isRegistered can still return true after
         * this.
         */
        public void invalidate() {
            this.valid = false;
            PushRegistryManager.getPrefs(this.context).edit().putBoolean("valid", this.valid).commit();
        }

        /**
         * clear() drops every key in the file, including envType and hybrid entries; regResource
         * stays as it was in memory.
         */
        public void clear2() {
            PushRegistryManager.getPrefs(this.context).edit().clear().commit();
            this.appId = null;
            this.appToken = null;
            this.regId = null;
            this.regSec = null;
            this.devId = null;
            this.vName = null;
            this.valid = false;
            this.paused = false;
            this.appRegion = null;
            this.envType = 1;
        }

        /**
         * appRegion is not written to the JSON. Any failure, including a null registration, is
         * logged and gives null.
         */
        public static String toJson(RegistrationInfo registration) {
            try {
                JSONObject object = new JSONObject();
                object.put("appId", registration.appId);
                object.put("appToken", registration.appToken);
                object.put("regId", registration.regId);
                object.put("regSec", registration.regSec);
                object.put("devId", registration.devId);
                object.put("vName", registration.vName);
                object.put("valid", registration.valid);
                object.put("paused", registration.paused);
                object.put("envType", registration.envType);
                object.put("regResource", registration.regResource);
                return object.toString();
            } catch (Throwable e) {
                Logger.error(e);
            }
            return null;
        }

        private String getVersionName() {
            return PackageUtils.getVersionName(this.context, this.context.getPackageName());
        }
    }

    public int getEnvType() {
        return this.info.envType;
    }

    public void saveAppInfo(String appId, String appToken, String regResource) {
        this.info.saveAppCredentials(appId, appToken, regResource);
    }

    public String getAppId() {
        return this.info.appId;
    }

    /**
     * The manager keeps the field and the stored value in step; RegistrationInfo.setEnvType alone
     * would not persist it.
     */
    public void setEnvType(int envType) {
        this.info.setEnvType(envType);
        PushRegistryManager.getPrefs(this.context).edit().putInt("envType", envType).commit();
    }

    public void clearRegistration() {
        this.info.clear2();
    }

    /**
     * The preference is committed before the in-memory field changes.
     */
    public void setVName(String vName) {
        SharedPreferences.Editor editor = PushRegistryManager.getPrefs(this.context).edit();
        editor.putString("vName", vName);
        editor.commit();
        this.info.vName = vName;
    }

    /**
     * A second call with the same appId replaces both the map entry and the stored JSON, for
     * example under "hybrid_app_info_123" for appId "123". If toJson returns null, putString with
     * null removes that key.
     */
    public void saveHybridApp(String appId, PushRegistryManager.RegistrationInfo info) {
        this.hybridApps.put(appId, info);
        String info2Json = RegistrationInfo.toJson(info);
        String key = "hybrid_app_info_" + appId;
        PushRegistryManager.getPrefs(this.context).edit().putString(key, info2Json).commit();
    }

    public void setPaused(boolean paused) {
        this.info.setPaused(paused);
        PushRegistryManager.getPrefs(this.context).edit().putBoolean("paused", paused).commit();
    }

    /**
     * Also true when no version name has been stored yet, because a null stored name differs from
     * the installed one.
     */
    public boolean isVersionChanged() {
        String vName = PackageUtils.getVersionName(this.context, this.context.getPackageName());
        return !TextUtils.equals(vName, this.info.vName);
    }

    public boolean matchesRegistration(String appId, String appToken) {
        return this.info.matchesRegistration(appId, appToken);
    }

    public void invalidate() {
        this.info.invalidate();
    }

    public String getAppToken() {
        return this.info.appToken;
    }

    public void saveRegistration(String regId, String regSec, String appRegion) {
        this.info.saveRegistration(regId, regSec, appRegion);
    }

    /**
     * Same check as isRegisterValid, but it logs a warning when the check fails.
     */
    public boolean isReadyToSend() {
        boolean isRegistered = this.info.isRegistered();
        if(!isRegistered){
            Logger.warn("Don't send message before initialization succeeded!");
        }
        return isRegistered;
    }

    public String getRegId() {
        return this.info.regId;
    }

    public boolean isRegisterValid() {
        return this.info.isRegistered();
    }

    /**
     * Reads only the valid flag and does not look at the credentials.
     */
    public boolean isInvalid() {
        return !this.info.valid;
    }

    /**
     * Looser than isRegistered: it only tests that the four values are non-empty, with no
     * comparison against given values and no device check.
     */
    public boolean hasCredentials() {
        return (!TextUtils.isEmpty(this.info.appId)) &&
                (!TextUtils.isEmpty(this.info.appToken)) &&
                (!TextUtils.isEmpty(this.info.regId)) &&
                (!TextUtils.isEmpty(this.info.regSec));
    }

    public String getRegSecret() {
        return this.info.regSec;
    }

    public String getRegResource() {
        return this.info.regResource;
    }

    public boolean isPaused() {
        return this.info.paused;
    }
}
