package com.bytedance.sdk.openadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ad.overlay.container.AdRequest;
import app.common.text.StringDecryptor;
import app.promo.sdk.common.plugin.AdStatsSender;
import app.sdk.plugin.PluginCallback;

@RunWith(RobolectricTestRunner.class)
public class InspentTest {
    private final List<HashMap<String, String>> reported = new ArrayList<>();

    /** Inspent has no reset: the ad this test records stays in its static list and would reach later tests' stats hooks. */
    @After
    public void dropSinkAndRecordedAds() throws Exception {
        AdStatsSender.messageResultData = null;
        java.lang.reflect.Field recorded = Inspent.class.getDeclaredField("htAdInfos");
        recorded.setAccessible(true);
        ((List<?>) recorded.get(null)).clear();
    }

    /** The raw ad JSON an ad agent hands on is recorded, and the shown request that names its path is reported. */
    @Test
    public void shownAdIsReportedWithWhatItsJsonCarried() throws Exception {
        AdStatsSender.messageResultData = new RecordingCallback();
        String path = "creative-42";
        JSONObject inner = new JSONObject()
                .put(NativeDecoder.decodeString(new byte[]{}, 213), "https://ad.example/landing")
                .put(StringDecryptor.decryptString(new byte[]{}, 73), "Almanac Plus");
        // the raw text carries the style key, the type name and the path after the markers (of fixed length) the code looks for
        String typeMarker = StringDecryptor.decryptString(new byte[]{}, 95);
        String pathMarker = StringDecryptor.decryptString(new byte[]{}, 225);
        String raw = StringDecryptor.decryptString(new byte[]{}, 184) + "STYLE1" + StringDecryptor.decryptString(new byte[]{}, 139)
                + " " + typeMarker + "-".repeat(15 - typeMarker.length()) + StringDecryptor.decryptString(new byte[]{}, 195)
                + NativeDecoder.decodeString(new byte[]{}, 176)
                + " " + pathMarker + "-".repeat(14 - pathMarker.length()) + path + NativeDecoder.decodeString(new byte[]{}, 162);
        JSONObject ad = new JSONObject().put(NativeDecoder.decodeString(new byte[]{}, 183), inner).put("raw", raw);

        Inspent.emdance(ad, "slot");
        HashMap<String, String> extras = new HashMap<>();
        extras.put(StringDecryptor.decryptString(new byte[]{}, 252), path);
        extras.put(StringDecryptor.decryptString(new byte[]{}, 91), path);
        HashMap shown = Inspent.tjShowEvent(new AdRequest(extras));

        assertEquals(1, reported.size());
        HashMap<String, String> event = reported.get(0);
        assertEquals(shown, event);
        assertTrue(event.containsValue("Almanac Plus"));
        assertTrue(event.containsValue("https://ad.example/landing"));
        assertTrue(event.containsValue("STYLE1"));
        assertTrue(event.containsValue("7"));
        assertTrue(event.containsValue(path));
    }

    /** An ad JSON without the nested object is still recorded from its raw text. */
    @Test
    public void adWithoutNestedObjectIsStillRecorded() throws Exception {
        String pathMarker = StringDecryptor.decryptString(new byte[]{}, 225);
        String raw = pathMarker + "-".repeat(14 - pathMarker.length()) + "creative-7" + NativeDecoder.decodeString(new byte[]{}, 162);

        Inspent.emdance(new JSONObject().put("raw", raw), "slot");
        HashMap<String, String> extras = new HashMap<>();
        extras.put(StringDecryptor.decryptString(new byte[]{}, 252), "creative-7");
        extras.put(StringDecryptor.decryptString(new byte[]{}, 91), "creative-7");
        assertTrue(Inspent.tjShowEvent(new AdRequest(extras)).containsValue("creative-7"));
    }

    private class RecordingCallback implements PluginCallback {
        @Override public void trackEvent(Context context, String event, HashMap<String, String> params) { reported.add(new HashMap<>(params)); }
        @Override public void attachApplication(Application application) { }
        @Override public void init(Context context) { }
        @Override public void initApplication(Application application, Context context) { }
        @Override public void onDestroy(Activity activity) { }
        @Override public void onEvent(String str, HashMap<String, Object> hashMap) { }
        @Override public void onEventWithParams(String str, HashMap<String, Object> hashMap) { }
        @Override public void onPause(Activity activity) { }
        @Override public void onResume(Activity activity) { }
        @Override public void onStart(Activity activity) { }
        @Override public void onStop() { }
    }
}
