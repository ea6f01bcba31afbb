package com.bytedance.sdk.component.adexpress.webcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.bytedance.sdk.component.widget.SSWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewPoolTest {
    private static final class CountingWebView extends SSWebView {
        int destroyed;

        CountingWebView() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void destroy() {
            destroyed++;
        }
    }

    @Test
    public void recycledViewsAreHandedOutOnceFromTheirOwnPoolAndAFullPoolDestroysTheRest() {
        WebViewPool pool = WebViewPool.getInstance();
        pool.clearPools();
        CountingWebView primary = new CountingWebView();
        CountingWebView idle = new CountingWebView();

        pool.recycle(primary);
        pool.recycleIdle(idle);
        assertSame(primary, pool.obtainPrimary(null, "t"));
        assertNull(pool.obtainPrimary(null, "t"));
        assertSame(idle, pool.obtainSecondary(null, "t"));
        assertNull(pool.obtainSecondary(null, "t"));

        for (int i = 0; i < 10; i++) {
            pool.recycle(new CountingWebView());
        }
        CountingWebView overflow = new CountingWebView();
        pool.recycle(overflow);
        assertEquals(10, pool.getPrimarySize());
        assertEquals(1, overflow.destroyed);
        pool.clearPools();
    }
}
