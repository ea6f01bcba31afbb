/*
 * Receives a loading flag and integer progress updates from callers.
 */
package ui.listener;

public interface ProgressListener {
    /**
     * 设置加载
     */
    void setLoading(final boolean loading);

    /**
     * 设置进度
     */
    void setProgress(final int progress);
}
