/*
 * Singleton HTTPS helper that either saves a response body to a file or returns it as a string.
 * Both downloadFile and request first build a trust manager from the platform's default trust
 * store, wrap it in an SSL socket factory and install that factory as the process-wide default for
 * HttpsURLConnection. They then open a connection with a 5-second connect timeout. downloadFile
 * hands the body to saveStream and reports outcomes through numbered EventListener events, while
 * request reads the body with readStream, decodes it with a charset found by extractCharset and
 * returns null on failure.
 */
package com.bytedance.sdk.openadsdk.api.plugin.network;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.EventListener;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import app.common.text.StringDecryptor;

public class HttpClient {

    /**
     * Holder idiom: the single instance is created when this nested class is first initialised, on
     * the first getInstance call, and class loading makes that construction happen once.
     */
    private static final class InstanceHolder {
        private static final HttpClient INSTANCE = new HttpClient();

        public static HttpClient getInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static HttpClient getInstance() {
        return InstanceHolder.getInstance();
    }

    private HttpClient() {

    }


    private X509TrustManager createTrustManager() throws IOException {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);

            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Only a single X509TrustManager is accepted; any other array throws
            // IllegalStateException listing the managers, and that exception is not caught by the
            // GeneralSecurityException handler below.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException(NativeDecoder.decodeString(new byte[]{}, 4)
                        + Arrays.toString(trustManagers));
            }
            return (X509TrustManager) trustManagers[0];
        } catch (GeneralSecurityException e) {
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 86), e);
        }
    }

    /**
     * 下载文件
     *
     * @param urlStr   下载地址
     * @param destPath 存储目录
     * @param destFile 文件名称
     * @param listener 下载监听
     */
    public void downloadFile(String urlStr, String destPath, String destFile, EventListener listener) {
        HttpsURLConnection urlConnection = null;
        try {
            //得到url对象
            URL url = new URL(urlStr);
            X509TrustManager trustManager = createTrustManager();
            SSLSocketFactory socketFactory = createSocketFactory(trustManager);
            // This replaces the default factory for every HttpsURLConnection opened later in the
            // process, not just this one.
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);

            //得到url连接对象
            urlConnection = (HttpsURLConnection) url.openConnection();
            //设置超时
            urlConnection.setConnectTimeout(5000);
            //设置主机名校验
            urlConnection.setHostnameVerifier(HostnameVerifiers.INSTANCE);

            //设置请求方式
            urlConnection.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 8));
            //连接指定的资源
            int responseCode = urlConnection.getResponseCode();
            // Only status 200 leads to a save; any other status ends the method with no listener
            // event.
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                // If saving fails, saveStream has already sent event 3, or nothing when the folder
                // could not be made, so event 0 follows only a true result.
                boolean result = saveStream(urlConnection.getInputStream(), destPath, destFile, listener);
                if (result) {
                    // Event 0 carries the full saved path: the directory, a decoded separator
                    // string, then the file name.
                    listener.onEvent(0,
                            new ResultMessage(destPath + NativeDecoder.decodeString(new byte[]{}, 131) + destFile));
                }
            }
        } catch (Exception e) {
            DebugLog.logError(e);
            // Event 1 reports any exception from URL parsing, TLS setup, connecting or the event 0
            // callback itself, with the exception message as payload.
            listener.onEvent(1, new ResultMessage(e.getMessage()));
        } finally {
            if (null != urlConnection) {
                try {
                    urlConnection.disconnect();
                } catch (Exception e) {
                    ResultMessage message = new ResultMessage(e.getMessage());
                    // Event 2 reports a failed disconnect and can follow an earlier event 0 or 1.
                    listener.onEvent(2, message);
                }
            }
        }
    }

    /**
     * 下载文件流到本地
     *
     * @param inputStream 输入流
     * @param path        文件
     * @param destFile    文件名
     * @param resultMsg   下载回调
     * @return 是否保存成功
     */
    public boolean saveStream(InputStream inputStream, String path, String destFile,
                              EventListener resultMsg) {
        if (null == inputStream) return false;
        FileOutputStream fos = null;
        try {
            //指定文件夹
            File filePath = new File(path);
            //如果文件夹不存在的话
            if (!filePath.exists()) {
                //创建文件夹
                if (!filePath.mkdirs()) {
                    // A failed mkdirs returns false with no event; the finally block still closes
                    // the input stream.
                    return false;
                }
            }
            //创建file
            File file = new File(filePath, destFile);
            //创建文件输出流,用于写数据
            fos = new FileOutputStream(file);
            // Creating the FileOutputStream truncates any existing file of that name, and the body
            // is then copied in chunks of at most 1024 bytes.
            byte[] bytes = new byte[1024];
            int len;
            //循环读取输入流
            while ((len = inputStream.read(bytes)) != -1) {
                fos.write(bytes, 0, len);
            }
            fos.flush();
            // The streams are closed here and again in finally; any exception from the repeated
            // close is swallowed there.
            fos.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            // Event 3 reports a read or write failure; the error is then logged and false
            // returned.
            resultMsg.onEvent(3, new ResultMessage(e.getMessage()));
            DebugLog.logTaggedError(NativeDecoder.decodeString(new byte[]{}, 188),
                    StringDecryptor.decryptString(new byte[]{}, 42), e);
            return false;
        } finally {
            if (null != fos) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }

            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                }
            }
        }

    }

    /**
     * Writes bytes as a request body only when usePost is true and bytes is non-empty; otherwise a
     * different request method is set and no body is sent.
     */
    public String request(boolean usePost, String urlStr, byte[] bytes) {
        HttpsURLConnection urlConnection = null;
        try {
            //得到url对象
            URL url = new URL(urlStr);
            X509TrustManager x509TrustManager = createTrustManager();
            SSLSocketFactory socketFactory = createSocketFactory(x509TrustManager);
            HttpsURLConnection.setDefaultSSLSocketFactory(socketFactory);

            //得到url连接对象
            urlConnection = (HttpsURLConnection) url.openConnection();
            //设置超时
            urlConnection.setConnectTimeout(5000);
            //设置主机名校验
            urlConnection.setHostnameVerifier(HostnameVerifiers.INSTANCE);
            //设置请求方式
            if (usePost && null != bytes && bytes.length != 0) {
                urlConnection.setRequestMethod(StringDecryptor.decryptString(new byte[]{}, 175));
                urlConnection.setDoOutput(true);
                // Fixed-length mode streams the body without buffering it all, so exactly
                // bytes.length bytes must be written.
                urlConnection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = new BufferedOutputStream((urlConnection.getOutputStream()));
                out.write(bytes);
                out.flush();
                // The body is written and closed before getResponseCode, which sends the request
                // and waits for the reply.
                out.close();
            } else {
                urlConnection.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 20));
            }
            //连接指定的资源
            int responseCode = urlConnection.getResponseCode();
            // Any status from 200 to 299 counts as success; for example, 204 still reads the
            // possibly empty body into a string.
            if (responseCode >= HttpsURLConnection.HTTP_OK && responseCode < HttpsURLConnection.HTTP_MULT_CHOICE) {
                String type = urlConnection.getHeaderField(StringDecryptor.decryptString(new byte[]{}, 90));
                // The charset comes from a response header value; a decoded default name is used
                // when the header is missing or has no matching parameter.
                String charset = extractCharset(type, StringDecryptor.decryptString(new byte[]{}, 176));
                // An unknown charset name makes new String throw, which lands in the catch and
                // yields null.
                String result = new String(readStream(urlConnection.getInputStream(), 1024), charset);
                return result;
            }
        } catch (Exception e) {
            DebugLog.logError(e);
        } finally {
            if (null != urlConnection) {
                try {
                    urlConnection.disconnect();
                } catch (Exception ignored) {
                }
            }
        }
        return null;
    }

    private static byte[] readStream(InputStream inputStream, int bufferSize) throws IOException {
        if (null == inputStream) return null;
        // A non-positive size is clamped to 1, because a zero-length buffer makes read return 0
        // forever and the loop would never end.
        if (bufferSize <= 0) {
            bufferSize = 1;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        //创建存放数据的数组
        byte[] bytes = new byte[bufferSize];
        int len;
        //循环读取数据流，未读到数据就返回-1
        while ((len = inputStream.read(bytes)) != -1) {
            //每次读取都会将数据放入到写出流中
            byteArrayOutputStream.write(bytes, 0, len);
        }
        // Example: a 2500-byte body with a 1024-byte buffer needs at least three reads before read
        // returns -1. The input stream is closed here, so callers cannot reuse it.
        byteArrayOutputStream.close();
        inputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    private static String extractCharset(String contentType, String defaultCharset) {
        if (contentType != null) {
            // The header value is split on a decoded separator, and index 0 is skipped, so only
            // the segments after the first are examined.
            String[] parts = contentType.split(
                    NativeDecoder.decodeString(new byte[]{}, 129),
                    0);
            for (int i = 1; i < parts.length; i++) {
                // Each trimmed part is split on a second separator; limit 0 drops trailing empty
                // strings, so a part ending in that separator yields one piece and is skipped.
                String[] pair = parts[i].trim().split(StringDecryptor.decryptString(new byte[]{}, 247),
                        0);
                // The name match is exact and case-sensitive; the first part with exactly two
                // pieces and a matching name wins, and its value is returned untrimmed.
                if ((pair.length == 2) && (pair[0].equals(NativeDecoder.decodeString(new byte[]{}, 249)))) {
                    return pair[1];
                }
            }
        }
        return defaultCharset;
    }

    private SSLSocketFactory createSocketFactory(X509TrustManager trustManager) throws IOException {
        try {
            SSLContext sslContext = SSLContext.getInstance(NativeDecoder.decodeString(new byte[]{}, 148));
            // Null key managers mean no client certificate is presented, and a null SecureRandom
            // leaves the random source to the provider.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            return sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // As in createTrustManager, provider errors become IOException, which the callers'
            // catch blocks turn into event 1 or a null result.
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 48), e);
        }
    }
}
