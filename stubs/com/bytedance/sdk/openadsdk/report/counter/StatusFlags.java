// Stand-in for an ad SDK internal not in the sources: the set of play states a video has reached (one bit each),
// with the time each was first reached.
package com.bytedance.sdk.openadsdk.report.counter;

import java.util.HashMap;
import java.util.Map;

public class StatusFlags {
    private int flags;
    private final Map<Integer, Long> times = new HashMap<>();

    public void mark(int flag) {
        if (!isMarked(flag)) times.put(flag, System.currentTimeMillis());
        flags |= flag;
    }

    public boolean isMarked(int flag) { return (flags & flag) != 0; }

    /** Whether a state worth reporting was reached. */
    public boolean shouldReport(int flag) { return isMarked(flag); }

    /** The time the state was first reached, 0 if never. */
    public long getValue(int flag) {
        Long time = times.get(flag);
        return time == null ? 0L : time;
    }

    public void reset() {
        flags = 0;
        times.clear();
    }
}
