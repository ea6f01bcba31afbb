/*
 * Two visibility queries: visible to the user, and in the foreground.
 */
package app.ui.base;

public interface ForegroundState {
    boolean isVisibleToUser();
    boolean isForeground();
}
