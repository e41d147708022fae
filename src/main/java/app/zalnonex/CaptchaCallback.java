package app.zalnonex;

import org.json.JSONArray;

/**
 * Hooks for CaptchaTask. Results arrive through onResult2. T is unused.
 */
public interface CaptchaCallback<T> {
    void onTaskStarted();
    void onProgress(String...progress);
    void onResult2(JSONArray result);
}
