/*
 * Shared helpers for the preload classes. They read the preload config for intervals and a timeout
 * threshold, sort types into two groups (0–1 and 2–3), and write a round's state and times into
 * the ManufacturerStrategy singleton.
 */
package com.bytedance.sdk.openadsdk.core.preload2;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.strategy.ManufacturerStrategy;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public abstract class PreloadScheduler {

    // ============= Public API =============

    public int getIntervalMillis(int type) {
        JSONObject settings = SdkContext.getSettings().getPreloadConfig();
        // The value stays -1 when the config is missing or the type is in neither group; a config
        // present without the key yields 0.
        int intervalSeconds = -1;

        if (settings != null) {
            if (isPrimaryType(type)) {
                intervalSeconds = settings.optInt(
                    StringDecryptor.decryptString(new byte[] {}, 42),
                    0
                );
            } else if (isSecondaryType(type)) {
                intervalSeconds = settings.optInt(
                    NativeDecoder.decodeString(new byte[] {}, 190),
                    0
                );
            }
        }

        // clamp at 24h
        long ms = intervalSeconds;
        // Values above 86,400,000 are capped at that figure; smaller values, including negatives,
        // pass through unchanged.
        return (ms > 86400_000L) ? 86400_000 : (int) ms;
    }

    public void saveRecord(int state, long start, long end) {
        ManufacturerStrategy m = ManufacturerStrategy.getInstance();
        m.setState(state);
        m.setTimes(start, end);
    }

    public int getThreshold(JSONObject settings) {
        if (settings != null) {
            return settings.optInt(
                NativeDecoder.decodeString(new byte[] {}, 63),
                200
            );
        }
        // Same 200 default as the missing-key case above.
        return 200;
    }

    public boolean isSecondaryType(int type) {
        return type == 2 || type == 3;
    }

    public boolean isPrimaryType(int type) {
        return type == 0 || type == 1;
    }
}
