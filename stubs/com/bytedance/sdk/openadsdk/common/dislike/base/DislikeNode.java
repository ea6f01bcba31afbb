package com.bytedance.sdk.openadsdk.common.dislike.base;

import java.util.List;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): only the members that the SDK pieces here use. */
public class DislikeNode {
    public DislikeNode() {}
    public DislikeNode(Object p0) {}
    public boolean isValid() { return false; }
    public boolean isSelected() { return false; }
    public List<DislikeNode> getChildren() { return null; }
    public String getKey() { return null; }
    public String getName() { return null; }
    public boolean hasChildren() { return false; }
    public void setSelected(boolean p0) {}
    public void addChild(DislikeNode p0) {}
}
