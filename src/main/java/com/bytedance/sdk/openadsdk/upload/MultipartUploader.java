/*
 * Sends one file and optional text fields as a multipart body over an HTTPS connection and reports
 * the outcome through a callback. upload sets the request up, applies the caller's headers and
 * then a boundary header, and installs a socket factory built from the platform's default trust
 * manager. It writes the file part, then each field, then the closing boundary, and passes the
 * connection to readResponse. Every failure inside upload is caught and turned into onError(-1,
 * message). The connection and stream are released in finally.
 */
package com.bytedance.sdk.openadsdk.upload;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.util.FileUtils;

import java.io.File;
import java.util.Map;
import java.util.UUID;

import app.common.text.StringDecryptor;

public class MultipartUploader {

    /**
     * Exactly one of these methods is called per upload: onSuccess for HTTP 200, onError with the
     * status code for other codes, or onError(-1) when an exception is thrown.
     */
    public interface UploadCallback {
        void onSuccess(String response);
        void onError(int code, String message);
    }

    /**
     * Builds an SSLContext around the single given trust manager; passing null key managers means
     * no client certificate is offered.
     */
    private static javax.net.ssl.SSLSocketFactory createSslSocketFactory(
            javax.net.ssl.X509TrustManager trustManager) {
        try {
            javax.net.ssl.SSLContext sc = javax.net.ssl.SSLContext.getInstance(
                    NativeDecoder.decodeString(new byte[]{}, 156));
            sc.init(null, new javax.net.ssl.TrustManager[]{ trustManager }, null);
            return sc.getSocketFactory();
        } catch (Throwable t) {
            // Any failure here, including during init, is rethrown unchecked, so upload's catch
            // block turns it into an onError(-1) callback.
            throw new RuntimeException(NativeDecoder.decodeString(new byte[]{}, 227), t);
        }
    }

