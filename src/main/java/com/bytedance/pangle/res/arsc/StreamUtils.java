package com.bytedance.pangle.res.arsc;

import com.Oo.o.Oo.NativeDecoder;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

import app.common.text.StringDecryptor;

public final class StreamUtils {
    /**
     * Reads into an array of bytes from the specified stream.
     *
     * @param in the stream from which bytes will be read
     * @param b the buffer into which the data is read
     * @param off an int specifying the offset into the data
     * @param len an int specifying the number of bytes to read
     * @return The number of bytes read. Less than len if the stream is exhausted.
     */
    public static int readUpTo(InputStream in, byte[] b, int off, int len)
            throws IOException {
        requireNonNull(in);
        requireNonNull(b);
        if (len < 0) {
            throw new IndexOutOfBoundsException(String.format(NativeDecoder.decodeString(new byte[]{}, 63), len));
        }
        checkBounds(off, off + len, b.length);
        int total = 0;
        for (int n; total < len; total += n) {
            n = in.read(b, off + total, len - total);
            if (n == -1) {
                break;
            }
        }
        return total;
    }

    public static <T> T requireNonNull(T x) {
        Objects.requireNonNull(x);
        return x;
    }


    /**
     * Reads (fills) the specified buffer with values from the specified stream.
     *
     * @param in the stream from which bytes will be read
     * @param b the buffer into which the data is read
     * @throws EOFException
     */
    public static void readFully(InputStream in, byte[] b) throws IOException {
        readFully(in, b, 0, b.length);
    }

    /**
     * Reads (fills) the specified buffer with values from the specified stream.
     *
     * @param in the stream from which bytes will be read
     * @param b the buffer into which the data is read
     * @param off an int specifying the offset into the data
     * @param len an int specifying the number of bytes to read
     * @throws EOFException
     */
    public static void readFully(InputStream in, byte[] b, int off, int len)
            throws IOException {
        int data = 0;
        if ((data = readUpTo(in, b, off, len)) != len) {
            throw new EOFException(new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 233)).append(data).append(NativeDecoder.decodeString(new byte[]{}, 193)).append(len).append(StringDecryptor.decryptString(new byte[]{}, 13)).toString());
        }
    }

    /*
     * Checks that 0 <= off <= len <= size and throws an
     * exception if not.
     */
    public static void checkBounds(int off, int len, int size) {
        if (off < 0 || len < off || len > size)
            throw new IndexOutOfBoundsException(off + "" + len + "" + size);
    }
}
