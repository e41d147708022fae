package app.zalnonex;

import org.json.JSONArray;

/**
 * Single-result callback. The JSONArray carries the outcome, and T is unused.
 */
public interface ResultCallback<T> {
    void onResult3(JSONArray result);
}
