// Stand-in for the ad SDK's internal ArscChunkReader (not in the sources): only the members its callers use.
package com.bytedance.pangle.res.arsc;

public class ArscChunkReader {
    public ArscChunkReader() {}
    public ArscChunkReader(byte[] bs, IdRemapper idRemapper) {}
    public void parse() {}
}
