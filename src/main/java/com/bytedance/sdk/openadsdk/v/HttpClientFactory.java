/*
 * Builds the default loader configuration and creates loaders from it, and also exposes the
 * application context. vf() sizes a memory cache from the heap and pairs it with a disk cache at a
 * fixed directory and the thread pool from uv.vf(). It also installs a fetcher whose call() sends
 * each request through the SDK's HTTP client. That fetcher adds one header, records timing points
 * when asked, copies response headers, appends a body-length entry, and turns any thrown error
 * into a status-0 result. The p returned by vf() can be passed as the second argument of
 * vf(Context, p).
 */
package com.bytedance.sdk.openadsdk.v;

import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;

import com.bytedance.sdk.component.threads.uv;
import com.bytedance.sdk.component.net.http.g;
import com.bytedance.sdk.component.net.http.n;
import com.bytedance.sdk.component.net.http.q;
import com.bytedance.sdk.component.net.http.x;
import com.bytedance.sdk.component.x.cy;
import com.bytedance.sdk.component.x.d;
import com.bytedance.sdk.component.x.m.s_2;
import com.bytedance.sdk.component.x.cache.vf_2;
import com.bytedance.sdk.component.x.p;
import com.bytedance.sdk.component.x.qv_2;
import com.bytedance.sdk.component.x.net.qv;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.if__2;
import com.bytedance.sdk.openadsdk.util.v;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * Factory for creating loader instances and their default configuration.
 */
public class HttpClientFactory {
    /**
     * Bounds for the memory cache in bytes, 10 MB and 5 MB; the disk cache limit below is 40 MB
     * and is written as a long.
     */
    private static final int MAX_MEMORY_CACHE = 10 * 1024 * 1024;
    private static final int MIN_MEMORY_CACHE = 5 * 1024 * 1024;
    private static final long MAX_DISK_CACHE = 40L * 1024 * 1024;

    /**
     * Create a loader with explicit configuration.
     */
    @ATSMethod
    public static d vf(Context appContext, p clientConfig) {
        // Delegates entirely to s_2.vf; this method adds no checks on either argument.
        return s_2.vf(appContext, clientConfig);
    }

