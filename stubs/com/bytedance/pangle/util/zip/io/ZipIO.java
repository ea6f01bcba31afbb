// Stand-in for the plugin host's internal zip field reader/writer (not in the sources): little-endian 16- and
// 32-bit values.
package com.bytedance.pangle.util.zip.io;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public class ZipIO {
    public long readInt(RandomAccessFile in) throws IOException {
        long b0 = in.read(), b1 = in.read(), b2 = in.read(), b3 = in.read();
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new IOException("unexpected end of zip");
        }
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public int readShort(RandomAccessFile in) throws IOException {
        int b0 = in.read(), b1 = in.read();
        if ((b0 | b1) < 0) {
            throw new IOException("unexpected end of zip");
        }
        return b0 | (b1 << 8);
    }

    public void writeInt(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
        out.write((value >>> 16) & 0xff);
        out.write((value >>> 24) & 0xff);
    }

    public void writeShort(OutputStream out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }

    public void writeShort(RandomAccessFile out, int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >>> 8) & 0xff);
    }
}
