/*
 * Converts numeric ids to and from short strings through one shared BlockCipher; encodeId also
 * removes some text from the encrypted form when that form has a certain ending.
 */
package com.kwad.components.core.codec;

import app.common.text.StringDecryptor;

public final class IdCodec {

    public static long decodeId(String id) {
        return getCipher().decrypt(id);
    }

    private static BlockCipher getCipher() {
        return CipherHolder.getInstance();
    }

    public static String encodeId(long id) {
        String result = getCipher().encrypt(id);
        if (result.endsWith(StringDecryptor.decryptString(new byte[]{}, 46))) {
            result = result.replace(StringDecryptor.decryptString(new byte[]{}, 89), "");
        }

        return result;
    }

    /**
     * Holder for singleton
     */
    public static final class CipherHolder {
        /**
         * Built when CipherHolder is first initialized, which the JVM does once under its
         * class-initialization lock, so every caller shares this instance.
         */
        private static final BlockCipher INSTANCE = BlockCipher.create(new int[]{});

        public static BlockCipher getInstance() {
            return INSTANCE;
        }
    }
}
