/*
 * Builds a popup sized to its inflated layout that takes no focus or touches, for the host class
 * to show. It places the popup with bottom gravity and an offset pair of (140, 0).
 */
package app.popup.position;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.rkwh.ztztzs.R;

import kotlin.Pair;

import app.common.text.StringDecryptor;
import app.binding.mapper.WallpaperController;

/**
 * 底部悬浮窗视图实现。
 */
public final class BottomPopup extends WallpaperPopupHost {

    @Override
    public PopupWindow createPopupWindow() {
        // The service is looked up through the application context, and a null result throws
        // before the cast to LayoutInflater can fail.
        Object systemService = WallpaperController.INSTANCE.getApplicationContext().getSystemService(StringDecryptor.decryptString(new byte[]{}, 216));
        if (systemService == null) {
            throw new NullPointerException(StringDecryptor.decryptString(new byte[]{}, 249));
        }
        View view = ((LayoutInflater) systemService).inflate(R.layout.ll, null);
        // -2 is WRAP_CONTENT for both width and height, so the window takes the layout's measured
        // size.
        PopupWindow popupWindow = new PopupWindow(view, -2, -2, true);
        // The window is neither focusable nor touchable, and its background is color 0, which is
        // fully transparent.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(false);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return popupWindow;
    }

    @Override
    public Pair<Integer, Integer> getOffset() {
        return new Pair<>(140, 0);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }
}
