// Stand-in for the ad SDK's internal NodeListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import com.bytedance.adsdk.ugeno.model.NodeTree.Node;

public class NodeListener {
    public void onNodeVisit(Node node) {}
    public void onNodeCreate(Node node) {}
}
