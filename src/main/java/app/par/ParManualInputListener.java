/*
 * Callbacks for manual input: JSON data loaded, cancellation, or error details.
 */
package app.par;

import org.json.JSONArray;

public interface ParManualInputListener<T> {

    void onManualInputLoaded(JSONArray data);

    void onManualInputCancel();

    void onManualInputError(String... params);

}
