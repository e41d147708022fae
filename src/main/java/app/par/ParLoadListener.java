/*
 * Callbacks for a load: JSON data received, error details, or cancellation.
 */
package app.par;

import org.json.JSONArray;

public interface ParLoadListener<T> {

    void onLoaded(JSONArray data);

    void onLoadError(String... params);

    void onCancel();

}
