package app.common.text;

import com.Oo.o.Oo.NativeDecoder;

/** Stand-in for the app's second string hider: like NativeDecoder, it decodes nothing. */
public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decryptString(byte[] data, int index) {
        return "t" + NativeDecoder.decodeString(data, index).substring(1);
    }

    /** The long-key form, as RouteFragmentSource calls it. */
    public static String decryptString(byte[] data, long key) {
        return "u" + NativeDecoder.decodeString(data, key).substring(1);
    }

    public static String decrypt(byte[] data, int index) {
        return decryptString(data, index);
    }

    public static String decode(byte[] data, int index) {
        return decryptString(data, index);
    }

    public static String decodeString(byte[] data, int index) {
        return decryptString(data, index);
    }

    public static String decryptStr(byte[] data, int index) {
        return decryptString(data, index);
    }

    public static String getDirectDecryptString(byte[] data, int index) {
        return decryptString(data, index);
    }
}
