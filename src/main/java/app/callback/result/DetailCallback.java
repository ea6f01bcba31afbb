/*
 * Three hooks: an integer count, a no-argument empty signal, and three-string records.
 */
package app.callback.result;

public interface DetailCallback {

    void onCount(int count);

    void onEmpty();

    void onRecord(String content, String value, String type);

}
