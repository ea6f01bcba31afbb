/*
 * onSuccess passes two strings; onProgressUpdate passes raw data with an integer progress.
 */
package app.callback.result;

public interface ProgressResultCallback {

    void onSuccess(String apiUrl, String transferId);

    void onProgressUpdate(String rawData, int progress);

}
