// Stand-in for the ad SDK's internal Md5Utils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import java.io.File;

public class Md5Utils {
    public static String md5(String string) { return null; }
    public static String fileMd5(File file) { return null; }
}
