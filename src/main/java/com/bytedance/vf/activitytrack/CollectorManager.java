/*
 * Process-wide registry that lazily builds one Collector per CollectorType and routes collect
 * calls to it. init must run before getInstance, which throws otherwise. The single
 * ActivityTracker and LevelTracker built in the constructor are shared by every collector.
 */
package com.bytedance.vf.activitytrack;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.report.device.CrashReport;
import com.bytedance.vf.core.CollectorType;

import java.util.HashMap;
import java.util.Map;

public class CollectorManager {

    @SuppressLint("StaticFieldLeak")
    private static volatile CollectorManager instance;

    private ActivityTracker processCollector;
    private LevelTracker levelTracker;

    private Context context;

    private Map<CollectorType, Collector> collectors;

    private CollectorManager(@NonNull Context context) {

        collectors = new HashMap<>();

        this.context = context;
        this.processCollector = new ActivityTracker(this.context);
        this.levelTracker = new LevelTracker(this.context);
    }

    public static CollectorManager getInstance() {
        if (instance == null) {
            throw new IllegalArgumentException(NativeDecoder.decodeString(new byte[]{  }, 171));
        }
        return instance;
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new CollectorManager(context);
        }
    }

    /**
     * Returns the cached collector, or creates one for BACKGROUND, MEMORY or FOREGROUND. Any other
     * type yields null and is not cached, so the lookup is repeated on each call.
     */
    @Nullable
    private Collector getCollector(CollectorType type) {

        Collector collector = collectors.get(type);
        if (collector != null) {
            return collector;
        }

        switch (type) {
            case BACKGROUND:
                collector = new BackgroundReporter(context, processCollector, levelTracker);
                break;
            case MEMORY:
                collector = new MemoryCollector(context, processCollector, levelTracker);
                break;
            case FOREGROUND:
                collector = new ForegroundReporter(context, processCollector, levelTracker);
                break;
        }

        if (collector != null) {
            collectors.put(type, collector);
        }

        return collector;
    }


    /**
     * A null type, or one without a collector, returns the report untouched, which may be null.
     * Otherwise the collector fills the report, creating one when given null.
     */
    public CrashReport collect(CollectorType type, CrashReport report) {

        if (type == null) {
            return report;
        }

        Collector collector = getCollector(type);
        if (collector != null) {
            return collector.collect(report);
        }

        return report;
    }

}
