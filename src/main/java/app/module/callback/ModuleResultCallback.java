/*
 * Reports an outcome as a success flag plus a message string.
 */
package app.module.callback;

/**
 * 结果回调接口
 */
public interface ModuleResultCallback {
    void onResult(boolean success, String message);
}
