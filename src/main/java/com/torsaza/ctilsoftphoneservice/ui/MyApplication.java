/*
 * Keeps process-wide state in static fields, a Context and a text-language code, and in one
 * eagerly created instance that holds call flags and the PortSip engine.
 */
package com.torsaza.ctilsoftphoneservice.ui;

import android.content.Context;

import com.portsip.PortSipSdk;

public class MyApplication {
    public static Context mContext;
    /**
     * The default is the literal string "null", not a null reference.
     */
    public static String textLanguage = "null";
    public static Context getContext() {
        return mContext;
    }
    public static void setContext(Context context) {
        mContext = context;
    }

    public static String getTextLanguage(){
        return textLanguage;
    }

    public static void setTextLanguage(String language){
        textLanguage = language;
    }

    public boolean mConference;
    public boolean mUseFrontCamera;
    public PortSipSdk mEngine;

    private static MyApplication _instance = new MyApplication();

    public static MyApplication getInstance() {
        return _instance;
    }

    private MyApplication() {
        mConference = false;
        mUseFrontCamera = false;
    }

    /**
     * mEngine stays null until this is called.
     */
    public void initApplication(){
        mEngine = new PortSipSdk();
    }
}
