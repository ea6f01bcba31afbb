/*
 * Checks visibility for a Context, returning either the visible Rect or a flag; isVisible declares
 * reflection exceptions, which callers must handle.
 */
package app.sdk.view;

import android.content.Context;
import android.graphics.Rect;

import java.lang.reflect.InvocationTargetException;

public interface ViewVisibilityChecker {
    Rect getVisibleRect(Context context);

    boolean isVisible(Context context) throws IllegalAccessException, InvocationTargetException;
}
