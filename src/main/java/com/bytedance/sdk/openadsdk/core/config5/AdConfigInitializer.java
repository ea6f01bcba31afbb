/*
 * Sets up the shared ThreadPoolConfig.INSTANCE in two stages. initialize sets fixed defaults once
 * and installs a string-transforming listener. applySettings later overrides pool sizes, timings
 * and switches from the SDK settings JSON, and also sets the static enabled flag and ThreadPool's
 * own switch. Both write to the same singleton, so for fields they share (max pool size,
 * monitoring, recycling) the later call wins.
 */
package com.bytedance.sdk.openadsdk.core.config5;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.component.threads.ThreadPoolConfig;
import com.bytedance.sdk.component.priority.PoolListener;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.SdkVersion;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class AdConfigInitializer {

    /**
     * Volatile so a value written by applySettings is seen by other threads without locking; it
     * stays true until settings turn it off.
     */
    public static volatile boolean enabled = true;
    /**
     * Set on the first initialize call so that later calls return at once.
     */
    private static boolean initialized;

    public static void applySettings() {
        // With no settings JSON nothing is overridden, and the config keeps whatever initialize
        // set.
        JSONObject root = SdkContext.getInstance().getSettingsJson();
        if (root == null) {
            return;
        }
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        // An absent key gives 50, so the max is reset to 50; a value of 0 or below fails the check
        // and leaves the current max alone.
        int pool = root.optInt(NativeDecoder.decodeString(new byte[]{}, 26), 50);
        if (pool > 0) {
            config.setMaxPoolSize(pool);
        }
        // The default of 0 means an absent key leaves the core size unchanged.
        int core = root.optInt(NativeDecoder.decodeString(new byte[]{}, 160), 0);
        if (core > 0) {
            config.setCorePoolSize2(core);
        }
        int alive = root.optInt(NativeDecoder.decodeString(new byte[]{}, 24), 0);
        if (alive > 0) {
            config.setKeepAliveTime2((long) alive);
        }
        config.setUseNormalExecutor(root.optBoolean(StringDecryptor.decryptString(new byte[]{}, 123), false));
        // These switches default to true, so missing keys leave them on.
        config.setMonitoring(root.optBoolean(NativeDecoder.decodeString(new byte[]{}, 40), true));
        config.setRecycleEnabled(root.optBoolean(NativeDecoder.decodeString(new byte[]{}, 229), true));
        config.setMonitorEnabled(root.optBoolean(NativeDecoder.decodeString(new byte[]{}, 53), true));
        enabled = root.optBoolean(NativeDecoder.decodeString(new byte[]{}, 135), true);
        ThreadPool.setEnabled(root.optBoolean(StringDecryptor.decryptString(new byte[]{}, 123), true));
        config.setLogEnabled(root.optBoolean(StringDecryptor.decryptString(new byte[]{}, 158), false));
        // These three ints are cast to long and passed on without a range check, so 0 or a
        // negative value is applied as is; the defaults are 50, 2000 and 6000.
        config.setWaitStep((long) root.optInt(StringDecryptor.decryptString(new byte[]{}, 236), 50));
        config.setShutdownTimeout((long) root.optInt(NativeDecoder.decodeString(new byte[]{}, 248), 2000));
        config.setIdleTimeout((long) root.optInt(NativeDecoder.decodeString(new byte[]{}, 136), 6000));
    }

    public static void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        ThreadPoolConfig config = ThreadPoolConfig.INSTANCE;
        config.setFlags(11);
        // The max pool size starts from SdkVersion.getVersion() until applySettings replaces it.
        config.setMaxPoolSize(SdkVersion.getVersion());
        config.setMonitoring(true);
        config.setEnabled(true);
        config.setRecycleEnabled(true);
        config.setListener(new PoolListener() {
            @Override
            public String transform(String input) {
                // A null input yields a fixed string. Input that already starts with one fixed
                // string is returned unchanged, and any other input gets a second fixed string put
                // in front.
                if (input != null) {
                    if (input.startsWith(StringDecryptor.decryptString(new byte[]{}, 172))) {
                        return input;
                    }
                    return StringDecryptor.decryptString(new byte[]{}, 149) + input;
                }
                return StringDecryptor.decryptString(new byte[]{}, 97);
            }
        });
    }

}
