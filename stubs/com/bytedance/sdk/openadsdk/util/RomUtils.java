/** Stand-in for an ad SDK internal not in the sources: the ROM type reader; it knows no ROM. */
package com.bytedance.sdk.openadsdk.util;

public class RomUtils {
    public static String getRomType() { return ""; }
}
