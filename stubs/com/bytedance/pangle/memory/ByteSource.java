// Stand-in for the plug-in framework's ByteSource (not in the sources): a readable range of bytes.
package com.bytedance.pangle.memory;

import java.io.IOException;
import java.security.DigestException;

public interface ByteSource {
    long getLength();

    void readToBuffer(BufferSink bufferSink, long offset, int length) throws IOException, DigestException;
}
