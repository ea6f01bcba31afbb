package app.core.plugin;

import com.view.widget.SdkBridge;

import java.util.HashMap;

public class LoginCallback implements InfoCallback {
    private final LoginTask task;

    public LoginCallback(LoginTask task) {
        this.task = task;
    }

    @Override
    public void onInfo(TaskInfo info) {
        HashMap<String, String> callbackPayload = new HashMap<String, String>();
        info.writeTo(callbackPayload);
        SdkBridge.onLoginResult(task.agentType, callbackPayload);
    }
}
