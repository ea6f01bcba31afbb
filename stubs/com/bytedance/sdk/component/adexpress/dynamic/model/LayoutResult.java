// Stand-in for the ad SDK's internal LayoutResult (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.model;

import java.util.List;

public class LayoutResult {
    public Object availableSpace;
    public Object group;
    public Object height;
    public Object key;
    public Object left;
    public int marker;
    public Object node;
    public Object parent;
    public List<List<LayoutResult>> rows;
    public Object top;
    public Object width;
}
