package com.Oo.o.Oo;

/**
 * Stand-in for the app's native string hider. It decodes nothing: each hidden string reads as a
 * placeholder token made from its index (and its bytes, where the call gives any), so that keys stay apart.
 */
public final class NativeDecoder {
    private NativeDecoder() {
    }

    public static String decodeString(byte[] data, int index) {
        return data == null || data.length == 0 ? "s" + index : "s" + index + "_" + Integer.toHexString(java.util.Arrays.hashCode(data));
    }

    /** The long-key form (a key instead of an index), as RouteFragmentSource calls it. */
    public static String decodeString(byte[] data, long key) {
        return "k" + Long.toHexString(key) + (data == null || data.length == 0 ? "" : "_" + Integer.toHexString(java.util.Arrays.hashCode(data)));
    }

    public static String decode(byte[] data, int index) {
        return decodeString(data, index);
    }

    public static String decrypt(byte[] data, int index) {
        return decodeString(data, index);
    }

    public static String decryptString(byte[] data, int index) {
        return decodeString(data, index);
    }

    public static String getDecodeString(byte[] data, int index) {
        return decodeString(data, index);
    }

    public static String get(byte[] data, int index) {
        return decodeString(data, index);
    }
}
