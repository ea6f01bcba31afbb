/*
 * Four hooks, each handing one string to the implementer for its own slot.
 */
package app.callback;

public interface TextCallback {

    void onTitle(String text);
    void onSubtitle(String text);
    void onBody(String text);
    void onFooter(String text);

}
