// Stand-in for the ad SDK's internal MaterialMeta (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.widget.meta;

public class MaterialMeta {
    public void setType(int i) {}
}
