/*
 * Single hook that passes one integer index to the implementer.
 */
package app.callback;

public interface IndexCallback {
    void onIndex(int index);
}
