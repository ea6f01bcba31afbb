package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.managers.plugin.PluginManager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the GDT ad SDK (outside code, not available here): the SDK's manager that the host shell (ADActivity, DownloadService, AbstractAD) asks for the app id and the plugin; GDTAdSdk.initWithoutStart initializes it. */
public class AdManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    private static final AdManager INSTANCE = new AdManager();
    private final PluginManager pluginManager = new PluginManager();
    private volatile String appId;
    private volatile boolean poFactoryLoaded;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String appId) {
        this.appId = appId;
        executor.execute(new PoFactoryInitTask(this, true));
    }

    public boolean isInitialized() {
        return appId != null;
    }

    public String getAppId() {
        return appId;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public static PluginManager getPluginManager(AdManager owner) {
        return owner.pluginManager;
    }

    public static void setPoFactoryLoaded(AdManager owner, boolean loaded) {
        owner.poFactoryLoaded = loaded;
    }
}
