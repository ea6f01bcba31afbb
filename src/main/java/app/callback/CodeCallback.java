/*
 * Single hook that delivers a response string together with an integer code.
 */
package app.callback;

public interface CodeCallback {
    void onCode(String response, int code);
}
