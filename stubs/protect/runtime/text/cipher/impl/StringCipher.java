package protect.runtime.text.cipher.impl;

/**
 * Stand-in for a string hider not in the sources. It decodes nothing: each hidden string reads as a placeholder
 * token made from its index (and its bytes, where the call gives any).
 */
public final class StringCipher {
    private StringCipher() {
    }

    public static String decrypt(byte[] data, int index) {
        return data == null || data.length == 0 ? "c" + index : "c" + index + "_" + Integer.toHexString(java.util.Arrays.hashCode(data));
    }
}
