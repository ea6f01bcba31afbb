package app.detail.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import app.common.text.StringDecryptor;
import app.health.data.HealthRecord;
import app.storage.cache.MemoryCache;

/** The detail page shows the description of the item handed over through the memory cache; with none it closes. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentTest {

    @Test
    public void showsTheHandedItemElseCloses() {
        MemoryCache.Companion.getInstance().put(StringDecryptor.decrypt(new byte[]{}, 203),
                new PageItem(android.R.drawable.ic_menu_info_details, new HealthRecord(1, "Walk", "Walk 30 minutes a day")));
        FragmentActivity activity = open();
        TextView description = activity.findViewById(com.rkwh.ztztzs.R.id.description);
        assertEquals("Walk 30 minutes a day", description.getText().toString());
        assertFalse(activity.isFinishing());

        assertTrue(open().isFinishing());
    }

    private static FragmentActivity open() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new DetailFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        return activity;
    }
}
