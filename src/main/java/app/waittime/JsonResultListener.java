/*
 * Callbacks that a JsonFetchTask makes around one background JSON load.
 */
package app.waittime;

import org.json.JSONArray;

public interface JsonResultListener<T> {
    void onJsonLoaded(JSONArray result);
    void onProgress(String... value);
    void onLoadStarted();
}
