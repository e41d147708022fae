package app.par;

import org.json.JSONArray;

/**
 * Callback interface for result, message and completion events.
 */
public interface ResultCallback<T> {
    /**
     * The result arrives as a JSONArray whatever T is.
     */
    void onSuccess(JSONArray result);
    /**
     * Zero or more message strings may be passed.
     */
    void onMessage(final String... message);
    void onComplete();
}
