package com.bytedance.sdk.component.x.chain;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.component.image.core.Cache2;
import com.bytedance.sdk.component.image.core.ImageEngine;

import org.junit.Test;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueueHandlerTest {
    /** A second request for a key that comes while the first stores the key's new list joins that list; one load starts. */
    @Test
    public void twoRequestsForOneKeyAtOnceStartOneLoad() throws Exception {
        final AtomicInteger loads = new AtomicInteger();
        final Thread[] second = new Thread[1];
        final Map<String, List<Cache2>> pending = new HashMap<String, List<Cache2>>() {
            @Override
            public List<Cache2> put(String key, List<Cache2> value) {
                if (second[0] == null) {
                    final Map<String, List<Cache2>> map = this;
                    second[0] = new Thread(() -> new RequestQueueHandler().process(request(map, loads)));
                    second[0].start();
                    // let it run until it ends or waits for a lock
                    while (second[0].isAlive() && second[0].getState() != Thread.State.BLOCKED) {
                        Thread.yield();
                    }
                }
                return super.put(key, value);
            }
        };

        new RequestQueueHandler().process(request(pending, loads));
        second[0].join();

        assertEquals(1, loads.get());
        assertEquals(2, pending.get("key").size());
    }

    private static Cache2 request(final Map<String, List<Cache2>> pending, final AtomicInteger loads) {
        final ImageEngine engine = new ImageEngine() {
            @Override
            public Map<String, List<Cache2>> getPendingRequests() {
                return pending;
            }
        };
        return new Cache2() {
            @Override
            public String getGroupKey() {
                return "key";
            }

            @Override
            public ImageEngine getEngine() {
                return engine;
            }

            @Override
            public void proceed(Step step) {
                loads.incrementAndGet();
            }
        };
    }
}
