// Stand-in for the ad SDK's internal MapFileWriter (not in the sources): reads a preference file into a map.
package com.bytedance.sdk.component.prefs;

import java.io.File;
import java.util.Map;

public interface MapFileWriter {
    Map<String, Object> loadFromFile(File file);
}
