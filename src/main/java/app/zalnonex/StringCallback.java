/*
 * Single-method callback that receives one String result.
 */
package app.zalnonex;

public interface StringCallback {
    void onResult(String result);
}
