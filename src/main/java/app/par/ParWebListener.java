/*
 * Callbacks for a web step: completion, JSON data loaded, or error details.
 */
package app.par;

import org.json.JSONArray;

public interface ParWebListener<T> {

    void onWebDone();

    void onWebLoaded(JSONArray data);

    void onWebError(String... params);

}
