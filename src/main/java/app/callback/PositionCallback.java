/*
 * Passes one integer value to the implementer through its single onPosition hook.
 */
package app.callback;

public interface PositionCallback {
    void onPosition(int index);
}
