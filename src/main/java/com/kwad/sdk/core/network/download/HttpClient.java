/*
 * Sends HTTP requests over HttpURLConnection and returns each outcome as an HttpResponse carrying
 * a status code, body and any exception, and also streams a download body into a caller's stream
 * while reporting progress to a listener. Every entry point follows the same path: open and wrap
 * the connection, set request properties, apply CommonParams, read the response, then release the
 * connection in a finally block. request and requestWithBody catch exceptions and pass them to
 * handleError, which turns them into NetworkError codes. downloadUrlToStream instead lets
 * exceptions reach its caller. The class keeps no state between calls.
 */
package com.kwad.sdk.core.network.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.framework.build.BuildSettings;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.HttpResponse;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.CommonParams;
import com.kwad.sdk.core.network.ConnectionWrapper;
import com.kwad.sdk.crash.utils.IoUtils;
import com.kwad.sdk.crash.utils.StreamUtils;
import com.kwad.sdk.export.proxy.AdHttpResponseHelper;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;
import com.kwad.sdk.utils.ExceptionUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public final class HttpClient {

    /**
     * Caller headers are set before the fixed property below, so a caller header with the same key
     * is replaced by it. The body is read only when isGetRequest is true; otherwise it stays the
     * empty string.
     */
    public static HttpResponse request(String url, Map<String, String> headers, boolean isGetRequest) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection conn = null;
        InputStream in = null;

        try {
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection();
            ConnectionWrapper.wrapHttpURLConnection(conn);
            applyHeaders(conn, headers);
            conn.setRequestMethod(StringDecryptor.decrypt(new byte[]{}, 0));
            conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 120), StringDecryptor.decrypt(new byte[]{}, 156));
            CommonParams.applyTo(conn);

            // If an exception happens before this line, code is still 0, and handleError then
            // reports httpCode as -1.
            response.httpCode = conn.getResponseCode();
            response.code = response.httpCode;

            StringBuilder result = new StringBuilder();
            if (isGetRequest) {
                in = conn.getInputStream();
                byte[] buffer = new byte[1024];

                while (true) {
                    int bytesRead = in.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }
                    // Each chunk is decoded on its own with the platform default charset.
                    result.append(new String(buffer, 0, bytesRead));
                }
            }

            response.body = result.toString();
        } catch (Exception e) {
            handleError(response, e);
        } finally {
            // The connection and stream are released whether or not the request failed.
            IoUtils.disconnect(conn);
            IoUtils.closeQuietly(in);
        }

        return response;
    }

    /**
     * privateParams are sent as request headers, not as query parameters.
     */
    public static HttpResponse doGet(String url, Map<String, String> privateParams) {
        return HttpClient.request(url, privateParams, true);
    }

    /**
     * Builds a form body from key, separator, encoded value and separator for each entry; only
     * values are encoded. A null params map gives a null body, so requestWithBody writes nothing.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, Map<String, String> params) {
        String body = null;
        if (params != null) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String value = encode(entry.getValue());
                sb.append(entry.getKey())
                        .append(StringDecryptor.decrypt(new byte[]{}, 172))
                        .append(value)
                        .append(StringDecryptor.decrypt(new byte[]{}, 166));
            }
            // Drop the trailing separator, if any parameter was written
            body = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
        }
        return requestWithBody(url, headers, body, false);
    }

    /**
     * A null JSONObject gives a null body, so only the headers are sent.
     */
    public static HttpResponse doPost(String url, Map<String, String> headers, JSONObject request) {
        String body = request != null ? request.toString() : null;
        return requestWithBody(url, headers, body, true);
    }

    /**
     * The sign of maxSize picks the mode. A positive value only counts bytes, a negative value
     * copies them into outputStream, and zero opens the stream but reads nothing. Any of these
     * returns true. Exceptions go to the caller, so notifyResponseEnd is skipped on failure.
     */
    public static boolean downloadUrlToStream(String url, OutputStream outputStream, long maxSize, boolean resume, AdHttpResponseListener listener) throws IOException {
        HttpURLConnection conn = null;
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        long downloadedBytes = 0L;
        long totalSize = 0L;

        try {
            URL url2 = new URL(url);
            conn = (HttpURLConnection) url2.openConnection();
            ConnectionWrapper.wrapHttpURLConnection(conn);
            AdHttpResponseHelper.notifyResponseStart(listener);
            conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 247), NativeDecoder.decode(new byte[]{}, 117));
            // Allows 10 s to connect and 120 s between reads, because the body may be large.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(120000);
            conn.setUseCaches(false);
            conn.setDoInput(true);

            // resume picks which of two values is sent for this request property.
            if (resume) {
                conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 187), NativeDecoder.decode(new byte[]{}, 170));
            } else {
                conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 56), NativeDecoder.decode(new byte[]{}, 191));
            }

            conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 160), NativeDecoder.decode(new byte[]{}, 128));
            CommonParams.applyTo(conn);

            // Stays -1 when no parsable length header exists, and that -1 is passed on to progress
            // callbacks as the total.
            totalSize = getContentLength(conn);
            in = new BufferedInputStream(conn.getInputStream());
            byte[] buffer = new byte[1024];

            if (maxSize > 0) {
                // Only reads and reports progress until the limit is passed; nothing is written
                int bytesRead;
                while ((bytesRead = in.read(buffer)) != -1) {
                    downloadedBytes += bytesRead;
                    AdHttpResponseHelper.notifyResponseProgress(listener, downloadedBytes, totalSize);
                    // The loop stops only after the limit is passed. With maxSize 1500 and full
                    // 1024-byte reads, it stops at 2048.
                    if (downloadedBytes > maxSize) {
                        break;
                    }
                }
            } else if (maxSize < 0) {
                // Copies the body until it ends or the listener asks to stop
                if (outputStream != null) {
                    // If outputStream is null, bytes are still counted and reported but discarded.
                    out = new BufferedOutputStream(outputStream);
                }

                while (true) {
                    int bytesRead = in.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }

                    if (out != null) {
                        out.write(buffer, 0, bytesRead);
                    }

                    downloadedBytes += bytesRead;
                    // A true result from the listener stops the copy early, and the partial data
                    // is still flushed.
                    if (AdHttpResponseHelper.notifyResponseProgress(listener, downloadedBytes, totalSize)) {
                        break;
                    }
                }

                if (out != null) {
                    // Pushes the bytes still held in the buffer to the caller's stream before
                    // returning.
                    out.flush();
                }
            }

            AdHttpResponseHelper.notifyResponseEnd(listener);
            return true;
        } finally {
            IoUtils.closeQuietly(out);
            IoUtils.closeQuietly(in);
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Returns "" for a null or empty value, and also when the named charset is unsupported, after
     * logging.
     */
    private static String encode(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            return URLEncoder.encode(value, StringDecryptor.decrypt(new byte[]{}, 143));
        } catch (UnsupportedEncodingException e) {
            LogCenter.printStackTrace(e);
            return "";
        }
    }

    /**
     * Does nothing if either argument is null. Each entry replaces any value already set for that
     * key.
     */
    private static void applyHeaders(HttpURLConnection conn, Map<String, String> headers) {
        if (headers == null || conn == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            conn.setRequestProperty(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Unlike request, this applies caller headers after the content-type choice and CommonParams,
     * so callers can replace those values. It uses 5 s timeouts and writes the body only when it
     * is non-empty, using the platform default charset. The body is read only for code 200; other
     * codes leave it unset.
     */
    private static HttpResponse requestWithBody(String url, Map<String, String> headers, String body, boolean isJsonBody) {
        HttpResponse response = new HttpResponse();
        HttpURLConnection conn = null;
        OutputStream out = null;

        try {
            URL target = new URL(url);
            conn = (HttpURLConnection) target.openConnection();
            ConnectionWrapper.wrapHttpURLConnection(conn);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setRequestMethod(NativeDecoder.decode(new byte[]{}, 200));
            if (isJsonBody) {
                conn.setRequestProperty(StringDecryptor.decrypt(new byte[]{}, 1), StringDecryptor.decrypt(new byte[]{}, 254));
            } else {
                conn.setRequestProperty(NativeDecoder.decode(new byte[]{}, 82), StringDecryptor.decrypt(new byte[]{}, 210));
            }

            CommonParams.applyTo(conn);
            applyHeaders(conn, headers);
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setUseCaches(false);
            // Connects first, so that the output stream is ready when the body is written.
            conn.connect();

            if (!TextUtils.isEmpty(body)) {
                out = conn.getOutputStream();
                out.write(body.getBytes());
                out.flush();
            }

            response.code = conn.getResponseCode();
            response.httpCode = response.code;

            if (response.code == 200) {
                response.body = readStream(conn.getInputStream());
            }
        } catch (Exception e) {
            handleError(response, e);
        } finally {
            IoUtils.disconnect(conn);
            IoUtils.closeQuietly(out);
        }

        return response;
    }

    private static long getContentLength(HttpURLConnection conn) {
        String contentLengthKey = StringDecryptor.decrypt(new byte[]{}, 234);

        // The null key, used for the status line, is skipped. Keys are lowercased before they are
        // compared.
        for (Map.Entry<String, List<String>> headerEntry : conn.getHeaderFields().entrySet()) {
            String key = headerEntry.getKey();
            if (key == null || !contentLengthKey.equals(key.toLowerCase())) {
                continue;
            }
            try {
                // An unparsable value falls through to later entries, and -1 is returned if none
                // parses.
                return Long.parseLong(headerEntry.getValue().get(0));
            } catch (Throwable ignored) {
                // Ignore parsing errors, try next header.
            }
        }

        return -1L;
    }

    /**
     * Keeps the last HTTP status in httpCode, using -1 if none was received, and replaces code
     * with a NetworkError code. For example, a GET answered with 404 sets code to 404, then
     * getInputStream throws. The result has httpCode 404, code NETWORK_ERROR and a body holding
     * the stack trace.
     */
    private static void handleError(@NonNull HttpResponse response, Exception e) {
        int code = response.code;
        response.httpCode = code == 0 ? -1 : code;
        response.exception = e;

        if (e instanceof SocketTimeoutException) {
            response.code = NetworkError.TIMEOUT.errorCode;
            response.body = NetworkError.TIMEOUT.msg;
        } else {
            response.code = NetworkError.NETWORK_ERROR.errorCode;
            response.body = NetworkError.NETWORK_ERROR.msg + NativeDecoder.decode(new byte[]{}, 238) + ExceptionUtils.getStackTraceString(e);
        }

        if (BuildSettings.DEBUG) {
            LogCenter.printStackTraceOnly(e);
        }
    }

    /**
     * Returns null if reading fails, and closes the stream in both cases.
     */
    private static String readStream(InputStream is) {
        try {
            return StreamUtils.readAsString(is);
        } catch (IOException e) {
            LogCenter.printStackTraceOnly(e);
        } finally {
            IoUtils.closeQuietly(is);
        }
        return null;
    }
}
