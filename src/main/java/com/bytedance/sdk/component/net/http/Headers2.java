/*
 * Stores HTTP header name/value pairs in one flat string array, with the name of pair i at index
 * 2i and its value at 2i+1. The nested Builder collects pairs into a list. `add` only trims the
 * value. `addLenient` validates the pair first and percent-encodes bad value characters rather
 * than failing. `build` copies the list into a new Headers2, whose readers index the array by pair
 * number, and `toMultimap` groups values under lowercased names.
 */
package com.bytedance.sdk.component.net.http;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.net.http.internal.Util;
import com.bytedance.sdk.component.utils.Logger2;

import app.common.text.StringDecryptor;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

public final class Headers2 {
    /**
     * Even indexes hold names and odd indexes hold values; size() is length / 2, so a trailing
     * unpaired element is ignored.
     */
    private final String[] namesAndValues;

    /**
     * Keeps the given array itself, so later writes to that array show through this object.
     */
    public Headers2(String[] namesAndValues) {
        this.namesAndValues = namesAndValues;
    }

    /**
     * Copies the builder's list at this moment, so pairs added to the builder afterwards do not
     * appear here.
     */
    public Headers2(Builder builder) {
        this.namesAndValues =
                builder.namesAndValues.toArray(new String[builder.namesAndValues.size()]);
    }

    public String value(int index) {
        // Pair index 1 reads element 3; the matching name is at element 2.
        return namesAndValues[index * 2 + 1];
    }

    public int size() {
        return namesAndValues.length / 2;
    }

    public String name(int index) {
        return namesAndValues[index * 2];
    }

    public Map<String, List<String>> toMultimap() {
        // Keys are lowercased with Locale.US so casing does not depend on the device locale;
        // "Accept" and "accept" merge into one list that keeps insertion order.
        Map<String, List<String>> result = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (int i = 0, size = size(); i < size; i++) {
            String name = name(i).toLowerCase(Locale.US);
            List<String> values = result.get(name);
            if (values == null) {
                values = new ArrayList<>(2);
                result.put(name, values);
            }
            values.add(value(i));
        }
        return result;
    }

    //header构造
    public static final class Builder {
        public final List<String> namesAndValues = new ArrayList<>(20);

        /**
         * Rejects a null or empty name, name characters outside '!'..'~', a null value, and value
         * control characters other than tab, DEL or non-ASCII; each failure throws.
         */
        private void checkName(String name, String value) {
            //输入name和vlue有效性校验
            if (name == null) throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, 135));
            if (name.isEmpty()) throw new IllegalArgumentException(StringDecryptor.decrypt(new byte[]{}, 64));

            for (int i = 0, length = name.length(); i < length; i++) {
                char c = name.charAt(i);
                if (c <= '\u0020' || c >= '\u007f') {
                    throw new IllegalArgumentException(Util.format(
                            NativeDecoder.decode(new byte[]{}, 159),
                            new Object[]{Integer.valueOf(c), Integer.valueOf(i),
                            name}));
                }
            }
            if (value == null) {
                throw new NullPointerException(new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 9)).append(name).append(NativeDecoder.decode(new byte[]{}, 144)).toString());
            }
            for (int i = 0, length = value.length(); i < length; i++) {
                char c = value.charAt(i);
                // Unlike names, values may contain spaces and tabs.
                if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                    throw new IllegalArgumentException(Util.format(
                            StringDecryptor.decrypt(new byte[]{}, 45),
                            new Object[]{Integer.valueOf(c), Integer.valueOf(i),
                            name, value}));
                }
            }
        }


        /**
         * Any failure from checkName, including the NullPointerException for a null name, lands in
         * the catch below.
         */
        public Builder addLenient(String name, String value) {
            try {
                checkName(name, value);
            } catch (Throwable e) {
                // A null or empty name or value drops the pair silently and returns this builder
                // unchanged.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value)) {
                    return this;
                }
                // Invalid characters in the value are URL-encoded instead of rejected.
                try {
                    // Only the value is repaired; an invalid name still reaches add unchanged. For
                    // example, "a\nb" becomes "a", the encoded newline, then "b".
                    StringBuilder vluBuilder = new StringBuilder();
                    for (int i = 0, length = value.length(); i < length; i++) {
                        char c = value.charAt(i);
                        if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                            vluBuilder.append(URLEncoder.encode(String.valueOf(c), NativeDecoder.decode(new byte[]{}, 153)));
                        } else {
                            vluBuilder.append(c);
                        }
                    }
                    value = vluBuilder.toString();
                } catch (UnsupportedEncodingException ex) {
                    // If the charset is unsupported, the error is logged and the pair is dropped.
                    Logger2.logThrowable(ex);
                    return this;
                }
            }
            return add(name, value);
        }

        /**
         * Performs no validation; the value is trimmed, so leading and trailing whitespace is
         * lost.
         */
        public Builder add(String name, String value) {
            namesAndValues.add(name);
            namesAndValues.add(value.trim());
            return this;
        }

        public Headers2 build() {
            return new Headers2(this);
        }

    }
}
