/*
 * Two hooks: three strings at once, or an integer sort number with content.
 */
package app.callback.result;

public interface RecordCallback {

    void onRecordAll(String data, String extra, String content);

    void onNumbered(int sortNum, String content);

}
