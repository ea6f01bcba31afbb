/*
 * Single no-argument onFinish hook for implementers to run when notified.
 */
package app.callback;

public interface AdCloseCallback {

    void onFinish();

}
