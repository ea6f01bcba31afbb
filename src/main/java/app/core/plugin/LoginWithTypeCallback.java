package app.core.plugin;

import com.view.widget.SdkBridge;

import java.util.HashMap;

public class LoginWithTypeCallback implements InfoCallback {
    private final LoginWithTypeTask task;

    public LoginWithTypeCallback(LoginWithTypeTask task) {
        this.task = task;
    }

    @Override
    public void onInfo(TaskInfo info) {
        HashMap<String, String> loginExtra = new HashMap<String, String>();
        info.writeTo(loginExtra);
        SdkBridge.onLoginResult(task.agentType, loginExtra);
    }
}
