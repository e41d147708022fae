/*
 * Listener with start, string-progress and JSONArray-result callbacks. T appears in no method.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface JsonTaskListener<T>
{
    void onQrCheckResult(JSONArray result);
    void onQrCheckStart();
    void onQrCheckProgress(String... progress);
}
