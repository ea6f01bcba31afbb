// Stand-in for the ad SDK's internal render-step interface (not in the sources): a step loads through the chain's
// callback, which tells whether another step follows and hands on to it.
package com.bytedance.sdk.component.adexpress.timeout;

public interface AdLoader {
    boolean load(LoadCallback callback);
    void destroy();

    interface LoadCallback {
        boolean isDone();
        void setDone(boolean done);
        Listener getListener();
        boolean hasNext(AdLoader loader);
        void proceed(AdLoader loader);
    }
}
