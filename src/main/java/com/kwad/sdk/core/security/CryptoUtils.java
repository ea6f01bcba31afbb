/*
 * Provides AES encryption and gzip compression on byte arrays. aesCrypt is shared by both AES
 * directions: aesEncrypt passes mode 1 (Cipher.ENCRYPT_MODE) and aesDecrypt passes mode 2
 * (Cipher.DECRYPT_MODE). gzipCompress and gzipDecompress wrap the data in in-memory streams and
 * copy it through 1024-byte buffers in compressStream and decompressStream, closing the streams in
 * finally blocks.
 */
package com.kwad.sdk.core.security;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import app.common.text.StringDecryptor;

public final class CryptoUtils {
  /**
   * Sets the charset aesDecrypt uses to turn its String key into key bytes.
   */
  public static final Charset UTF_8 = Charset.forName(NativeDecoder.decodeString(new byte[]{}, 233));

  // Returns an empty array when the cipher operation fails.
  private static byte[] aesCrypt(byte[] key, byte[] data, int mode) {
    try {
      SecretKeySpec keySpec = new SecretKeySpec(key, NativeDecoder.decodeString(new byte[]{}, 54));
      Cipher cipher = Cipher.getInstance(StringDecryptor.decryptString(new byte[]{}, 62));
      cipher.init(mode, keySpec);
      // An empty array from a failure goes on to the next step. gzipDecompress, for example, then
      // throws when it cannot read a gzip header from zero bytes.
      return cipher.doFinal(data);
    } catch (Exception e) {
      return new byte[0];
    }
  }

  public static byte[] aesEncrypt(byte[] key, byte[] data) {
    return aesCrypt(key, data, 1);
  }

  public static byte[] aesDecrypt(String key, byte[] data) {
    // The byte length of the encoded key sets the AES key size and must be 16, 24 or 32. Any other
    // length makes aesCrypt return an empty array.
    return aesCrypt(key.getBytes(UTF_8), data, 2);
  }

  private static void compressStream(InputStream input, OutputStream output) throws IOException {
    GZIPOutputStream gzipOut = null;
    try {
      gzipOut = new GZIPOutputStream(output);
      byte[] buf = new byte[1024];
      int len;
      while ((len = input.read(buf, 0, 1024)) != -1) {
        gzipOut.write(buf, 0, len);
      }
      // finish writes the gzip trailer. Without it the bytes collected by the caller would be a
      // truncated gzip stream.
      gzipOut.finish();
      gzipOut.flush();
    } finally {
      // Closing the gzip stream also closes the output stream passed in.
      IoUtils.closeQuietly(gzipOut);
    }
  }

  private static void decompressStream(InputStream input, OutputStream output) throws IOException {
    GZIPInputStream gzipIn = null;
    try {
      gzipIn = new GZIPInputStream(input);
      byte[] buf = new byte[1024];
      int len;
      // Copies decompressed bytes until read returns -1 at the end of the gzip data.
      while ((len = gzipIn.read(buf, 0, 1024)) != -1) {
        output.write(buf, 0, len);
      }
    } finally {
      IoUtils.closeQuietly(gzipIn);
    }
  }

  public static byte[] gzipCompress(byte[] data) throws IOException {
    ByteArrayInputStream bin = null;
    ByteArrayOutputStream bout = null;
    try {
      bin = new ByteArrayInputStream(data);
      bout = new ByteArrayOutputStream();
      compressStream(bin, bout);
      // The result is taken after compressStream has finished, so it holds the complete gzip
      // stream including the trailer.
      byte[] result = bout.toByteArray();
      bout.flush();
      return result;
    } finally {
      IoUtils.closeQuietly(bout);
      IoUtils.closeQuietly(bin);
    }
  }

  public static byte[] gzipDecompress(byte[] data) throws IOException {
    ByteArrayInputStream bin = null;
    ByteArrayOutputStream bout = null;
    try {
      bin = new ByteArrayInputStream(data);
      bout = new ByteArrayOutputStream();
      decompressStream(bin, bout);
      byte[] result = bout.toByteArray();
      bout.flush();
      return result;
    } finally {
      IoUtils.closeQuietly(bout);
      IoUtils.closeQuietly(bin);
    }
  }
}
