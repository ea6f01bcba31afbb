package com.qq.e.comm.managers.plugin;

/** Stand-in for the GDT ad SDK (outside code, not available here): a plugin load failure. */
public class PluginException extends Exception {
    public PluginException(String message) {
        super(message);
    }
}
