/*
 * Builds and caches the app's OkHttp clients and creates Retrofit services on top of them.
 * getClient keeps at most four clients, one for each followRedirects/useCache pair picked by
 * clientIndex. Each is built on first use with the shared header interceptor, the shared 10 MiB
 * disk cache, the optional customizer hook, an optional logging interceptor and fixed timeouts.
 * createService normalises the base URL, passes the Gson converter and RxJava3 call adapter
 * through the request mapper, and attaches the matching cached client. init must run before the
 * first client is built, because the cache directory comes from the stored application context.
 */
package app.net.client;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import json.provider.core.JsonProvider;


import app.common.text.StringDecryptor;
import app.crypto.NetworkUtils;
import app.logging.Logger2;
import app.net.logging.AdParamChecker;
import app.net.logging.LoggerAdapter;
import app.net.logging.LoggingInterceptor;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class ApiClient {

    public static final int RETRY_LIMIT = 12;
    public static final String TAG = NativeDecoder.decodeString(new byte[]{}, 37);


    /**
     * Optional hook that wraps the converter and call-adapter factories; while it is null,
     * createService uses passThroughMapper.
     */
    private static RequestMapper requestMapper;
    /**
     * Optional hook called once for each newly built client and once for each service; clients
     * already cached never see a customizer set later.
     */
    private static ClientCustomizer clientCustomizer;
    /**
     * Slots follow clientIndex: 0 follows redirects without the cache interceptor, 1 follows with
     * it, 2 and 3 are the same without redirects; a slot stays null until its first getClient
     * call.
     */
    private static OkHttpClient[] clientCache = new OkHttpClient[4];
    // One disk cache for all the clients: a cache directory takes one Cache at a time
    private static Cache cache;
    /**
     * Read only while a client is being built, so changing it later leaves cached clients as they
     * are.
     */
    public static boolean debugEnabled = false;
    /**
     * Set once by init; getClient dereferences it when it creates the disk cache.
     */
    private static Context appContext;
    /**
     * Used when no RequestMapper is set; it returns both factories unchanged.
     */
    private static final RequestMapper passThroughMapper = new RequestMapper() {


        @Override
        public Converter.Factory mapRequest(Converter.Factory originalRequest)
        {
            return originalRequest;
        }

        @Override
        public CallAdapter.Factory mapResponse(CallAdapter.Factory originalResponse)
        {
            return originalResponse;
        }
    };
    /**
     * When the device is online the response passes through untouched; offline, one response
     * header is replaced with a fixed prefix followed by the 28-day interval in seconds.
     */
    private static final Interceptor cacheControlInterceptor = new Interceptor() {


        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Response originalResponse = chain.proceed(chain.request());
            if (NetworkUtils.INSTANCE.isNetworkConnected()) {
                return originalResponse;
            }
            // 28 days * 86,400 s = 2,419,200 s.
            long intervalInSeconds = TimeUnit.DAYS.toSeconds(28);
            return originalResponse.newBuilder()
                .header(NativeDecoder.decodeString(new byte[]{}, 171), NativeDecoder.decodeString(new byte[]{}, 146) + intervalInSeconds)
                .build();
        }
    };

    /**
     * One instance is shared by every client, so setUserAgent also reaches clients that were built
     * earlier; its base value puts Build.VERSION.SDK_INT between two fixed strings.
     */
    private static final HeaderInterceptor headerInterceptor =
        new HeaderInterceptor(NativeDecoder.decodeString(new byte[]{}, 55) + Build.VERSION.SDK_INT + NativeDecoder.decodeString(new byte[]{}, 140));

    private ApiClient() {
    }

    /**
     * A null or empty userAgent resets the header to the base value; otherwise it is appended to
     * the base value.
     */
    public static void setUserAgent(final String userAgent) {
        headerInterceptor.setHeaderSuffix(userAgent);
    }

    /**
     * Returns the cached client for this flag pair, building and storing it on the first call.
     */
    public static OkHttpClient getClient(boolean followRedirects, boolean useCache) {
        int clientIdx = clientIndex(followRedirects, useCache);
        OkHttpClient client = clientCache[clientIdx];
        if (client == null) {
            // Always connect directly, ignoring any configured proxy
            OkHttpClient.Builder builder = new OkHttpClient.Builder().proxySelector(new ProxySelector() {
                @Override
                public List<Proxy> select(URI uri) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }

                @Override
                public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                }
            });
            // Added before the logging interceptor, so the logged request already carries this
            // header.
            builder.addInterceptor(headerInterceptor);
            // Only cache-enabled clients get the offline header rewrite, but the disk cache below
            // is attached to all four clients.
            if (useCache) {
                builder.addInterceptor(cacheControlInterceptor);
            }
            // The first client built creates the cache; if init has not run, getContext returns
            // null and this throws NullPointerException.
            if (cache == null) {
                File cacheDirectory = new File(getContext().getCacheDir(), StringDecryptor.decryptString(new byte[]{}, 237));
                // 10 * 1024 * 1024 = 10,485,760 bytes; the long cast keeps the size a long.
                cache = new Cache(cacheDirectory, ((long) 10) * 1024 * 1024);
            }
            builder.cache(cache);
            // The customizer runs before the timeouts and redirect flags below are set, so
            // timeouts it sets are overwritten.
            ClientCustomizer clientMapper = clientCustomizer;
            if (clientMapper != null) {
                clientMapper.onCreateClient(builder);
            }
            // Logs bodies at INFO through LoggerAdapter and also adds one fixed header to every
            // request of this client.
            if (debugEnabled) {
                Logger2.logNotice(StringDecryptor.decryptString(new byte[]{}, 227));
                builder.addInterceptor(new LoggingInterceptor.Builder()
                    .setLoggingEnabled(true)
                    .setLogType(AdParamChecker.BODY)
                    .setLogLevel(android.util.Log.INFO)
                    .setLogger(new LoggerAdapter())
                    .setRequestTag(StringDecryptor.decryptString(new byte[]{}, 55))
                    .setResponseTag(NativeDecoder.decodeString(new byte[]{}, 138))
                    .addHeader(NativeDecoder.decodeString(new byte[]{}, 168), StringDecryptor.decryptString(new byte[]{}, 206))
                    .build());
            } else {
                Logger2.logNotice(NativeDecoder.decodeString(new byte[]{}, 54));
            }
            // OkHttp follows redirects by default, so the flags are only changed to turn it off.
            if (!followRedirects) {
                builder.followRedirects(false);
                builder.followSslRedirects(false);
            }
            // 10 s to connect, 30 s each for writes and reads.
            builder.connectTimeout(10, TimeUnit.SECONDS);
            builder.writeTimeout(30, TimeUnit.SECONDS);
            builder.readTimeout(30, TimeUnit.SECONDS);
            client = builder.build();
            clientCache[clientIdx] = client;
        }
        return client;
    }

    public static void setRequestMapper( RequestMapper mapper) {
        requestMapper = mapper;
    }

    public static void setClientCustomizer(ClientCustomizer customizer) {
        clientCustomizer = customizer;
    }

    public static Context getContext()
    {
        return appContext;
    }

    /**
     * Only the first call counts; storing the application context keeps any activity from being
     * held by this static field.
     */
    public static void init( Context context)
    {
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * Each call builds a new Retrofit instance, but clients are reused through getClient with the
     * same two flags.
     */
    public static <S> S createService( Class<S> serviceInterface, String baseUrl, boolean followRedirects, boolean useCache) {
        // A null URL becomes empty; a non-empty URL whose last character is not '/' gets a fixed
        // suffix appended.
        if (baseUrl == null) {
            baseUrl = "";
        } else if (baseUrl.length() > 0 && baseUrl.charAt(baseUrl.length() - 1) != '/') {
            baseUrl = baseUrl + NativeDecoder.decodeString(new byte[]{}, 42);
        }
        RequestMapper mapper = requestMapper;
        if (mapper == null) {
            mapper = passThroughMapper;
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl);
        // The Gson converter uses the instance from JsonProvider, and the mapper may wrap or
        // replace it.
        builder.addConverterFactory(mapper.mapRequest(GsonConverterFactory.create(JsonProvider.get())));
        // The RxJava3 adapter subscribes calls on the io scheduler unless the mapper replaces it.
        builder.addCallAdapterFactory(mapper.mapResponse(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io())));
        builder.client(getClient(followRedirects, useCache));
        ClientCustomizer clientMapper = clientCustomizer;
        if (clientMapper != null) {
            // Runs last, so the customizer can still change the base URL, factories or client
            // before build.
            clientMapper.onCreateService(serviceInterface, builder);
        }
        return builder.build().create(serviceInterface);
    }

    // One cached client per combination of the two flags
    private static int clientIndex(boolean followRedirects, boolean useCache) {
        if (followRedirects) {
            return useCache ? 1 : 0;
        }
        return useCache ? 3 : 2;
    }

    /**
     * Its return values go straight into the Retrofit builder in place of the defaults.
     */
    public interface RequestMapper {
         Converter.Factory mapRequest(Converter.Factory request);

         CallAdapter.Factory mapResponse(CallAdapter.Factory response);
    }

    /**
     * onCreateClient runs once per cached client; onCreateService runs on every createService
     * call.
     */
    public interface ClientCustomizer {
        void onCreateService( Class<?> service, Retrofit.Builder builder);

        void onCreateClient( OkHttpClient.Builder builder);
    }

    /**
     * Sets one request header to the current value, which is the base value plus an optional
     * suffix.
     */
    public static class HeaderInterceptor implements Interceptor {

         /**
          * Fixed at construction; every suffix is appended to it.
          */
         private String baseValue;

         /**
          * Replaced as a whole by setHeaderSuffix, never edited in place.
          */
         private String headerValue;

        private HeaderInterceptor( String headerValue) {
            this.baseValue = headerValue;
            this.headerValue = baseValue;
        }

        @Override
        public Response intercept( Interceptor.Chain chain) throws IOException {
             Request original = chain.request();

             // The field is read once, so the emptiness check and the header use the same value.
             String headerValue = this.headerValue;

            // With an empty value the request is sent on unchanged.
            if (!TextUtils.isEmpty(headerValue)) {
                 Request.Builder builder = original.newBuilder();
                // header() replaces any value the request already has under this name.
                builder.header(NativeDecoder.decodeString(new byte[]{}, 45), headerValue);
                builder.method(original.method(), original.body());
                 Request request = builder.build();
                return chain.proceed(request);
            }
            return chain.proceed(original);
        }

        /**
         * Recomputes from baseValue each time, so suffixes never pile up: setting "a" and then "b"
         * gives base + "b".
         */
        public synchronized void setHeaderSuffix( String suffix) {
            if (!TextUtils.isEmpty(suffix)) {
                this.headerValue = baseValue + suffix;
            } else {
                this.headerValue = baseValue;
            }
        }
    }
}
