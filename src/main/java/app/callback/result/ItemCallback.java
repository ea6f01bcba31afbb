/*
 * Per-item hook with an index and a status string, plus a no-argument onSuccess.
 */
package app.callback.result;

public interface ItemCallback {

    void onItem(int index, String status);

    void onSuccess();

}
