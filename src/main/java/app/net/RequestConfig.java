/*
 * Holds per-request network settings: three timeouts that each start at 60, and a header map that
 * keeps insertion order by default. The timeout setters return the same instance so calls can be
 * chained, while the header methods work on the live map.
 */
package app.net;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;


import java.util.LinkedHashMap;
import java.util.Map;

public class RequestConfig {
    public int connectTimeout = 60;
    public int writeTimeout = 60;
    public int readTimeout = 60;
    public Map<String, String> headers = new LinkedHashMap<String, String>();

    public String getHeader(String key) {
        return headers.get(key);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RequestConfig setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    /**
     * A null argument is ignored, so headers is never null here; a non-null map is used by
     * reference, so later changes by the caller show up in this config.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers != null) {
            this.headers = headers;
        }
    }

    public RequestConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    @Override
    public String toString() {
        // Lists the read timeout, headers, write timeout and connect timeout in that order between
        // fixed labels, ending with a closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecryptor.decryptString(new byte[]{}, 231));
        sb.append(readTimeout);
        sb.append(NativeDecoder.decodeString(new byte[]{}, 19));
        sb.append(headers);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 194));
        sb.append(writeTimeout);
        sb.append(StringDecryptor.decryptString(new byte[]{}, 238));
        sb.append(connectTimeout);
        sb.append("}");
        return sb.toString();
    }
}
