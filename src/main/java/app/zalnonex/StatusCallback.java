/*
 * Hooks StatusTask calls: start, then progress values, then the JSONArray result.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface StatusCallback<T> {
    void onTaskStarted();
    void onProgress(String...progress);
    void onResult(JSONArray result);
}
