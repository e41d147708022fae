/*
 * Grants a WebView permission request every resource it asked for, deferred until this runnable is
 * run.
 */
package com.dalnetor.im;

import android.webkit.PermissionRequest;

public final class PermissionGrantRunnable implements Runnable {

    public final PermissionRequest request;

    public PermissionGrantRunnable(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.grant(request.getResources());
    }
}
