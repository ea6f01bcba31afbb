/*
 * Holds per-request HTTP settings: timeouts with their units, interceptors, protocols, hosts and
 * extras. Its Builder stores each setting locally. When CallFactory reports the feature enabled,
 * the Builder also mirrors each setting into an HttpClient.Builder delegate, and interceptors are
 * bridged onto the client's own interceptor chain. `build` passes the delegate to
 * CallFactory.newCall when the feature is enabled, and passes the builder itself otherwise.
 * `newBuilder` and the copy constructor let an existing config be reopened, and they share its
 * delegate.
 */
package com.bytedance.sdk.component.net.http;

import android.os.Bundle;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.httpclient.core.ClientInterceptor;
import com.bytedance.sdk.component.httpclient.core.ClientResponse;
import com.bytedance.sdk.component.httpclient.core.HttpClient;
import com.bytedance.sdk.component.http.call.CallFactory;
import com.bytedance.sdk.component.net.http.call.adapter.Cache;
import com.bytedance.sdk.component.net.http.call.adapter.CacheInterceptor;
import com.bytedance.sdk.component.net.http.call.adapter.Chain;
import com.bytedance.sdk.component.net.http.call.adapter.ChainAdapter;
import com.bytedance.sdk.component.net.http.internal.Util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.common.text.StringDecryptor;

public class RequestConfig extends BaseConfig implements Cloneable {

    /**
     * Immutable list with HTTP/2 first, then HTTP/1.1; only the Builder(String) constructor
     * applies it.
     */
    public static final List<Protocol> DEFAULT_PROTOCOLS =
            Util.immutableList(new Protocol[]{Protocol.HTTP_2, Protocol.HTTP_1_1});

    public long connectTimeout;
    public long readTimeout;
    public long writeTimeout;
    public TimeUnit connectTimeoutUnit;
    public TimeUnit readTimeoutUnit;
    public TimeUnit writeTimeoutUnit;
    public List<Interceptor2> interceptors;
    public Set<String> hosts;
    public List<Protocol> protocols;
    public Bundle extras;
    /**
     * Set by the HttpClient.Builder constructor; the Builder(RequestConfig) copy constructor
     * reuses it.
     */
    public HttpClient.Builder delegate;

    /**
     * Uses a default builder: 10000 ms for each timeout and protocols left null.
     */
    public RequestConfig() {
        this(new Builder());
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * Shares the builder's interceptor list rather than copying it; cache, extras and delegate are
     * not carried over here.
     */
    public RequestConfig(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        writeTimeout = builder.writeTimeout;
        connectTimeoutUnit = builder.connectTimeoutUnit;
        readTimeoutUnit = builder.readTimeoutUnit;
        writeTimeoutUnit = builder.writeTimeoutUnit;
        interceptors = builder.interceptors;
        protocols = builder.protocols;
        hosts = builder.hosts;
    }

    /**
     * Takes timeouts and hosts from the client builder and keeps a reference to it; interceptors
     * and protocols stay null.
     */
    public RequestConfig(HttpClient.Builder bldVar) {
        connectTimeout = bldVar.connectTimeout;
        readTimeout = bldVar.readTimeout;
        writeTimeout = bldVar.writeTimeout;
        connectTimeoutUnit = bldVar.connectTimeoutUnit;
        readTimeoutUnit = bldVar.readTimeoutUnit;
        writeTimeoutUnit = bldVar.writeTimeoutUnit;
        hosts = bldVar.hosts;
        delegate = bldVar;
    }

    public Proxy2 getProxy() {
        return null;
    }

    public Call2 getDns(HttpRequest r) {
        return null;
    }

    public static final class Builder {
        public final List<Interceptor2> interceptors = new ArrayList<>();
        public long connectTimeout = 10000;
        public long readTimeout = 10000;
        public long writeTimeout = 10000;
        public TimeUnit connectTimeoutUnit = TimeUnit.MILLISECONDS;
        public TimeUnit readTimeoutUnit = TimeUnit.MILLISECONDS;
        public TimeUnit writeTimeoutUnit = TimeUnit.MILLISECONDS;
        public Cache cache;
        public List<Protocol> protocols;
        public Set<String> hosts;
        public Bundle extras;
        private HttpClient.Builder delegate;

        /**
         * The delegate exists only if the feature is enabled when the builder is made; setters
         * check the flag again and also null-check the delegate.
         */
        public Builder() {
            if (CallFactory.getInstance().isEnabled()) {
                delegate = new HttpClient.Builder();
            }
        }

        public Builder writeTimeout(long timeout, TimeUnit unit) {
            this.writeTimeout = timeout;
            this.writeTimeoutUnit = unit;
            if (CallFactory.getInstance().isEnabled()) {
                HttpClient.Builder bld = delegate;
                if (bld != null) {
                    bld.writeTimeout(writeTimeout, unit);
                }
            }
            return this;
        }

        public Builder readTimeout(long timeout, TimeUnit unit) {
            this.readTimeout = timeout;
            this.readTimeoutUnit = unit;
            if (CallFactory.getInstance().isEnabled()) {
                HttpClient.Builder bld = delegate;
                if (bld != null) {
                    bld.readTimeout(readTimeout, unit);
                }
            }
            return this;
        }

        public Builder connectTimeout(long timeout, TimeUnit unit) {
            this.connectTimeout = timeout;
            this.connectTimeoutUnit = unit;
            if (CallFactory.getInstance().isEnabled()) {
                HttpClient.Builder bld = delegate;
                if (bld != null) {
                    bld.connectTimeout(connectTimeout, unit);
                }
            }
            return this;
        }

        /**
         * The cache is wrapped in a CacheInterceptor and appended to the delegate's chain. Its
         * order relative to interceptors from addInterceptor follows the order of the calls.
         */
        public Builder cache(Cache cache) {
            this.cache = cache;
            if (CallFactory.getInstance().isEnabled()) {
                HttpClient.Builder bld = delegate;
                if (bld != null) {
                    bld.addInterceptor(new CacheInterceptor(cache));
                }
            }
            return this;
        }

        public Builder addInterceptor(Interceptor2 interceptor2) {
            interceptors.add(interceptor2);
            if (CallFactory.getInstance().isEnabled()) {
                HttpClient.Builder bld = delegate;
                if (bld != null) {
                    // Bridges the interceptor onto the underlying client's chain.
                    bld.addInterceptor(new ClientInterceptor() {
                        @Override
                        public ClientResponse intercept(ClientInterceptor.ClientChain chain) throws IOException {
                            return ((Chain) interceptor2.intercept(new ChainAdapter(chain))).response;
                        }
                    });
                }
            }
            return this;
        }

        /**
         * Hosts and extras are mirrored whenever a delegate exists, without checking the enabled
         * flag.
         */
        public Builder hosts(Set<String> hosts) {
            this.hosts = hosts;
            if (delegate != null) {
                delegate.hosts(hosts);
            }
            return this;
        }

        /**
         * Works on a copy of the list. HTTP_1_1 must be present, while HTTP_1_0 and null are
         * rejected. The first SPDY_3 is removed, so [HTTP_2, SPDY_3, HTTP_1_1] becomes [HTTP_2,
         * HTTP_1_1], while [HTTP_2] throws. A null list makes the ArrayList constructor throw.
         */
        public Builder protocols(List<Protocol> protocols) {
            // Create a private copy of the protocols.
            protocols = new ArrayList<>(protocols);

            // Validate that the protocols are acceptable.
            if (!protocols.contains(Protocol.HTTP_1_1)) {
                throw new IllegalArgumentException(NativeDecoder.decode(new byte[]{}, 154) + protocols);
            }
            if (protocols.contains(Protocol.HTTP_1_0)) {
                throw new IllegalArgumentException(NativeDecoder.decode(new byte[]{}, 210) + protocols);
            }
            if (protocols.contains(null)) {
                throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 103));
            }
            if (protocols.contains(Protocol.SPDY_3)) {
                protocols.remove(Protocol.SPDY_3);
            }

            // Wrapping the private copy means later changes to the caller's list cannot alter the
            // stored protocols.
            this.protocols = Collections.unmodifiableList(protocols);

            return this;
        }

