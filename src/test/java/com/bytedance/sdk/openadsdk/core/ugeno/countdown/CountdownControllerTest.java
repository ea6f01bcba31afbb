package com.bytedance.sdk.openadsdk.core.ugeno.countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.ugeno.component.countdown.CountdownTextView;
import com.bytedance.sdk.openadsdk.core.ugeno.component.skip.SkipModeView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

/** Reward/splash template countdown: seconds left and when skipping opens, from the template's config. */
@RunWith(RobolectricTestRunner.class)
public class CountdownControllerTest {
    @Test
    public void countsDownTheShownDurationAndOpensSkipAtTheThreshold() throws Exception {
        JSONObject config = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[]{}, 224), new JSONObject()
                        .put(NativeDecoder.decodeString(new byte[]{}, 239), 1)
                        .put(NativeDecoder.decodeString(new byte[]{}, 237), 5))
                .put(NativeDecoder.decodeString(new byte[]{}, 54), new JSONObject()
                        .put(StringDecryptor.decryptString(new byte[]{}, 93), 3));
        Context context = RuntimeEnvironment.getApplication();
        CountdownTextView text = new CountdownTextView(context);
        SkipModeView skip = new SkipModeView(context);
        CountdownController controller = new CountdownController(config);
        controller.setViews(text, skip, null, null, null);

        controller.setTiming(0, 1, 0, 1);
        controller.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", text.getView().getText().toString());
        assertFalse("skip stays closed before the threshold", skip.getView().isEnabled());

        controller.setTiming(0, 3, 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        assertEquals("2", text.getView().getText().toString());
        assertTrue(skip.getView().isEnabled());
        controller.cancel();
    }
}
