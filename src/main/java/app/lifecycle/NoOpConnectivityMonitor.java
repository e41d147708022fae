package app.lifecycle;

import com.bumptech.glide.manager.ConnectivityMonitor;

/** A default no-op for when we do not have the network permission to monitor connectivity. */
class NoOpConnectivityMonitor implements ConnectivityMonitor {

    /**
     * Lifecycle calls are accepted and ignored, so callers treat it like any other monitor.
     */
    @Override
    public void onStart() {
        // Do nothing.
    }

    @Override
    public void onStop() {
        // Do nothing.
    }

    @Override
    public void onDestroy() {
        // Do nothing.
    }
}
