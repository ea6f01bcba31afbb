/*
 * Reports loaded or failed outcomes, each identified by a tag string.
 */
package app.callback;

public interface LoadCallback {
    void onLoaded(String tag);
    void onFailed(String tag);
}
