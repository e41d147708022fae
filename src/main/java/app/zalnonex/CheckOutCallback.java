/*
 * Single hook that receives CheckOutTask's JSONArray result on the main thread.
 */
package app.zalnonex;

import org.json.JSONArray;

public interface CheckOutCallback<T> {
   void onResult(JSONArray result);
}
