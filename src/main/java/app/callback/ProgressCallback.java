/*
 * Reports progress as one integer through its single onProgress hook.
 */
package app.callback;

public interface ProgressCallback {
    void onProgress(int progress);
}
