/*
 * Turns a string into a hex digest in two ways. digestHex hashes with one algorithm name and
 * converts each byte through byteToHex, which splits it into two nibbles and indexes the
 * sixteen-entry hexDigits table. hashWithKey uses a second algorithm name and formats each byte
 * with Integer.toHexString. Both hash getBytes() output in the platform default charset, so
 * non-ASCII input can give different digests on devices with different charsets. Neither method
 * throws: failures are caught, and each returns its own fallback value.
 */
package app.asset.cache;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import java.security.MessageDigest;

public final class HashUtils {

    private HashUtils() {}

    public static String digestHex(String content) {

        String resultString = null;
        try {
            // A null content throws here and returns null. If the algorithm lookup on the next
            // line fails instead, the copy assigned here is returned without being hashed.
            resultString = new String(content);
            MessageDigest digest = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[] {}, 195));
            byte[] toDigest = digest.digest(resultString.getBytes());
            resultString = toHexString(toDigest);
        } catch (Exception ignore) {
            //ignore
        }
        return resultString;
    }

    private static String toHexString(byte[] byteArray) {
        StringBuffer hexBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            hexBuff.append(byteToHex(byteArray[i]));
        }
        return hexBuff.toString();
    }

    private static String byteToHex(byte b) {
        // The byte sign-extends to an int, and adding 256 maps -128..-1 onto 128..255. For
        // example, -1 becomes 255, which gives d1=15 and d2=15; 0x3A becomes 58, which gives d1=3
        // and d2=10.
        int n = b;
        if (n < 0) {
            n = 256 + n;
        }

        int d1 = n / 16;
        int d2 = n % 16;

        return hexDigits[d1] + hexDigits[d2];
    }

    /**
     * The table has exactly sixteen entries, indexed 0 to 15 by nibble value. It is filled during
     * class initialization, before any method can run.
     */
    private static final String[] hexDigits = {
            StringDecryptor.decryptString(new byte[] {}, 130), StringDecryptor.decryptString(new byte[] {}, 13), StringDecryptor.decryptString(new byte[] {}, 53),
            NativeDecoder.decodeString(new byte[] {(byte) 0xc5}, 35), StringDecryptor.decryptString(new byte[] {}, 217), StringDecryptor.decryptString(new byte[] {}, 171),
            NativeDecoder.decodeString(new byte[] {(byte) 0x54}, 145), NativeDecoder.decodeString(new byte[] {(byte) 0x95}, 113), NativeDecoder.decodeString(new byte[] {(byte) 0x86}, 159),
            NativeDecoder.decodeString(new byte[] {(byte) 0x5b}, 17), NativeDecoder.decodeString(new byte[] {(byte) 0xe1}, 68), NativeDecoder.decodeString(new byte[] {(byte) 0x32}, 58),
            StringDecryptor.decryptString(new byte[] {}, 66), StringDecryptor.decryptString(new byte[] {}, 138), StringDecryptor.decryptString(new byte[] {}, 213),
            NativeDecoder.decodeString(new byte[] {(byte) 0x66}, 8)
    };

    private final static int hexStart = 6;
    private final static int byteMask = 0xff;
    private final static int negativeByteMask = 0xffffff00;

    public static String hashWithKey(String paramsStr) {
        String resultString = "";
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecryptor.decryptString(new byte[] {0x53,0x77,0x38,0x34,0x0A}, 123));
            byte[] digest = md.digest(paramsStr.getBytes());
            StringBuilder resultSb = new StringBuilder();
            for (byte b : digest) {
                // The & operator binds tighter than |. The sign-extended byte is masked to 8 bits,
                // then the top 24 bits are set, so toHexString always returns eight characters and
                // substring(6) keeps the last two, including any leading zero. For example, 0x0A
                // becomes ffffff0a, which gives 0a.
                resultSb.append(Integer.toHexString(byteMask & b | negativeByteMask).substring(hexStart));
            }
            resultString = resultSb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resultString;
    }
}
