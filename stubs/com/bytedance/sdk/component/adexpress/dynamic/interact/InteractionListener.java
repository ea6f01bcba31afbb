// Stand-in for the ad SDK's internal InteractionListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.interact;

public class InteractionListener {
    public void onShown() {}
}
