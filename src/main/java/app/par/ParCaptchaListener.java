/*
 * Callbacks for a captcha step: JSON data loaded, error details, or captcha needed.
 */
package app.par;

import org.json.JSONArray;

public interface ParCaptchaListener<T> {

    void onCaptchaLoaded(JSONArray data);

    void onCaptchaError(String... params);

    void onCaptchaRequired();

}