    private static javax.net.ssl.X509TrustManager systemTrustManager() {
        try {
            javax.net.ssl.TrustManagerFactory factory = javax.net.ssl.TrustManagerFactory.getInstance(
                    javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform's default trusted certificates.
            factory.init((java.security.KeyStore) null);
            javax.net.ssl.TrustManager[] trustManagers = factory.getTrustManagers();
            // The cast below needs exactly one X509TrustManager; any other result throws, and the
            // catch below logs it.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof javax.net.ssl.X509TrustManager)) {
                throw new IllegalStateException(
                        new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 125)).append(java.util.Arrays.toString(trustManagers)).toString());
            }
            return (javax.net.ssl.X509TrustManager) trustManagers[0];
        } catch (Throwable t) {
            com.bytedance.sdk.component.utils.Logger2.error(NativeDecoder.decodeString(new byte[]{}, 159), t);
        }
        // Reached only after a failure has been logged; the caller passes this null on to
        // createSslSocketFactory.
        return null;
    }

    public void upload(String url, File file, Map<String, String> fields, UploadCallback callback, Map<String, String> headers) {
        javax.net.ssl.HttpsURLConnection conn = null;
        java.io.DataOutputStream dos = null;

        try {
            java.net.URL urlObj = new java.net.URL(url);
            conn = (javax.net.ssl.HttpsURLConnection) urlObj.openConnection();
            conn.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 118));
            // Read timeout is 20 s and connect timeout is 10 s.
            conn.setReadTimeout(20000);
            conn.setConnectTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            // A random UUID serves as the part boundary, so it is very unlikely to appear inside
            // the file or field data.
            String boundary = UUID.randomUUID().toString();

            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }

            // This is set after the caller's headers, and setRequestProperty replaces existing
            // values, so it wins over a caller header with the same name.
            conn.setRequestProperty(NativeDecoder.decodeString(new byte[]{}, 224), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 239)).append(boundary).toString());
            javax.net.ssl.X509TrustManager tm = systemTrustManager();
            javax.net.ssl.SSLSocketFactory factory = createSslSocketFactory(tm);
            conn.setSSLSocketFactory(factory);
            conn.connect();

            // multipart body: file part first, then the form fields, then the closing boundary
            dos = new java.io.DataOutputStream(conn.getOutputStream());
            // The file part header includes the file name and file.length() before the raw bytes
            // follow.
            dos.writeBytes(new StringBuilder().append(NativeDecoder.decodeString(new byte[]{}, 216)).append(boundary)
                    .append(StringDecryptor.decryptString(new byte[]{
                            106, 52, 88, 69, 112, 115, 67, 75, 47, 84,
                            104, 115, 76, 86, 117, 114, 107, 75, 113, 110,
                            81, 54, 112, 71, 106, 89, 99, 104, 68, 100,
                            57, 54, 78, 99, 80, 56, 111, 69, 121, 80,
                            79, 88, 100, 77, 88, 72, 67, 115, 83, 99,
                            73, 116, 49, 74, 104, 114, 102, 110, 72, 81,
                            82, 103, 72, 107, 88, 55, 99, 122, 84, 50,
                            118, 73, 70, 73, 98, 76, 10, 71, 114, 87,
                            50, 10}, 65)).append(file.getName()).append(StringDecryptor.decryptString(new byte[]{}, 78)).append(file.length()).append(NativeDecoder.decodeString(new byte[]{}, 155)).toString()
            );
            // Flushed before FileUtils writes the file content directly to the same stream.
            dos.flush();

            FileUtils.copyFileToStream(dos, file);
            dos.writeBytes(NativeDecoder.decodeString(new byte[]{}, 132));

            if (fields != null) {
                for (Map.Entry<String, String> entry : fields.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Entries with a null key or value are skipped silently, not sent as empty
                    // fields.
                    if (value != null && key != null) {
                        writeFormField(dos, key, value, boundary);
                    }
                }
            }

            // The closing boundary ends the body after the file part and all fields.
            dos.writeBytes(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 132)).append(boundary).append(StringDecryptor.decryptString(new byte[]{76, 81, 65, 80, 67, 65, 61, 61, 10}, 72)).toString());
            dos.flush();
            // The body must be fully written and closed before readResponse asks for the status
            // code.
            dos.close();

            readResponse(conn, callback);

        } catch (Throwable e) {
            Logger2.error(NativeDecoder.decodeString(new byte[]{}, 58), e);
            if (callback != null) {
                callback.onError(-1, e.getMessage());
            }
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // Also runs on the success path, where dos is already closed.
            FileUtils.closeQuietly(dos);
        }
    }

    /**
     * The length written is value.length(), the String's char count, and it is placed before the
     * value.
     */
    private void writeFormField(java.io.DataOutputStream dos, String key, String value, String boundary) throws java.io.IOException {
        dos.writeBytes(
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 202)).append(boundary)
                        .append(NativeDecoder.decodeString(new byte[]{}, 26)).append(key)
                        .append(StringDecryptor.decryptString(new byte[]{}, 201)).append(value.length())
                        .append(NativeDecoder.decodeString(new byte[]{}, 217)).append(value)
                        .append(StringDecryptor.decryptString(new byte[]{}, 196)).toString()
        );
    }

    private void readResponse(java.net.HttpURLConnection conn, UploadCallback callback) throws java.io.IOException {
        int responseCode = conn.getResponseCode();

        // HttpURLConnection.getInputStream throws for 4xx and 5xx statuses, so such responses
        // reach upload's catch and give onError(-1) rather than the branch below.
        java.io.InputStream is = conn.getInputStream();
        java.io.BufferedReader br = new java.io.BufferedReader(new java.io.InputStreamReader(is));
        StringBuilder response = new StringBuilder();
        String line;
        while ((line = br.readLine()) != null) {
            // readLine strips line breaks, so multi-line bodies are joined with no separator.
            response.append(line);
        }

        // Only 200 counts as success; for example, a 201 reply goes to onError(201, body).
        if (responseCode == 200) {
            if (callback != null) {
                callback.onSuccess(response.toString());
            }
        } else {
            if (callback != null) {
                callback.onError(responseCode, response.toString());
            }
        }
    }
}
