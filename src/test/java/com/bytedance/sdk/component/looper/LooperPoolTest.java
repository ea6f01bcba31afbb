package com.bytedance.sdk.component.looper;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bytedance.sdk.component.utils.LooperHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LooperPoolTest {
    @Test
    public void releasedThreadIsHandedOutAgainAndRunsTasksOffTheMainThread() throws Exception {
        LooperPool pool = LooperPool.getInstance();
        LooperHandler first = pool.acquireThreadNamed("first");
        assertNotSame(Looper.getMainLooper(), first.getLooper());

        final CountDownLatch ran = new CountDownLatch(1);
        first.post(new Runnable() {
            @Override
            public void run() {
                ran.countDown();
            }
        });
        assertTrue(ran.await(5, TimeUnit.SECONDS));

        assertTrue(pool.releaseThread(first));
        LooperHandler second = pool.acquireThreadNamed("second");
        assertSame(first, second);
    }
}
