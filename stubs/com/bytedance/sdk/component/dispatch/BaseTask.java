// Stand-in for the ad SDK's internal BaseTask (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch;

import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.eventlog.api.TaskManager;

public class BaseTask {
    public RequestConfig config;
    public TaskManager dispatcher;
    public BaseTask() {}
    public BaseTask(com.bytedance.sdk.component.event.model.RequestConfig requestConfig, TaskManager taskDispatcher) {}
    public BaseTask(RequestConfig requestConfig, TaskManager taskDispatcher) {}
    public void start() {}
    public void onLooperReady() {}
}
