/*
 * Unchecked exception whose message is the first argument, a decoded separator, then the second
 * argument.
 */
package com.bytedance.adsdk.errors;

import app.common.text.StringDecryptor;

public class ValueException extends RuntimeException {
    public ValueException(String str, String str2) {
        super(str + StringDecryptor.decryptString(new byte[]{}, 221) + str2);
    }
}
