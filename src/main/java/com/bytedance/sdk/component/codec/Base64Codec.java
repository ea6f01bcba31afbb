/*
 * Base64-encodes and decodes the string form of a value for the key-value Codec interface. Text
 * becomes bytes and back using charsets whose names come from the decoder calls, so encode output
 * is a Base64 String and decode expects one.
 */
package com.bytedance.sdk.component.codec;

import android.util.Base64;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.kv.api.Codec;

import java.nio.charset.Charset;

import app.common.text.StringDecryptor;

public class Base64Codec implements Codec {
    public Base64Codec() {

    }

    /**
     * 把输入进行base64解码
     */
    @Override
    public <T> T decode(T input) {
        String eStr = input.toString();
        byte[] source = eStr.getBytes(Charset.forName(
                StringDecryptor.decryptString(new byte[]{}, 189)));
        byte[] rst = Base64.decode(source, Base64.DEFAULT);
        // The decoded String is returned through an unchecked cast to T, so a caller that expects
        // some other type fails at its own assignment, not here.
        return (T) new String(rst, Charset.forName(
                NativeDecoder.decodeString(new byte[]{}, 211)));
    }

    /**
     * 把输入进行base64编码
     */

    @Override
    public <T> String encode(T input) {
        String sStr = input.toString();
        byte[] source = sStr.getBytes(Charset.forName(
                NativeDecoder.decodeString(new byte[]{}, 237)));
        return Base64.encodeToString(source, Base64.DEFAULT);
    }

    @Override
    public int getType() {
        // getType reports the fixed code 32 for this codec.
        return 32;
    }
}
