/*
 * The message and warning hooks take a string; onBegin takes no arguments.
 */
package app.callback;

public interface MessageCallback {
    void onMessage(String msg);
    void onWarning(String msg);
    void onBegin();
}
