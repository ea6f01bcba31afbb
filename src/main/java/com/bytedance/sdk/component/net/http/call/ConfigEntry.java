/*
 * Process-wide singleton holding an enabled switch, plus static factories that turn a builder into
 * a RequestConfig. The switch lives in a static AtomicBoolean that starts true, so setEnabled on
 * the instance changes it for every caller.
 */
package com.bytedance.sdk.component.net.http.call;

import com.bytedance.sdk.component.client.base.ClientSettings;
import com.bytedance.sdk.component.net.http.RequestConfig;
import com.bytedance.sdk.component.net.call.RequestCallFactory;
import com.bytedance.sdk.component.net.http.call.impl.ConfigCallFactory;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public class ConfigEntry {

    private static volatile ConfigEntry instance;
    private static AtomicBoolean enabled = new AtomicBoolean(true);

    private ConfigEntry() {
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static ConfigEntry getInstance() {
        if (instance == null) {
            synchronized (ConfigEntry.class) {
                if (instance == null) {
                    instance = new ConfigEntry();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        if (enabled == null) {
            return true;
        } else {
            return enabled.get();
        }
    }

    /**
     * Logs the new value, then stores it in the shared static flag.
     */
    public void setEnabled(boolean enabled) {
        Logger2.log(StringDecryptor.decryptString(new byte[]{
}, 33), StringDecryptor.decryptString(new byte[]{
}, 187).concat(String.valueOf(enabled)));
        this.enabled.set(enabled);
    }

    /**
     * Creates a request config backed by the given builder.
     */
    public static RequestConfig newCall(RequestConfig.Builder builder) {
        // Each call builds a new factory over the given builder; nothing is cached.
        return new ConfigCallFactory(builder);
    }

    /**
     * Creates a request config backed by the given client settings builder.
     */
    public static RequestConfig newCallFromSettings(ClientSettings.Builder builder) {
        // Same as newCall but for client settings builders, again returning a new factory each
        // time.
        return new RequestCallFactory(builder);
    }
}
