/*
 * Four hooks, each passing a message string along with its event.
 */
package app.callback;

public interface LifecycleCallback {

    void onStart(String msg);
    void onPause(String msg);
    void onStop(String msg);
    void onError(String msg);
}
