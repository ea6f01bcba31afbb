package com.kwad.sdk.crash.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Stand-in for the SDK's charset constants (not in the sources): the one LineReader compares with. */
public final class CharsetConstants {
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;

    private CharsetConstants() {
    }
}
