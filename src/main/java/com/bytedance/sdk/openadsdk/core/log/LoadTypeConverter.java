/*
 * Maps a load-type value to an integer code. Integer values pass through unchanged.
 * TTAdLoadType.LOAD gives 3 and PRELOAD gives 1, and all other values, null included, give -1.
 */
package com.bytedance.sdk.openadsdk.core.log;

import app.common.text.StringDecryptor;
import com.bytedance.sdk.openadsdk.TTAdLoadType;


public class LoadTypeConverter {
    /**
     * Null until the first check; after that it caches whether the class lookup succeeded, and
     * later calls reuse that answer.
     */
    private static Boolean sAvailable;
    private static boolean isClassAvailable() {
        if (sAvailable == null) {
            try {
                Class.forName(StringDecryptor.decrypt(new byte[]{}, 112));
                sAvailable = true;
            } catch (Throwable e) {
                sAvailable = false;
            }
        }

        return sAvailable;
    }

    public static int toLoadTypeCode(Object value) {
        if (value == null) {
            return -1;
        } else if (value instanceof Integer) {
            return ((Integer) value).intValue();
        } else {
            // The constants are touched only after a successful lookup, and any Throwable while
            // comparing falls through to -1.
            if (isClassAvailable()) {
                try {
                    if (TTAdLoadType.LOAD == value) {
                        return 3;
                    }

                    if (TTAdLoadType.PRELOAD == value) {
                        return 1;
                    }

                    TTAdLoadType unknownType = TTAdLoadType.UNKNOWN;
                } catch (Throwable e) {
                }
            }

            return -1;
        }
    }
}
