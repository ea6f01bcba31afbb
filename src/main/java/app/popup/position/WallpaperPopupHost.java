package app.popup.position;

import android.widget.PopupWindow;

import kotlin.Pair;

/** Base of the positioned popups: each makes its window and says where it sits (gravity and offset). */
public abstract class WallpaperPopupHost {
    public abstract PopupWindow createPopupWindow();

    public abstract Pair<Integer, Integer> getOffset();

    public abstract int getGravity();
}
