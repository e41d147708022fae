/*
 * Listener with start, string-progress and JSONArray-result callbacks. T appears in no method.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface JsonTaskProgressListener<T>
{
    void onCaptchaLoaded(JSONArray result);
    void onCaptchaLoadStart();
    void onCaptchaLoadProgress(String... progress);

}
