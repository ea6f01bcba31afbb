/*
 * A no-argument onFinish hook, kept as a type separate from the other finish callbacks.
 */
package app.callback;

public interface SplashFinishCallback {

    void onFinish();

}
