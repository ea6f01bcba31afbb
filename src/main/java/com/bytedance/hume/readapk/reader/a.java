/*
 * Reads a string stored at the tail of a file. The file is expected to end with the bytes of the
 * array a, directly preceded by a little-endian 16-bit length, which is preceded by that many
 * bytes of text. The reader checks the tail first, then walks backwards to the length and the
 * text, and decodes the text with a charset named by a decoded string. It returns an empty string
 * when the tail does not match or the length is not positive, and null when any exception is
 * thrown.
 */
package com.bytedance.hume.readapk.reader;

import com.Oo.o.Oo.NativeDecoder;

import java.io.DataInput;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class a {

    public static final byte[] a = {

    };

    public static String a(File apkFile) {
        RandomAccessFile raf = null;
        String result = null;
        try {
            raf = new RandomAccessFile(apkFile, NativeDecoder.decodeString(new byte[]{},89));

            // Holds the file length, so the seeks below count backwards from the end.
            long originalPosition = raf.length();

            byte[] buffer = new byte[a.length];
            // If the file is shorter than the array a, this position is negative, the seek throws
            // IOException, and the method returns null.
            long signaturePosition = originalPosition - a.length;
            raf.seek(signaturePosition);
            raf.readFully(buffer);

            // On a mismatch the finally block still closes the file.
            if (!a(buffer)) return "";

            // The comment length is stored as a little-endian short right before the signature.
            long commentLengthPos = signaturePosition - 2;
            raf.seek(commentLengthPos);
            // The value is signed, so stored lengths above 32767 read as negative and are skipped
            // by the check below.
            short commentLength = a(raf);

            if (commentLength > 0) {
                // With a 1000-byte file and a 4-byte marker, the length sits at 994; a length of
                // 20 puts the text at 974 through 993. A length larger than the bytes before it
                // makes this seek negative, which ends in null.
                raf.seek(commentLengthPos - commentLength);
                byte[] commentBytes = new byte[commentLength];
                raf.readFully(commentBytes);
                result = new String(commentBytes, NativeDecoder.decodeString(new byte[]{},42));
            }

            return result != null ? result : "";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, when result is still null.
        return result;
    }


    /**
     * Reads two bytes from the current position, low byte first, so the bytes 0x10 and 0x00 give
     * 16.
     */
    private static short a(DataInput input) throws IOException {
        byte[] data = new byte[2];
        input.readFully(data);
        return ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getShort(0);
    }

    /**
     * Matches only when the lengths are equal and every byte agrees.
     */
    private static boolean a(byte[] buffer) {
        if (buffer.length != a.length) return false;
        for (int i = 0; i < a.length; i++) {
            if (buffer[i] != a[i]) return false;
        }
        return true;
    }
}
