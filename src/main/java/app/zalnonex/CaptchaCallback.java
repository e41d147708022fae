package app.zalnonex;

import org.json.JSONArray;

/**
 * Hooks for CaptchaTask. Results arrive through onCaptchaChecked. T is unused.
 */
public interface CaptchaCallback<T> {
    void onTaskStarted();
    void onProgress(String...progress);
    void onCaptchaChecked(JSONArray result);
}
