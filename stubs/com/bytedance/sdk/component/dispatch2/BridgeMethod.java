// Stand-in for the ad SDK's internal JS-bridge method that its handlers extend (not in the sources): the
// dispatcher invokes it, the handler answers in handle().
package com.bytedance.sdk.component.dispatch2;

public abstract class BridgeMethod<P, R> extends SyncBridgeMethod<P, R> {
    public abstract R handle(P params, CallContext context) throws Exception;

    @Override
    public R invoke(P params, CallContext context) throws Exception {
        return handle(params, context);
    }
}
