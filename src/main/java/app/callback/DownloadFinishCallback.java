/*
 * Single no-argument onFinish hook; each implementation decides what finishing triggers.
 */
package app.callback;

public interface DownloadFinishCallback {
    void onFinish();
}
