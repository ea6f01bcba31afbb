/*
 * Every method has an empty default body, so an implementer overrides only the events it handles.
 * With no abstract method, the interface cannot be the target of a lambda; implementers use a
 * class or an anonymous class. The interface itself imposes no order or count on the calls; that
 * is left to whatever invokes it.
 */
package app.lifecycle.loader;

import app.task.model.TaskRequest;

/**
 * LoaderEventListener 接口
 * 加载器事件回调，每个事件都接收一个 TaskRequest
 */
public interface LoaderEventListener {
    /**
     * Most events come in a plain form and a ...Once form; which one fires, and how often, is
     * decided by the caller.
     */
    default void onLoad(TaskRequest taskRequest) {}

    default void onLoadOnce(TaskRequest taskRequest) {}

    default void onComplete(TaskRequest taskRequest) {}

    default void onClose(TaskRequest taskRequest) {}

    default void onRewardOnce(TaskRequest taskRequest) {}

    default void onClick(TaskRequest taskRequest) {}

    default void onShow(TaskRequest taskRequest) {}

    default void onShowOnce(TaskRequest taskRequest) {}

    default void onCompleteOnce(TaskRequest taskRequest) {}

    default void onFailOnce(TaskRequest taskRequest) {}

    default void onReward(TaskRequest taskRequest) {}

    default void onOpen(TaskRequest taskRequest) {}

    default void onFail(TaskRequest taskRequest) {}

    default void onCloseOnce(TaskRequest taskRequest) {}

    // Other event forms callers use (LogTracker's lifecycle calls, onSuccess/onFailure/onCancel): no-ops unless overridden.
    default void onStart(TaskRequest taskRequest) {}
    default void onResume(TaskRequest taskRequest) {}
    default void onPause(TaskRequest taskRequest) {}
    default void onStop(TaskRequest taskRequest) {}
    default void onDestroy(TaskRequest taskRequest) {}
    /**
     * onError, onFail and onFailure are separate methods, so overriding one does not receive calls
     * made to the others.
     */
    default void onError(TaskRequest taskRequest) {}
    default void onRemove(TaskRequest taskRequest) {}
    default void onDetach(TaskRequest taskRequest) {}
    default void onCancel(TaskRequest taskRequest) {}
    default void onFinish(TaskRequest taskRequest) {}
    default void onSuccess(TaskRequest taskRequest) {}
    default void onFailure(TaskRequest taskRequest) {}
}
