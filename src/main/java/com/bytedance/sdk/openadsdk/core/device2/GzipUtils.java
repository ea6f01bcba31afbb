/*
 * Compresses and decompresses byte arrays with the JDK gzip streams, entirely in memory. gunzip
 * returns the inflated data as a UTF-8 string, or null for null, empty or undecodable input. gzip
 * returns the compressed bytes, or null when compression fails.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    public static String gunzip(byte[] data) {
        byte[] bytes;
        if (data == null) {
            return null;
        }
        // Empty input skips stream setup and returns null at once.
        if (data.length != 0) {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            GZIPInputStream gZIPInputStream = null;
            try {
                // The constructor reads the gzip header, so input that is not gzip data fails here
                // and ends in the catch below.
                gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
                byte[] buffer = new byte[1024 * 4];
                while (true) {
                    int read = gZIPInputStream.read(buffer);
                    // read returns -1 at end of stream. The same 4 KB buffer is reused for each
                    // chunk, and only the count actually read is copied out.
                    if (read < 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                bytes = byteArrayOutputStream.toByteArray();
                String result = new String(bytes, StandardCharsets.UTF_8);
                try {
                    byteArrayInputStream.close();
                    byteArrayOutputStream.close();
                    gZIPInputStream.close();
                } catch (Throwable closeError) {
                    Logger2.logThrowable(closeError);
                }
                return result;
            } catch (Throwable e) {
                try {
                    // If logging itself throws, the streams are still closed, and that logging
                    // error is rethrown instead of returning null.
                    Logger2.log(NativeDecoder.decodeString(new byte[]{}, 181), e.getMessage());
                } catch (Throwable logError) {
                    try {
                        byteArrayInputStream.close();
                        byteArrayOutputStream.close();
                        if (gZIPInputStream != null) {
                            gZIPInputStream.close();
                        }
                    } catch (Throwable closeError) {
                        Logger2.logThrowable(closeError);
                    }
                    throw logError;
                }
                try {
                    byteArrayInputStream.close();
                    byteArrayOutputStream.close();
                    if (gZIPInputStream != null) {
                        gZIPInputStream.close();
                    }
                } catch (Throwable closeError) {
                    Logger2.logThrowable(closeError);
                }
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * A null array makes the ByteArrayInputStream constructor throw, so the method returns null.
     */
    public static byte[] gzip(byte[] data) {
        byte[] compressed = null;
        try {
            ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(data);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            byte[] buffer = new byte[4096];
            int i = 0;
            while (true) {
                i = byteArrayInputStream.read(buffer, 0, 4096);
                if (i <= 0) {
                    break;
                }
                gZIPOutputStream.write(buffer, 0, i);
            }
            // The gzip stream must be closed before toByteArray, because closing writes the
            // remaining compressed data and the trailer. Taking the bytes earlier would give
            // truncated output.
            gZIPOutputStream.close();
            byteArrayInputStream.close();
            compressed = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return compressed;
        } catch (Exception e) {
            Logger2.logThrowable(e);
            // compressed is set only after compression has finished, so any failure returns null.
            return compressed;
        }
    }
}
