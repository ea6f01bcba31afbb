package com.qq.e.comm.managers.plugin;

import com.qq.e.comm.pi.POFactory;

/** Stand-in for the GDT ad SDK (outside code, not available here): the plugin manager. The SDK's plugin (its ad engine) can't be had here, so there is no factory: the host shell then reports "no plugin" as the SDK does. */
public class PluginManager {
    public POFactory getPOFactory() {
        return null;
    }

    public POFactory getPOFactory(boolean preload, boolean wait) throws PluginException {
        return null;
    }
}
