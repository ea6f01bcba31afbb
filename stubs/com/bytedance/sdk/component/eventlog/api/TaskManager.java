// Stand-in for the ad SDK's internal TaskManager (not in the sources): the event pipeline's dispatcher contract
// that TaskDispatcher implements.
package com.bytedance.sdk.component.eventlog.api;

public interface TaskManager {
    void submit(CacheItem cacheItem);

    void refresh();

    void execute();
}
