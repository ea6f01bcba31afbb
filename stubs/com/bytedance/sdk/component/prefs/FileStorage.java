// Stand-in for the ad SDK's internal FileStorage (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.prefs;

import java.io.File;
import java.io.IOException;
import java.util.Map;

public interface FileStorage {
    Map<String, Object> loadFromFile(File file);
    void saveToFile(Map<String, Object> map, File file) throws IOException;
}
