// Stand-in for the plugin host's internal proxy stream under the resource-table reader (not in the sources): it
// reports how many bytes each read returned to read(int).
package com.bytedance.pangle.res.arsc;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class ArscInputStream extends FilterInputStream {
    protected ArscInputStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = in.read();
        read(b != -1 ? 1 : -1);
        return b;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        int n = in.read(buffer, offset, length);
        read(n);
        return n;
    }

    /** Called after each read with the number of bytes it returned, or -1 at the end. */
    public void read(int count) {
    }
}
