/*
 * Holds two mutable static action strings: cleared package data and uninstall.
 */
package com.xiaomi.push.service;

public abstract class PushActions {
    public static String packageDataClearedAction = "com.xiaomi.xmsf.push.PACKAGE_DATA_CLEARED";
    public static String uninstallAction = "com.xiaomi.xmsf.push.UNINSTALL";
}
