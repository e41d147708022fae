/*
 * Reports whether the active network is connected, and of which kind, through
 * getActiveNetworkInfo. As a side effect, both methods update the shared static flags
 * isWifiConnected and isMobileConnected. They do so only when a connected network exists, and
 * otherwise the earlier values remain.
 */
package com.torsaza.ctilsoftphoneservice.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConnectivity {

    /**
     * These flags are not reset on the no-network path, so after a disconnect they keep their last
     * connected values.
     */
    public static boolean isWifiConnected;
    public static boolean isMobileConnected;

    /**
     * These are public and not final, so reassigning them changes what networkType returns.
     */
    public static String network_type_wifi = "wifi";
    public static String network_type_mobile = "mobile";

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // A network that is active but not yet connected counts as unavailable.
            if (activeNetwork.isConnected()) {
                isWifiConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                isMobileConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
                if (isWifiConnected) {
                    System.out.println("Internet is connected in Wifi");
                } else if (isMobileConnected) {
                    System.out.println("Internet is connected in Mobile Data");
                } else {
                    System.out.println("Internet is not connected to Wifi or Mobile Data");
                }
                // Returns true for any connected type, such as ethernet, not only for Wi-Fi and
                // mobile.
                return true;
            }
        }
        return false;
    }

    /**
     * Returns "wifi", "mobile", "other" for any other connected type, or "" when no network is
     * connected. The context must supply the connectivity service.
     */
    public static String networkType(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            if (activeNetwork.isConnected()) {
                isWifiConnected = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
                isMobileConnected = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
                if (isWifiConnected) {
                    System.out.println("Internet is connected in Wifi");
                    return network_type_wifi;
                } else if (isMobileConnected) {
                    System.out.println("Internet is connected in Mobile Data");
                    return network_type_mobile;
                } else {
                    System.out.println("Internet is not connected to Wifi or Mobile Data");
                    return "other";
                }
            }
        }
        return "";
    }
}
