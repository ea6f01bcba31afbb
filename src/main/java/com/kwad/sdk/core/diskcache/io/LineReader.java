/*
 * Reads '\n'-terminated US-ASCII lines from a stream through an 8192-byte buffer, dropping a '\r'
 * that sits just before the '\n'. readLine scans the window pos..end and calls fill when the
 * window is used up. A line that spans refills is gathered in a byte stream. readLine and close
 * lock on the source stream; close nulls the buffer, so later reads throw IOException.
 */
package com.kwad.sdk.core.diskcache.io;

import com.kwad.sdk.crash.utils.CharsetConstants;
import com.kwad.sdk.crash.utils.IoUtils;
import com.Oo.o.Oo.NativeDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import app.common.text.StringDecryptor;

public final class LineReader implements Closeable {
    private static final int DEFAULT_CAPACITY = 8192;

    // 字符集
    private final Charset charset;

    // 源流
    private final InputStream in;

    // 内部缓冲
    private byte[] buf;

    // 当前读指针
    private int pos;

    // 缓冲区有效字节数
    private int end;

    public LineReader(final InputStream in, final Charset charset) {
        this(in, DEFAULT_CAPACITY, charset);
    }

    private LineReader(final InputStream in, int capacity, final Charset charset) {
        if (in == null || charset == null) {
            throw new NullPointerException();
        }
        // only US-ASCII is supported
        if (!charset.equals(CharsetConstants.US_ASCII)) {
            // Restricting to US-ASCII keeps each byte one char, so the byte scan for '\r' and '\n'
            // matches the decoded text.
            throw new IllegalArgumentException(NativeDecoder.decode(new byte[]{}, 145));
        }
        this.in = in;
        this.charset = charset;
        this.buf = new byte[DEFAULT_CAPACITY];
    }

    @Override
    public void close() {
        synchronized (in) {
            // This makes a second close a no-op, so the stream is closed only once.
            if (buf != null) {
                buf = null;
                IoUtils.closeQuietly(in);
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException(StringDecryptor.decrypt(new byte[]{}, 128));
            }

            /*
             * 在缓冲区里找换行符
             */
            if (pos >= end) {
                // At end of stream fill throws EOFException, which is how callers learn there are
                // no more lines.
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // Example: "ab\r\n" at pos 0 gives i = 3 and lineEnd = 2, so "ab" is returned
                    // and pos becomes 4.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            /*
             * 一行跨越多个缓冲区
             */
            final ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                // Here buf and count are this stream's inherited fields, which shadow the reader's
                // buffer; the charset is reached through charsetOf instead.
                @Override
                public String toString() {
                    // Drops a trailing '\r', including one that ended the previous buffer.
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charsetOf(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buf, pos, end - pos);
                // fill() throws EOFException if no more data can be read
                end = -1;
                // If the stream ends before a '\n', the EOFException leaves readLine and the bytes
                // gathered so far are not returned.
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // A '\n' at the start of the refilled buffer adds no bytes, since the
                        // earlier bytes are already in out.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * 填充内部缓冲区
     */
    private void fill() throws IOException {
        final int read = in.read(buf, 0, buf.length);
        if (read == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = read;
    }

    /**
     * 获取字符集
     */
    public static Charset charsetOf(LineReader reader) {
        return reader.charset;
    }

}
