/*
 * Builds the app-specific receive permission name, such as
 * "com.example.app.permission.MIPUSH_RECEIVE" for package "com.example.app".
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public abstract class PushPermissions {
    public static String getReceivePermission(Context context) {
        return context.getPackageName() + MIPUSH_RECEIVE_PERMISSION;
    }
    public final static String MIPUSH_RECEIVE_PERMISSION = ".permission.MIPUSH_RECEIVE";
}
