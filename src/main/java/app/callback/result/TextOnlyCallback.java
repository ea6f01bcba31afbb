/*
 * Single hook that hands one text string to the implementer.
 */
package app.callback.result;

public interface TextOnlyCallback {

    void onText(String text);
}
