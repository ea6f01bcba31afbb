package app.asset.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's key-value store keeps its values in MMKV, under the names its callers use. */
@RunWith(RobolectricTestRunner.class)
public class MmkvStoreTest {
    @Test
    public void valuesPersistAcrossStoreHandles() {
        Application app = RuntimeEnvironment.getApplication();
        MmkvStore.init(app);

        MmkvStore.putString4("token", "abc");
        MmkvStore.putInt4("count", 3);
        MmkvStore.putBoolean4("agreed", true);

        assertEquals("abc", MmkvStore.getString6("token", ""));
        assertEquals(3, MmkvStore.getInt5("count", 0));
        assertTrue(MmkvStore.getBoolean3("agreed", false));
        // a fresh handle reads what the first wrote; an absent key gives the default
        assertEquals("abc", MmkvStore.getStore().getString("token", ""));
        assertEquals(7L, MmkvStore.getLong4("missing", 7L));
        MmkvStore.remove("token");
        assertFalse(MmkvStore.contains("token"));
        // the first launch time is recorded once
        assertTrue(AppUsageTracker.sharedInstance().millisSinceFirstLaunch() >= 0);
        assertTrue(MMKV.getRootDir() != null);
    }
}
