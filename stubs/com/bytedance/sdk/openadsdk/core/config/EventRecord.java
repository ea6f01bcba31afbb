// Stand-in for an ad SDK internal not in the sources: the timing record of one ad load.
package com.bytedance.sdk.openadsdk.core.config;

public class EventRecord {
    public int renderType;
    public int requestMode;
    public long requestTime;
    public int appStatus;
    public int count;
    public EventRecord copy() { return null; }
    public android.os.Bundle extras;
    public int requestType;
    public int loadMode;
    /** The tag of the main-thread listener the load answers to. */
    public int callbackTag;
}
