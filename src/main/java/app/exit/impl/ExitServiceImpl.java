package app.exit.impl;

import android.os.Build;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.plugin.ExitService;
import app.ui.popup2.PopupController;

@ServiceImpl
public class ExitServiceImpl implements ExitService {
    @Override
    public void onExit() {
        PopupController.getInstance().getLayoutParams();
    }

    @Override
    public void setExitEnabled(boolean enable) {
        PopupController.getInstance().scheduleCheck(enable);
    }

    @Override
    public void exitIfSupported() {
        if (Build.VERSION.SDK_INT >= 17) {
            PopupController.getInstance().showDialog();
        }
    }
}
