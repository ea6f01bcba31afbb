/*
 * Extends the general ad JS handler for the reward page in two ways. Actions of type 140 whose
 * payload field equals 18 are intercepted when the config switch allows it; 1.5 seconds later, on
 * the UI thread, they become a continueWithSceneId call on the presenter. All other actions go to
 * the superclass. Ad log parameters get a timestamp from the presenter's play timer, or from the
 * fallback duration once the presenter is gone.
 */
package com.kwad.components.ad.reward.jshandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.util.AdLogReporter;
import com.kwad.components.core.webview.jshandler.AdJsHandler;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.config.ConfigStore;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.webview.JsWebContext;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;
import com.Oo.o.Oo.NativeDecoder;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * 拦截特定的互动事件并延迟交给奖励页处理；上报时附带播放时长。
 */
public final class PlayDurationJsHandler extends AdJsHandler {

    /**
     * Weak, so the handler does not keep the presenter alive; it stays null when the constructor
     * received no presenter.
     */
    private WeakReference<RewardPresenter> pageRef;

    private String sceneId;

    private long fallbackDuration = -1;

    public PlayDurationJsHandler(RewardPresenter presenter, String sceneId, long fallbackDuration, JsWebContext jsContext) {
        super(jsContext);
        this.sceneId = sceneId;
        this.fallbackDuration = fallbackDuration;
        if (presenter != null) {
            this.pageRef = new WeakReference<>(presenter);
        }
    }

    private static boolean isTargetPayload(String jsonArgs) {
        try {
            JSONObject jsonObject = new JSONObject(jsonArgs);
            int value = jsonObject.optInt(NativeDecoder.decode(new byte[]{}, 225));
            // Invalid JSON or a missing field gives false here, because optInt returns 0 in those
            // cases.
            return value == 18;
        } catch (Exception ignored) {
        }
        return false;
    }

    @Override
    public final void reportAdLog(boolean withUserInfo, AdTemplate adTemplate,
                                  @Nullable JSONObject clickExt, @Nullable AdLogParamsBuilder builder) {
        AdLogReporter.report(withUserInfo, adTemplate, null, builder);
    }

    private boolean tryHandleAction(AdJsEvent event) {
        if (event.getActionType() != 140 || !ConfigStore.isActionInterceptEnabled() || !isTargetPayload(event.getPayload())) {
            return false;
        }

        if (pageRef == null || pageRef.get() == null) {
            return false;
        }

        // Held strongly by the delayed task, so the task still reaches the presenter even if the
        // weak reference is cleared before it fires.
        final RewardPresenter presenter = pageRef.get();
        ExceptionUtils.runOnUiThreadDelay(new Task() {
            @Override
            public final void doTask() {
                presenter.continueWithSceneId(sceneId);
            }
        }, 1500L);

        return true;
    }

    @Override
    public final void handleAction(@NonNull AdJsEvent event) {
        if (tryHandleAction(event)) {
            return;
        }
        super.handleAction(event);
    }

    @Override
    public final void fillAdLogParams(AdLogParamsBuilder paramsBuilder) {
        super.fillAdLogParams(paramsBuilder);
        if (pageRef != null && pageRef.get() != null) {
            paramsBuilder.setTimestamp(pageRef.get().playTimer.getPlayDuration());
        } else if (fallbackDuration > 0) {
            paramsBuilder.setTimestamp(fallbackDuration);
        }
    }
}
