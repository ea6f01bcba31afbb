// Stand-in for the ad SDK's internal DynamicBaseWidget (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public class DynamicBaseWidget {
    public void setCanUseSensor(Object object) {}
}
