// Stand-in for the APM's internal memory collector (not in the sources): a collector of the MEMORY type that adds
// nothing of its own.
package com.bytedance.vf.activitytrack;

import android.content.Context;

import com.bytedance.vf.core.CollectorType;

public class MemoryCollector extends Collector {
    public MemoryCollector(Context context, ActivityTracker activityTracker, LevelTracker levelTracker) {
        super(CollectorType.MEMORY, context, activityTracker, levelTracker);
    }
}