    /**
     * Create the default configuration with a network fetcher.
     */
    @ATSMethod
    public static p vf() {
        // Memory cache: 1/16 of the max heap, kept between 5 and 10 MB
        long maxMem = Runtime.getRuntime().maxMemory();
        // One sixteenth of the max heap, clamped to between 5 MB and 10 MB. A 256 MB heap gives 16
        // MB, which is cut to 10 MB; a 128 MB heap gives 8 MB, which is kept; a 48 MB heap gives 3
        // MB, which is raised to 5 MB.
        int memCacheSize = Math.max(Math.min(Long.valueOf(maxMem).intValue() / 16, MAX_MEMORY_CACHE), MIN_MEMORY_CACHE);

        // Configure the cache
        vf_2 diskCacheConfig = new vf_2(
                memCacheSize, 0, MAX_DISK_CACHE, true, true,
                new File(v.x()));

        // Build client configuration with custom fetcher
        return new com.bytedance.sdk.component.x.m.cy.vf()
                .vf(diskCacheConfig)
                .vf(uv.vf())
                .vf(new qv_2() {
                    @Override
                    public qv call(cy request) {
                        // The clock is read before the request is built, so the recorded start
                        // time includes the header setup.
                        long requestStartTime = System.currentTimeMillis();
                        // The HTTP client is looked up from the core singleton on every call
                        // instead of being held by the fetcher.
                        n httpConfig = com.bytedance.sdk.openadsdk.core.if_.cy.vf().s().x();

                        // Build request with an extra header
                        g httpRequest = new g.vf()
                                .vf(request.vf())
                                .vf()
                                .vf(NativeDecoder.decodeString(new byte[]{}, 103),
                                        StringDecryptor.decryptString(new byte[]{}, 142))
                                .s();

                        // Initialize request result
                        qv requestResult = null;
                        com.bytedance.sdk.component.x.s.cy timingInfo = null;
                        q httpResponse = null;

                        // Start timing if requested
                        if (request.m()) {
                            // A timing object exists only when request.m() is true; each later
                            // timing step checks for null, so untimed requests skip all of them.
                            timingInfo = new com.bytedance.sdk.component.x.s.cy();
                        }

                        if (null != timingInfo) {
                            timingInfo.vf(requestStartTime);
                        }

                        try {
                            // Execute HTTP request
                            httpResponse = httpConfig.vf(httpRequest).vf();

                            if (null != timingInfo) {
                                timingInfo.s(System.currentTimeMillis());
                            }

                            if (null != request.qv()) {
                                // The request's callback gets code 3 once the response has
                                // arrived, before headers and body are read; nothing happens when
                                // no callback is set.
                                request.qv().vf(3, null);
                            }

                            // Extract response headers
                            Map<String, String> extractedHeaders = parseHeaders(request, httpResponse);

                            // Get response body
                            byte[] responseBytes = httpResponse.x().qv();

                            // Add content length metadata
                            int contentLength = responseBytes != null ? responseBytes.length : 0;
                            // The key for the body-length entry is decrypted at runtime from this
                            // byte table.
                            byte[] lengthKey = new byte[17];
                            lengthKey[0] = 88; lengthKey[1] = 122; lengthKey[2] = 74; lengthKey[3] = 82; lengthKey[4] = 79;
                            lengthKey[5] = 49; lengthKey[6] = 89; lengthKey[7] = 51; lengthKey[8] = 86;
                            lengthKey[9] = 112; lengthKey[10] = 84; lengthKey[11] = 79; lengthKey[12] = 120;
                            lengthKey[13] = 119; lengthKey[14] = 61; lengthKey[15] = 61; lengthKey[16] = 10;
                            // This entry is added after the header copy, so it replaces any
                            // response header with the same name; the length is 0 when the body is
                            // null.
                            extractedHeaders.put(StringDecryptor.decryptString(lengthKey, 3),
                                    String.valueOf(contentLength));

                            // Build result
                            qv<byte[]> result = new qv<>(
                                    httpResponse.m(),
                                    responseBytes,
                                    "",
                                    extractedHeaders);

                            // Finalize timing
                            if (null != timingInfo) {
                                timingInfo.m(System.currentTimeMillis());
                            }
                            // The timing is attached even when it is null, so an untimed result
                            // carries null here.
                            result.vf(timingInfo);
                            requestResult = result;

                        } catch (Throwable error) {
                            // Catching Throwable turns any failure in the try block, errors
                            // included, into a result instead of an exception; only the error
                            // message is logged.
                            com.bytedance.sdk.component.utils.n.s(NativeDecoder.decodeString(new byte[]{}, 26),
                                    error.getMessage());

                            if (null != timingInfo) {
                                timingInfo.m(System.currentTimeMillis());
                            }

                            // A failure result has status 0 and carries the Throwable itself, so
                            // callers can read the cause.
                            requestResult = new qv<>(0, error,
                                    StringDecryptor.decryptString(new byte[]{}, 183));
                            requestResult.vf(timingInfo);
                        } finally {
                            // Close response
                            com.bytedance.sdk.component.x.m.m.s.vf(httpResponse);
                        }

                        // requestResult is set on both the success path and the catch path. Before
                        // this return, the finally block has already passed httpResponse to the
                        // close helper, and it is still null if the call threw before a response
                        // arrived.
                        return requestResult;
                    }

                    /**
                     * Extract headers from response.
                     */
                    private Map<String, String> parseHeaders(cy req, q resp) {
                        // When req.s() is false the map comes back empty but mutable, so call()
                        // can still add the length entry.
                        Map<String, String> headerData = new HashMap<>();
                        if (req.s()) {
                            x responseHeaders = resp.uv();
                            int headerCount = responseHeaders.vf();
                            for (int idx = 0; idx < headerCount; idx++) {
                                String headerName = responseHeaders.vf(idx);
                                String headerValue = responseHeaders.s(idx);
                                // Headers with a null name are skipped; a repeated name keeps only
                                // its last value, because HashMap.put overwrites the earlier one.
                                if (headerName != null) {
                                    headerData.put(headerName, headerValue);
                                }
                            }
                        }
                        return headerData;
                    }
                })
                .vf();
    }

    /**
     * Get application context.
     */
    @ATSMethod
    public static Context getContext() {
        // Delegates to if__2.getContext().
        return if__2.getContext();
    }
}
