package app.lifecycle.loader;

import app.task.model.TaskRequest;

/**
 * LoaderEventListener 接口
 * 加载器事件回调，每个事件都接收一个 TaskRequest
 */
public interface LoaderEventListener {
    void onTaskEvent1(TaskRequest taskRequest);

    void onTaskEvent2(TaskRequest taskRequest);

    void onTaskEvent3(TaskRequest taskRequest);

    void onTaskEvent4(TaskRequest taskRequest);

    void onTaskEvent5(TaskRequest taskRequest);

    void onTaskEvent6(TaskRequest taskRequest);

    void onTaskEvent7(TaskRequest taskRequest);

    void onTaskEvent8(TaskRequest taskRequest);

    void onTaskEvent9(TaskRequest taskRequest);

    void onTaskEvent10(TaskRequest taskRequest);

    void onTaskEvent11(TaskRequest taskRequest);

    void onTaskEvent12(TaskRequest taskRequest);

    void onTaskEvent13(TaskRequest taskRequest);

    void onTaskEvent14(TaskRequest taskRequest);
}
