package app.ad.request;

import ads.nativeview.banner.AdRequestState;
import ads.nativeview.banner.NativeAdBannerController;
import app.task.model.TaskDescriptor;

/** A queued ad request as the queue layer (AdQueueManager, AdController, AdCache) handles it: its placement data, retry figures, loaded record and state. */
public interface QueuedAdRequest {
    TaskDescriptor getAdData();

    int getCount();

    int getStatus();

    int getPriority();

    NativeAdBannerController getRecord();

    void setRecord(NativeAdBannerController record);

    void transitionTo(AdRequestState action, String message);

    default void transitionTo(AdRequestState action) {
        transitionTo(action, "");
    }

    void close();

    void cancel();

    /** Puts the request in the given state. */
    static void dispatch(QueuedAdRequest request, AdRequestState action) {
        request.transitionTo(action);
    }
}
