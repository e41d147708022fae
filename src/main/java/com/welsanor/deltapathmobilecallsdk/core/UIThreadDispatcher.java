package com.welsanor.deltapathmobilecallsdk.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main (UI) thread.
 */
public final class UIThreadDispatcher {
    /**
     * Bound to the main looper, so posted work runs on the UI thread from whichever thread calls
     * dispatch.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private UIThreadDispatcher() {
    }

    public static void dispatch(Runnable runnable) {
        // The work is always queued, never run inline, even when the caller is already on the UI
        // thread.
        handler.post(runnable);
    }
}
