/*
 * Runs the listener's action for a component once a delay taken from the component's JSON has
 * passed, and again after each further delay when the JSON asks for looping. start() resolves the
 * delay through TemplateResolver against the view's data, parses it as milliseconds and posts
 * message 1001 to a handler on the main looper. handleMessage then calls the listener and either
 * reposts that message or clears it.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.util.CallbackHandler;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class RefreshTimer implements CallbackHandler.Callback {

    private ActionHandler listener;
    private Context context;
    private com.bytedance.adsdk.ugeno.model.ComponentNode model;
    private int intervalMs;
    private boolean looping;
    private Handler handler;
    private BaseView node;

    public RefreshTimer(Context context, com.bytedance.adsdk.ugeno.model.ComponentNode model, BaseView node) {
        handler = new CallbackHandler(Looper.getMainLooper(), this);
        this.context = context;
        this.model = model;
        this.node = node;
    }

    public void setListener(ActionHandler listener) {
        this.listener = listener;
    }

    public void start() {
        ComponentNode refresh = model;
        if (refresh == null) {
            return;
        }
        JSONObject refreshJson = refresh.getJson();
        String time = TemplateResolver.resolveTemplate(refreshJson.optString(StringDecryptor.decryptString(new byte[]{}, 158), NativeDecoder.decodeString(new byte[]{}, 233)), node.getDataJson());
        try {
            // A delay that is not an integer is logged and nothing is posted, so the timer stays
            // idle and looping keeps its earlier value.
            intervalMs = Integer.parseInt(time);
            looping = refreshJson.optBoolean(NativeDecoder.decodeString(new byte[]{}, 73));
            handler.sendEmptyMessageDelayed(1001, intervalMs);
        } catch (NumberFormatException e) {
            Logger2.logError(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                if (listener != null) {
                    listener.handle(model, node, node);
                }
                // Looping reposts with the stored interval, so each firing schedules the next one;
                // otherwise any other queued 1001, such as one left by a second start() call, is
                // dropped.
                if (looping) {
                    handler.sendEmptyMessageDelayed(1001, intervalMs);
                } else {
                    handler.removeMessages(1001);
                }
                break;
        }
    }
}
