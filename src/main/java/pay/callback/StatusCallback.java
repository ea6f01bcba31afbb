/*
 * Callback carrying a success flag and a message text.
 */
package pay.callback;

public interface StatusCallback {
    void onStatus(boolean isSuccess, String msg);
}
