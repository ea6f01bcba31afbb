/*
 * Sends one HTTPS request and parses a successful reply body as JSON. With a Network the
 * connection goes through that network, otherwise through the default route. A non-empty post body
 * switches the request to a write-then-read form. Any failure, a non-200 status or an unparseable
 * body yields null, and the connection and streams are released in finally.
 */
package com.bytedance.sdk.openadsdk.core.bj.crypto;

import android.net.Network;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

public class JsonHttpClient {
    public static JSONObject request4Json(Network network, String url, String post) {
        InputStream inputStream = null;
        JSONObject result = null;
        if (url == null) {
            return null;
        }
        HttpsURLConnection urlConnection = null;
        OutputStream outputStream = null;
        try {
            if (network == null) {
                // A URL that is not HTTPS fails this cast, and the Throwable catch turns that into
                // a null result.
                urlConnection = (HttpsURLConnection) new URL(url).openConnection();
            } else {
                urlConnection = (HttpsURLConnection) network.openConnection(new URL(url));
            }
            if (urlConnection == null) {
                return null;
            }
            // 10000 ms applies separately to connecting and to each read, so a slow response can
            // take longer in total.
            urlConnection.setConnectTimeout(10000);
            urlConnection.setReadTimeout(10000);
            urlConnection.setDoInput(true);
            urlConnection.setDefaultUseCaches(false);

            // The method string depends only on whether a body exists. setDoOutput must come
            // before getOutputStream, or the connection refuses to supply a stream.
            if (TextUtils.isEmpty(post)) {
                urlConnection.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 149));
            } else {
                urlConnection.setRequestMethod(NativeDecoder.decodeString(new byte[]{}, 167));
                urlConnection.setDoOutput(true);
                outputStream = urlConnection.getOutputStream();
                // getBytes without an argument encodes with the platform default charset, unlike
                // the UTF-8 decoding of the reply.
                outputStream.write(post.getBytes());
                outputStream.flush();
            }
            urlConnection.connect();
            // Only exactly 200 is read; any other status, including other 2xx codes, leaves result
            // null.
            if (urlConnection.getResponseCode() == 200) {
                inputStream = urlConnection.getInputStream();
                byte[] buffer = new byte[2048];
                // collect all bytes first so multi-byte characters are not split
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream; a 0 also ends the loop.
                    if (read <= 0) {
                        break;
                    }
                    body.write(buffer, 0, read);
                }
                result = new JSONObject(new String(body.toByteArray(), StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            // any failure yields no result
        } finally {
            // Disconnects first, then closes the streams quietly, so close errors cannot replace
            // the result.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
            FileUtils.closeQuietly(outputStream);
            FileUtils.closeQuietly(inputStream);
        }
        return result;
    }
}
