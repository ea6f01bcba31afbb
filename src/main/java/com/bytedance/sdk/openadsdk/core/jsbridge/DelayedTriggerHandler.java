/*
 * Gives script a native timer. A call carrying a non-negative delay is answered with an empty JSON
 * object that many milliseconds later, on the main thread. The handler extends
 * AbstractBridgeHandler and resolves asynchronously through resolve or finish, not through a
 * return value. If the ad's render view has already rendered, the countdown starts at once.
 * Otherwise the DelayedTask is handed to the AdModel through addDelayedTask, to be executed later.
 */
package com.bytedance.sdk.openadsdk.core.jsbridge;

import android.os.Handler;
import android.os.Looper;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.dispatch2.AbstractBridgeHandler;
import com.bytedance.sdk.component.dispatch2.CallContext;
import com.bytedance.sdk.component.dispatch2.BridgeSession;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdModel;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.trigger.DelayedTask;

import java.lang.ref.WeakReference;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * JS端定时器倒计时计时结束（延时）
 */
public class DelayedTriggerHandler extends AbstractBridgeHandler<JSONObject, JSONObject> {
    private AdInfo3 adSession;
    private WeakReference<AdModel> contextRef;
    /**
     * The task reads this field when execute runs, not when it is built. So it sees the value
     * assigned after the task object is created.
     */
    private long delayMillis;
    private DelayedTask delayedTask;

    public DelayedTriggerHandler(AdModel context, AdInfo3 model) {
        this.contextRef = new WeakReference<>(context);
        this.adSession = model;
    }

    @Override
    public void doWork(JSONObject params, CallContext callback) throws Exception {
        AdModel context = contextRef.get();
        if (context == null || params == null) {
            // finish ends the call without a result when the model has been collected or no params
            // were sent.
            finish();
            return;
        }
        delayedTask = new DelayedTask() {
            @Override
            public void execute() {
                // 创建 Handler 并使用默认的主线程 Looper
                Handler handler = new Handler(Looper.getMainLooper());
                // Each execute creates a new main-looper Handler, so the reply is always posted to
                // the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject();
                            // Exceptions raised while resolving are logged here rather than
                            // propagated.
                            resolve(obj);
                        } catch (Exception ex) {
                            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 94), ex.getMessage());
                        }
                    }
                }, delayMillis);
            }
        };
        int after = params.optInt(NativeDecoder.decodeString(new byte[]{}, 9), -1);
        // A missing key yields -1. The method then returns without scheduling anything, and the
        // task built above is discarded.
        if (after < 0) return;

        // The int widens to long. For example, 1500 answers the call 1.5 s after execute runs.
        delayMillis = after;

        // 已渲染则立即执行，否则交给广告对象稍后触发
        if (context.getRenderView() != null && context.getRenderView().isRendered()) {
            delayedTask.execute();
        } else {
            context.addDelayedTask(delayedTask);
        }
    }

    @Override
    public void onCancel() {

    }

    public static void register(BridgeSession session, final AdModel context, final AdInfo3 model) {
        // The factory builds a fresh handler each time newHandler is called, so instances never
        // share delayMillis or delayedTask.
        session.register(StringDecryptor.decryptString(new byte[]{}, 71), new AbstractBridgeHandler.HandlerFactory() {
            @Override
            public AbstractBridgeHandler<?, ?> newHandler() {
                return new DelayedTriggerHandler(context, model);
            }
        });
    }
}
