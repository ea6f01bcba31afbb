/*
 * Shows short text messages through one shared Toast held in a static field, built from the
 * application context that AppContext provides. Both show overloads go through showToastDefault,
 * whose mask bits reset the centre flag and the duration before it calls showToast on the
 * singleton. showToast ignores empty text, makes a new Toast only when none exists or the current
 * one is on screen, and otherwise reuses it with new duration, gravity and text.
 */
package app.ui.toast;

import android.app.Application;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import kotlin.jvm.JvmOverloads;

import app.ui.base.AppContext;

public final class ToastUtils {

    private static Toast toast;

    /**
     * 显示在屏幕底部
     */
    @JvmOverloads
    public final void show(String text) {
        // Mask 6 sets both bits, so the message is shown at the bottom with duration 0 whatever
        // the caller passes.
        showToastDefault(this, text, false, 0, 6, null);
    }

    /**
     * 是否显示到屏幕中央
     */
    @JvmOverloads
    public final void show(String text, boolean center) {
        // Mask 4 resets only the duration, so the caller's centre flag is kept.
        showToastDefault(this, text, center, 0, 4, null);
    }

    private ToastUtils() {
    }

    public static final ToastUtils instance = new ToastUtils();

    @JvmOverloads
    public final void showToast(String value, boolean showInCenter, int duration) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        Application application = AppContext.INSTANCE.getApplication();
        // 正在显示的提示不复用，重新创建
        if (toast != null && toast.getView() != null && toast.getView().isShown()) {
            toast = Toast.makeText(application.getApplicationContext(), value, duration);
        }
        if (toast == null) {
            toast = Toast.makeText(application.getApplicationContext(), value, duration);
        }
        if (duration != toast.getDuration()) {
            toast.setDuration(duration);
        }
        // The vertical offset is one tenth of the screen height: on a 2400 px screen it is 240 px.
        toast.setGravity(showInCenter ? Gravity.CENTER :
                        Gravity.BOTTOM,
                0, ScreenUtils.getScreenHeight(application) / 10);
        toast.setText(value);
        toast.show();
    }

    public static void showToastDefault(ToastUtils toastUtils, String text, boolean showInCenter, int duration, int mask, Object marker) {
        // Bit 2 forces bottom placement and bit 4 forces duration 0; the marker argument is never
        // read.
        if ((mask & 2) != 0) {
            showInCenter = false;
        }
        if ((mask & 4) != 0) {
            duration = 0;
        }
        toastUtils.showToast(text, showInCenter, duration);
    }
}
