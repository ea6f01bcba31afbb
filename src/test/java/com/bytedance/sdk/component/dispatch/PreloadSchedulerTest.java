package com.bytedance.sdk.component.dispatch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.sdk.component.cache.chain.CacheSource;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class PreloadSchedulerTest {
    private static <T> T proxy(Class<T> type, java.lang.reflect.InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @Test
    public void anItemEnqueuedWhileTheDeferredOnesRunIsProcessed() throws Exception {
        RequestConfig config = new RequestConfig() {
            @Override
            public CacheCodec getCodec() {
                return new CacheCodec();
            }
        };
        PreloadScheduler scheduler = new PreloadScheduler(config, new TaskDispatcher(config));
        CacheItem deferred = proxy(CacheItem.class, (p, m, a) -> null);
        CacheItem late = proxy(CacheItem.class, (p, m, a) -> null);
        AtomicBoolean lateStored = new AtomicBoolean();
        Thread[] enqueuer = new Thread[1];
        // While the start message stores the deferred item, another thread enqueues one more.
        scheduler.cache = proxy(CacheSource.class, (p, m, a) -> {
            if (m.getName().equals("store") && a[0] == deferred) {
                enqueuer[0] = new Thread(() -> scheduler.enqueue(late, false));
                enqueuer[0].start();
                while (enqueuer[0].getState() != Thread.State.BLOCKED
                        && enqueuer[0].getState() != Thread.State.TERMINATED) {
                    Thread.yield();
                }
            } else if (m.getName().equals("store") && a[0] == late) {
                lateStored.set(true);
            }
            return null;
        });
        scheduler.enqueue(deferred, false);

        scheduler.start();
        shadowOf(scheduler.getHandler().getLooper()).idle();
        enqueuer[0].join();
        shadowOf(scheduler.getHandler().getLooper()).idle();

        assertTrue(lateStored.get());
    }
}
