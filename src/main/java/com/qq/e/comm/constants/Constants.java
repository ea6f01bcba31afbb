/*
 * Holds shared SDK constants, and the nested key string is decoded when KEYS is first initialized.
 */
package com.qq.e.comm.constants;

import com.Oo.o.Oo.NativeDecoder;

public class Constants {
    public static final int NONE_ECPM = -1;

    public static final class KEYS {
        @Deprecated
        public static final String EXPOSED_CLICK_URL_KEY = NativeDecoder.decodeString(new byte[0], 30);
    }
}
