// Stand-in for the ad SDK's internal ConfigManager (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.cache;

import android.content.Context;
import java.util.Map;

public class ConfigManager {
    public static ConfigManager getInstance() { return null; }
    public ConfigManager get(int i, Context context) { return null; }
    public ConfigManager get(int i) { return null; }
    public ConfigManager getConfig(int i) { return null; }
    public void load() {}
    public void update() {}
    public void setMainProcess(boolean b) {}
    public void setProvider(ConfigProvider configProvider) {}
    public void init(Context context, boolean b) {}
    public ConfigManager getStore() { return null; }
    public void save(Context context, Map<String,String> map) {}
    public Object load(Context context, String string, String string2) { return null; }
}
