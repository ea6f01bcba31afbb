// Stand-in for the ad SDK's internal ArscInputStream (not in the sources): only the members its callers use.
package com.bytedance.pangle.res.arsc;

import java.io.IOException;
import java.io.InputStream;

public class ArscInputStream {
    public ArscInputStream() {}
    public ArscInputStream(InputStream inputStream) {}
    public long skip(long l) throws IOException { return 0; }
    public void read(int i) {}
}
