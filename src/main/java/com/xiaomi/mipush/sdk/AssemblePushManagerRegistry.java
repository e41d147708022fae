/*
 * Maps each AssemblePushType to the class name and factory method name of its push manager, filled
 * once in the static initializer, and to the SyncAction that uploads its token. getPushSwitch
 * supplies the config switch that AssemblePushHelper.isPackageAvailable reads. All four types are
 * registered with "newInstance" as the method name.
 */
package com.xiaomi.mipush.sdk;

import java.util.HashMap;

import pushbase.SyncInfoFrequencyType;

public abstract class AssemblePushManagerRegistry {
    /**
     * Written only by putManagerInfo, which only the static block calls, so the map does not
     * change after class initialization.
     */
    private static HashMap<AssemblePushType, ManagerInfo> managers = new HashMap<>();

    static {
        putManagerInfo(AssemblePushType.ASSEMBLE_PUSH_HUAWEI, new ManagerInfo("com.xiaomi.assemble.control.HmsPushManager", "newInstance"));
        putManagerInfo(AssemblePushType.ASSEMBLE_PUSH_FCM, new ManagerInfo("com.xiaomi.assemble.control.FCMPushManager", "newInstance"));
        putManagerInfo(AssemblePushType.ASSEMBLE_PUSH_COS, new ManagerInfo("com.xiaomi.assemble.control.COSPushManager", "newInstance"));
        putManagerInfo(AssemblePushType.ASSEMBLE_PUSH_FTOS, new ManagerInfo("com.xiaomi.assemble.control.FTOSPushManager", "newInstance"));
    }

    /**
     * Holds names only; nothing in this class loads the class or calls the method.
     */
    static class ManagerInfo {

        public ManagerInfo(String className, String methodName) {
            this.className = className;
            this.methodName = methodName;
        }

        public String className;
        public String methodName;
    }

    /**
     * Returns null for a type the switch does not list; each of the four current types has an
     * action.
     */
    public static SyncAction getUploadType(AssemblePushType type) {
        SyncAction result = null;
        switch (type) {
            case ASSEMBLE_PUSH_HUAWEI:
                result = SyncAction.UPLOAD_HUAWEI_TOKEN;
                break;
            case ASSEMBLE_PUSH_FCM:
                result = SyncAction.UPLOAD_FCM_TOKEN;
                break;
            case ASSEMBLE_PUSH_COS:
                result = SyncAction.UPLOAD_COS_TOKEN;
                break;
            case ASSEMBLE_PUSH_FTOS:
                result = SyncAction.UPLOAD_FTOS_TOKEN;
                break;
            default:
                break;
        }
        return result;
    }


    /**
     * 根据推送渠道获取对应的manager信息
     *
     * @param pushTypes 推送渠道名称
     * @return manager信息
     */
    public static ManagerInfo getManagerInfo(AssemblePushType pushTypes) {
        // Returns null for an unregistered type or a null argument.
        return managers.get(pushTypes);
    }

    /**
     * 返回推送开关信息
     *
     * @param pushTypes 推送渠道
     * @return 推送开关
     */
    public static SyncInfoFrequencyType getPushSwitch(AssemblePushType pushTypes) {
        // Ignores its argument and never returns null; every channel gets AggregatePushSwitch.
        SyncInfoFrequencyType result = SyncInfoFrequencyType.AggregatePushSwitch;
        return result;
    }


    /**
     * 将manager信息放入集合内
     *
     * @param pushTypes 推送渠道
     * @param info      manager信息
     */
    private static void putManagerInfo(AssemblePushType pushTypes, ManagerInfo info) {
        // A null info is skipped, so getManagerInfo keeps returning null for that type.
        if (info != null) {
            managers.put(pushTypes, info);
        }
    }

}
