// Stand-in for an ad SDK internal not in the sources: the options an interaction component is made with.
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

public class ComponentParams {
}
