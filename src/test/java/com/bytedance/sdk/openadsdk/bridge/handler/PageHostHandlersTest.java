package com.bytedance.sdk.openadsdk.bridge.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.jsbridge.CloseHandler;
import com.bytedance.sdk.openadsdk.core.jsbridge.DelayedTriggerHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

/** JS bridge of the ad pages: page calls reach the page host through the handlers' dispatcher entry. */
@RunWith(RobolectricTestRunner.class)
public class PageHostHandlersTest {
    /** A page host that records what the handlers ask of it. */
    static class Host extends AdModel {
        final List<String> calls = new ArrayList<>();
        public Context getContext() { return null; }
        public com.bytedance.sdk.openadsdk.core.config.AdInfo3 getAdInfo() { return null; }
        public void onAdClicked() { calls.add("click"); }
        public JSONObject getInfo() { return null; }
        public JSONObject getControllerJson() { return null; }
        public JSONObject getTrafficJson() { return null; }
        public int getAdStatus() { return 0; }
        public int getPageCount() { return 0; }
        public void updateAdState(JSONObject state) { calls.add("state"); }
        public void setPosition(float x, float y, float w, float h, int mode) { calls.add(x + "," + y + "," + w + "," + h + "," + mode); }
        public void show() { calls.add("show"); }
        public void close() { calls.add("close"); }
        public void refresh() { calls.add("refresh"); }
        public void performAction() { calls.add("action"); }
        public void pauseVideo() { calls.add("pause"); }
        public void resumeVideo() { calls.add("resume"); }
        public void setPlaybackRate(float rate) { calls.add("rate"); }
        public JSONObject invokeMethod(Message message, int mode) { calls.add(message.func); return null; }
        RenderView renderView;
        public RenderView getRenderView() { return renderView; }
        public void addDelayedTask(com.bytedance.sdk.openadsdk.core.trigger.DelayedTask task) { calls.add("task"); }
        public com.bytedance.sdk.openadsdk.core.ugeno.component.interact.InteractComponent2 getInteractComponent() { return null; }
        public void sendEvent(String name, JSONObject data) { calls.add("event"); }
        public void setSize(int width, int height) { calls.add("size"); }
        public void setSizeLimits(int minW, int maxW, int minH, int maxH) { calls.add("limits"); }
        public void loadAds(JSONObject request, com.bytedance.sdk.openadsdk.core.listener.AdLoadListener l) { calls.add("load"); }
    }

    @Test
    public void positionCallHandsThePagesRectAndModeToItsHost() throws Exception {
        Host host = new Host();
        JSONObject rect = new JSONObject()
                .put(NativeDecoder.decodeString(new byte[]{}, 97), 1.5)
                .put(NativeDecoder.decodeString(new byte[]{}, 29), 2)
                .put(NativeDecoder.decodeString(new byte[]{}, 160), 300)
                .put(StringDecryptor.decryptString(new byte[]{}, 35), 250);
        JSONObject params = new JSONObject()
                .put(StringDecryptor.decryptString(new byte[]{}, 164), rect)
                .put(StringDecryptor.decryptString(new byte[]{}, 146), 3);

        new PositionHandler(host).invoke(params, new CallContext());
        new PositionHandler(host).invoke(new JSONObject(), new CallContext()); // no rect: nothing to place

        assertEquals(List.of("1.5,2.0,300.0,250.0,3"), host.calls);
    }

    @Test
    public void closeCallClosesTheHostOnlyWhenThePageSendsParams() throws Exception {
        Host host = new Host();
        new CloseHandler(host).invoke(null, new CallContext());
        assertEquals(List.of(), host.calls);
        new CloseHandler(host).invoke(new JSONObject(), new CallContext());
        assertEquals(List.of("close"), host.calls);
    }

    @Test
    public void pageTimerAnswersAfterItsDelayOnceTheAdIsRendered() throws Exception {
        JSONObject params = new JSONObject().put(NativeDecoder.decodeString(new byte[]{}, 9), 100);
        List<Object> answers = new ArrayList<>();
        AbstractBridgeHandler.Callback2 page = new AbstractBridgeHandler.Callback2() {
            public void onSuccess(Object data) { answers.add(data); }
            public void onFailure(Throwable error) { answers.add(error); }
        };
        Host notRendered = new Host();
        new DelayedTriggerHandler(notRendered, null).start(params, new CallContext(), page);
        assertEquals("the host keeps the task until it renders", List.of("task"), notRendered.calls);

        Host rendered = new Host();
        rendered.renderView = () -> true;
        new DelayedTriggerHandler(rendered, null).start(params, new CallContext(), page);
        shadowOf(Looper.getMainLooper()).idleFor(99, TimeUnit.MILLISECONDS);
        assertEquals(0, answers.size());
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MILLISECONDS);
        assertEquals(1, answers.size());
        assertTrue(answers.get(0) instanceof JSONObject);
    }
}
