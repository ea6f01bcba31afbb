/*
 * Reads text lines from a byte stream through its own buffer, and accepts only
 * IoUtils.PRIMARY_CHARSET. readLine scans the buffered bytes for a newline, and copies pieces into
 * a growing array across refills when a line runs past the buffer. Calls are serialized on the
 * stream, and close drops the buffer so later reads fail.
 */
package com.bytedance.sdk.component.cache.disk;

import app.common.text.StringDecryptor;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;


public class LineReader implements Closeable {
   /**
    * end counts the valid bytes in buf, or is -1 once a refill is attempted, and pos is the next
    * unread index.
    */
   private int end;
   private int pos;
   private final InputStream in;
   private final Charset charset;
   private byte[] buf;

   public LineReader(InputStream in, Charset charset) {
      this(in, 8192, charset);
   }

   private void fillBuf() throws IOException {
      InputStream in = this.in;
      byte[] buf = this.buf;
      // A refill overwrites the whole buffer, so any bytes between pos and end must be consumed or
      // copied first. End of stream surfaces as EOFException, not as a return value.
      int read = in.read(buf, 0, buf.length);
      if (read == -1) {
         throw new EOFException();
      }

      this.pos = 0;
      this.end = read;
   }

   public static Charset getCharset(LineReader reader) {
      return reader.charset;
   }

   @Override
   public void close() throws IOException {
      synchronized (this.in) {
         if (this.buf != null) {
            this.buf = null;
            this.in.close();
         }
      }
   }

   public boolean isEndOfStream() {
      return this.end == -1;
   }

   public LineReader(InputStream in, int capacity, Charset charset) {
      if (in == null || charset == null) {
         // Throwing null raises a NullPointerException for a missing stream or charset.
         throw null;
      }

      if (capacity < 0) {
         throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 186));
      }

      if (!charset.equals(IoUtils.PRIMARY_CHARSET)) {
         throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 161));
      }

      this.in = in;
      this.charset = charset;
      this.buf = new byte[capacity];
   }

   public String readLine() throws IOException {
      synchronized (this.in) {
         if (this.buf == null) {
            throw new IOException(StringDecryptor.decrypt(new byte[]{}, 210));
         }

         if (this.pos >= this.end) {
            this.fillBuf();
         }

         // fast path: the whole line is already buffered (10 = '\n', 13 = '\r')
         for (int i = this.pos; i != this.end; i++) {
            if (this.buf[i] == 10) {
               // A CR directly before the LF is dropped, so the bytes a, b, CR, LF yield "ab", and
               // pos moves past the LF.
               int lineEnd = i != this.pos && this.buf[i - 1] == 13 ? i - 1 : i;
               String line = new String(this.buf, this.pos, lineEnd - this.pos, this.charset.name());
               this.pos = i + 1;
               return line;
            }
         }

         ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
            @Override
            public String toString() {
               // One trailing CR is removed here, which also covers a CR that ended the previous
               // buffer just before an LF that opens the next one.
               int length = count > 0 && buf[count - 1] == 13 ? count - 1 : count;
               try {
                  return new String(buf, 0, length, LineReader.getCharset(LineReader.this).name());
               } catch (UnsupportedEncodingException e) {
                  throw new AssertionError(e);
               }
            }
         };

         // the line spans several buffer fills
         while (true) {
            out.write(this.buf, this.pos, this.end - this.pos);
            // Setting end to -1 before refilling makes isEndOfStream report true if fillBuf throws
            // EOFException.
            this.end = -1;
            this.fillBuf();

            for (int i = this.pos; i != this.end; i++) {
               if (this.buf[i] == 10) {
                  if (i != this.pos) {
                     out.write(this.buf, this.pos, i - this.pos);
                  }

                  this.pos = i + 1;
                  return out.toString();
               }
            }
         }
      }
   }
}
