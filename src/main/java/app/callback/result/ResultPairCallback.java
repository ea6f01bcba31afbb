/*
 * Success carries two strings; failure carries the Exception that was raised.
 */
package app.callback.result;

public interface ResultPairCallback {

    void onSuccess(String rm, String content);

    void onFailure(Exception e);

}
