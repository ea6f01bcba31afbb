// Stand-in for the ad SDK's internal DynamicViewCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.dynamic.callback;

public interface DynamicViewCallback {
}
