package app.webad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleOwner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.view.AdViewProvider;
import app.debug.monitor.config.AdConfig;
import app.lifecycle.loader.LifecycleLoader;
import app.lifecycle.loader.LoaderEventListener;
import app.lifecycle.tracking.LifecycleTracker;
import app.lifecycle.tracking.LogTracker;
import app.task.model.TaskRequest;
import app.webad.bridge.WebAdBridge;

/** The page's onAdShow(id) either waits for the slot's result (tracker enabled) or loads the ad page at once. */
@RunWith(RobolectricTestRunner.class)
public class WebAdBridgeTest {

    /** Tracker delegate answering "enabled" as told and ending each wait with success or failure. */
    static final class Loader implements LifecycleLoader {
        final boolean enabled, succeed;
        String removed;
        Loader(boolean enabled, boolean succeed) { this.enabled = enabled; this.succeed = succeed; }
        public boolean hasModule(String m) { return enabled; }
        public void unload(Context c, String... m) {}
        public void observe(LifecycleOwner o, String key, LoaderEventListener l) {
            if (succeed) l.onSuccess(new TaskRequest(key, o, null, 0L, 0)); else l.onFailure(new TaskRequest(key, o, null, 0L, 0));
        }
        public void trackDetail(LifecycleOwner o, String k, AdConfig c, AdViewProvider p, LoaderEventListener l) {}
        public void trackResume(LifecycleOwner o, String k, AdConfig c, LoaderEventListener l) {}
        public void removeObserver(LifecycleOwner o, String key, LoaderEventListener l) { removed = key; }
    }

    @After
    public void restore() {
        LifecycleTracker.getInstance().setDelegate(new LogTracker());
    }

    private String show(Loader loader, int adId) {
        LifecycleTracker.getInstance().setDelegate(loader);
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        WebView web = new WebView(activity);
        new WebAdBridge(activity, web).onAdShow(adId);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void adPageLoadsPerSlotResult() {
        // enabled: the page is told the result (success and failure load different pages, each with the ad id)
        assertEquals("s136" + 7 + "s165", show(new Loader(true, true), 7));
        assertEquals("s195" + 7 + "s190", show(new Loader(true, false), 7));
        // not enabled: the slot is only tracked and the ad page loads at once
        Loader direct = new Loader(false, true);
        assertEquals("s173" + 9 + "t193", show(direct, 9));
        assertEquals("s123", direct.removed);
    }
}
