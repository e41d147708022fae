package app.par;

import org.json.JSONArray;

public interface JsonCallback2<T> {
    /**
     * Called before the work starts.
     */
    void onStart5();
    void onResult(JSONArray result);
    void onProgress(String... errMsg);
}
