/*
 * Holds the sensor-collection settings as a process-wide singleton with defaults and replaces them
 * from a JSON object in update. SensorCollector reads the window and the two bin widths when it
 * builds a report.
 */
package com.bytedance.sdk.component.panglearmor.sensor;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class SensorConfig {
    private static SensorConfig instance = null;
    private boolean enabled = false;
    /**
     * 180,000 ms is three minutes.
     */
    private long intervalMillis = 180000L;
    //统计的时间窗，默认12小时
    private long windowMillis = 43200000L;
    /**
     * Default of 3.
     */
    private long sampleCount = 3L;
    //传感器指标统计方向粒度大小
    private long azimuthBinDegrees = 30L;
    //传感器指标统计倾斜角度粒度大小
    private long tiltBinDegrees = 15L;
    private SensorConfig() {
    }

    public static SensorConfig getInstance() {
        if (instance == null) {
            synchronized (SensorConfig.class) {
                if (instance == null) {
                    instance = new SensorConfig();
                }
            }
        }
        return instance;
    }

    public long getSampleCount() {
        return sampleCount;
    }

    public long getWindowMillis() {
        return windowMillis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public long getTiltBinDegrees() {
        return tiltBinDegrees;
    }

    public long getAzimuthBinDegrees() {
        return azimuthBinDegrees;
    }

    /**
     * A null config, or one whose text is empty, leaves every setting as it is. Otherwise every
     * field is reassigned, and a key absent from the config resets that field to its default
     * rather than keeping the previous value.
     */
    public synchronized void update(JSONObject config) {
        if (config == null || config.toString().isEmpty()) {
            return;
        }
        this.enabled = config.optBoolean(StringDecryptor.decryptString(new byte[0], 24), false);
        this.intervalMillis = config.optLong(StringDecryptor.decryptString(new byte[0], 24), 180000L);
        this.windowMillis = config.optLong(StringDecryptor.decryptString(new byte[0], 171), 43200000L);
        this.sampleCount = config.optLong(StringDecryptor.decryptString(new byte[0], 182), 3L);
        this.azimuthBinDegrees = config.optLong(NativeDecoder.decodeString(new byte[0], 74), 30L);
        this.tiltBinDegrees = config.optLong(StringDecryptor.decryptString(new byte[0], 155), 15L);

    }


}
