// Stand-in for the ad SDK's internal JS-bridge fallback call (not in the sources): a call for a method answered by
// the fallback path.
package com.bytedance.sdk.component.dispatch2;

public class FallbackCall {
    public final String method;
    public final MatchType matchType;
    public final Listener listener;

    public FallbackCall(String method, MatchType matchType, Listener listener) {
        this.method = method;
        this.matchType = matchType;
        this.listener = listener;
    }

    public interface Listener {
    }
}
