// Stand-in for the ad SDK's internal MapReader (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.prefs;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface MapReader {
    Map<String, Object> read(File file);
    void write(Map<String, Object> map, File file) throws IOException;
}
