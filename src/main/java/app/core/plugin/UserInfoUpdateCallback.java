package app.core.plugin;

import com.view.widget.SdkBridge;

import java.util.HashMap;

public class UserInfoUpdateCallback implements InfoCallback {
    private final UserInfoUpdateTask task;

    public UserInfoUpdateCallback(UserInfoUpdateTask task) {
        this.task = task;
    }

    @Override
    public void onInfo(TaskInfo info) {
        HashMap<String, String> callbackPayload = new HashMap<String, String>();
        info.writeTo(callbackPayload);
        SdkBridge.onUpdateUserInfoResult(task.agentType, callbackPayload);
    }
}
