// Stand-in for the ad SDK's stream helper (not in the sources): reads a reader to its end.
package com.kwad.sdk.crash.utils;

import java.io.IOException;
import java.io.Reader;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readFully(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int read;
        while ((read = reader.read(buffer)) != -1) {
            text.append(buffer, 0, read);
        }
        return text.toString();
    }

    /** Reads a stream to its end as UTF-8 text. */
    public static String readAsString(java.io.InputStream in) throws IOException {
        if (in == null) {
            return null;
        }
        return readFully(new java.io.InputStreamReader(in, "UTF-8"));
    }
}
