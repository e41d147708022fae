/*
 * Callbacks that CheckInTask reports to: check-in start, progress strings and the JSONArray
 * result.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface CheckInListener<T>
{
    void onCheckInResult(JSONArray result);
    void onCheckInStart();
    void onCheckInProgress(String... progress);

}
