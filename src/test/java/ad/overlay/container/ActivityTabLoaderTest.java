package ad.overlay.container;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.util.Log;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The loader keeps the last 16 tracked and reported events in a ring and reports a delay once 6 of them are tracked. */
@RunWith(RobolectricTestRunner.class)
// Without the app's start: the first app start in the JVM is the one whose activities the ad hub follows.
@Config(application = Application.class)
public class ActivityTabLoaderTest {
    // the delay report's debug line: LogcatLogger writes it once its tag is loggable, with its prefix before the tag
    private static final String DELAY_TAG = NativeDecoder.decode(new byte[]{}, 120);

    private long delayReports() {
        return ShadowLog.getLogsForTag(StringDecryptor.decryptString(new byte[]{}, 54) + DELAY_TAG).stream()
                .filter(log -> log.type == Log.DEBUG && log.msg.equals(StringDecryptor.decrypt(new byte[]{}, 192))).count();
    }

    @Test
    public void sixTrackedEventsInTheRingReportTheDelay() {
        ShadowLog.setLoggable(DELAY_TAG, Log.DEBUG);
        ActivityTabLoader loader = ActivityTabLoader.getInstance();
        loader.trackEvent("day_click");
        loader.recordEvent("day_click");
        for (int i = 0; i < 4; i++) {
            loader.trackEvent("day_click");
        }
        assertEquals(0, delayReports());

        loader.trackEvent("day_click");

        assertEquals(1, delayReports());
    }
}
