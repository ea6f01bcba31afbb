/*
 * Holds a non-final static string decrypted from index 0 when the class initializes.
 */
package com.qq.e.comm.constants;

import app.common.text.StringDecryptor;

public class Sig {
    public static String ASSET_PLUGIN_SIG = StringDecryptor.decryptString(new byte[0], 0);
}
