/*
 * Keeps weakly held lifecycle listeners and the current state, which the notify methods set. Each
 * notify method updates the flags and then calls the matching callback on every registered
 * listener. A listener added later is told the current state at once.
 */
package app.lifecycle;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

class ListenerRegistry implements Lifecycle {

    /**
     * The set is backed by a WeakHashMap, so it does not keep listeners alive, and a listener can
     * drop out after garbage collection without removeListener.
     */
    private final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());

    private boolean destroyed;
    private boolean started;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // destroyed takes priority over started, and nothing clears it. After notifyDestroy, each
        // new listener gets onDestroy even if notifyStart runs later. A listener added before any
        // start gets onStop.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    @Override
    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    void notifyDestroy() {
        destroyed = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    void notifyStart() {
        started = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    void notifyStop() {
        started = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
