/*
 * Declares a callback that is handed a single string result.
 */
package app.attribution.net;

public interface PageCallback {
    void onResult(String value);
}
