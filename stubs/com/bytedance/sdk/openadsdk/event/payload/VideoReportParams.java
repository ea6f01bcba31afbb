// Stand-in for an ad SDK internal not in the sources: the parameters of a video play report; its Builder is the
// reporter's playback progress snapshot, filled by the setters.
package com.bytedance.sdk.openadsdk.event.payload;

import com.bytedance.sdk.openadsdk.report.payload.PlaybackSession;

public class VideoReportParams {
    public static class Builder extends PlaybackSession.PlaybackProgress {
    }
}
