// Stand-in for the ad SDK's internal ArscParser (not in the sources): only the members its callers use.
package com.bytedance.pangle.res.arsc;

import java.io.ByteArrayInputStream;

public class ArscParser {
    public ArscParser() {}
    public ArscParser(byte[] bs, IdRemapper idRemapper) {}
    public void parse(ByteArrayInputStream byteArrayInputStream) {}
    public int parseChunk() { return 0; }
}
