/*
 * OkHttp interceptor that adds configured headers to each request and, when enabled, logs requests
 * and responses through LogPrinter. The nested Builder keeps all settings and becomes the
 * interceptor's config, so LogPrinter reads tags, level and logger from it. A request or response
 * whose media subtype contains one of four fixed substrings is logged with its body. For such
 * responses the whole body is read into a string, formatted, and put back as a new body, because a
 * body can be consumed only once. Any other traffic is logged without bodies, and the response is
 * returned as it came.
 */
package app.net.logging;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    /**
     * The builder itself, not a copy, so later setter calls on that builder change this
     * interceptor's tags, headers, type and logger.
     */
    private Builder config;
    /**
     * Copied at construction; unlike the other settings, a later setLoggingEnabled on the builder
     * does not affect it.
     */
    private boolean loggingEnabled;

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // Headers are merged even when logging is off.
        if(config.buildHeaders().size() > 0) {
            // Configured headers first, then the request's own headers
            Headers headers = request.headers();
            Iterator<String> names = headers.names().iterator();
            Request.Builder builder = request.newBuilder();
            builder.headers(this.config.buildHeaders());
            while(names.hasNext()) {
                String name = names.next();
                // Headers.get returns the last value for a name, so a name with several values
                // keeps only that one; a name also configured ends up with both values.
                builder.addHeader(name, headers.get(name));
            }
            request = builder.build();
        }
        // With logging off or type NONE, the request is forwarded with the merged headers and
        // nothing is logged.
        if(!loggingEnabled || config.getLogType() == AdParamChecker.NONE)
            return chain.proceed(request);

        String requestSubtype = null;
        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        MediaType requestMediaType = hasRequestBody ? request.body().contentType() : null;
        if(requestMediaType != null)
            requestSubtype = requestMediaType.subtype();
        // A missing body or content type means no subtype, so the request is logged without its
        // body.
        if(requestSubtype != null
                && (requestSubtype.contains(NativeDecoder.decodeString(new byte[]{}, 4))
                || requestSubtype.contains(NativeDecoder.decodeString(new byte[]{}, 154))
                || requestSubtype.contains(StringDecryptor.decryptString(new byte[]{}, 175))
                || requestSubtype.contains(NativeDecoder.decodeString(new byte[]{}, 204)))) {
            LogPrinter.logRequestWithBody(this.config, request);
        } else
            LogPrinter.logRequest(this.config, request);


        // The timing covers only the downstream chain, not the request logging above.
        long startNs = System.nanoTime();

        Response response = chain.proceed(request);
        List<String> paths = new ArrayList<>();
        // A non-null tag is cast to Request, and its URL's encoded path segments go into the log;
        // otherwise the list stays empty.
        if(request.tag() != null) {
            paths = ((Request) request.tag()).url().encodedPathSegments();
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        String responseHeaders = response.headers().toString();
        int responseCode = response.code();
        boolean success = response.isSuccessful();

        ResponseBody responseBody = response.body();
        String rawResponse;
        String contentType = null;
        MediaType mediaType = responseBody.contentType();
        if (mediaType != null)
            contentType = mediaType.subtype();

        ResponseBody newBody = null;
        if(contentType != null
                && (contentType.contains(NativeDecoder.decodeString(new byte[]{}, 194))
                || contentType.contains(NativeDecoder.decodeString(new byte[]{}, 249))
                || contentType.contains(NativeDecoder.decodeString(new byte[]{}, 105))
                || contentType.contains(NativeDecoder.decodeString(new byte[]{}, 81)))) {
            try {
                // string() consumes the body, so the response must be rebuilt with a fresh body.
                rawResponse = responseBody.string();
                rawResponse = LogPrinter.formatBody(rawResponse);
                LogPrinter.logResponseBody(this.config, tookMs, success, responseCode, responseHeaders, rawResponse, paths);
                // The caller receives the formatted text, not the raw bytes that came from the
                // server.
                newBody = ResponseBody.create(mediaType, rawResponse);
            } catch(Exception e) {
                e.printStackTrace();
            }

            return response.newBuilder()
                    .body(newBody)
                    .build();
        } else {
            // Without a matching subtype the original response, body unread, is returned.
            LogPrinter.logResponse(config, tookMs, success, responseCode, responseHeaders, paths);
            return response;
        }
    }

    public static class Builder {
        private boolean loggingEnabled;
        private int logLevel = android.util.Log.INFO;
        private String requestTag, responseTag;
        /**
         * Static, so setDefaultTag changes the fallback tag for every builder and interceptor.
         */
        private static String defaultTag = StringDecryptor.decryptString(new byte[]{}, 144);
        private Logger2 logger;
        private Headers.Builder headers;
        /**
         * BASIC unless setLogType changes it; NONE turns logging off in intercept.
         */
        private AdParamChecker logType = AdParamChecker.BASIC;

        public Builder() {
            this.headers = new Headers.Builder();


        }
        public static boolean isLoggingEnabled(Builder builder) {
            return builder.loggingEnabled;
        }
        /**
         * Returns the log level, INFO by default.
         */
        public int getType() {
            return this.logLevel;
        }

        public Builder setDefaultTag(String tag) {
            defaultTag = tag;
            return this;
        }

        public Builder setLogLevel(int level) {
            this.logLevel = level;
            return this;
        }

        public Builder setRequestTag(String tagName) {
            this.requestTag = tagName;
            return this;
        }

        public Builder setResponseTag(String tagName) {
            this.responseTag = tagName;
            return this;
        }

        /**
         * set() replaces an earlier value under the same key instead of adding a second one.
         */
        public Builder addHeader(String key, String value) {
            this.headers.set(key, value);
            return this;
        }

        /**
         * A null or empty tag falls back to the shared defaultTag.
         */
        public String selectTag(boolean isRequest) {
            if(isRequest)
                return TextUtils.isEmpty(requestTag) ? defaultTag : requestTag;

            return TextUtils.isEmpty(responseTag) ? defaultTag : responseTag;
        }

        public Logger2 getLogger() {
            return logger;
        }

        /**
         * Builds a fresh Headers from the current entries on each call, so headers added later
         * show up on later requests.
         */
        public Headers buildHeaders() {
            return headers.build();
        }

        public Builder setLogType(AdParamChecker logType) {
            this.logType = logType;
            return this;
        }

        public AdParamChecker getLogType() {
            return this.logType;
        }

        public Builder setLoggingEnabled(boolean loggingEnabled) {
            this.loggingEnabled = loggingEnabled;
            return this;
        }

        public Builder setLogger(Logger2 logger) {
            this.logger = logger;
            return this;
        }

        /**
         * The interceptor keeps this builder, so building twice from one builder gives two
         * interceptors that share the same config.
         */
        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }

    private LoggingInterceptor(Builder b) {
        this.config = b;
        this.loggingEnabled = Builder.isLoggingEnabled(b);
    }
}
