/*
 * Listener with start, string-progress and JSONArray-result callbacks. T appears in no method.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface ServiceCheckListener<T>
{
    void onInputCheckResult(JSONArray result);
    void onInputCheckStart();
    void onInputCheckProgress(String... progress);
}
