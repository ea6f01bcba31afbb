/*
 * Generic single-method hook that hands the implementer one value of type T.
 */
package app.callback;

public interface ValueCallback<T> {
    void onValue(T value);
}
