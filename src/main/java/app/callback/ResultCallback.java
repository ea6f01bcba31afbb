/*
 * Delivers a data string plus a boolean isRemote flag in one call.
 */
package app.callback;

public interface ResultCallback {
    void onResult(String data, boolean isRemote);
}
