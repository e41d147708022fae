package app.par;

import org.json.JSONArray;

/**
 * This interface is used to send back parsed JSON array
 */
public interface JsonArrayListener<T> {
	/**
	 * Receives the parsed array once it is ready.
	 */
	public void onArrayReady(JSONArray result);
}
