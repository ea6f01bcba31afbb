/*
 * Declares one callback that passes a single String result to its listener.
 */
package app.core.plugin;

public interface StringCallback {
    void onStringResult(String value);
}
