/** Stand-in for an ad SDK internal not in the sources: one video playback session (start time, id, cache state, video, ad) and a progress snapshot of it. */
package com.bytedance.sdk.openadsdk.report.payload;

import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

import org.json.JSONArray;

import java.util.Map;

public class PlaybackSession {
    private final long startTime;
    private final String sessionId;
    private final int cacheStatus;
    private final VideoModel videoModel;
    private final AdInfo3 adInfo;

    public PlaybackSession(long startTime, String sessionId, int cacheStatus, VideoModel videoModel, AdInfo3 adInfo) {
        this.startTime = startTime;
        this.sessionId = sessionId;
        this.cacheStatus = cacheStatus;
        this.videoModel = videoModel;
        this.adInfo = adInfo;
    }

    public long getStartTime() { return startTime; }
    public String getSessionId() { return sessionId; }
    public int getCacheStatus() { return cacheStatus; }
    public VideoModel getVideoModel() { return videoModel; }
    public AdInfo3 getAdInfo() { return adInfo; }

    /** A progress snapshot of a playback. */
    public static class PlaybackProgress {
        private long playedTime;
        private long duration;
        private long currentTime;
        private int progressIndex;
        private int bufferCount;
        private long bufferDuration;
        private long bufferTime;
        private int completeCount;
        private int videoQuality;
        private boolean autoPlay;
        private boolean firstPlay;
        private boolean flagSet;
        private int errorCode;
        private String errorExtra;
        private JSONArray loadRanges;
        private Map<String, Object> extraMap;

        public long getPlayedTime() { return playedTime; }
        public long getDuration() { return duration; }
        public long getCurrentTime() { return currentTime; }
        public int getProgressIndex() { return progressIndex; }
        public int getBufferCount() { return bufferCount; }
        public long getBufferDuration() { return bufferDuration; }
        public long getBufferTime() { return bufferTime; }
        public int getCompleteCount() { return completeCount; }
        public int getVideoQuality() { return videoQuality; }
        public boolean isAutoPlay() { return autoPlay; }
        public boolean isFirstPlay() { return firstPlay; }
        public boolean isFlagSet() { return flagSet; }
        public int getErrorCode() { return errorCode; }
        public String getErrorExtra() { return errorExtra; }
        public JSONArray getLoadRanges() { return loadRanges; }
        public Map<String, Object> getExtraMap() { return extraMap; }
        public void setCurrentTime(long v) { currentTime = v; }
        public void setProgressIndex(int v) { progressIndex = v; }

        private Map<String, Object> completionExtra;
        private JSONArray errorDetails;
        private boolean playStateReport;
        private boolean playing;
        private long progressOffset;
        private int reportType;
        private int playerMode;
        private int audioState;
        private int actionType;

        /** The play position shifted by the start offset: the time played. */
        public void setAdjustedPosition(long position) { this.playedTime = position; }
        public void setCurrentPosition(long position) { this.currentTime = position; }
        public void setDuration(long duration) { this.duration = duration; }
        public void setExtraParams(Map<String, Object> extraMap) { this.extraMap = extraMap; }
        public void setCompletionExtra(Map<String, Object> completionExtra) { this.completionExtra = completionExtra; }
        public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
        public void setErrorInfo(int errorInfo) { this.errorExtra = String.valueOf(errorInfo); }
        public void setErrorDetails(JSONArray errorDetails) { this.errorDetails = errorDetails; }
        public void setPlayStateReport(boolean playStateReport) { this.playStateReport = playStateReport; }
        public void setPlaying(boolean playing) { this.playing = playing; }
        public void setProgressOffset(long progressOffset) { this.progressOffset = progressOffset; }
        public void setReportType(int reportType) { this.reportType = reportType; }
        public void setPlayerMode(int playerMode) { this.playerMode = playerMode; }
        public void setAudioState(int audioState) { this.audioState = audioState; }
        public void setActionType(int actionType) { this.actionType = actionType; }
    }
}
