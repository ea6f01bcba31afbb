// Stand-in for the ad SDK's internal JS-bridge call context (not in the sources): the calling page and the match
// level it got.
package com.bytedance.sdk.component.dispatch2;

import android.content.Context;

public class CallContext {
    public String url;
    public MatchType matchType;
    public Context getContext() { return null; }
}
