/*
 * Single no-argument onFinish hook that each implementer fills in.
 */
package app.callback;

public interface TaskFinishCallback {
    void onFinish();
}
