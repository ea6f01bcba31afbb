/*
 * Ties a ViewTimer of type 1 to a view's lifecycle and forwards the timer's type-1 triggers to the
 * interaction listener. handleEvent registers this object as the view's ContentSpec. It also
 * copies interval, repeat count, delay, limit and three JSON configs from the loader params into
 * the timer. onResume installs the listener and starts the timer only while the view is shown.
 * onPause and onVisibilityChanged stop or start it, and each call passes a value freshly read by
 * getTimerValue.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.timer;

import android.content.Context;

import com.bytedance.adsdk.ugeno.model.Loader;
import com.bytedance.adsdk.ugeno.spec.ViewProps;
import com.bytedance.sdk.component.utils.ViewTimer;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 视图计时器（类型 1），显示时注册回调并开始计时
 */
public class ViewTimerType1 extends com.bytedance.adsdk.ugeno.interaction.BaseInteraction implements com.bytedance.adsdk.ugeno.model.ContentSpec {

    /**
     * Created in the constructor; handleEvent only recreates it when null, so settings applied
     * there build up on the same instance.
     */
    private com.bytedance.sdk.component.utils.ViewTimer timer;

    public ViewTimerType1(Context context) {
        super(context);
        timer = new ViewTimer(context, 1, com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().getTimerConfig());
    }

    // 优先读取数据模型中的值，其次读取 Loader 的配置
    private int getTimerValue() {
        if (view == null) {
            return 0;
        }
        JSONObject dataModel = view.getDataJson();
        int value;
        if (dataModel != null) {
            value = dataModel.optInt(NativeDecoder.decodeString(new byte[]{}, 53), 0);
            return value;
        }
        Loader model = view.getLoader();
        if (model != null) {
            JSONObject settings = model.getSettings();
            if (settings != null) {
                value = settings.optInt(NativeDecoder.decodeString(new byte[]{}, 34), 0);
                return value;
            }
        }
        return 0;
    }

    @Override
    public void onPause() {
        if (timer == null) {
            return;
        }
        // The value is re-read on every call, so changes in the data JSON reach the timer at the
        // next stop or start.
        timer.stop(getTimerValue());
    }

    @Override
    public void onResume() {
        if (timer == null) {
            return;
        }
        // The listener is set here rather than in handleEvent, and it is replaced on each resume
        // while shown. If the view is hidden, the timer is neither given a listener nor started.
        if (view.getView().isShown()) {
            timer.setListener(new ViewTimer.Listener() {
                @Override
                public void onTrigger(int type) {
                    if (listener == null) {
                        return;
                    }
                    // Only type 1 is forwarded, matching the type passed to the ViewTimer
                    // constructor.
                    if (type == 1) {
                        listener.onEvent(
                                view,
                                widgetId,
                                config.getPayload()
                        );
                    }
                }
            });
            timer.start(getTimerValue());
        }
    }

    @Override
    public void onAttach() {
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onVisibilityChanged(boolean isAppPause) {
        if (timer == null) {
            return;
        }
        // Starts when the flag is true and stops otherwise. Unlike onResume, this path neither
        // checks isShown nor sets a listener.
        if (isAppPause) {
            timer.start(getTimerValue());
        } else {
            timer.stop(getTimerValue());
        }
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onDataChanged(JSONObject params) {
    }

    @Override
    public boolean handleEvent(Object... args) {
        // Registers this object with the view before the timer is configured.
        view.setContentSpec(this);
        if (timer == null) {
            timer = new ViewTimer(context, 1, com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().getTimerConfig());
        }
        Loader model = view.getLoader();
        if (model != null) {
            Map<String, Object> params = model.getParams();
            if (params != null) {
                Object interval = params.get(StringDecryptor.decryptString(new byte[]{}, 182));
                // Only Integer values are applied, so a Long or Double in the params map is
                // skipped. Interval and delay are widened to float, for example 3 becomes 3.0f.
                if (interval instanceof Integer) {
                    timer.setInterval((float) (int) interval);
                }

                Object repeatCount = params.get(NativeDecoder.decodeString(new byte[]{}, 212));
                if (repeatCount instanceof Integer) {
                    timer.setRepeatCount((int) repeatCount);
                }

                Object extraConfig = params.get(NativeDecoder.decodeString(new byte[]{}, 24));
                // The JSON settings must already be JSONObject instances; a JSON string under the
                // same key is ignored.
                if (extraConfig instanceof JSONObject) {
                    timer.setExtraConfig((JSONObject) extraConfig);
                }

                Object delay = params.get(NativeDecoder.decodeString(new byte[]{}, 66));
                if (delay instanceof Integer) {
                    timer.setDelay((float) (int) delay);
                }
                Object trackConfig = params.get(NativeDecoder.decodeString(new byte[]{}, 186));
                if (trackConfig instanceof JSONObject) {
                    timer.setTrackConfig((JSONObject) trackConfig);
                }
                Object reportConfig = params.get(StringDecryptor.decryptString(new byte[]{}, 12));
                if (reportConfig instanceof JSONObject) {
                    timer.setReportConfig((JSONObject) reportConfig);
                }

                Object limit = params.get(StringDecryptor.decryptString(new byte[]{}, 67));
                if (limit instanceof Integer) {
                    timer.setLimit((int) limit);
                }
            }
        }

        // Returns false after configuring, whether or not a loader or params were present.
        return false;
    }

    @Override
    public void onPropsChanged(ViewProps props) {
    }

}
