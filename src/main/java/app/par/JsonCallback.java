/*
 * Callback pair for a JSON request: a start notice, then the JSONArray response.
 */
package app.par;

import org.json.JSONArray;

public interface JsonCallback<T> {
    public void onResponse(JSONArray response);
    public void onRequestStart();
}
