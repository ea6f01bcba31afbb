package app.ui.popup2;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import app.exit.ui.ExitDialog;
import app.holder.AppManager;

/**
 * Shows the exit dialog over the top activity (ExitServiceImpl's calls): scheduleCheck switches it on or off,
 * showDialog shows it when on and none is showing, getLayoutParams reads the shown dialog's window attributes.
 */
public final class PopupController {
    private static final PopupController INSTANCE = new PopupController();

    private boolean enabled;
    private Dialog dialog;

    private PopupController() {
    }

    public static PopupController getInstance() {
        return INSTANCE;
    }

    /** The shown dialog's window attributes, or null when none is showing. */
    public WindowManager.LayoutParams getLayoutParams() {
        Window window = dialog != null && dialog.isShowing() ? dialog.getWindow() : null;
        return window != null ? window.getAttributes() : null;
    }

    public void scheduleCheck(boolean enable) {
        enabled = enable;
    }

    /** Shows the exit dialog over the top activity when switched on and none is showing. */
    public void showDialog() {
        if (!enabled || (dialog != null && dialog.isShowing())) {
            return;
        }
        Activity activity = AppManager.AppHelper.getTopActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new ExitDialog(activity);
        dialog.show();
    }
}
