// Stand-in for the ad SDK's internal CrashRecord (not in the sources): only the members its callers use.
package com.bytedance.monitor.core.database.model;

public class CrashRecord {
    public String key;
    public long time;
}
