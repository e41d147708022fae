/*
 * Stores, reads and reports the third-party push tokens of the four AssemblePushType channels, all
 * in the "mipush_extra" shared preferences. A token arrives through postTokenTask, and
 * TokenReceiveTask parses it and hands it to saveToken. saveToken writes the token under the key
 * from getTokenKey, records the current regId as "last_check_token", stores the assemble version
 * code for channels where isVersionRequired is true, and clears "syncingToken". getRegInfo reads
 * the tokens back and joins them, with the package name and per-channel extras, into one
 * registration string. getTokenFromPrefs and saveToken both lock the class, so a token read never
 * runs in the middle of a save.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.xiaomi.push.service.PushConfigHelper;

import java.util.HashMap;

import pushbase.ByteUtils;
import pushbase.KeyValueFormatter;
import pushbase.PushMessage;
import pushbase.ReflectUtils;
import pushbase.SharedPrefsHelper;
import pushbase.TaskExecutor;
import pushlog.Logger;

public abstract class AssemblePushHelper {
    /**
     * 根据推送类型判断消息中的推送类型是否匹配
     *
     * @param miPushMessage 推送消息
     * @param type          推送类型
     * @return 是否匹配
     */
    public static boolean isPushTypeMatch(PushMessage miPushMessage, AssemblePushType type) {
        // A missing message, meta info or extra map at any level gives false rather than throwing.
        if (miPushMessage != null && miPushMessage.getMetaInfo() != null && miPushMessage.getMetaInfo().getExtra() != null) {
            String pushTypeInMessage = (String) miPushMessage.getMetaInfo().getExtra().get("assemble_push_type");
            // Only ASSEMBLE_PUSH_FCM has a label, compared case-insensitively, so "fcm" also
            // matches. Every other type compares against an empty string, so it matches only an
            // extra that is exactly "". A missing key reads as null and never matches.
            return (type == AssemblePushType.ASSEMBLE_PUSH_FCM ? "FCM" : "").equalsIgnoreCase(pushTypeInMessage);
        } else {
            return false;
        }
    }

    /**
     * 获取AssembleConstants的版本号，用于区别后向兼容的问题。
     *
     * @return int
     */
    public static int getAssembleVersionCode() {
        String clazz = "com.xiaomi.assemble.control.AssembleConstants";
        String field = "ASSEMBLE_VERSION_CODE";
        Integer version = (Integer) ReflectUtils.getStaticField(clazz, field);
        // 检测版本号，是否为后向兼容为未设置版本号的情况
        if (version == null) {
            // 0 doubles as "unknown" for callers: getRegInfo puts a default in its place for FCM
            // and leaves the version out for FTOS.
            return 0;
        } else {
            return version;
        }
    }

    /**
     * 获取SP中存储的第三方推送token
     * @param context 上下文
     * @param types 推送类型
     * @return 提前存储好的token
     */
    static String getToken(Context context, AssemblePushType types) {
       // Passes false, so the shared pending "syncingToken" is ignored and only the saved
       // per-channel token is returned.
       return getTokenFromPrefs(context, types, false);
    }

    protected synchronized static String getTokenFromPrefs(Context context, AssemblePushType types, boolean searchSyncToken) {
        // Mode 0 is Context.MODE_PRIVATE; saveToken and migrateHuaweiToken use the same file.
        SharedPreferences mPrefs = context.getSharedPreferences("mipush_extra", 0);
        // 如果指定查询临时存储的token，返回临时存储token的值
        if (searchSyncToken) {
            // "syncingToken" is one value for all channels, not one per type. saveToken resets it
            // to "", and an empty value falls through to the per-channel key.
            String pendingSyncToken = mPrefs.getString("syncingToken", "");
            if (!TextUtils.isEmpty(pendingSyncToken)) {
                return pendingSyncToken;
            }
        }
        // 如果正常版本存储的token，返回正常版本存储token的值
        String tokenKey = getTokenKey(types);
        // getTokenKey gives null only for a type outside its switch, and that case returns ""
        // instead of a lookup.
        if (!TextUtils.isEmpty(tokenKey)) {
            return mPrefs.getString(tokenKey, "");
        }
        return "";
    }

    /**
     * 根据推送通道类型获取token key
     * @param type 推送通道类型
     * @return token的key
     */
    public static String getTokenKey(AssemblePushType type) {
        // Stays null for a type the switch does not list; each of the four current constants has a
        // key. A null type throws NullPointerException at the switch.
        String tokenKey = null;
        switch (type) {
            case ASSEMBLE_PUSH_HUAWEI:
                tokenKey = "hms_push_token";
                break;
            case ASSEMBLE_PUSH_FCM:
                tokenKey = "fcm_push_token_v2";
                break;
            case ASSEMBLE_PUSH_FTOS:
                tokenKey = "ftos_push_token";
                break;
            case ASSEMBLE_PUSH_COS:
                tokenKey = "cos_push_token";
                break;
        }
        return tokenKey;
    }

    /**
     * 华为token已存储而FCM token为空时，上报该情况
     * @param context 上下文
     */
    static void migrateHuaweiToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra", 0);
        // Despite the names, FCM_KEY holds the HUAWEI token key and FCM_KEY_V2 holds the FCM key.
        String FCM_KEY = getTokenKey(AssemblePushType.ASSEMBLE_PUSH_HUAWEI);
        String FCM_KEY_V2 = getTokenKey(AssemblePushType.ASSEMBLE_PUSH_FCM);

        String huaweiToken = sharedPreferences.getString(FCM_KEY, "");
        String fcmToken = sharedPreferences.getString(FCM_KEY_V2, "");
        // Reports only when the HUAWEI token is set and the FCM token is empty. It sends code 2
        // together with the HUAWEI key name.
        if (!TextUtils.isEmpty(huaweiToken) && TextUtils.isEmpty(fcmToken)) {
            // 把意外情况上报
            PushServiceClient.getInstance(context).sendThirdPartyLog(2, FCM_KEY);
        }
    }

    /**
     * 获取上传的拼接注册第三方推送通知信息
     * {
     *     "brand" : "OPPO",
     *     "token" : "xxx",
     *     "package_name" : "xxx",
     *     "app_id" : "11111"
     * }
     *
     * @param context 上下文
     * @param type    推送通道类型
     * @return 注册第三方通道信息
     */
    public static HashMap getRegInfo(Context context, AssemblePushType type) {
        // Every branch, default included, puts exactly one "RegInfo" entry into the map; its value
        // is null only in the default branch.
        HashMap result = new HashMap();
        String regInfo = null;
        switch (type) {
            case ASSEMBLE_PUSH_HUAWEI:
                // -1 is kept when the package lookup fails or the app has no metadata bundle.
                int appId = -1;
                ApplicationInfo applicationInfo = null;
                try {
                    // A lookup failure, such as PackageManager.NameNotFoundException, is only
                    // logged, so registration info is still built with app_id -1.
                    applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                } catch (Exception e) {
                    Logger.error(e.toString());
                }
                if (applicationInfo != null && applicationInfo.metaData != null) {
                    // Bundle.getInt returns 0 when the key is absent or not an int, so app_id can
                    // be 0 as well as -1.
                    appId = applicationInfo.metaData.getInt("com.huawei.hms.client.appid");
                }
                // Passing true lets a pending "syncingToken" take priority over the saved HUAWEI
                // token; COS and FTOS below do the same.
                regInfo = new KeyValueFormatter.Builder(":","~")
                        .put("brand", PhoneBrand.HUAWEI.name())
                        .put("token", getTokenFromPrefs(context, type, true))
                        .put("package_name", context.getPackageName())
                        .put("app_id", appId).toString();
                result.put("RegInfo", regInfo);
                break;
            case ASSEMBLE_PUSH_FCM:

                // Unlike the other channels, FCM passes false, so a pending "syncingToken" is
                // never sent for it.
                KeyValueFormatter.Builder fcmRegBuilder = new KeyValueFormatter.Builder(":","~")
                        .put("brand", PhoneBrand.FCM.name())
                        .put("token", getTokenFromPrefs(context, type, false))
                        .put("package_name", context.getPackageName());
                int version = getAssembleVersionCode();
                // The FCM string therefore always carries a version field, even when the reflected
                // code is unavailable.
                if (version == 0) {
                    // 未获取到版本号时使用默认版本号
                    version = 50012;
                }
                fcmRegBuilder.put("version", version);
                regInfo = fcmRegBuilder.toString();
                result.put("RegInfo", regInfo);
                break;
            case ASSEMBLE_PUSH_COS:
                // The COS string has no version field at all.
                regInfo = new KeyValueFormatter.Builder(":","~")
                        .put("brand", PhoneBrand.OPPO.name())
                        .put("token", getTokenFromPrefs(context, type, true))
                        .put("package_name", context.getPackageName()).toString();
                result.put("RegInfo", regInfo);
                break;
            case ASSEMBLE_PUSH_FTOS:
                KeyValueFormatter.Builder ftosRegBuilder = new KeyValueFormatter.Builder(":","~")
                        .put("brand", PhoneBrand.VIVO.name())
                        .put("token", getTokenFromPrefs(context, type, true))
                        .put("package_name", context.getPackageName());

                int ftosVersion = getAssembleVersionCode();
                // The FTOS version is added only when a real code was read; with 0 the field is
                // left out.
                if (ftosVersion != 0) {
                    ftosRegBuilder.put("version", ftosVersion);
                }
                regInfo = ftosRegBuilder.toString();
                result.put("RegInfo", regInfo);
                break;
            // Reached only by a type outside the four cases, and it stores a null value under
            // "RegInfo".
            default:
                result.put("RegInfo", regInfo);
                break;
        }
        return result;
    }

    public static boolean isPackageAvailable(Context context, AssemblePushType pushTypes) {
        // getPushSwitch returns the same switch for every type, so all channels share one config
        // flag, read with true as the fallback.
        if (AssemblePushManagerRegistry.getPushSwitch(pushTypes) != null) {
            return PushConfigHelper.getInstance(context).getBooleanValue(AssemblePushManagerRegistry.getPushSwitch(pushTypes).getValue(), true);
        }
        return false;
    }

    /**
     * 判断推送通道是否要根据版本号进行管理
     * @param type 推送通道
     * @return true/false
     */
    public static boolean isVersionRequired(AssemblePushType type) {
        // Exactly the channels for which saveToken also stores the version code under
        // getVersionKey.
        if (type == AssemblePushType.ASSEMBLE_PUSH_FTOS || type == AssemblePushType.ASSEMBLE_PUSH_FCM) {
            return true;
        }
        return false;
    }

    /**
     * 当消息的推送类型和需要检查的推送类型一致时，返回存储的token的字节数组
     *
     * @param context     上下文
     * @param miPushMessage 推送消息
     * @param checkPushType 需要检查的推送类型
     * @return token的字节数组，不匹配时为null
     */
    public static byte[] getTokenBytes(Context context,
                                       PushMessage miPushMessage,
                                       AssemblePushType checkPushType) {
        byte[] bytesToken = null;
        //检查消息的推送类型是否匹配
        if (isPushTypeMatch(miPushMessage, checkPushType)) {
            // Reads the saved per-channel token through getToken, never the pending
            // "syncingToken"; the result stays null when the types do not match.
            bytesToken = ByteUtils.getBytes(getToken(context, checkPushType));
        }
        return bytesToken;
    }

    /**
     * 根据推送渠道type获取存版本号的键值
     *
     * @param type ASSEMBLE_PUSH_HUAWEI;ASSEMBLE_PUSH_COS;ASSEMBLE_PUSH_FCM;ASSEMBLE_PUSH_FTOS
     * @return 版本号的键值
     */
    public static String getVersionKey(AssemblePushType type) {
        // For example, FCM gives "fcm_push_token_v2_version". A type with no token key would give
        // "null_version" through string concatenation.
        String key = getTokenKey(type) + "_version";
        return key;
    }

    /**
     * 注册厂商推送
     *
     * @param context 上下文
     */
    public static void registerAssemblePush(Context context) {
        AssemblePushRegistrar.getInstance(context).register();
    }

    /**
     * 取消注册厂商推送
     *
     * @param context 上下文
     */
    public static void unregisterAssemblePush(Context context) {
        AssemblePushRegistrar.getInstance(context).unregister();
    }


    public static void postTokenTask(Context context, AssemblePushType pushType, String message) {
        // Runs on TaskExecutor instead of the calling thread; parsing the message and saving the
        // token both happen in TokenReceiveTask.run.
        TaskExecutor.getInstance(context).execute(new TokenReceiveTask(message, context, pushType));
    }


    static synchronized void saveToken(Context context, AssemblePushType type, String token) {
        String typeRegIdKey = getTokenKey(type);
        // Without a key there is nowhere to store the token, so nothing is written, including
        // "last_check_token" and the "syncingToken" reset.
        if (TextUtils.isEmpty(typeRegIdKey)) {
            Logger.info("ASSEMBLE_PUSH : can not find the key of token used in sp file");
            return;
        }
        SharedPreferences.Editor regIdEditor = context.getSharedPreferences("mipush_extra", 0).edit();
        // "last_check_token" records the regId that was current when this token was saved.
        regIdEditor.putString(typeRegIdKey, token)
                .putString("last_check_token", PushRegistryManager.getInstance(context).getRegId());
        if (AssemblePushHelper.isVersionRequired(type)) {
            regIdEditor.putInt(AssemblePushHelper.getVersionKey(type), AssemblePushHelper.getAssembleVersionCode());
        }
        // Clearing it makes later getTokenFromPrefs(..., true) calls fall back to the token just
        // saved.
        regIdEditor.putString("syncingToken", "");
        // Every field goes through one editor, so the token, regId, version and cleared sync token
        // are applied together.
        SharedPrefsHelper.apply(regIdEditor);
        Logger.info("ASSEMBLE_PUSH : update sp file success!");
    }
}
