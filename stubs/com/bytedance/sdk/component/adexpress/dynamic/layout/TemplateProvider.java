// Stand-in for the ad SDK's internal TemplateProvider (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.layout;

import com.bytedance.sdk.component.adexpress.dynamic.render.TemplateCallback;
import com.bytedance.sdk.component.adexpress.timeout.ExpressListener;

public interface TemplateProvider {
    void setCallback(TemplateCallback templateCallback);
    void load(ExpressListener expressListener);
    default void run() {}
}
