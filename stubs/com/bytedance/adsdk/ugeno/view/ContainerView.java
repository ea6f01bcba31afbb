// Stand-in for the ad SDK's internal ContainerView (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.view;

public class ContainerView {
}
