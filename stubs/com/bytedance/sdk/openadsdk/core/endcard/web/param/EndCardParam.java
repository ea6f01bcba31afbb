// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.endcard.web.param;

public class EndCardParam {
    public Object bind(com.bytedance.sdk.openadsdk.core.endcard.web.param.EndCardParam a0) { return null; }
}
