// Stand-in for the ad SDK's internal ReleasableView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

public interface ReleasableView {
    void releaseView();
}
