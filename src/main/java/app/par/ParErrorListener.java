/*
 * Callbacks for a result request: JSON data loaded, error details, or timeout.
 */
package app.par;

import org.json.JSONArray;

public interface ParErrorListener<T> {

    void onResultLoaded(JSONArray data);

    void onResultError(String... params);

    void onTimeout();

}
