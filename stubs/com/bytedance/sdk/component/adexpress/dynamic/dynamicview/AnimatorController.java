// Stand-in for the ad SDK's internal AnimatorController (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public interface AnimatorController {
    void stopAnimators();
}
