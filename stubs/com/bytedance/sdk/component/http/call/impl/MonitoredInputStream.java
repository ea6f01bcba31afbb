// Stand-in for the ad SDK's internal response stream of a URLConnection call (not in the sources): reads through
// to the connection's stream and disconnects it on close.
package com.bytedance.sdk.component.http.call.impl;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class MonitoredInputStream extends FilterInputStream {
    private final HttpURLConnection connection;

    public MonitoredInputStream(InputStream in, HttpURLConnection connection) {
        super(in);
        this.connection = connection;
    }

    @Override
    public void close() throws IOException {
        try {
            super.close();
        } finally {
            connection.disconnect();
        }
    }
}
