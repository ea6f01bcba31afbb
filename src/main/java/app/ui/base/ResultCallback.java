/*
 * Reports an outcome as an untyped success result or an untyped error.
 */
package app.ui.base;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Object error);
}
