/*
 * Single hook that receives a loaded JSONArray result.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface ResultCallback<T> {
    void onJsonLoaded(JSONArray result);
}
