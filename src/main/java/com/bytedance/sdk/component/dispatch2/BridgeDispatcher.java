/*
 * Routes a bridge message by its namespace to a handler, after asking a RequestRouter what access
 * the calling page URL has to that handler. Handlers registered by name run synchronously, and
 * their serialized result comes back in the DispatchResult. Factory-made handlers get a fresh
 * instance per call and run asynchronously. They are tracked in activeTasks until their callback
 * fires, and they answer through the Responder. Parameters are parsed from the message's method
 * field into the first generic type argument of the handler's superclass. reset cancels pending
 * tasks, empties both registries and detaches from the policy manager.
 */
package com.bytedance.sdk.component.dispatch2;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.component.sdk.annotation.MainThread;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.common.text.StringDecryptor;

import org.json.JSONException;

public class BridgeDispatcher implements PolicyManager.PolicyListener {
    /**
     * dispatch checks this map first. A factory for the same namespace is used only when no entry
     * exists here, or when the entry is neither a SyncBridgeMethod nor a FallbackMethod.
     */
    private final Map<String, BaseHandler> handlers = new HashMap<>();
    private final Map<String, AbstractBridgeHandler.HandlerFactory> factories = new HashMap<>();
    /**
     * Collects messages whose route lookup threw RuleStateException. The shown code only ever adds
     * to it.
     */
    private final List<BridgeMessage> failedRequests = new ArrayList<>();
    private final JsonSerializer serializer;
    private final RetryPolicy retryPolicy;
    private final boolean strictMode;
    private final boolean passThrough;
    private final Responder responder;
    private final RequestRouter router;

    /**
     * Holds factory-made handlers from the time invokeAsync starts them until their callback
     * removes them; reset cancels whatever is still here.
     */
    private final Set<AbstractBridgeHandler> activeTasks = new HashSet<>();

    /**
     * Registers this dispatcher as a policy listener through the router; reset removes that
     * registration. When config.forceLoad is true, route checks are skipped entirely.
     */
    public BridgeDispatcher(RequestBuilder config, Responder responder, UrlRuleMatcher store) {
        this.responder = responder;
        this.serializer = config.jsonConverter;
        this.router = new RequestRouter(store, config.allowedHosts, config.blockedHosts);
        router.addListener(this);
        router.setBlockChecker(config.config);
        this.retryPolicy = config.logger;
        this.strictMode = config.cacheEnabled;
        this.passThrough = config.forceLoad;
    }

    /**
     * These static accessors let the anonymous callback in invokeAsync reach dispatcher state
     * through BridgeDispatcher.this.
     */
    public static Set getActiveTasks(BridgeDispatcher dispatcher) {
        return dispatcher.activeTasks;
    }

    public static JsonSerializer getSerializer(BridgeDispatcher dispatcher) {
        return dispatcher.serializer;
    }

    public static Responder getResponder(BridgeDispatcher dispatcher) {
        return dispatcher.responder;
    }

    /**
     * success is true only on the synchronous path. The async, fallback and rule-error paths
     * return false with an empty payload, and the async answer comes later through the Responder.
     */
    public static final class DispatchResult {
        public String payload;
        public boolean success;

        private DispatchResult(boolean success, String payload) {
            this.success = success;
            this.payload = payload;
        }
    }

    /**
     * With passThrough set, FULL is granted without any URL or host check. Otherwise strictMode
     * decides whether store errors from the router are thrown or treated as no match.
     */
    private MatchType resolveRoute(String url, BaseHandler handler) {
        if (passThrough) {
            return MatchType.FULL;
        }
        return router.resolve(strictMode, url, handler);
    }

