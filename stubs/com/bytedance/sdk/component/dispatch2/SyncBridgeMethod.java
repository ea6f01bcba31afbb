// Stand-in for the ad SDK's internal synchronous JS-bridge method (not in the sources).
package com.bytedance.sdk.component.dispatch2;

public abstract class SyncBridgeMethod<P, R> extends BaseHandler<P, R> {
    public abstract R invoke(P params, CallContext context) throws Exception;
}
