/*
 * Holds two preset values of type vf, each built once at class load by chaining calls on a new
 * vf.vf_2 instance and ending with its vf() call; the static vf(int) method hands out one of them.
 */
package com.bytedance.embedapplog.util;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public class s {

    private static final vf vf = new vf.vf_2()
            .vf(StringDecryptor.decryptString(new byte[]{},210))
            .vf(new String[]{})
            .s(new String[]{})
            .s(NativeDecoder.decodeString(new byte[]{},33))
            .vf();

    /**
     * Built the same way as the field above, with two more chained calls, m and qv, before the
     * closing vf().
     */
    private static final vf s = new vf.vf_2()
            .vf(NativeDecoder.decodeString(new byte[]{},226))
            .vf(new String[]{})
            .s(StringDecryptor.decryptString(new byte[]{},85))
            .m(StringDecryptor.decryptString(new byte[]{},31))
            .qv(StringDecryptor.decryptString(new byte[]{},194))
            .vf();

    /**
     * Returns the field s for every value of env; the argument takes no part in the choice.
     */
    public static final vf vf(int env) {
        return s;
    }
}
