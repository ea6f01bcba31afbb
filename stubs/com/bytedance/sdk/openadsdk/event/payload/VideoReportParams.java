// Stand-in for an ad SDK internal not in the sources: the values of one video report; its Builder is the playback
// progress snapshot the video event reporter reads (position its current time, index its progress index).
package com.bytedance.sdk.openadsdk.event.payload;

import com.bytedance.sdk.openadsdk.report.payload.PlaybackSession;

public class VideoReportParams {
    public static class Builder extends PlaybackSession.PlaybackProgress {
        private long elapsed;
        private int status;
        private int type;
        private int count;
        private boolean resumed;
        private boolean paused;

        public void setPosition(long v) { setCurrentTime(v); }
        public void setIndex(int v) { setProgressIndex(v); }
        public void setElapsed(long v) { elapsed = v; }
        public void setStatus(int v) { status = v; }
        public void setType(int v) { type = v; }
        public void setCount(int v) { count = v; }
        public void setResumed(boolean v) { resumed = v; }
        public void setPaused(boolean v) { paused = v; }
    }
}
