/*
 * Sends HTTP requests through one shared OkHttp client and turns their outcomes into HttpResponse
 * objects. The GET, JSON POST, form POST and multipart POST paths each build a request, add caller
 * headers (all but the multipart path add the common headers first), execute it synchronously
 * through getClient and read the body as text with readBody. Any exception on those paths is
 * folded into the response by handleError, not thrown. downloadUrlToStream instead lets failures
 * propagate and hands a 200 response to streamBody, which reads the bytes in 1024-byte chunks
 * while reporting progress to a listener. Both body readers wrap the stream in a GZIPInputStream
 * when a response header value matches a decoded token.
 */
package com.kwad.sdk.core.network.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.framework.config.FrameworkSwitches;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.CommonParams;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.export.proxy.AdHttpBodyBuilder;
import com.kwad.sdk.export.proxy.AdHttpFormDataBuilder;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import app.common.text.StringDecryptor;

import okhttp3.ConnectionSpec;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public final class HttpRequester {
    /**
     * Used only by handleError, which parses capture group 1 of the first match as an integer
     * status code; matching ignores case.
     */
    private static final Pattern errorCodePattern =
            Pattern.compile(NativeDecoder.decodeString(new byte[]{}, 193), Pattern.CASE_INSENSITIVE);
    /**
     * Public and mutable; readBody decodes every text body with whatever charset name this holds
     * at call time.
     */
    public static String defaultCharset = StringDecryptor.decryptString(new byte[]{}, 245);
    /**
     * Filled lazily by getClient, and only while debug mode is on.
     */
    private static OkHttpClient cachedClient = null;
    /**
     * Built during static initialization; at that moment client is still null, so buildClient's
     * null check passes and a fresh client is created.
     */
    public static OkHttpClient client =
            buildClient();

    /**
     * With debug off, callers get the shared client; with debug on, they get a copy built once
     * from client.newBuilder(), which keeps the same timeouts and resolver and shares OkHttp's
     * connection pool and dispatcher.
     */
    public static OkHttpClient getClient() {
        if (!FrameworkSwitches.debugEnabled) {
            return client;
        }
        if (cachedClient == null) {
            cachedClient = client.newBuilder().build();
        }
        return cachedClient;
    }

    /**
     * Connect times out after 3 s and reads after 6 s; the CLEARTEXT spec alongside the two TLS
     * specs lets plain http URLs through.
     */
    private static OkHttpClient buildClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(3000L, TimeUnit.MILLISECONDS)
                    .readTimeout(6000L, TimeUnit.MILLISECONDS)
                    .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS,
                            ConnectionSpec.CLEARTEXT));
            // If the custom resolver cannot be installed, the error is logged and the client is
            // built with OkHttp's default DNS.
            try {
                builder.dns(new IpDirectDns());
            } catch (Throwable t) {
                LogCenter.printStackTrace(t);
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Never throws: the status or the error lands in the returned HttpResponse, and with
     * printResult false the body field is set to an empty string instead of being read.
     */
    public static HttpResponse sendRequest(String url, @Nullable Map<String, String> headers, boolean printResult) {
        HttpResponse response = new HttpResponse();
        try {
            Request.Builder reqBuilder = new Request.Builder()
                    .url(url);
            // Order matters: addHeaders removes each caller key before adding it, so a caller
            // header with the same name replaces the common one.
            applyCommonHeaders(reqBuilder);
            addHeaders(reqBuilder, headers);

            Request payload = reqBuilder.build();
            Response res = getClient().newCall(payload).execute();
            // code and httpCode start equal; handleError may later overwrite code alone, for
            // example when reading the body fails after the status was received.
            response.httpCode = response.code = res.code();
            response.body = printResult ? readBody(res) : "";
        } catch (Exception e) {
            handleError(response, e);
        }
        return response;

    }

    /**
     * Leaves the builder untouched, so the request stays a GET, when params is null or empty or
     * builder is null.
     */
    private static void applyFormBody(@Nullable Request.Builder builder, @Nullable Map<String, String> params) {
        FormBody formBody = null;
        if (params != null && !params.isEmpty()) {
            final FormBody.Builder formBuilder = new FormBody.Builder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry != null) {
                    try {

                        String value = entry.getValue();
                        // Values are percent-encoded by encode and passed to addEncoded so they
                        // are not encoded twice; keys go in as given, and a null or empty value
                        // becomes an empty string.
                        formBuilder.addEncoded(entry.getKey(),
                                encode(value));
                    } catch (Exception ignored) {
                    }
                }
            }
            formBody = formBuilder.build();
        }
        if (builder != null && formBody != null) {
            builder.post(formBody);
        }
    }

    /**
     * Same as sendRequest with the body always read.
     */
    public static HttpResponse doGet(final String url, @Nullable final Map<String, String> headers) {
        return sendRequest(url, headers, true);
    }

    /**
     * A null jsonObject makes setJsonBody throw, which is caught here and reported through
     * handleError like any other failure.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject jsonObject) {
        HttpResponse response = new HttpResponse();
        try {
            Request.Builder reqBuilder = new Request.Builder()
                    .url(url);
            applyCommonHeaders(reqBuilder);
            addHeaders(reqBuilder, headers);
            setJsonBody(reqBuilder, jsonObject);

            Request request = reqBuilder.build();
            Response res = getClient().newCall(request).execute();
            response.httpCode = response.code = res.code();
            response.body = readBody(res);
        } catch (Exception e) {
            handleError(response, e);
        }
        return response;
    }

    /**
     * Unlike the other request methods, failures are thrown to the caller, and any status other
     * than 200 raises FileNotFoundException carrying the URL.
     */
    public static boolean downloadUrlToStream(String url, OutputStream outputStream, long maxBytes, boolean needMime, @Nullable AdHttpResponseListener listener) throws IOException {
        HttpResponse response = new HttpResponse();
        final Request.Builder reqBuilder = new Request.Builder()
                .url(url);
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put(NativeDecoder.decodeString(new byte[]{}, 185),
                NativeDecoder.decodeString(new byte[]{}, 159));
        // needMime selects which of two decoded header pairs is sent; the other two pairs are sent
        // in both cases.
        if (!needMime) {
            headerMap.put(StringDecryptor.decryptString(new byte[]{}, 237),
                    StringDecryptor.decryptString(new byte[]{}, 128));
        } else {
            headerMap.put(NativeDecoder.decodeString(new byte[]{}, 123),
                    StringDecryptor.decryptString(new byte[]{}, 77));
        }
        headerMap.put(NativeDecoder.decodeString(new byte[]{}, 3),
                StringDecryptor.decryptString(new byte[]{}, 92));

        // Common headers go first so addHeaders can replace any that share a name with the fixed
        // download headers.
        applyCommonHeaders(reqBuilder);
        addHeaders(reqBuilder, headerMap);
        final Request payload = reqBuilder.build();
        Response res = getClient().newCall(payload).execute();
        response.httpCode = response.code = res.code();
        if (res.code() == 200) {
            return streamBody(res, outputStream, maxBytes, listener);
        } else {
            throw new FileNotFoundException(url);
        }
    }

    /**
     * Returns an empty string for null or empty input, and also when the charset is rejected,
     * after logging the error.
     */
    private static String encode(String s) {
        String encoded = "";
        if (TextUtils.isEmpty(s)) {
            return encoded;
        }
        try {
            encoded = URLEncoder.encode(s, StringDecryptor.decryptString(new byte[]{}, 81));
        } catch (UnsupportedEncodingException e) {
            LogCenter.printStackTrace(e);
        }
        return encoded;
    }

    /**
     * A missing header makes parseLong(null) throw, giving -1, as does any non-numeric value; a
     * header value of 2048 yields 2048.
     */
    private static long parseContentLength(Response res) {
        String lengthStr = res.header(NativeDecoder.decodeString(new byte[]{}, 155));
        try {
            return Long.parseLong(lengthStr);
        } catch (Throwable t) {
            return -1L;
        }
    }

    /**
     * The three values come from CommonParams and are added with addHeader, so callers replace
     * them only through addHeaders' remove-then-add.
     */
    private static void applyCommonHeaders(final Request.Builder builder) {
        builder.addHeader(NativeDecoder.decodeString(new byte[]{}, 188),
                CommonParams.getUserAgent());
        builder.addHeader(NativeDecoder.decodeString(new byte[]{}, 55),
                CommonParams.getAppKey());
        builder.addHeader(NativeDecoder.decodeString(new byte[]{}, 59),
                CommonParams.getSdkVersion());
    }

    /**
     * A null or empty formData map adds no body, so the request goes out as a GET.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> formData) {
        HttpResponse response = new HttpResponse();
        try {
            Request.Builder reqBuilder = new Request.Builder()
                    .url(url);
            applyCommonHeaders(reqBuilder);
            addHeaders(reqBuilder, headers);
            applyFormBody(reqBuilder, formData);

            Request request = reqBuilder.build();
            Response res = getClient().newCall(request).execute();
            response.httpCode = response.code = res.code();
            response.body = readBody(res);
        } catch (Exception e) {
            handleError(response, e);
        }
        return response;
    }

    /**
     * The status code in the message is recovered only while httpCode is still -1; a message whose
     * first captured group is 503 sets httpCode to 503, and a non-numeric group is ignored.
     */
    private static void handleError(@NonNull HttpResponse response, Exception e) {
        response.exception = e;
        if (response.httpCode == -1) {
            if (e instanceof IOException) {
                String msg = e.getMessage();
                if (msg != null) {
                    Matcher m = errorCodePattern.matcher(msg);
                    if (m.find()) {
                        try {
                            int code = Integer.parseInt(m.group(1));
                            response.httpCode = code;
                        } catch (Exception e0) {
                        }
                    }
                }
            }
        }
        // code is always overwritten with an error code here, while httpCode keeps any real status
        // already set by the caller.
        if (e instanceof SocketTimeoutException) {
            response.code = NetworkError.TIMEOUT_ERROR.errorCode;
            response.body = NetworkError.TIMEOUT_ERROR.msg;
        } else {
            response.code = NetworkError.UNKNOWN_ERROR.errorCode;
            response.body = NetworkError.UNKNOWN_ERROR.msg + NativeDecoder.decodeString(new byte[]{}, 192)
                    + ExceptionUtils.toErrorString(e);
        }
        if (FrameworkSwitches.debugEnabled) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    /**
     * Only caller headers are sent on this path; the common headers are not added.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, AdHttpBodyBuilder bodyBuilder) {
        HttpResponse response = new HttpResponse();
        try {
            // A null bodyBuilder leaves this with no parts, and OkHttp's build then throws
            // IllegalStateException, which the catch below reports through handleError.
            MultipartBody.Builder bodyBuilder0 = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            if (bodyBuilder != null) {
                // The callback adapter lets bodyBuilder add parts without seeing OkHttp types;
                // each call appends to bodyBuilder0 in call order.
                bodyBuilder.buildFormData(new AdHttpFormDataBuilder() {
                    @Override
                    public void addFormDataPart(String name, String value, String contentType, byte[] data) {
                        RequestBody fileBody = RequestBody.create(MediaType.parse(contentType), data);
                        // value is passed as OkHttp's filename argument for this file part, with
                        // contentType parsed as its media type.
                        bodyBuilder0.addFormDataPart(name, value, fileBody);
                    }

                    @Override
                    public void addFormDataPart(String name, String value) {
                        bodyBuilder0.addFormDataPart(name, value);

                    }
                });
            }

            final MultipartBody multipartBody = bodyBuilder0.build();
            final Request.Builder reqBuilder = new Request.Builder()
                    .url(url)
                    .post(multipartBody);
            addHeaders(reqBuilder, headers);
            final Request request = reqBuilder.build();
            final Response res = getClient().newCall(request).execute();
            response.httpCode = response.code = res.code();
            response.body = readBody(res);

        } catch (Exception e) {
            handleError(response, e);
        }
        return response;
    }

    /**
     * Each key ends up with exactly one value, replacing any earlier header of that name; an entry
     * that OkHttp rejects, such as a null value, is skipped and the rest are still applied.
     */
    private static void addHeaders(Request.Builder reqBuilder, final @Nullable Map<String, String> headers) {
        if (reqBuilder != null && headers != null && !headers.isEmpty()) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry != null) {
                    try {
                        reqBuilder.removeHeader(entry.getKey());
                        reqBuilder.addHeader(entry.getKey(), entry.getValue());
                    } catch (Exception ignored) {

                    }
                }
            }
        }
    }

    private static void setJsonBody(Request.Builder reqBuilder, JSONObject jsonObject) {
        // The body is the compact text of jsonObject sent as a POST with a decoded media type.
        RequestBody reqBody = RequestBody.create(MediaType.parse(NativeDecoder.decodeString(new byte[]{}, 8)), jsonObject.toString());
        reqBuilder.post(reqBody);
    }

    /**
     * Lines are appended without separators, so a body of "a\nb" comes back as "ab"; the reader's
     * buffer is only 8 characters.
     */
    private static String readBody(Response res) throws IOException {
        InputStream inputStream = null;
        InputStreamReader reader = null;
        BufferedReader streamReader = null;
        InputStream gzipInputStream = null;
        StringBuilder data = new StringBuilder();
        try {
            inputStream = res.body().byteStream();
            // 判断是否gzip处理
            boolean isGzip = false;
            List<String> headers = res.headers(StringDecryptor.decryptString(new byte[]{99, 120, 120, 119, 67, 87, 81, 48,
                    85, 116, 83, 120, 115, 43, 73, 85, 79, 66, 115, 88, 53, 119, 61, 61, 10}, 246));
            if (headers != null) {
                for (String key : headers) {
                    if (StringDecryptor.decryptString(new byte[]{}, 198).equalsIgnoreCase(key)) {
                        isGzip = true;
                        break;
                    }
                }
            }
            InputStream contentStream = inputStream;
            if (isGzip) {
                gzipInputStream = new GZIPInputStream(inputStream);
                contentStream = gzipInputStream;
            }
            reader = new InputStreamReader(contentStream, defaultCharset);
            streamReader = new BufferedReader(reader, 8);
            String s;
            while ((s = streamReader.readLine()) != null) {
                data.append(s);
            }
        } finally {
            // Wrappers are closed before the streams they wrap; closeQuietly keeps one failed
            // close from skipping the rest.
            IoUtils.closeQuietly(streamReader);
            IoUtils.closeQuietly(reader);
            IoUtils.closeQuietly(gzipInputStream);
            IoUtils.closeQuietly(inputStream);
        }
        return data.toString();
    }

    /**
     * Three modes by maxBytes: positive reads and discards data, zero reads nothing, negative
     * copies the body into outputStream; every path that does not throw returns true.
     */
    private static boolean streamBody(Response res, OutputStream outputStream, long maxBytes, AdHttpResponseListener listener) throws IOException {
        // 用来读取流
        InputStream stream = null;
        InputStream gzipInputStream = null;
        InputStream contentInputStream = null;
        BufferedOutputStream backDataOutputStream = null;
        BufferedInputStream backDataInputStream = null;

        try {
            AdHttpResponseHelper.notifyResponseStart(listener);

            stream = res.body().byteStream();
            // 判断是否gzip处理
            boolean isGzip = false;
            List<String> headers = res.headers(NativeDecoder.decodeString(new byte[]{}, 96));
            // -1 when the length header is missing or unparsable, and that -1 is passed on as the
            // total in every progress call.
            long contentSize = parseContentLength(res);
            if (headers != null) {
                for (String key : headers) {
                    if (NativeDecoder.decodeString(new byte[]{}, 239).equalsIgnoreCase(key)) {
                        isGzip = true;
                        break;
                    }
                }
            }
            if (isGzip) {
                gzipInputStream = new GZIPInputStream(stream);
                contentInputStream = gzipInputStream;
            } else {
                contentInputStream = stream;
            }

            backDataInputStream = new BufferedInputStream(contentInputStream);
            int buckSize = 1024;
            int byteRead = -1;
            long totalRead = 0;
            byte[] bytes = new byte[buckSize];
            // With 1024-byte reads and maxBytes 1500, the loop stops after the second chunk, when
            // totalRead reaches 2048; the listener's return value is not consulted in this mode.
            if (maxBytes > 0) {
                while ((byteRead = backDataInputStream.read(bytes)) != -1) {
                    totalRead += byteRead;
                    AdHttpResponseHelper.notifyResponseProgress(listener, totalRead, contentSize);
                    if (totalRead > maxBytes) {
                        // 需要中断
                        break;
                    }
                }
            } else if (maxBytes < 0) {
                // Only a negative limit copies the body into the output stream
                if (outputStream != null) {
                    backDataOutputStream = new BufferedOutputStream(outputStream);
                }
                while ((byteRead = backDataInputStream.read(bytes)) != -1) {
                    if (backDataOutputStream != null) {
                        backDataOutputStream.write(bytes, 0, byteRead);
                    }
                    totalRead += byteRead;
                    // A true return from the listener stops the copy early; the bytes read so far
                    // are already written and flushed.
                    boolean isInterrupt = AdHttpResponseHelper.notifyResponseProgress(listener, totalRead, contentSize);
                    if (isInterrupt) {
                        break;
                    }
                }
                if (backDataOutputStream != null) {
                    backDataOutputStream.flush();
                }
            }
        } finally {
            IoUtils.closeQuietly(backDataInputStream);
            // Closing the buffered wrapper also closes the caller's outputStream whenever it was
            // wrapped in the negative-limit mode.
            IoUtils.closeQuietly(backDataOutputStream);
            IoUtils.closeQuietly(gzipInputStream);
            IoUtils.closeQuietly(stream);
        }
        return true;
    }
}