        /**
         * Interceptors start empty here rather than coming from cfg. When a delegate is reused, it
         * is the same object cfg holds, so this builder's setters also change cfg's delegate.
         */
        public Builder(RequestConfig cfg) {
            this.connectTimeout = cfg.connectTimeout;
            this.connectTimeoutUnit = cfg.connectTimeoutUnit;
            this.readTimeout = cfg.readTimeout;
            this.readTimeoutUnit = cfg.readTimeoutUnit;
            this.writeTimeout = cfg.writeTimeout;
            this.writeTimeoutUnit = cfg.writeTimeoutUnit;

            this.protocols = cfg.protocols;
            this.hosts = cfg.hosts;

            if (CallFactory.getInstance().isEnabled()) {
                this.delegate = cfg.delegate;
            }
            if (delegate != null) {
                // The long timeouts are narrowed with an (int) cast, so only values within int
                // range carry over unchanged.
                delegate.connectTimeout = (int) cfg.connectTimeout;
                delegate.connectTimeoutUnit = cfg.connectTimeoutUnit;
                delegate.readTimeout = (int) cfg.readTimeout;
                delegate.readTimeoutUnit = cfg.readTimeoutUnit;
                delegate.writeTimeout = (int) cfg.writeTimeout;
                delegate.writeTimeoutUnit = cfg.writeTimeoutUnit;
                delegate.hosts = cfg.hosts;
                delegate.extras = cfg.extras;
            }
        }

        /**
         * Starts with the default protocol list, HTTP/2 then HTTP/1.1.
         */
        public Builder(String url) {
            protocols = RequestConfig.DEFAULT_PROTOCOLS;
            if (CallFactory.getInstance().isEnabled()) {
                delegate = new HttpClient.Builder();
            }
        }

        public Builder extras(Bundle extras) {
            this.extras = extras;
            if (delegate != null) {
                delegate.extras = extras;
            }

            return this;
        }

        /**
         * The result is whatever CallFactory.newCall returns, built from the delegate when enabled
         * and from this builder otherwise.
         */
        public RequestConfig build() {
            if (CallFactory.getInstance().isEnabled()) {
                return CallFactory.newCall(delegate);
            } else {
                return CallFactory.newCall(this);
            }
        }
    }
}
