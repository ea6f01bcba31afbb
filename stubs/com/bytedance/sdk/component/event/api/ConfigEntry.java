// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): the event pipeline's config as its
// components register it, and its builder (it keeps what it is given; build() answers a plain entry).
package com.bytedance.sdk.component.event.api;

import android.content.Context;

import com.bytedance.sdk.component.ei.config.CacheConfig;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;

public class ConfigEntry extends RequestConfig {
    public String getEntryId() { return getId(); }

    public static class Builder {
        private CacheConfig batchConfig;
        private CacheConfig singleConfig;
        private CacheConfig immediateConfig;
        private boolean multiProcess;
        private String name;
        private Context context;
        private CacheCodec codec;
        private com.bytedance.sdk.component.adlog.config.DbConfig provider;
        private boolean bidEncryptDisabled;
        public Builder setBatchConfig(CacheConfig v) { batchConfig = v; return this; }
        public Builder setSingleConfig(CacheConfig v) { singleConfig = v; return this; }
        public Builder setImmediateConfig(CacheConfig v) { immediateConfig = v; return this; }
        public Builder setMultiProcess(boolean v) { multiProcess = v; return this; }
        public Builder setName(String v) { name = v; return this; }
        public Builder setContext(Context v) { context = v; return this; }
        public Builder setCodec(CacheCodec v) { codec = v; return this; }
        public Builder setProvider(com.bytedance.sdk.component.adlog.config.DbConfig v) { provider = v; return this; }
        public Builder setBidEncryptDisabled(boolean v) { bidEncryptDisabled = v; return this; }
        public ConfigEntry build() { return new ConfigEntry(); }
    }
}
