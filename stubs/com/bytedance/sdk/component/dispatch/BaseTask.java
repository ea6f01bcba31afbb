// Stand-in for the ad SDK's internal BaseTask (not in the sources): a task of the event pipeline with its config and
// dispatcher, run on its own DispatchThread.
package com.bytedance.sdk.component.dispatch;

import android.os.Looper;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

public class BaseTask {
    public RequestConfig config;
    public TaskDispatcher dispatcher;
    private final DispatchThread thread = new DispatchThread();

    public BaseTask(RequestConfig requestConfig, TaskDispatcher taskDispatcher) {
        config = requestConfig;
        dispatcher = taskDispatcher;
    }

    public void start() {
        thread.setListener(this);
        thread.start();
    }

    public void onLooperReady() {
    }

    public Looper getWorkerLooper() {
        return thread.getLooper();
    }
}
