// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.api;

import com.bytedance.sdk.component.ei.config.CacheConfig;

public class ConfigEntry {

    public static class Builder {
        public ConfigEntry.Builder setBatchConfig(CacheConfig cacheConfig) { return null; }
        public ConfigEntry.Builder setSingleConfig(CacheConfig cacheConfig) { return null; }
        public ConfigEntry.Builder setImmediateConfig(CacheConfig cacheConfig) { return null; }
        public Builder setMultiProcess(boolean p0) { return null; }
        public String setName(String p0) { return null; }
    }
}
