// Stand-in for an ad SDK internal not in the sources: the named task that updates a template widget's showing view (updates nothing here).
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import com.bytedance.adsdk.ugeno.view.BaseView;

public class UpdateRootTask implements Runnable {
    public final TemplateWidget widget;
    public final String name;
    public final BaseView root;

    public UpdateRootTask(TemplateWidget widget, String name, BaseView root) {
        this.widget = widget;
        this.name = name;
        this.root = root;
    }

    @Override
    public void run() {}
}
