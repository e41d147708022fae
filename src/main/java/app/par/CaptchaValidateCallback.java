/*
 * Listener with three hooks: a start signal, a JSONArray result, and variadic string messages.
 */
package app.par;

import org.json.JSONArray;

public interface CaptchaValidateCallback<T> {
    void onValidateStart();
    void onResult(JSONArray result);
    void onProgress(String... errMsg);
}
