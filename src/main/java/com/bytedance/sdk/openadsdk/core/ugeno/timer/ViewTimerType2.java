/*
 * Ties a ViewTimer of type 2 to a view's lifecycle and forwards the timer's type-2 triggers to the
 * interaction listener. handleEvent registers this object as the view's ContentSpec. It copies
 * delay, limit, track and report settings from the loader params and installs the listener.
 * onResume starts the timer only while the view is shown. onPause and onVisibilityChanged stop or
 * start it, each with a value freshly read by getTimerValue.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.timer;

import android.content.Context;

import com.bytedance.adsdk.ugeno.model.ContentSpec;
import com.bytedance.adsdk.ugeno.model.Loader;
import com.bytedance.sdk.component.utils.ViewTimer;
import com.Oo.o.Oo.NativeDecoder;

import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

/**
 * 视图计时器（类型 2），计时器回调类型 2 时通知 listener
 */
public class ViewTimerType2 extends com.bytedance.adsdk.ugeno.interaction.BaseInteraction implements com.bytedance.adsdk.ugeno.model.ContentSpec {

    /**
     * Created in the constructor and recreated in handleEvent only when null, so repeated
     * handleEvent calls reconfigure one instance.
     */
    private com.bytedance.sdk.component.utils.ViewTimer timer;

    public ViewTimerType2(Context context) {
        super(context);
        timer = new ViewTimer(context, 2, com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().getTimerConfig());
    }

    // 优先读取数据模型中的值，其次读取 Loader 的配置
    private int getTimerValue() {
        if (view == null) {
            return 0;
        }
        JSONObject dataModel = view.getDataJson();
        int value;
        if (dataModel != null) {
            value = dataModel.optInt(NativeDecoder.decodeString(new byte[]{}, 229), 0);
            return value;
        }
        Loader model = view.getLoader();
        if (model != null) {
            JSONObject settings = model.getSettings();
            if (settings != null) {
                value = settings.optInt(NativeDecoder.decodeString(new byte[]{}, 247), 0);
                return value;
            }
        }
        return 0;
    }

    @Override
    public void onVisibilityChanged(boolean isAppPause) {
        if (timer == null) {
            return;
        }
        // Starts when the flag is true and stops otherwise, without the isShown check that
        // onResume applies.
        if (isAppPause) {
            timer.start(getTimerValue());
        } else {
            timer.stop(getTimerValue());
        }
    }

    @Override
    public void onPause() {
        if (timer == null) {
            return;
        }
        timer.stop(getTimerValue());
    }

    @Override
    public void onResume() {
        if (timer == null) {
            return;
        }
        // Unlike the type-1 timer, no listener is set here; it comes only from handleEvent.
        if (view.getView().isShown()) {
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
    public void onDestroy() {

    }

    @Override
    public void onDataChanged(JSONObject params) {
    }

    @Override
    public void onPropsChanged(com.bytedance.adsdk.ugeno.spec.ViewProps props) {
    }

    @Override
    public boolean handleEvent(Object... args) {
        // Registers this object with the view before the timer is configured.
        view.setContentSpec((ContentSpec) this);
        if (timer == null) {
            timer = new ViewTimer(context, 2, com.bytedance.sdk.openadsdk.core.AdSdkManager.getInstance().getTimerConfig());
        }
        Loader model = view.getLoader();
        if (model != null) {
            Map<String, Object> params = model.getParams();
            if (params != null) {
                Object delay = params.get(StringDecryptor.decryptString(new byte[]{}, 87));
                if (delay instanceof Integer) {
                    // Only Integer values are applied; for example a delay of 5 becomes 5.0f,
                    // while a Long or Double is skipped.
                    timer.setDelay(((Integer) delay).floatValue());
                }

                Object limit = params.get(NativeDecoder.decodeString(new byte[]{}, 42));
                if (limit instanceof Integer) {
                    timer.setLimit((Integer) limit);
                }

                Object trackConfig = params.get(NativeDecoder.decodeString(new byte[]{}, 1));
                // The config is used only if it is already a JSONObject; a JSON string is ignored.
                if (trackConfig instanceof JSONObject) {
                    timer.setTrackConfig((JSONObject) trackConfig);
                }

                Object reportConfig = params.get(StringDecryptor.decryptString(new byte[]{}, 233));
                if (reportConfig instanceof JSONObject) {
                    timer.setReportConfig((JSONObject) reportConfig);
                }
            }
            // Set whenever a loader exists, even when its params are null. Without a loader, this
            // class never gives the timer a listener.
            timer.setListener(new ViewTimer.Listener() {
                @Override
                public void onTrigger(int type) {
                    if (listener == null) {
                        return;
                    }
                    // Only type 2 is forwarded, matching the type passed to the ViewTimer
                    // constructor.
                    if (type == 2) {
                        listener.onEvent(
                                view,
                                widgetId,
                                config.getPayload()
                        );
                    }
                }
            });
        }
        // Returns false after configuring, whether or not a loader was found.
        return false;
    }
}
