/*
 * Answers whether a string is one of fifteen fixed decoded values, built once when the class
 * loads.
 */
package com.kwad.sdk.core.webview.cache;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;

import java.util.ArrayList;
import java.util.List;


public final class ResourceWhitelist {

    /**
     * Filled only by the static block and never changed afterwards, so lookups only read it.
     */
    private final static List<String> whitelist = new ArrayList<>();

    static {
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 143));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 4));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 141));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 9));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 174));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 187));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 164));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 84));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 99));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 79));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 50));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 108));
        whitelist.add(NativeDecoder.decodeString(new byte[]{}, 98));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 23));
        whitelist.add(StringDecryptor.decrypt(new byte[]{}, 27));
    }

    /**
     * Exact, case-sensitive match through List.contains, which compares with equals over a linear
     * scan; a prefix or differently cased value returns false.
     */
    public static boolean isWhitelisted(String value) {
        return whitelist.contains(value);
    }
}
