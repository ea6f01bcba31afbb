// Stand-in for an ad SDK internal not in the sources: a time the SDK records once (0 until recorded).
package com.bytedance.sdk.openadsdk.core;

public class TimeRecorder {
    private static volatile long recordedTime;

    public static long getRecordedTime() { return recordedTime; }
    public static void record(long time) { recordedTime = time; }
}
