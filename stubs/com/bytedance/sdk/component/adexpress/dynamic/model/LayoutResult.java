// Stand-in for the ad SDK's internal LayoutResult (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.List;

public class LayoutResult {
    public float availableSpace;
    public List<DynamicNode> group;
    public float height;
    public String key;
    public float left;
    public int marker;
    public DynamicNode node;
    public LayoutResult parent;
    public List<List<LayoutResult>> rows;
    public float top;
    public float width;
}
