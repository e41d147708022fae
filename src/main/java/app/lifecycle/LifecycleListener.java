package app.lifecycle;

/**
 * Receives lifecycle events dispatched by a {@link Lifecycle}.
 */
public interface LifecycleListener {

    /**
     * Called when the lifecycle starts.
     */
    void onStart();

    /**
     * Called when the lifecycle stops.
     */
    void onStop();

    /**
     * Called when the lifecycle is destroyed.
     */
    void onDestroy();
}
