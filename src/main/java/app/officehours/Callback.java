package app.officehours;

import org.json.JSONArray;

/**
 * The type parameter T appears in no method; results always arrive as a JSONArray.
 */
public interface Callback<T> {
    /**
     * Called when the fetch starts.
     */
    void showLoadingDialog();

    /**
     * Called when progress is reported.
     *
     * @param progress The progress reported.
     */
    void onProgressUpdate(String... progress);

    /**
     * Called with the fetched result.
     *
     * @param jarray The result returned.
     */
    void onJsonLoaded(JSONArray jarray);
}
