package com.bytedance.sdk.openadsdk.proxy.support.wrapper;

import com.bytedance.sdk.openadsdk.compat.core.callback.ActionCallback;

/** Stand-in for an internal class of the ad SDK (its code is not in the sources): wraps the host's function as an action callback; it keeps the function and passes nothing on. */
public class FunctionWrapper implements ActionCallback {
    private final Object function;

    public FunctionWrapper(Object function) { this.function = function; }

    @Override
    public void onComplete() {}
}