    @MainThread
    public DispatchResult dispatch(BridgeMessage message, final CallContext context) throws Exception {
        BaseHandler handler = handlers.get(message.namespace);
        try {
            if (handler != null) {
                MatchType matchType = resolveRoute(context.url, handler);
                context.matchType = matchType;
                // A null match means the page may not call this handler. BridgeException is not
                // caught below, so it propagates to the caller of dispatch.
                if (matchType == null) {
                    DebugLog.logDebug(NativeDecoder.decodeString(new byte[]{}, 58).concat(String.valueOf(message)));
                    throw new BridgeException(-1);
                }
                if (handler instanceof SyncBridgeMethod) {
                    DebugLog.logDebug(StringDecryptor.decryptString(new byte[]{}, 160).concat(String.valueOf(message)));
                    return invokeMethod(message, (SyncBridgeMethod) handler, context);
                } else if (handler instanceof FallbackMethod) {
                    DebugLog.logDebug(NativeDecoder.decodeString(new byte[]{}, 70).concat(String.valueOf(message)));
                    return invokeFallback(message, (FallbackMethod) handler, matchType);
                }
            }

            // The name must be set before resolveRoute, because the router compares
            // handler.getName() against its lists and the store's results.
            AbstractBridgeHandler.HandlerFactory factory = factories.get(message.namespace);
            if (factory != null) {
                final AbstractBridgeHandler bridgeHandler = factory.newHandler();
                bridgeHandler.setName(message.namespace);
                MatchType matchType1 = resolveRoute(context.url, bridgeHandler);
                context.matchType = matchType1;
                if (matchType1 == null) {
                    DebugLog.logDebug(StringDecryptor.decryptString(new byte[]{}, 140).concat(String.valueOf(message)));
                    // A denied handler was never started or tracked, so it is reset here before
                    // the throw.
                    bridgeHandler.reset();
                    throw new BridgeException(-1);
                } else {
                    DebugLog.logDebug(StringDecryptor.decryptString(new byte[]{}, 157).concat(String.valueOf(message)));
                    return invokeAsync(message, bridgeHandler, context);
                }
            }
        } catch (UrlRuleMatcher.RuleStateException e) {
            DebugLog.logWarning(StringDecryptor.decryptString(new byte[]{}, 66).concat(String.valueOf(message)), e);
            failedRequests.add(message);
            return new DispatchResult(false, LogFormatter.emptyString());
        }

        // Reached when no registry has the namespace. Returning null lets callers tell "unknown
        // method" apart from a failed or pending result.
        DebugLog.logInfo(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 60))
                .append(message)
                .append(NativeDecoder.decodeString(new byte[]{}, 27))
                .toString());
        return null;
    }

    /**
     * Replaces any earlier method under the same name. The name is set on the method so the
     * router's name checks see it.
     */
    public void registerMethod(String name, SyncBridgeMethod<?, ?> method) {
        method.setName(name);
        handlers.put(name, method);
        DebugLog.logDebug(NativeDecoder.decodeString(new byte[]{}, 160).concat(String.valueOf(name)));
    }

    public void registerFactory(String namespace, AbstractBridgeHandler.HandlerFactory factory) {
        factories.put(namespace, factory);
        DebugLog.logDebug(StringDecryptor.decryptString(new byte[]{}, 62).concat(String.valueOf(namespace)));
    }

    /**
     * Tasks are cancelled before the set is cleared so pending handlers stop; dispatch finds
     * nothing afterwards until handlers are registered again.
     */
    public void reset() {
        for (AbstractBridgeHandler task : activeTasks) {
            task.cancel();
        }
        activeTasks.clear();
        handlers.clear();
        factories.clear();
        router.removeListener(this);
    }

    @MainThread
    private DispatchResult invokeMethod(BridgeMessage message, SyncBridgeMethod bridgeMethod, CallContext context) throws Exception {
        // For a handler whose class extends SyncBridgeMethod<Foo, Bar>, the JSON in message.method
        // is parsed into Foo. Exceptions from invoke leave dispatch unchanged.
        Object params = deserialize(message.method, bridgeMethod);
        Object result = bridgeMethod.invoke(params, context);
        return new DispatchResult(true, LogFormatter.formatMessage(serializer.toJson(result)));
    }

    @MainThread
    private DispatchResult invokeAsync(final BridgeMessage message, final AbstractBridgeHandler handler, CallContext context) throws Exception {
        // The handler is added before start, so a callback that fires inside start can still
        // remove it.
        activeTasks.add(handler);
        Object params = deserialize(message.method, handler);
        handler.start(params, context, new AbstractBridgeHandler.Callback2() {
            @Override
            public void onSuccess(Object result) {
                // With no responder, the result is dropped and the handler is not removed from
                // activeTasks.
                if (getResponder(BridgeDispatcher.this) == null) {
                    return;
                }
                getResponder(BridgeDispatcher.this).respond(LogFormatter.formatMessage(getSerializer(BridgeDispatcher.this).toJson(result)), message);
                getActiveTasks(BridgeDispatcher.this).remove(handler);
            }

            @Override
            public void onFailure(Throwable error) {
                if (getResponder(BridgeDispatcher.this) == null) {
                    return;
                }
                getResponder(BridgeDispatcher.this).respond(LogFormatter.formatThrowable(error), message);
                getActiveTasks(BridgeDispatcher.this).remove(handler);
            }
        });
        // Returns at once; the real answer is sent later through the Responder.
        return new DispatchResult(false, LogFormatter.emptyString());
    }

    @MainThread
    private DispatchResult invokeFallback(BridgeMessage message, FallbackMethod fallbackHandler, MatchType matchType) throws Exception {
        // Only the namespace and the granted level go into the fallback call; the dispatcher does
        // not wait for it.
        new FallbackCall(message.namespace, matchType, new FallbackCall.Listener() {
        });
        return new DispatchResult(false, LogFormatter.emptyString());
    }

    private Object deserialize(String json, BaseHandler handler) throws JSONException {
        return serializer.fromJson(json, getTypeArguments(handler)[0]);
    }

    /**
     * The runtime class's direct superclass must be parameterized. If it is a plain class, for
     * example with an anonymous subclass of a concrete handler, the cast below fails with
     * ClassCastException.
     */
    private static Type[] getTypeArguments(Object object) {
        final Type type = object.getClass().getGenericSuperclass();
        if (type == null) {
            throw new IllegalStateException(StringDecryptor.decryptString(new byte[]{}, 94));
        }
        final ParameterizedType pt = (ParameterizedType) type;
        return pt.getActualTypeArguments();
    }
}
