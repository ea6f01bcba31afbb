// Stand-in for the ad SDK's internal FallbackCall (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

import com.bytedance.sdk.component.dispatch2.FallbackCall.Listener;

public class FallbackCall {
    public FallbackCall() {}
    public FallbackCall(String string, MatchType matchType, Listener listener) {}

    public static class Listener {
    }
}
