/*
 * Performs a blocking HTTP fetch of an ApiRequest's URL and wraps the outcome in a Response
 * instead of throwing for URL or I/O errors. call opens and connects the connection with 5-second
 * timeouts, drains the body into memory, and copies headers through readHeaders when asked. Three
 * nested try levels catch failures during construction, connection and reading. On a URL or I/O
 * error, each catch logs, closes whatever streams exist and returns status 0, no body, the
 * exception message and no headers. Any other Throwable closes the streams and propagates.
 */
package com.bytedance.sdk.component.x.net;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.x.ApiRequest;
import com.bytedance.sdk.component.x.Fetcher;
import com.bytedance.sdk.component.x.digest.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

public class UrlFetcher implements Fetcher<Response> {

    /**
     * Flattens multi-valued headers to their first value and drops names whose value list is null
     * or empty. HttpURLConnection reports the status line under a null key, which HashMap stores
     * like any other key.
     */
    private Map<String, String> readHeaders(HttpURLConnection httpURLConnection) {
        Map<String, String> map = new HashMap<>();
        Map<String, List<String>> headerFields = httpURLConnection.getHeaderFields();
        for (String key : headerFields.keySet()) {
            List<String> list = headerFields.get(key);
            if (list != null && list.size() > 0) {
                map.put(key, list.get(0));
            }
        }
        return map;
    }

    @Override
    public Response<byte[]> call(ApiRequest apiRequest) {
        HttpURLConnection httpUrlConnection;
        InputStream inputStream;

        ByteArrayOutputStream streamToClose;
        MalformedURLException urlException;
        // Stays 0 on every error path; only the success branch changes it.
        int statusCode = 0;
        IOException ioException;
        byte[] body;
        // This is the message returned on success. Error paths replace it with the exception
        // message, which may itself be null.
        String message = StringDecryptor.decryptString(new byte[]{}, 221);
        ByteArrayOutputStream bodyStream = null;
        Map<String, String> map;
        try {
            httpUrlConnection = (HttpURLConnection) new URL(apiRequest.getUrl()).openConnection();
            try {
                httpUrlConnection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 67));
                // Both timeouts are 5000 ms, so a stalled connect or read ends in a
                // SocketTimeoutException, which is an IOException and is caught below.
                httpUrlConnection.setConnectTimeout(5000);
                httpUrlConnection.setReadTimeout(5000);
                httpUrlConnection.connect();
                // HttpURLConnection throws an IOException here for error statuses such as 404, so
                // those come back as status 0 responses carrying the exception message instead of
                // a body.
                inputStream = httpUrlConnection.getInputStream();
                try {
                    // Reads in 1024-byte chunks until read returns -1. For example, a 2500-byte
                    // body takes reads of 1024, 1024 and 452 bytes, then the -1.
                    byte[] chunk = new byte[1024];
                    bodyStream = new ByteArrayOutputStream();
                    while (true) {
                        int read = inputStream.read(chunk);
                        if (read != -1) {
                            bodyStream.write(chunk, 0, read);
                        } else {
                            // Success always reports 200; the connection's own response code is
                            // never queried.
                            int code = 200;
                            byte[] byteArray = bodyStream.toByteArray();
                            // Headers are copied only when the request asks for them; otherwise
                            // the Response carries null.
                            if (!apiRequest.shouldReturnHeaders()) {
                                map = null;
                            } else {
                                map = readHeaders(httpUrlConnection);
                            }
                            IoUtils.closeQuietly(inputStream);
                            IoUtils.closeQuietly(bodyStream);
                            body = byteArray;
                            statusCode = code;
                            return new Response<>(statusCode, body, message, map);
                        }
                    }
                } catch (MalformedURLException ex) {
                    urlException = ex;

                    streamToClose = bodyStream;

                    Logger2.log(StringDecryptor.decryptString(new byte[]{}, 244),
                            new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 58)).append(urlException.getMessage()).toString());
                    message = urlException.getMessage();
                    body = null;
                    map = null;
                    IoUtils.closeQuietly(inputStream);
                    IoUtils.closeQuietly(streamToClose);
                    return new Response<>(statusCode, body, message, map);
                } catch (IOException ex) {
                    ioException = ex;

                    streamToClose = bodyStream;

                    Logger2.log(NativeDecoder.decodeString(new byte[]{}, 251),
                            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 46)).append(ioException.getMessage()).toString());
                    message = ioException.getMessage();
                    body = null;
                    map = null;
                    IoUtils.closeQuietly(inputStream);
                    IoUtils.closeQuietly(streamToClose);
                    return new Response<>(statusCode, body, message, map);
                } catch (Throwable th) {
                    IoUtils.closeQuietly(inputStream);
                    IoUtils.closeQuietly(bodyStream);
                    throw th;
                }
            } catch (MalformedURLException ex) {
                urlException = ex;
                inputStream = null;
                streamToClose = null;
                Logger2.log(StringDecryptor.decryptString(new byte[]{}, 244),
                        new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 58)).append(urlException.getMessage()).toString());
                message = urlException.getMessage();
                body = null;
                map = null;
                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(streamToClose);
                return new Response<>(statusCode, body, message, map);
            } catch (IOException ex) {
                ioException = ex;
                inputStream = null;
                streamToClose = null;

                Logger2.log(NativeDecoder.decodeString(new byte[]{}, 251),
                        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 46)).append(ioException.getMessage()).toString());
                message = ioException.getMessage();
                body = null;
                map = null;
                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(streamToClose);
                return new Response<>(statusCode, body, message, map);
            } catch (Throwable th) {
                inputStream = null;
                bodyStream = null;

                IoUtils.closeQuietly(inputStream);
                IoUtils.closeQuietly(bodyStream);
                throw th;
            }
        } catch (MalformedURLException ex) {
            urlException = ex;
            inputStream = null;
            streamToClose = null;
            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 244),
                    new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 58)).append(urlException.getMessage()).toString());
            message = urlException.getMessage();
            body = null;
            map = null;
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(streamToClose);
            return new Response<>(statusCode, body, message, map);
        } catch (IOException ex) {
            ioException = ex;
            inputStream = null;
            streamToClose = null;

            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 251),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 46)).append(ioException.getMessage()).toString());
            message = ioException.getMessage();
            body = null;
            map = null;
            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(streamToClose);
            return new Response<>(statusCode, body, message, map);
        } catch (Throwable th) {
            inputStream = null;
            bodyStream = null;

            IoUtils.closeQuietly(inputStream);
            IoUtils.closeQuietly(bodyStream);
            throw th;
        }
    }
}
