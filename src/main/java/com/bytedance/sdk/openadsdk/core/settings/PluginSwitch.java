/*
 * Keeps a process-wide switch state backed by shared preferences, where 1 means enabled. The
 * static initializer loads the stored value, and setState persists and updates it. A change from 2
 * to 1 also runs a deferred plugin initialization, but only when a plugin manager and values are
 * held and the manager is not yet initialized. After a successful initialization both are cleared.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.content.SharedPreferences;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.api.plugin.PluginDirUtils;
import com.bytedance.sdk.openadsdk.core.PluginManager2;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.plugin.PluginInvoker;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import app.common.text.StringDecryptor;

public class PluginSwitch {
    /**
     * Atomic so reads and writes from different threads see the same value; it changes only
     * through setState after loading.
     */
    private static final AtomicInteger switchState;
    private static PluginManager2 pluginManager;
    private static PluginValueSet pluginValues;

    static {
        SharedPreferences pluginSharedPreferences = PluginDirUtils.getSharedPreferences(SdkContext.getContext(), NativeDecoder.decodeString(new byte[0], 159), 0);
        // Loaded once when the class initializes; with no stored value it starts at 1, so the
        // switch begins enabled.
        switchState = new AtomicInteger(pluginSharedPreferences.getInt(NativeDecoder.decodeString(new byte[0], 12), 1));
    }

    public static boolean isEnabled() {
        return switchState.get() == 1;
    }

    public static void setState(int state) {
        // Only states 1 and 2 are stored
        if (state == 1 || state == 2) {
            // Stored with apply, which writes asynchronously, before the in-memory state changes.
            PluginDirUtils.getSharedPreferences(SdkContext.getContext(), NativeDecoder.decodeString(new byte[0], 3), 0).edit().putInt(StringDecryptor.decryptString(new byte[0], 225), state).apply();
            int previous = switchState.get();
            switchState.set(state);
            // Only a change from 2 to 1 triggers this; calling setState(1) when the state is
            // already 1 does nothing more.
            if (previous == 2 && state == 1 && pluginManager != null && !pluginManager.isInitialized()) {
                try {
                    pluginManager.initialize(SdkContext.getContext(), pluginValues, new PluginInvoker(pluginValues.objectValue(15, Function.class)));
                    // Cleared only after a successful initialization; on failure they are kept, so
                    // a later change from 2 to 1 can try again.
                    pluginManager = null;
                    pluginValues = null;
                } catch (Throwable t) {
                    Logger2.logError(StringDecryptor.decryptString(new byte[0], 71), NativeDecoder.decodeString(new byte[0], 21), t);
                }
            }
        }
    }
}
