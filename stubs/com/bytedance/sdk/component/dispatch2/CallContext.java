// Stand-in for the ad SDK's internal CallContext (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

public class CallContext {
    public Object matchType;
    public Object url;
}
