/*
 * Builds a full-size popup that takes no focus or touches, for the host class to show with center
 * gravity and no offset.
 */
package app.popup.position;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import kotlin.Pair;

import app.binding.mapper.WallpaperController;

/**
 * 居中悬浮窗视图实现。
 */
public final class CenterPopup extends WallpaperPopupHost {
    @Override
    public PopupWindow createPopupWindow() {
        // A null service result throws here rather than failing later at the cast to
        // LayoutInflater.
        Object systemService = WallpaperController.INSTANCE.getApplicationContext().getSystemService(NativeDecoder.decodeString(new byte[]{}, 206));
        if (systemService == null) {
            throw new NullPointerException(NativeDecoder.decodeString(new byte[]{}, 244));
        }
        View view = ((LayoutInflater) systemService).inflate(R.layout.ew0, null);
         // -1 is MATCH_PARENT for both width and height, so the window fills its parent instead of
         // wrapping the layout.
         PopupWindow popupWindow = new PopupWindow(view, -1, -1, true);
        // The window is neither focusable nor touchable, and its background is color 0, which is
        // fully transparent.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return popupWindow;
    }

    @Override
    public Pair<Integer, Integer> getOffset() {
        // With CENTER gravity, a (0, 0) offset leaves the window exactly centered.
        return new Pair<>(0, 0);
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }
}
