package com.welsanor.deltapathmobilesdk.util;

import android.content.Context;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes any crash log of the Welsanor SDK to the client application's
 * external files folder, then passes the crash on to the default handler.
 */
public class WelsanorExceptionHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "D_SDK:ExHandler";
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    /**
     * The handler found here is kept as the one to pass crashes on to, so this must be built
     * before it is installed as the default.
     */
    public WelsanorExceptionHandler(Context context) {
        mContext = context;
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    /**
     * Any write failure is only printed, so a crash still reaches the default handler even if no
     * log file is made.
     */
    private void writeToFile(String currentStacktrace, String filename) {
        try {
            BufferedWriter bos = new BufferedWriter(new FileWriter(filename));
            bos.write(currentStacktrace);
            bos.flush();
            bos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Always throws, so that a crash passes through the installed handler.
     */
    void nativeCrashed() {
        throw new RuntimeException("nativeCrashed");
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        StringWriter result = new StringWriter();
        PrintWriter printWriter = new PrintWriter(result);
        e.printStackTrace(printWriter);
        String stacktrace = result.toString();
        printWriter.close();
        long timestamp = System.currentTimeMillis();
        String ts_Date = new SimpleDateFormat("dd-MM-yyyy-HH-mm-ss").format(new Date(timestamp));
        String filename = "Welsanor_SDK_crash_log_" + ts_Date + ".txt";
        // getExternalFilesDir returns null when external storage is unavailable, so no log is
        // written then and the crash still reaches the default handler.
        File externalDir = mContext.getExternalFilesDir(null);
        if (externalDir != null) {
            String root = externalDir.getAbsolutePath();

            // create the crash folder in the app's external files directory
            new File(root + "/crash").mkdirs();
            writeToFile(stacktrace, root + "/crash/" + filename);
        }
        // Passing on last keeps the platform's normal crash behaviour after the log is written.
        mDefaultHandler.uncaughtException(t, e);
    }

}
