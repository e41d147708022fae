/*
 * Callback contract for a string result, an error, or a close.
 */
package app.officehours;

public interface InfoListener {
	void onResult(String result);
	void onError();
	void onClose();
}
