/*
 * Parses a media type string into a lowercased type and subtype plus an optional charset
 * parameter, and keeps the whole input as its identity. parse matches the type and subtype at the
 * start, then walks the rest one parameter at a time with a second pattern. equals, hashCode and
 * toString all use the untouched input, while charset resolves the stored name only when asked.
 */
package com.bytedance.sdk.component.net.http;

import com.Oo.o.Oo.NativeDecoder;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.common.text.StringDecryptor;

public final class MediaType2 {

    private static final Pattern PARAMETER_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 129));
    private static final Pattern TYPE_SUBTYPE_PATTERN = Pattern.compile(StringDecryptor.decryptString(new byte[]{}, 229));
    private final String charsetName;
    private final String fullType;
    private final String subtype;
    private final String type;

    public MediaType2(String fullType, String type, String subtype, String charsetName) {
        this.fullType = fullType;
        this.type = type;
        this.subtype = subtype;
        this.charsetName = charsetName;
    }

    /**
     * Returns null instead of throwing when the start does not match or when any parameter fails
     * to match at its offset, so one malformed parameter rejects the whole string.
     */
    public static MediaType2 parse(String input) {
        Matcher typeSubtype = TYPE_SUBTYPE_PATTERN.matcher(input);
        if (!typeSubtype.lookingAt()) {
            return null;
        }
        // Locale.US keeps the lowercasing independent of the device locale.
        String type = typeSubtype.group(1).toLowerCase(Locale.US);
        String subtype = typeSubtype.group(2).toLowerCase(Locale.US);
        String charset = null;
        Matcher parameter = PARAMETER_PATTERN.matcher(input);
        int offset = typeSubtype.end();
        while (offset < input.length()) {
            parameter.region(offset, input.length());
            if (!parameter.lookingAt()) {
                return null;
            }
            String name = parameter.group(1);
            if (name != null && name.equalsIgnoreCase(StringDecryptor.decryptString(new byte[]{}, 41))) {
                String value = parameter.group(2);
                if (value != null) {
                    // When group 2 is present, starts and ends with the marker strings and is
                    // longer than 2 characters, its first and last characters are dropped; without
                    // group 2, group 3 is used as is.
                    if (value.startsWith(StringDecryptor.decryptString(new byte[]{}, 209))
                        && value.endsWith(NativeDecoder.decodeString(new byte[]{(byte) -123}, 241))
                        && value.length() > 2) {
                        value = value.substring(1, value.length() - 1);
                    }
                } else {
                    value = parameter.group(3);
                }
                // Conflicting charset parameters make the whole value invalid
                if (charset != null && !value.equalsIgnoreCase(charset)) {
                    return null;
                }
                // Repeating the same charset in different case is accepted and keeps the later
                // spelling.
                charset = value;
            }
            offset = parameter.end();
        }
        // fullType is the raw input, so "Text/Plain" and "text/plain" are unequal even though both
        // report type "text".
        return new MediaType2(input, type, subtype, charset);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MediaType2 && ((MediaType2) other).fullType.equals(this.fullType);
    }

    @Override
    public int hashCode() {
        return this.fullType.hashCode();
    }

    public String subtype() {
        return this.subtype;
    }

    @Override
    public String toString() {
        return this.fullType;
    }

    public String type() {
        return this.type;
    }

    public Charset charset() {
        return charsetOrDefault((Charset) null);
    }

    /**
     * Unknown or malformed names make Charset.forName throw subclasses of
     * IllegalArgumentException, so they fall back to the given default; charset() passes null,
     * which gives null for those names and when no charset was parsed.
     */
    public Charset charsetOrDefault(Charset charset) {
        try {
            return this.charsetName != null ? Charset.forName(this.charsetName) : charset;
        } catch (IllegalArgumentException e) {
            return charset;
        }
    }
}
