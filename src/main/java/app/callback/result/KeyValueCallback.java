/*
 * Delivers a key string, and separately a value tied to an integer key index.
 */
package app.callback.result;

public interface KeyValueCallback {

    void onKey(String key);
    void onValueChanged(int keyIndex, String value);

}
