/*
 * Callbacks that CheckInAgainTask forwards: start, published progress strings and the JSONArray
 * result.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface CheckInAgainListener<T>
{
    void onPostExecute(JSONArray result);
    void onPreExecute();
    void onProgressUpdate(String... progress);

}
