/*
 * Picks a connectivity monitor for a context. It returns a NetworkConnectivityMonitor bound to the
 * listener when the ACCESS_NETWORK_STATE check gives PERMISSION_GRANTED, and otherwise a
 * NoOpConnectivityMonitor that never uses the listener.
 */
package app.lifecycle;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.a_2;

public class DefaultConnectivityMonitorFactory implements ConnectivityMonitorFactory {

    @Override
    public ConnectivityMonitor create(
            Context context, ConnectivityMonitor.ConnectivityListener listener) {
        boolean isPermissionGranted =
                a_2.a(context, Manifest.permission.ACCESS_NETWORK_STATE)
                        == PackageManager.PERMISSION_GRANTED;
        Log.isLoggable("ConnectivityMonitor", Log.DEBUG);
        // Every result other than PERMISSION_GRANTED leads to the no-op monitor.
        return isPermissionGranted
                ? new NetworkConnectivityMonitor(context, listener)
                : new NoOpConnectivityMonitor();
    }
}
