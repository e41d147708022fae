/*
 * Callbacks for a submission: start signal, JSON data received, or failure details.
 */
package app.par;

import org.json.JSONArray;

public interface ParSubmitListener<T> {

    void onDataReceived(JSONArray data);

    void onFailed(String... params);

    void onSubmitStart();

}
