// Stand-in for the ad SDK's internal ConfigManager (not in the sources), the registry of its network-config
// modules: one plain instance that stands for each module and store; it keeps the providers set (by id) and one
// RetryScheduler per config index; only the members its callers use.
package com.bytedance.sdk.component.cache;

import android.content.Context;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final Map<Integer, ConfigProvider> providers = new ConcurrentHashMap<>();
    private final Map<Integer, RetryScheduler> schedulers = new ConcurrentHashMap<>();

    public static ConfigManager getInstance() { return INSTANCE; }
    public ConfigManager get(int i, Context context) { return this; }
    public ConfigManager get(int i) { return this; }
    public ConfigManager getConfig(int i) { return this; }
    public void load() {}
    public void update() {}
    public void setMainProcess(boolean b) {}
    public void setProvider(ConfigProvider configProvider) {
        if (configProvider != null) providers.put(configProvider.getId(), configProvider);
    }
    public void init(Context context, boolean b) {}
    public ConfigManager getStore() { return this; }
    public void save(Context context, Map<String,String> map) {}
    public Object load(Context context, String string, String string2) { return null; }
    public RetryScheduler getScheduler(int i, Context context) {
        RetryScheduler s = schedulers.get(i);
        if (s == null && context != null) {
            synchronized (schedulers) {
                s = schedulers.get(i);
                if (s == null) {
                    s = new RetryScheduler(context.getApplicationContext() != null ? context.getApplicationContext() : context, i);
                    schedulers.put(i, s);
                }
            }
        }
        return s;
    }
    public ConfigProvider getProvider(int i) { return providers.get(i); }
    public RequestParams getRequestParams() { return null; }
    public StrategyStore getStrategyStore() { return null; }

    public static class RequestParams {
        public android.location.Address getAddress(Context context) { return null; }
        public int getVersionCode() { return 0; }
        public String getAppId() { return null; }
        public String getDeviceId() { return null; }
        public int getUpdateVersionCode() { return 0; }
        public String getChannel() { return null; }
        public String[] getHosts() { return null; }
    }

    public static class StrategyStore {
        public void update(org.json.JSONObject jsonObject) {}
        public void refresh() {}
        public void load() {}
    }
}
