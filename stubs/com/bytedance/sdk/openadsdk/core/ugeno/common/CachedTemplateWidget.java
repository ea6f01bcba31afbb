// Stand-in for an ad SDK internal not in the sources: the template widget of a cached ad (marks its clicked ads).
package com.bytedance.sdk.openadsdk.core.ugeno.common;

import android.content.Context;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.ugeno.widget.TemplateWidget;

public abstract class CachedTemplateWidget extends TemplateWidget {
    public CachedTemplateWidget(Context context, ViewGroup container, PageStayReporter reporter, AdInfo3 adInfo,
            String slotId, int nativeAdMode) {
        super(context, container, reporter, adInfo, slotId, nativeAdMode);
    }
}
