/*
 * Reports whether the device has a connected active network, and on that path also records in the
 * static isWifi flag whether it is Wi-Fi; printed messages name Wi-Fi, mobile data or neither.
 */
package hotline;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkStatus {
    /**
     * Shared by all callers and written only when a network is connected, so after a false result
     * it still holds the previous value.
     */
    public static boolean isWifi;

    public static boolean checkNetworkConnection(Context context){
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        boolean isMobile = false;
        // A null NetworkInfo means no default network, which counts as not connected.
        if (networkInfo != null && networkInfo.isConnected()) {
            isWifi = networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
            isMobile = networkInfo.getType() == ConnectivityManager.TYPE_MOBILE;

            if(isWifi){
                System.out.println("Internet is connected in Wifi");
            }else if(isMobile){
                System.out.println("Internet is connected in Mobile Data");
            }else{
                System.out.println("Internet is not connected to Wifi or Mobile Data");
            }

            return true;
        } else {
            return false;
        }
    }
}
