/*
 * Sends a batch of action records as an HTTP request to the report URL from RuleManager's
 * DeviceInfo and signals success through UploadCallback. upload adds the list and the current time
 * to the device's base JSON. encodeBody either keeps that JSON as plain text in raw mode or passes
 * it to buildPayload, which wraps it with the SDK version, app id and an encoded copy of the body.
 * post then writes the body with the device's request headers. Only a 200 response whose JSON
 * carries a result of 1 counts as success. Every other outcome increments the static failCount,
 * and once it exceeds 10, upload stops sending.
 */
package com.kwad.sdk.report;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.Oo.o.Oo.NativeDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ActionUploader {

    // Failed uploads since the last successful one
    private static int failCount;

    @WorkerThread
    public static void upload(List<ActionEvent> list, final UploadCallback uploadCallback) {
        // Give up after too many failures
        if (failCount > 10) {
            // Eleven failures without a success are needed to reach this branch. The callback is
            // not called, so ActionCache keeps its records.
            TaskUtils.logEvent(NativeDecoder.decodeString(new byte[]{}, 171), NativeDecoder.decodeString(new byte[]{}, 3));
            return;
        }
        final DeviceInfo deviceInfo = RuleManager.getInstance().getDeviceInfo();
        final Map<String, String> requestHeader = deviceInfo.getRequestHeader();
        JSONObject jSONObject = deviceInfo.getBaseJson();
        String actionsKey = NativeDecoder.decodeString(new byte[]{}, 178);
        String timestampKey = NativeDecoder.decodeString(new byte[]{}, 177);
        JsonHelper.putValue(jSONObject, actionsKey, list);
        JsonHelper.putValue(jSONObject, timestampKey, System.currentTimeMillis());
        // The same header map is used by encodeBody for the wrapped form and by post for the
        // request itself.
        post(deviceInfo.getReportUrl(), requestHeader, encodeBody(requestHeader, jSONObject), uploadCallback);
    }

    /**
     * Builds a wrapper JSON holding the SDK version, the app id and the body encoded by
     * ReportSender. It hands that wrapper to ReportSender.send with the same URL and headers, then
     * returns its text.
     */
    private static String buildPayload(Map<String, String> map, String body) {
        DeviceInfo deviceInfo = RuleManager.getInstance().getDeviceInfo();
        JSONObject jSONObject = new JSONObject();
        JsonHelper.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 57), deviceInfo.getSdkVersion());
        JsonHelper.putValue(jSONObject, StringDecryptor.decryptString(new byte[]{}, 142), deviceInfo.getAppId());
        JsonHelper.putValue(jSONObject, NativeDecoder.decodeString(new byte[]{}, 250), ReportSender.encode(body));
        ReportSender.send(deviceInfo.getReportUrl(), map, jSONObject.toString());
        return jSONObject.toString();
    }

    /**
     * InputStreamReader is built without a charset, so it uses the platform default. Both readers
     * are closed quietly even when reading throws.
     */
    private static String readStream(InputStream inputStream) throws IOException {
        InputStreamReader inputStreamReader = null;
        BufferedReader bufferedReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader, 1024);
            return readAll(bufferedReader);
        } finally {
            TaskUtils.closeQuietly(bufferedReader);
            TaskUtils.closeQuietly(inputStreamReader);
        }
    }

    private static String encodeBody(Map<String, String> map, JSONObject jSONObject) {
        // In raw mode the JSON text goes out unchanged; otherwise buildPayload wraps it.
        if (RuleManager.getInstance().getDeviceInfo().isRawMode()) {
            return jSONObject.toString();
        }
        return buildPayload(map, jSONObject.toString());
    }

    private static void post(String url, Map<String, String> map, String body, UploadCallback uploadCallback) {
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.setDoOutput(true);
            // These properties are set before applyHeaders, so a header in the map with the same
            // key replaces them.
            httpURLConnection.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 157));
            httpURLConnection.setRequestProperty(NativeDecoder.decodeString(new byte[]{}, 3), NativeDecoder.decodeString(new byte[]{}, 32));
            // The connect timeout is 10 s and the read timeout is 30 s.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setUseCaches(false);
            applyHeaders(httpURLConnection, map);
            httpURLConnection.connect();
            // An empty body writes nothing, and the request proceeds straight to reading the
            // response code.
            if (!TextUtils.isEmpty(body)) {
                outputStream = httpURLConnection.getOutputStream();
                // getBytes uses the platform default charset.
                outputStream.write(body.getBytes());
                outputStream.flush();
            }
            int responseCode = httpURLConnection.getResponseCode();
            // Only 200 counts. Any other code, such as 204, increments failCount.
            if (responseCode == 200) {
                String readResponse = readResponse(httpURLConnection.getInputStream());
                StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 126));
                sb.append(readResponse);
                TaskUtils.onDebug();
                if (!TextUtils.isEmpty(readResponse)) {
                    // A result of 1 means the server accepted the upload
                    int optInt = new JSONObject(readResponse).optInt(StringDecryptor.decryptString(new byte[]{}, 181));
                    // optInt gives 0 when the key is missing, so a response without it counts as a
                    // failure.
                    if (optInt == 1) {
                        failCount = 0;
                        // The callback runs on this thread, before the finally block disconnects.
                        uploadCallback.onSuccess();
                    } else {
                        failCount++;
                        StringBuilder resultMessage = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 178));
                        resultMessage.append(optInt);
                        TaskUtils.onDebug();
                    }
                } else {
                    failCount++;
                    TaskUtils.onDebug();
                }
            } else {
                failCount++;
                StringBuilder statusMessage = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 170));
                statusMessage.append(responseCode);
                TaskUtils.onDebug();
            }
        } catch (Exception e) {
            // Any exception, including a response that is not valid JSON, counts as one failure,
            // and the callback is not called.
            failCount++;
            TaskUtils.onError();
        } finally {
            TaskUtils.disconnectQuietly(httpURLConnection);
            TaskUtils.closeQuietly(outputStream);
        }
    }

    private static void applyHeaders(HttpURLConnection httpURLConnection, Map<String, String> map) {
        // A null map or a null connection skips header setup.
        if (map != null && httpURLConnection != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                httpURLConnection.setRequestProperty(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Reads 1024-char chunks until read returns -1, then returns everything read.
     */
    private static String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        try {
            stringWriter = new StringWriter();
            char[] buffer = new char[1024];
            while (true) {
                int read = reader.read(buffer);
                if (read != -1) {
                    stringWriter.write(buffer, 0, read);
                } else {
                    return stringWriter.toString();
                }
            }
        } finally {
            TaskUtils.closeQuietly(reader);
            TaskUtils.closeQuietly(stringWriter);
        }
    }

    /**
     * Returns null on IOException. post treats null like an empty response, so it counts as a
     * failure.
     */
    private static String readResponse(InputStream inputStream) {
        try {
            return readStream(inputStream);
        } catch (IOException unused) {
            TaskUtils.onError();
            return null;
        } finally {
            TaskUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Only success is reported; a failed upload produces no callback.
     */
    public interface UploadCallback {
        void onSuccess();
    }
}
