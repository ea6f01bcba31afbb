/*
 * Runs one asynchronous bridge call and reports its outcome at most once. start stores the call
 * context and callback, then hands off to the subclass's doWork. The subclass later calls resolve,
 * reject or finish, and each of these reaches the callback only while the handler is still active.
 * cancel runs the subclass hook and resets without touching the callback. active starts true and
 * only reset changes it, to false, so each instance completes a single time.
 */
package com.bytedance.sdk.component.dispatch2;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public abstract class AbstractBridgeHandler<P, R> extends BaseHandler<P, R> {
    private Callback2 callback;
    private boolean active = true;
    private CallContext context;

    public interface Callback2 {
        void onSuccess(Object data);

        void onFailure(Throwable error);
    }

    /**
     * Returns false after reset has run. The reported error includes getName() and hashCode(), so
     * a late or second completion can be traced to its instance.
     */
    private boolean checkActive() {
        if (!active) {
            DebugLog.throwIfEnabled(new IllegalStateException(
                    new StringBuilder(NativeDecoder.decode(new byte[]{}, 35))
                            .append(getName())
                            .append(StringDecryptor.decrypt(new byte[]{}, 64))
                            .append(hashCode()).toString()));
            return false;
        }
        return true;
    }

    @com.bytedance.component.sdk.annotation.CallSuper
    public void reset() {
        active = false;
        context = null;
    }

    /**
     * Completes through the failure path with a null error, so onFailure must accept null.
     */
    public final void finish() {
        reject(null);
    }

    /**
     * Does not notify the callback; the caller is expected to know the call was abandoned.
     */
    public void cancel() {
        onCancel();
        reset();
    }

    public final void resolve(R value) {
        if (checkActive()) {
            // callback is only assigned in start, so start must run before any completion. reset
            // follows so later calls are refused by checkActive.
            callback.onSuccess(value);
            reset();
        }
    }

    public final void reject(Throwable error) {
        if (checkActive()) {
            callback.onFailure(error);
            reset();
        }
    }

    /**
     * context and callback are stored before doWork, so doWork may complete synchronously by
     * calling resolve or reject.
     */
    public void start(P param, CallContext ctx, Callback2 cb) throws Exception {
        context = ctx;
        callback = cb;
        doWork(param, ctx);
    }

    public abstract void onCancel();

    public abstract void doWork(P param, CallContext ctx) throws Exception;

    public interface HandlerFactory {
        AbstractBridgeHandler newHandler();
    }

}
