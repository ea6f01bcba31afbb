package ad.overlay.container;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.overlay.controller.EmptyCallbackAdapter;
import app.common.text.StringDecryptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The base adapter's loadAD waits for a set load delay, then hands the request to the agent of its type. */
@RunWith(RobolectricTestRunner.class)
// Without the app's start: the first app start in the JVM is the one whose activities the ad hub follows.
@Config(application = Application.class)
public class AdBaseAdapterTest {
    private final List<AdRequest> loaded = new ArrayList<>();

    private AdBaseAdapter adapter() {
        AdBaseAdapter adapter = new AdBaseAdapter() {
            @Override
            public void checkAD(AdRequest adRequest) {
            }

            @Override
            public String getName() {
                return "plain";
            }
        };
        adapter.baseMsgAgent = new EmptyCallbackAdapter() {
            @Override
            public void onStop(AdRequest request) {
            }

            @Override
            public void onUpdate(AdRequest request) {
            }

            @Override
            public void onResume(AdRequest request) {
                loaded.add(request);
            }
        };
        return adapter;
    }

    private AdRequest request() {
        AdRequest request = new AdRequest();
        // the type that loadAD hands to the message agent's onResume
        request.putExtra(AdRequest.KEY_TYPE, StringDecryptor.decryptString(new byte[]{}, 184));
        return request;
    }

    @Test
    public void aLoadDelayWithNoInitAgentWaitsInsteadOfFailing() {
        AdBaseAdapter adapter = adapter();
        adapter.setDelayLoadAdTime(2);

        adapter.loadAD(request());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(0, loaded.size());
    }

    @Test
    public void aLoadDelayHandsTheRequestOnOnceItHasPassed() {
        AdBaseAdapter adapter = adapter();
        adapter.setDelayLoadAdTime(2);
        AdRequest request = request();

        adapter.loadAD(request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        assertEquals(List.of(request), loaded);
    }
}
