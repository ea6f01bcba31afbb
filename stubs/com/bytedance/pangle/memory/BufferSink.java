// Stand-in for the plug-in framework's BufferSink (not in the sources): takes the bytes a ByteSource reads.
package com.bytedance.pangle.memory;

import java.nio.ByteBuffer;
import java.security.DigestException;

public interface BufferSink {
    void readFrom(ByteBuffer buffer) throws DigestException;
}
