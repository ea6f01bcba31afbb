/*
 * Two hooks: one receives a data string, the other takes no arguments.
 */
package app.callback;

public interface DataCallback {
    void onData(String data);
    void onReset();
}
