// Stand-in for the ad SDK's internal ZipIO (not in the sources): only the members its callers use.
package com.bytedance.pangle.util.zip.io;

import java.io.ByteArrayOutputStream;
import java.io.RandomAccessFile;

public class ZipIO {
    public void writeInt(ByteArrayOutputStream byteArrayOutputStream, int i) {}
    public void writeShort(ByteArrayOutputStream byteArrayOutputStream, int i) {}
    public void writeShort(RandomAccessFile randomAccessFile, int i) {}
    public long readInt(RandomAccessFile randomAccessFile) { return 0; }
    public int readShort(RandomAccessFile randomAccessFile) { return 0; }
}
