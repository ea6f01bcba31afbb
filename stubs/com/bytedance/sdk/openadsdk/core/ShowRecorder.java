// Stand-in for an ad SDK internal not in the sources: records ad shows by session.
package com.bytedance.sdk.openadsdk.core;

public class ShowRecorder {
    private static final ShowRecorder INSTANCE = new ShowRecorder();
    private final java.util.Set<String> shown = java.util.concurrent.ConcurrentHashMap.newKeySet();

    public static ShowRecorder getInstance() { return INSTANCE; }
    /** Records that the ad of this session key was shown. */
    public void record(String sessionKey) { if (sessionKey != null) shown.add(sessionKey); }
    public boolean isRecorded(String sessionKey) { return sessionKey != null && shown.contains(sessionKey); }
}
