// Stand-in for the ad SDK's internal JS-bridge call context (not in the sources): the calling page and the match
// level it got.
package com.bytedance.sdk.component.dispatch2;

public class CallContext {
    public String url;
    public MatchType matchType;
}
