/*
 * Reports whether the device is provisioned, read from the global setting "device_provisioned",
 * and exposes that setting's URI for observers. It also tests the app package name for three
 * substrings. A single instance holds the application context.
 */
package com.xiaomi.push.service;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;

import pushcore.AppInfo;

public class DeviceProvisionHelper {
    private Context context;
    private static DeviceProvisionHelper instance;
    private int cachedProvisioned;

    private DeviceProvisionHelper(Context context) {
        super();
        this.cachedProvisioned = 0;
        this.context = context.getApplicationContext();
    }

    /**
     * Not synchronized; the first caller's context is kept and later contexts are ignored.
     */
    public static DeviceProvisionHelper getInstance(Context context) {
        if(DeviceProvisionHelper.instance == null) {
            DeviceProvisionHelper.instance = new DeviceProvisionHelper(context);
        }

        return DeviceProvisionHelper.instance;
    }

    /**
     * Only a nonzero value is cached. While the setting reads 0, or reading throws, every call
     * queries the setting again.
     */
    public int getProvisioned() {
        if(this.cachedProvisioned != 0) {
            return this.cachedProvisioned;
        }

        try {
            this.cachedProvisioned = Settings.Global.getInt(this.context.getContentResolver(), "device_provisioned", 0);
        }
        catch(Exception e) {
        }

        return this.cachedProvisioned;
    }

    public Uri getProvisionedUri() {
        return Settings.Global.getUriFor("device_provisioned");
    }

    /**
     * True if the package name contains any of the three substrings; checks stop at the first
     * match.
     */
    public boolean isMiuiPackage() {
        String packageName = AppInfo.packageName;
        if(packageName.contains("xmsf")) {
            return true;
        }

        if(packageName.contains("xiaomi")) {
            return true;
        }

        if(packageName.contains("miui")) {
            return true;
        }

        return false;
    }
}
