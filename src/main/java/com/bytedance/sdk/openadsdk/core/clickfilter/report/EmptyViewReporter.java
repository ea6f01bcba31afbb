/*
 * Checks a caller-supplied condition and, when the condition fails, either shows a message on an
 * empty-state view or posts an ad event. Callers set the condition, view, page id, ratio and
 * extras through setters before handle runs. handle always returns 0, so this filter only acts
 * through these side effects.
 */
package com.bytedance.sdk.openadsdk.core.clickfilter.report;

import com.bytedance.sdk.openadsdk.core.clickfilter.BaseClickFilter;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.clickfilter.AdCallback;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class EmptyViewReporter extends BaseClickFilter {
    /**
     * A null condition makes handle do nothing.
     */
    public Condition condition;

    private Double ratio;
    private EmptyView emptyView;
    private Map<String, Object> extras;
    private String pageId;

    public EmptyViewReporter() {
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public EmptyViewReporter(AdInfo3 model, Context activity) {
        this.adInfo = model;
        this.context = activity;
        extras = new HashMap<>();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    public void setExtras(Map<String, Object> extras) {
        // When no map exists yet, the caller's map itself is adopted. Otherwise its entries are
        // copied in, and repeated keys take the newer value.
        if (this.extras == null) {
            this.extras = extras;
        } else {
            this.extras.putAll(extras);
        }
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
    }

    @Override
    public int handle(Map<String, Object> map, AdCallback callback) {
        // Nothing happens unless the app config enables the empty-view feature and a condition is
        // set.
        if (!SdkContext.getAppConfig().isEmptyViewEnabled())
            return 0;

        if (condition == null)
            return 0;

        boolean isSatisfied = condition.isSatisfied();
        if (isSatisfied)
            return 0;

        // Without an empty view, a flag entry with value 1 goes into extras, and the event is
        // posted with the page id and ratio. With an empty view, only the decoded message is shown
        // and no event is posted.
        if (emptyView == null) {
            extras.put(NativeDecoder.decodeString(new byte[]{}, 4), 1);
            AdEventReporter2.postReportAdEvent(adInfo, pageId, extras, ratio);
        } else {
            String message = StringDecryptor.decryptString(new byte[]{}, 90);
            emptyView.showMessage(message);
        }

        return 0;
    }

    public interface Condition {
        boolean isSatisfied();
    }
}
