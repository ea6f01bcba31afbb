/*
 * Fires a one-shot action after a delay read from a component node's JSON, using a main-looper
 * SafeHandler with itself as the callback. startTimer resolves the delay template and posts
 * message 1001. When the message arrives, handleMessage either animates a view found by its text,
 * using a ConfigEntry built from the payload, or passes the node to the ActionHandler set
 * beforehand.
 */
package com.bytedance.adsdk.ugeno.model.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.model.ActionHandler;
import com.bytedance.adsdk.ugeno.model.ComponentNode;
import com.bytedance.adsdk.ugeno.model.ConfigEntry;
import com.bytedance.adsdk.ugeno.model.ViewAnimator;
import com.bytedance.adsdk.ugeno.template.TemplateResolver;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.adsdk.ugeno.util.SafeHandler;
import com.bytedance.sdk.component.utils.LogUtils;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class DelayedActionTimer implements SafeHandler.Callback {
    private BaseView renderContext;
    private ActionHandler actionHandler;
    private ComponentNode data;
    private Context context;
    private int delayMs;
    private Handler handler;

    public DelayedActionTimer(Context context, ComponentNode data, BaseView renderContext) {
        handler = new SafeHandler(Looper.getMainLooper(), this);
        this.context = context;
        this.data = data;
        this.renderContext = renderContext;
    }

    public void setActionHandler(ActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * Does nothing when data is null, which also guarantees handleMessage only runs with a
     * non-null node. A delay that is empty or not an integer after template resolution is logged,
     * and no message is posted.
     */
    public void startTimer() {
        if (data == null) {
            return;
        }
        String delay = data.getJson().optString(NativeDecoder.decodeString(new byte[]{}, 214));
        delay = TemplateResolver.resolveTemplate(delay, renderContext.getDataJson());
        try {
            delayMs = Integer.parseInt(delay);
            handler.sendEmptyMessageDelayed(1001, delayMs);
        } catch (NumberFormatException e) {
            LogUtils.logException(e);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1001:
                JSONObject payload = data.getJson();
                String action = payload.optString(NativeDecoder.decodeString(new byte[]{}, 87));

                // For this action the target view is looked up by text, starting from the root
                // view, and the nested object becomes the animation config with that view as the
                // root for template resolution.
                if (TextUtils.equals(action, NativeDecoder.decodeString(new byte[]{}, 93))) {
                    String text = payload.optString(StringDecryptor.decryptString(new byte[]{}, 200));

                    BaseView root = renderContext.findRootView(renderContext);
                    BaseView first = root.findByText(text);

                    ConfigEntry animConfigData = ConfigEntry.fromJsonObject(payload.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 142)), first);
                    ViewAnimator viewAnimator = new ViewAnimator(first.getView(), animConfigData);

                    viewAnimator.startAnimations();
                } else {
                    // If no handler was set through setActionHandler, non-animation actions are
                    // dropped.
                    if (actionHandler != null) {
                        actionHandler.handle(data, renderContext, renderContext);
                    }
                }

                // Removes any other 1001 messages still queued, so repeated startTimer calls made
                // before the first one fires don't repeat the action.
                handler.removeMessages(1001);

                break;
        }
    }
}
