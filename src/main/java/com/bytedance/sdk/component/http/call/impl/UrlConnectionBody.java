/*
 * Reads a response body from an HttpURLConnection through a MonitoredInputStream over the
 * connection's input stream. The stream can be read once: getBytes and getString both consume it,
 * and getString and close also disconnect the connection.
 */
package com.bytedance.sdk.component.http.call.impl;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.MediaType2;
import com.bytedance.sdk.component.net.http.ResponseBody2;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class UrlConnectionBody extends ResponseBody2 {

     public HttpURLConnection connection;
     public InputStream inputStream;

    public UrlConnectionBody(HttpURLConnection connection) throws IOException {
        this.connection = connection;
        // getInputStream can throw here, which HttpResponse.body turns into a null body.
        this.inputStream = new MonitoredInputStream(connection.getInputStream(), connection);
    }

    @Override
    public void close() {
        // The stream is closed before disconnecting; if closing throws, disconnect is skipped.
        try {
            inputStream.close();
            connection.disconnect();
        } catch (Exception e) {
        }
    }

    @Override
    public MediaType2 getContentType() {
        if (connection.getContentType() != null)
            return MediaType2.parse(connection.getContentType());
        return null;
    }

    @Override
    public InputStream byteStream() {
        return inputStream;
    }

    @Override
    public byte[] getBytes() {
        ByteArrayOutputStream output = null;
        try {
            byte[] buffer = new byte[1024];
            output = new ByteArrayOutputStream();
            while (true) {
                int l = inputStream.read(buffer);
                if (l == -1) {
                    break;
                }
                output.write(buffer, 0, l);
            }
            return output.toByteArray();
        } catch (Exception res) {
            return new byte[0];
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Throwable throwable) {
                }
            }
        }
    }

    @Override
    public String getString() {
        try {
            BufferedReader allTxt = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String line = "";
            while ((line = allTxt.readLine()) != null) {
                buffer.append(line + NativeDecoder.decodeString(new byte[]{ -60}, 183));
            }
            String result = buffer.toString();
            close();
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public long getContentLength() {
        try {
            return connection.getContentLength();
        } catch (Exception e) {
            return 0;
        }
    }
}
