package app.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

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

    @Test
    public void opensTheSetterOnTheMainThread() throws Exception {
        ThreadRecordingActivity activity = Robolectric.buildActivity(ThreadRecordingActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(new ActivityHost(), "wallpaper").commitNow();
        for (int i = 0; i < 50 && activity.startedOnMain == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(Boolean.TRUE, activity.startedOnMain);
    }

    public static class ThreadRecordingActivity extends FragmentActivity {
        volatile Boolean startedOnMain;

        @Override
        public void startActivity(Intent intent) {
            startedOnMain = Looper.myLooper() == Looper.getMainLooper();
            super.startActivity(intent);
        }
    }
}
