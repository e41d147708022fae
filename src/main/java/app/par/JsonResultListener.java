/*
 * Single-method listener handed a JSONArray when a response is complete.
 */
package app.par;

import org.json.JSONArray;

public interface JsonResultListener<T> {
    public void onServiceReleaseComplete(JSONArray response);
}
