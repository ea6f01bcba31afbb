// Stand-in for the ad SDK's internal NodeCallback (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

public class NodeCallback {
}
