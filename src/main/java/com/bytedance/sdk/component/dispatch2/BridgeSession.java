/*
 * Turns a validated RequestBuilder into a live bridge session. The constructor asks the static
 * registry for a rule matcher when caching is on, picks the dispatcher, initialises it with the
 * builder and matcher, and sets the debug flags. Registrations go to the dispatcher's router, and
 * dispatch passes events straight to the dispatcher. destroy shuts the dispatcher down and sets
 * destroyed. From then on every checked call reports an IllegalStateException through DebugLog.
 */
package com.bytedance.sdk.component.dispatch2;

import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.List;

public class BridgeSession {
    private final AbstractBridge dispatcher;
    private final com.bytedance.sdk.component.webview.WebViewContainer executor;
    private volatile boolean destroyed = false;
    /**
     * Static and shared by all sessions. It must be assigned before a session is built, or that
     * session's dispatcher is initialised with a null matcher.
     */
    public static PolicyManager registry;
    private final RequestBuilder request;
    private final List<RequestHandler> handlers = new ArrayList<>();

    public BridgeSession(RequestBuilder builder) {
        request = builder;
        UrlRuleMatcher matcher = null;
        PolicyManager $registry = registry;
        if (builder.cacheEnabled && $registry != null) {
            // Looks up the matcher by the builder's fileName. PolicyManager.getPolicy throws
            // IllegalArgumentException for names it does not know.
            matcher = $registry.getPolicy(builder.fileName);
        }
        if (builder.container != null) {
            // When there is a container, a supplied policyListener replaces the default
            // dispatcher. When there is no container, policyListener is used as it is.
            dispatcher = builder.policyListener == null ? new DefaultBridgeDispatcher() : builder.policyListener;
        } else {
            dispatcher = builder.policyListener;
        }
        dispatcher.init(builder, matcher);
        executor = builder.container;
        handlers.add(builder.handler);
        DebugLog.setEnabled(builder.syncMode);
        // LogFormatter's flag is static, so the last session built decides message formatting for
        // all sessions.
        LogFormatter.setDebugEnabled(builder.logEnabled);
    }

    private void checkNotDestroyed() {
        if (destroyed) {
            DebugLog.throwIfEnabled(new IllegalStateException(
                    NativeDecoder.decode(new byte[]{}, 17)));
        }
    }

    public static RequestBuilder builder(com.bytedance.sdk.component.webview.WebViewContainer container) {
        return new RequestBuilder(container);
    }

    @com.bytedance.component.sdk.annotation.AnyThread
    public <T> void dispatch(String eventId, T value) {
        // Checked before forwarding, so events sent after destroy are reported through DebugLog
        // rather than silently sent.
        checkNotDestroyed();
        dispatcher.dispatch(eventId, value);
    }

    public BridgeSession register(String methodNameAlias,
                                  AbstractBridgeHandler.HandlerFactory factory) {
        return register(methodNameAlias, null, factory);
    }

    @com.bytedance.component.sdk.annotation.UiThread
    public BridgeSession register(String methodNameAlias, String arg1,
                                  AbstractBridgeHandler.HandlerFactory factory) {
        checkNotDestroyed();
        dispatcher.router.registerFactory(methodNameAlias, factory);
        return this;
    }

    public void destroy() {
        // Makes a second destroy a no-op. destroyed is volatile, so other threads calling dispatch
        // see the change.
        if (destroyed) return;

        dispatcher.shutdown();

        destroyed = true;

        for (RequestHandler handler : handlers) {
        }
    }

    public BridgeSession register(String methodNameAlias,
                                  BridgeMethod<?, ?> capability) {
        return register(methodNameAlias, null, capability);
    }

    @com.bytedance.component.sdk.annotation.UiThread
    public BridgeSession register(String methodNameAlias, String arg1,
                                  BridgeMethod<?, ?> capability) {
        checkNotDestroyed();
        dispatcher.router.registerMethod(methodNameAlias, capability);
        return this;
    }
}
