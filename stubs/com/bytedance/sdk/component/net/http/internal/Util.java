// Stand-in for the ad SDK's internal Util (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.internal;

import com.bytedance.sdk.component.net.http.Protocol;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Util {
    public static Charset UTF_8 = StandardCharsets.UTF_8;
    public static List<Protocol> immutableList(Protocol[] protocols) {
        return Collections.unmodifiableList(Arrays.asList(protocols.clone()));
    }
    public static String format(String string, Object[] objects) { return String.format(Locale.US, string, objects); }
}
