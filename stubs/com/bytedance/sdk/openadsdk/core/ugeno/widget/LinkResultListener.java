// Stand-in for an ad SDK internal not in the sources: hears the result of a template widget's link check for one ad.
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.deeplink.AdLinkHandler;

public class LinkResultListener implements AdLinkHandler.LinkStateListener {
    public final TemplateWidget outer;
    public final AdInfo3 info;
    public final BaseView widget;

    public LinkResultListener(TemplateWidget outer, AdInfo3 info, BaseView widget) {
        this.outer = outer;
        this.info = info;
        this.widget = widget;
    }

    @Override
    public void onClosed() {}

    @Override
    public void onResult(String str, boolean z) {}
}
