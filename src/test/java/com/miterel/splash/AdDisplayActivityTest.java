package com.miterel.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.rkwh.ztztzs.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ad.card.view.BannerImageAdView;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.NativeAdProxy;
import app.ads.view2.NativeAdData;

/** The popup ad activity shows the hub's stored native ad in its image template, offers close after 15 s, and close ends the request. */
@RunWith(RobolectricTestRunner.class)
public class AdDisplayActivityTest {
    @Test
    public void storedNativeAdIsShownAndClosedAfterTheCountdown() {
        AdOverlayManager.getInstance().preloadAd("{\"" + AdRequest.KEY_ID + "\":\"811\",\"name\":\"nowhere\",\"type\":\"banner\"}");
        shadowOf(Looper.getMainLooper()).idle();
        AdRequest request = AdOverlayManager.getInstance().getAdInfoById(811);
        NativeAdData data = new NativeAdData(RuntimeEnvironment.getApplication(), request);
        data.setTitle("Spring sale");
        data.setDesc("Two for one");
        NativeAdProxy.getInstance().setProperty(811, data);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdDisplayActivity.class)
                .putExtra(NativeDecoder.decodeString(new byte[]{}, 135), 811);
        ActivityController<AdDisplayActivity> controller = Robolectric.buildActivity(AdDisplayActivity.class, intent).setup();
        AdDisplayActivity activity = controller.get();

        ViewGroup adContainer = activity.findViewById(R.id.a4f);
        assertTrue(adContainer.getChildAt(0) instanceof BannerImageAdView);
        assertEquals("Spring sale", ((TextView) activity.findViewById(R.id.nvv)).getText().toString());
        assertEquals(AdRequest.STATE_SHOWN, request.getState());
        View close = activity.findViewById(R.id.c45);
        assertEquals(View.GONE, close.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(AdRequest.STATE_CLOSED, request.getState());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startWithoutAdIdFinishesAtOnce() {
        AdDisplayActivity activity = Robolectric.buildActivity(AdDisplayActivity.class).setup().get();
        assertTrue(activity.isFinishing());
    }
}
