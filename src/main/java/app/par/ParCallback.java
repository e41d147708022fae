/*
 * Declares handlers for a JSON array result, error codes and a timeout.
 */
package app.par;

import org.json.JSONArray;

public interface ParCallback<T> {

	public void onResult(JSONArray array);
	public void onError(String... errorCode);
	public void onTimeout();
}
