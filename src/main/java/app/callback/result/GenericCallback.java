/*
 * Generic pair of hooks that deliver either a warning string or a value of type T.
 */
package app.callback.result;

public interface GenericCallback<T> {

    void onWarn(String text);
    void onResultValue(T value);

}
