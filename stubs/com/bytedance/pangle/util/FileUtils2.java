// Stand-in for the ad SDK's internal FileUtils2 (not in the sources): only the members its callers use.
package com.bytedance.pangle.util;

import java.io.File;

public class FileUtils2 {
    public static String getFileMd5(File file) { return null; }
}
