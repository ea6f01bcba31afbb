/*
 * Mutable collection of options for a BridgeSession. Setters return this for chaining.
 * BridgeSession reads the public fields directly, so values set without setters count too. build
 * runs validate and then constructs the session. Each constructor fills a default namespace and
 * fileName, and only the container constructor sets a container.
 */
package com.bytedance.sdk.component.dispatch2;

import android.content.Context;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import java.util.LinkedHashSet;
import java.util.Set;

import app.common.text.StringDecryptor;

public class RequestBuilder {
    public String namespace;
    public String fileName;
    public Context context;
    public com.bytedance.sdk.component.webview.WebViewContainer container;
    public RequestHandler handler;
    public JsonSerializer jsonConverter;
    public PolicyConfig.ConfigSpec config;
    /**
     * When true, BridgeSession asks the static PolicyManager for a matcher named by fileName.
     */
    public boolean cacheEnabled;
    public boolean forceLoad;
    public boolean allowEmpty;
    /**
     * BridgeSession passes this value to DebugLog.setEnabled.
     */
    public boolean syncMode;
    public Logger2 logger;
    public AbstractBridge policyListener;
    public boolean logEnabled;
    /**
     * Insertion-ordered and free of duplicates. These sets are final and are filled directly.
     */
    public final Set<String> allowedHosts = new LinkedHashSet<>();
    public final Set<String> blockedHosts = new LinkedHashSet<>();

    private void validate() {
        // Without a container, building needs either allowEmpty or a policyListener.
        if (container == null && !allowEmpty && policyListener == null) {
            throw new IllegalArgumentException(
                    NativeDecoder.decode(new byte[]{}, 55));
        }
        // namespace is required only when a container is present.
        if (TextUtils.isEmpty(namespace) && container != null) {
            throw new IllegalArgumentException(
                    NativeDecoder.decode(new byte[]{}, 55));
        }
        // Always required; set it through setJsonConverter.
        if (jsonConverter == null) {
            throw new IllegalArgumentException(
                    NativeDecoder.decode(new byte[]{}, 55));
        }
    }

    public RequestBuilder(com.bytedance.sdk.component.webview.WebViewContainer webViewContainer) {
        namespace = StringDecryptor.decrypt(new byte[]{}, 231);
        fileName = StringDecryptor.decrypt(new byte[]{}, 175);
        container = webViewContainer;
    }

    public RequestBuilder setLogEnabled(boolean enabled) {
        logEnabled = enabled;
        return this;
    }

    /**
     * Leaves container null, so build passes only if allowEmpty or a policyListener is set.
     */
    public RequestBuilder() {
        namespace = NativeDecoder.decode(new byte[]{}, 45);
        fileName = NativeDecoder.decode(new byte[]{}, 226);
    }

    public Context getContext() {
        return context;
    }

    public RequestBuilder setPolicyListener(AbstractBridge listener) {
        policyListener = listener;
        return this;
    }

    public BridgeSession build() {
        validate();
        return new BridgeSession(this);
    }

    public RequestBuilder setNamespace(final String name) {
        this.namespace = name;
        return this;
    }

    public RequestBuilder setJsonConverter(JsonEngine engine) {
        // Wraps the engine in a new JsonSerializer on every call; the last call wins.
        jsonConverter = JsonSerializer.create(engine);
        return this;
    }

    public RequestBuilder setSyncMode(boolean sync) {
        this.syncMode = sync;
        return this;
    }

    public RequestBuilder forceLoad() {
        // Only sets the flag.
        forceLoad = true;
        return this;
    }
}
