// Stand-in for the plug-in framework's ZeusPluginStateListener (not in the sources): state changes are handed to
// the listeners registered here (the app registers none).
package com.bytedance.pangle;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ZeusPluginStateListener {
    private static final CopyOnWriteArrayList<ZeusPluginStateListener> LISTENERS = new CopyOnWriteArrayList<>();

    public abstract void onPluginStateChange(String pluginName, int state);

    public static void postStateChange(String pluginName, int state) {
        for (ZeusPluginStateListener listener : LISTENERS) {
            listener.onPluginStateChange(pluginName, state);
        }
    }
}
