// Stand-in for the ad SDK's express-ad view holder (not in the sources): hands over its multi-process play state.
package com.bytedance.sdk.openadsdk.core.nativeexpress;

import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;

public interface NativeExpressHolder {
    ProcessFlags getProcessFlags();
}
