/*
 * Unchecked exception that keeps its cause and puts a decoded prefix before the given text, which
 * becomes "null" when the text is null.
 */
package com.bytedance.adsdk.errors;

import com.Oo.o.Oo.NativeDecoder;

public class WrappedException extends RuntimeException {
    public WrappedException(String str, Throwable th) {
        super(NativeDecoder.decodeString(new byte[]{}, 192).concat(String.valueOf(str)), th);
    }
}
