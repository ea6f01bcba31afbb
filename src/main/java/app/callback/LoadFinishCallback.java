/*
 * Single no-argument onFinish hook for implementers to react to.
 */
package app.callback;

public interface LoadFinishCallback {

    void onFinish();

}
