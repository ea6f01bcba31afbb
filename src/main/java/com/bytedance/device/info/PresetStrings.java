/*
 * Holds a fixed set of decoded strings, filled once when the class is initialized and handed out
 * through getAll. Entries come from two different decoders, and only the results are stored.
 * Because the backing set is a HashSet, equal decoded values collapse into one entry, and
 * iteration order does not follow the order of the add calls.
 */
package com.bytedance.device.info;

import com.Oo.o.Oo.NativeDecoder;

import java.util.HashSet;
import java.util.Set;

import app.common.text.StringDecryptor;

public final class PresetStrings {

    /**
     * Returns the backing set itself, not a copy, so an add or remove by one caller changes what
     * every later caller sees; the HashSet has no synchronization.
     */
    public static Set<String> getAll() {
        return presetStrings;
    }

    /**
     * Static initializers run in textual order, so this field is assigned before the static block
     * below fills it, even though getAll is declared above it.
     */
    private static final Set<String> presetStrings = new HashSet<>();

    static {
        // Thirty-three entries are added here, so the set holds at most 33 strings, and fewer if
        // any decode to the same value.
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 162));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 204));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 60));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 38));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 172));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 1));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 200));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 30));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 54));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 4));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 76));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 242));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 22));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 123));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 36));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 163));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 170));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 164));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 35));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 102));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 58));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 110));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 49));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 240));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 118));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 138));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 165));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 92));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 199));
        presetStrings.add(StringDecryptor.decryptString(new byte[]{}, 30));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 165));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 49));
        presetStrings.add(NativeDecoder.decodeString(new byte[]{}, 131));
    }

}
