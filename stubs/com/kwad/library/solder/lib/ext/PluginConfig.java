// Stand-in for the Kuaishou plug-in loader's settings (not in the sources): values set through its builder; the rest stay unset.
package com.kwad.library.solder.lib.ext;

import java.util.concurrent.ExecutorService;

public final class PluginConfig {
    private String name;
    private int retryCount;
    private boolean debug;
    private boolean async;
    private ExecutorService executor;
    private int maxConcurrentNum;
    private String dirName;
    private String fileName;
    private String fileSuffix;
    private boolean forceReinstall;
    private boolean downloadFileFlag;

    public ExecutorService getExecutor() {
        return executor;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getDirName() {
        return dirName;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSuffix() {
        return fileSuffix;
    }

    public boolean isForceReinstall() {
        return forceReinstall;
    }

    public boolean getDownloadFileFlag() {
        return downloadFileFlag;
    }

    public static final class PluginConfigBuilder {
        private final PluginConfig config = new PluginConfig();

        public PluginConfigBuilder setName(String name) {
            config.name = name;
            return this;
        }

        public PluginConfigBuilder setRetryCount(int retryCount) {
            config.retryCount = retryCount;
            return this;
        }

        public PluginConfigBuilder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public PluginConfigBuilder setAsync(boolean async) {
            config.async = async;
            return this;
        }

        public PluginConfigBuilder setExecutorService(ExecutorService executor) {
            config.executor = executor;
            return this;
        }

        public PluginConfigBuilder setMaxConcurrentNum(int maxConcurrentNum) {
            config.maxConcurrentNum = maxConcurrentNum;
            return this;
        }

        public PluginConfig build() {
            return config;
        }
    }
}
