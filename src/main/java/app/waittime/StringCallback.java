/*
 * Defines a one-method callback that hands back a single String result.
 */
package app.waittime;

public interface StringCallback {
	void onResult(String error);
}
