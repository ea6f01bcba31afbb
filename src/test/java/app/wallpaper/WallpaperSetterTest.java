package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.live.wallpaper.service.LiveWallpaperService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.common.text.StringDecryptor;

/** The headless wallpaper setter, while the app's live wallpaper is not set, opens the system's setter for it. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetterTest {

    @Test
    public void opensTheLiveWallpaperSetter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(new ActivityHost(), "wallpaper").commitNow();
        Intent intent = null;
        for (int i = 0; i < 50 && intent == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(intent);
        ComponentName wallpaper = intent.getParcelableExtra(StringDecryptor.decrypt(new byte[]{}, 8));
        assertEquals(LiveWallpaperService.class.getName(), wallpaper.getClassName());
    }
}
