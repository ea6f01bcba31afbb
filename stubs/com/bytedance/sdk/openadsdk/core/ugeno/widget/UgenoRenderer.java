// Stand-in for an ad SDK internal not in the sources: the ugeno template renderer; it has no template engine and renders nothing.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.event.PageStayReporter;
import com.bytedance.sdk.openadsdk.core.nativeexpress.ExpressInteractionListener;
import com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem;

import org.json.JSONObject;

import java.util.List;

public class UgenoRenderer {
    private WidgetEventListener eventListener;
    private WidgetRenderListener renderListener;
    private WidgetVisibilityListener visibilityListener;
    private ExpressInteractionListener interactionListener;
    private UgenoRefreshable dataSource;
    private BaseView<View> currentWidget;

    public UgenoRenderer(Context context, PageStayReporter reporter, AdInfo3 adInfo, String slotId, int nativeAdMode) {}

    public void setEventListener(WidgetEventListener v) { eventListener = v; }
    public void setRenderListener(WidgetRenderListener v) { renderListener = v; }
    public void setVisibilityListener(WidgetVisibilityListener v) { visibilityListener = v; }
    public void setInteractionListener(ExpressInteractionListener v) { interactionListener = v; }
    public void setDataSource(UgenoRefreshable v) { dataSource = v; }
    public BaseView<View> getCurrentWidget() { return currentWidget; }

    public void render(JSONObject json, List<ComponentItem> components, ExpressUGTemplateListener listener) {}
}
