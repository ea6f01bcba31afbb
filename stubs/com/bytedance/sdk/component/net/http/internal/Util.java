// Stand-in for the ad SDK's internal Util (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.internal;

import com.bytedance.sdk.component.net.http.Protocol;
import java.nio.charset.Charset;
import java.util.List;

public class Util {
    public static Charset UTF_8;
    public static List<Protocol> immutableList(Protocol[] protocols) { return null; }
    public static String format(String string, Object[] objects) { return null; }
}
