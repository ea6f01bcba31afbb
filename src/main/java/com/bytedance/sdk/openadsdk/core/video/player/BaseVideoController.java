/*
 * Controls one video ad's playback: it keeps the player, the render surface, playback state, and
 * the rules for when playback work may run. Surface callbacks store the texture or holder, pass it
 * to the player and flush deferred tasks. postWhenReady runs a task at once when the view and
 * surface are ready, or when the ad qualifies by support or feature checks; otherwise it queues
 * the task until a surface arrives or tryStartPlay succeeds. The report methods build
 * VideoReportParams from the player's position and duration, plus a position shifted by the start
 * offset that updateVideoDuration stores. statusFlags records which reports went out, and that
 * shapes later error reports.
 */
package com.bytedance.sdk.openadsdk.core.video.player;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.Oo.o.Oo.NativeDecoder;
import com.bykv.vk.openvk.component.video.api.IVideoPlayer;
import com.bykv.vk.openvk.component.video.api.base.MediaController;
import com.bykv.vk.openvk.component.video.api.controller.PlayerController;
import com.bykv.vk.openvk.component.video.api.controller.SurfaceCallback;
import com.bykv.vk.openvk.component.video.api.model.VideoMeta;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.renderview.IRenderView;
import com.bykv.vk.openvk.component.video.api.renderview.SSRenderTextureView;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger;
import com.bytedance.sdk.component.utils.MessageHandler;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.LandingPageConfig;
import com.bytedance.sdk.openadsdk.core.multipro.state.ProcessFlags;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoView;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.PlaybackController;
import com.bytedance.sdk.openadsdk.feature.AdFeatures;
import com.bytedance.sdk.openadsdk.report.counter.StatusFlags;
import com.bytedance.sdk.openadsdk.report.counter.VideoEventReporter;
import com.bytedance.sdk.openadsdk.event.payload.VideoReportParams;
import com.bytedance.sdk.openadsdk.upie.video.lottie.UpieVideoView;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;
import com.bytedance.sdk.openadsdk.core.device2.CacheFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;


import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频播放控制器基类
 */
public abstract class BaseVideoController implements SurfaceCallback, MessageHandler.Callback,
        ProcessFlags.StateSource, PlaybackController {

    /**
     * Used by calculateAdjustedPosition as the duration threshold for preview mode 2 and as the
     * substitute duration above it.
     */
    private static final int CACHED_POSITION_DIVISOR = 60000;
    /**
     * Bound to the main looper with this object as callback, so messages reach handleMessage;
     * postPlaybackTask posts to the front of its queue.
     */
    public final MessageHandler mainHandler = new MessageHandler(Looper.getMainLooper(), this);
    public WeakReference<Context> contextRef;
    /**
     * Set by onSurfaceTextureAvailable and cleared on destroy; refreshSurface reattaches it when
     * the view renders to a texture.
     */
    public SurfaceTexture surfaceTexture;
    /**
     * Set by onSurfaceHolderCreated and cleared by onSurfaceHolderDestroyed; refreshSurface uses
     * it for non-texture render views.
     */
    public SurfaceHolder surfaceHolder;
    public NativeVideoView nativeVideoController;
    public VideoModel eventSender;
    public long seekPosition;
    /**
     * Latest position stored by setCurrentPosition; getFlags and getReportPosition read it rather
     * than querying the player.
     */
    public long currentPosition = 0;
    /**
     * Largest position ever passed to setCurrentPosition; it never decreases.
     */
    public long maxPosition = 0;
    public IVideoPlayer mediaPlayer;
    public ProgressListener progressListener;
    public AdInfo3 adModel;
    /**
     * Created lazily by addPendingTask; tasks wait here until schedulePendingTasks flushes them.
     */
    public List<Runnable> pendingTasks;
    /**
     * True between a surface-available or holder-created callback and the matching destroy
     * callback.
     */
    public boolean surfaceReady;
    public boolean soundOn = true;
    public long bufferPosition = 0;
    /**
     * In preview mode 2, lets calculateAdjustedPosition return the previous adjusted value instead
     * of a new one.
     */
    public boolean useCachedFrame;
    public boolean ready = false;
    public boolean muted = false;
    /**
     * While true, schedulePendingTasks leaves the queue alone; tryStartPlay clears it. Volatile
     * because it is read inside handler code as well as where it is set.
     */
    public volatile boolean blocked = false;
    public boolean ended = false;
    public boolean interrupted = false;
    public boolean isFullScreen = false;
    /**
     * Bit marks used here: 1 for replay, 2 for state, 4 for render, 8 for progress, and 256 once
     * an error segment is sent. Values 32, 64 and 128 are also read when error details are built.
     */
    public StatusFlags statusFlags = new StatusFlags();
    /**
     * Holds the start offset in milliseconds written by updateVideoDuration. Zero means no offset
     * is known; a failed later call leaves an earlier value in place.
     */
    private long videoDuration;
    /**
     * Last value returned by calculateAdjustedPosition, reused for the preview-mode-2 shortcut.
     */
    private long cachedPosition;

    /**
     * Logs whether the surface is ready, then asks the main handler to resume the player.
     */
    public Runnable statusReporter = new Runnable() {
        @Override
        public void run() {
            Logger.log(NativeDecoder.decodeString(new byte[]{}, 177),
                    StringDecryptor.decryptString(new byte[]{}, 210), surfaceReady);
            postPlaybackTask();
        }
    };

    @Override
    public void handleMessage(Message msg) {
        // 子类可以重写
    }

    /**
     * Stores the flag and forwards it to the view only; setMuted is what reaches the player.
     */
    @Override
    public void setSoundOn(boolean soundOn) {
        this.soundOn = soundOn;
        if (nativeVideoController != null) {
            nativeVideoController.setSoundOn(soundOn);
        }
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    /**
     * Render types 6, 8 and 9 are the only ones for which updateVideoDuration may store a start
     * offset.
     */
    public boolean isStateAllowed(int state) {
        return state == 6 || state == 8 || state == 9;
    }

    /**
     * Returns false when there is no view, so refreshSurface then takes the holder path.
     */
    private boolean isTextureRender() {
        if (nativeVideoController != null) {
            IRenderView renderView = nativeVideoController.getRenderView();
            return renderView instanceof SSRenderTextureView || renderView instanceof UpieVideoView;
        }
        return false;
    }

    /**
     * Calls the player's setter only when the stored surface differs from the player's current
     * one, so calling this repeatedly does not rebind an unchanged surface.
     */
    public void refreshSurface() {
        if (mediaPlayer == null) {
            return;
        }

        if (isTextureRender()) {
            if (surfaceTexture != null && surfaceTexture != mediaPlayer.getSurfaceTexture()) {
                mediaPlayer.setSurfaceTexture(surfaceTexture);
            }
        } else {
            if (surfaceHolder != null && surfaceHolder != mediaPlayer.getSurfaceHolder()) {
                mediaPlayer.setSurfaceHolder(surfaceHolder);
            }
        }
    }

    /**
     * Current position, shifted by the start offset when one is known.
     */
    private long getReportPosition(long mediaPosition) {
        // The position comes from the stored currentPosition, not from the argument; mediaPosition
        // goes to calculateAdjustedPosition as its duration parameter.
        long position = getCurrentPosition();
        if (hasVideoDuration()) {
            return calculateAdjustedPosition(position, mediaPosition);
        }
        return position;
    }

    /**
     * Shifts a position by the start offset. Example: offset 5000 and position 12000 give a
     * positive difference, so the added term is 0 and the result is 7000. When offsets are
     * ignored, position 3000 with duration 30000 gives 3000 - 5000 + 30000 = 28000, wrapping to
     * near the end.
     */
    public long calculateAdjustedPosition(long position, long duration) {
        long totalDuration = getVideoDuration();

        // Unless offsets are ignored, a position at, before, or equal to zero relative to the
        // offset reports as 0.
        if (!isStartOffsetIgnored()) {
            if (position == totalDuration) {
                return 0;
            }
            if (position - totalDuration < 0 || position == 0) {
                return 0;
            }
        }

        // With no ad model the raw position is returned and cachedPosition is left unchanged.
        if (adModel == null) {
            return position;
        }

        long effectiveDuration = duration;
        // Preview mode 2 with a duration above the threshold wraps positions within the threshold
        // instead of within the full duration.
        if (adModel.getPreviewMode() == 2 && duration > CACHED_POSITION_DIVISOR) {
            // Example: duration 90000, cachedPosition 7000, position 37000 gives 30000 >= 90000 -
            // 60000, so 7000 is returned again.
            if (useCachedFrame && position - cachedPosition >= duration - CACHED_POSITION_DIVISOR) {
                return cachedPosition;
            }
            effectiveDuration = CACHED_POSITION_DIVISOR;
        }

        // The duration is added only when the position has not passed the offset, moving negative
        // differences back into range.
        long result = effectiveDuration * (position - totalDuration > 0 ? 0 : 1);
        cachedPosition = position - totalDuration + result;
        return cachedPosition;
    }

    /**
     * Does nothing when there is no player.
     */
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public ProcessFlags getFlags() {
        // Packs playback state for the multi-process state source: duration gets currentPosition,
        // valid gets the ended flag, ready gets the muted flag, visible gets isVisible.
        ProcessFlags flags = new ProcessFlags();
        flags.duration = this.currentPosition;
        flags.valid = isEnded();
        flags.ready = isMuted();
        flags.visible = isVisible();
        return flags;
    }

    @Override
    public PlayerController getRenderController() {
        return getNativeVideoController();
    }

    @Override
    public IVideoPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Returns 0 when no player is attached, as getMediaDuration does.
     */
    @Override
    public long getMediaPosition() {
        if (mediaPlayer == null) {
            return 0;
        }
        return mediaPlayer.getCurrentPosition();
    }

    @Override
    public long getMediaDuration() {
        if (getMediaPlayer() == null) {
            return 0;
        }
        return getMediaPlayer().getDuration();
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * Stores the start offset in milliseconds when the video meets the preload conditions.
     */
    public long updateVideoDuration(VideoModel model) {
        long duration = 0L;
        if (model == null) {
            return 0L;
        }
        VideoMeta meta = model.getVideoMeta();
        if (meta == null) {
            return 0L;
        }
        // The ad model's render type and ad type, then landing page eligibility, must all pass
        // before the preload offset is examined.
        int renderType = adModel.getRenderType();
        AdInfo3 ad = adModel;
        if (ad != null) {
            int slotType = AdUtils2.getAdType(ad);
            if (!isStateAllowed(renderType)) {
                return 0L;
            }
            if (slotType != 7 && slotType != 8) {
                return 0L;
            }
            if (LandingPageConfig.isEligible(adModel)) {
                return 0L;
            }
        }
        double offset = meta.getPreloadOffset();
        // Offset and duration come from the same meta. The offset must be non-negative and fall
        // before the end of the video.
        if (offset >= 0.0 && offset < meta.getDuration()) {
            long cachedSize = CacheFactory.get(model.getCacheKey()).getCachedSize(model);
            int requiredSize = meta.getRequiredCacheSize();
            // A required size of zero or less never qualifies. Example: required 1000, cached 1500
            // and offset 2.5 store 2500.
            if (requiredSize > 0 && cachedSize >= requiredSize) {
                duration = (long) (offset * 1000.0);
                videoDuration = duration;
            }
        }
        return duration;
    }

    public boolean isSoundOn() {
        return soundOn;
    }

    public NativeVideoView getNativeVideoController() {
        return nativeVideoController;
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        if (this.mediaPlayer != null) {
            this.mediaPlayer.setMuted(muted);
        }
    }

    @Override
    public boolean isEnded() {
        return ended;
    }

    @Override
    public long getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Example: after 8000, a seek back to 3000 sets currentPosition to 3000 while maxPosition
     * stays 8000.
     */
    @Override
    public void setCurrentPosition(long positionMs) {
        this.currentPosition = positionMs;
        long max = this.maxPosition;
        if (max <= positionMs) {
            max = positionMs;
        }
        this.maxPosition = max;
    }

    @Override
    public void setBufferPosition(long positionMs) {
        this.bufferPosition = positionMs;
    }

    @Override
    public boolean isLooping() {
        return false;
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    @Override
    public void setEnded(boolean ended) {
        this.ended = ended;
    }

    @Override
    public boolean isAudioOnly() {
        return false;
    }

    @Override
    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }

    public void setProgressListener(ProgressListener listener) {
        this.progressListener = listener;
    }

    public void setInterrupted(boolean interrupted) {
        this.interrupted = interrupted;
    }

    public void setFullScreen(boolean fullScreen) {
        this.isFullScreen = fullScreen;
    }

    /**
     * A positive stored offset turns on position adjustment in getReportPosition and forces player
     * type 3.
     */
    public boolean hasVideoDuration() {
        return videoDuration > 0;
    }

    /**
     * Posting at the front of the main queue makes the resume run before already queued messages.
     * The player is checked when the task runs, not when it is posted.
     */
    public void postPlaybackTask() {
        mainHandler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {
                    Logger.log(NativeDecoder.decodeString(new byte[]{}, 199),
                            NativeDecoder.decodeString(new byte[]{}, 210), surfaceReady);
                    mediaPlayer.resume();
                }
            }
        });
    }

    /**
     * Reads nativeVideoController first, so it must be set. On success it unblocks the queue and
     * flushes it; otherwise it sends a log event and returns false.
     */
    public boolean tryStartPlay() {
        boolean canStart = (nativeVideoController.isViewReady() && surfaceReady)
                || AdVideoChecker.isSupported(adModel)
                || AdFeatures.isEnabled(adModel);

        if (canStart) {
            setBlocked(false);
            schedulePendingTasks();
            return true;
        }

        sendLogEvent(NativeDecoder.decodeString(new byte[]{}, 253));
        return false;
    }

    /**
     * Iterates over a copy so that tasks which add pending tasks do not disturb the loop. The
     * clear afterwards empties the whole list, including anything added during the run.
     */
    private void runPendingTasks() {
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        for (Runnable task : tasks) {
            task.run();
        }
        pendingTasks.clear();
    }

    /**
     * Exits when the queue is empty or missing, or when the controller is blocked. Otherwise the
     * flush is posted to the HandlerUtils handler, so tasks run later, not inside this call.
     */
    public void schedulePendingTasks() {
        Logger.log(NativeDecoder.decodeString(new byte[]{}, 105),
                StringDecryptor.decryptString(new byte[]{}, 155));

        if (pendingTasks == null || pendingTasks.isEmpty()) {
            return;
        }

        if (blocked) {
            return;
        }

        Logger.log(NativeDecoder.decodeString(new byte[]{}, 12),
                NativeDecoder.decodeString(new byte[]{}, 168));

        HandlerUtils.getHandler().post(new Runnable() {
            @Override
            public void run() {
                runPendingTasks();
            }
        });
    }

    /**
     * A null task, or an unset ad model, causes the task to be dropped without queuing. When
     * ready, the task runs inline on the caller's thread.
     */
    public void postWhenReady(Runnable task) {
        if (task == null || adModel == null) {
            return;
        }

        boolean canExecute = (nativeVideoController.isViewReady() && surfaceReady)
                || AdVideoChecker.isSupported(adModel)
                || AdFeatures.isEnabled(adModel);

        if (canExecute) {
            task.run();
            return;
        }

        addPendingTask(task);
    }

    /**
     * Duplicates are kept, and each one runs at flush.
     */
    public void addPendingTask(Runnable task) {
        if (pendingTasks == null) {
            pendingTasks = new ArrayList<>();
        }
        pendingTasks.add(task);
    }

    /**
     * Returns 3 when a start offset is stored or the ad is landing-page eligible, and 0 otherwise.
     */
    public int getPlayerType() {
        int baseType = LandingPageConfig.isEligible(adModel) ? 3 : 0;

        if (hasVideoDuration()) {
            return 3;
        }

        return baseType;
    }

    /**
     * Marks the surface invalid and drops the texture, then still requests a flush.
     * schedulePendingTasks checks only the queue and the blocked flag, not surfaceReady.
     */
    @Override
    public void onSurfaceTextureDestroyed(PlayerController renderController,
                                          SurfaceTexture texture) {
        surfaceReady = false;
        Logger.log(NativeDecoder.decodeString(new byte[]{}, 104),
                NativeDecoder.decodeString(new byte[]{}, 143));

        if (mediaPlayer != null) {
            mediaPlayer.setSurfaceValid(false);
        }

        this.surfaceTexture = null;
        schedulePendingTasks();
    }

    /**
     * Unlike the texture path, this does not request a flush of pending tasks.
     */
    @Override
    public void onSurfaceHolderDestroyed(PlayerController renderController,
                                         SurfaceHolder holder) {
        surfaceReady = false;
        this.surfaceHolder = null;

        if (mediaPlayer != null) {
            mediaPlayer.setSurfaceValid(false);
        }
    }

    /**
     * Stores the texture, binds it to any existing player, marks it valid, then flushes queued
     * tasks.
     */
    @Override
    public void onSurfaceTextureAvailable(PlayerController renderController,
                                          SurfaceTexture texture) {
        this.surfaceReady = true;
        this.surfaceTexture = texture;

        if (mediaPlayer != null) {
            mediaPlayer.setSurfaceTexture(texture);
            mediaPlayer.setSurfaceValid(surfaceReady);
        }

        Logger.log(StringDecryptor.decryptString(new byte[]{}, 51),
                StringDecryptor.decryptString(new byte[]{}, 44));
        schedulePendingTasks();
    }

    /**
     * With no player it returns after storing the holder, so queued tasks wait for a later
     * trigger.
     */
    @Override
    public void onSurfaceHolderCreated(PlayerController renderController,
                                       SurfaceHolder holder) {
        this.surfaceReady = true;
        this.surfaceHolder = holder;

        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer != null) {
            mediaPlayer.setSurfaceHolder(holder);
        }

        Logger.log(StringDecryptor.decryptString(new byte[]{}, 26),
                StringDecryptor.decryptString(new byte[]{}, 47));
        schedulePendingTasks();
    }

    public boolean hasContext() {
        return contextRef != null && contextRef.get() != null;
    }

    /**
     * Needs eventSender. Marking bit 1 also stops reportError from building the detailed status
     * report later.
     */
    public void startReplay() {
        if (eventSender == null) {
            return;
        }

        statusFlags.mark(1);
        eventSender.sendEvent(StringDecryptor.decryptString(new byte[]{}, 103),
                getExtraParams());
        VideoEventReporter.preloadVideo(adModel, nativeVideoController, eventSender, true);
    }

    /**
     * Notifies the per-view VideoModel, if the reporter finds one, then reports progress through
     * sendPlayEvent, which marks bit 8.
     */
    public void reportProgressEvent() {
        VideoReportParams.Builder params = new VideoReportParams.Builder();
        long currentPos = getMediaPosition();
        params.setAdjustedPosition(getReportPosition(currentPos));
        params.setCurrentPosition(currentPos);
        params.setDuration(getMediaDuration());

        VideoModel reportListener =
                VideoEventReporter.getVideoPlayer(nativeVideoController);
        if (reportListener != null) {
            reportListener.sendEvent(StringDecryptor.decryptString(new byte[]{}, 190),
                    getExtraParams());
        }

        sendPlayEvent(getNativeVideoController(), params);
    }

    /**
     * Same position and duration fields as progress reporting, plus the caller's extra params when
     * given; it goes out as a render event and marks bit 4.
     */
    public void reportEventWithParams(Map<String, Object> extraParams) {
        VideoReportParams.Builder params = new VideoReportParams.Builder();
        long position = getMediaPosition();
        params.setAdjustedPosition(getReportPosition(position));
        params.setCurrentPosition(position);
        params.setDuration(getMediaDuration());

        VideoModel reportListener =
                VideoEventReporter.getVideoPlayer(nativeVideoController);
        if (reportListener != null) {
            reportListener.sendEvent(NativeDecoder.decodeString(new byte[]{}, 43),
                    getExtraParams());
        }

        if (extraParams != null) {
            params.setExtraParams(extraParams);
        }
        sendRenderEvent(nativeVideoController, params);
    }

    /**
     * Adds completion extras and reports play end. No status bit is marked.
     */
    public void reportCompleteEvent() {
        VideoReportParams.Builder params = new VideoReportParams.Builder();
        long position = getMediaPosition();
        params.setAdjustedPosition(getReportPosition(position));
        params.setCurrentPosition(position);
        params.setDuration(getMediaDuration());
        params.setCompletionExtra(getCompletionExtra());

        VideoModel reportListener =
                VideoEventReporter.getVideoPlayer(nativeVideoController);
        if (reportListener != null) {
            reportListener.sendEvent(NativeDecoder.decodeString(new byte[]{}, 192),
                    getExtraParams());
        }
        VideoEventReporter.reportPlayEnd(nativeVideoController, params);
    }

    /**
     * The first report goes only when statusFlags allows bit 1. With sound off the code is
     * multiplied by ten, for example 3 becomes 30. Both reports pass through sendErrorEvent's
     * bit-256 guard, so once the first one is sent with a context present, the detailed one is
     * not.
     */
    public void reportError(int errorCode) {
        if (statusFlags.shouldReport(1)) {
            int effectiveCode = soundOn ? errorCode : (errorCode * 10);
            sendErrorEvent(
                    -900001,
                    effectiveCode,
                    NativeDecoder.decodeString(new byte[]{}, 189),
                    null
            );
        }

        JSONArray detailArray = new JSONArray();
        // Every entry gets the same label, chosen from the flags alone; entries differ only in the
        // value read for each status.
        if (!statusFlags.isMarked(1)) {
            String adType = AdUtils2.getAdTypeName(adModel);
            JSONObject status4 = buildStatusJson(4, adType);
            if (status4 != null) detailArray.put(status4);
            JSONObject status2 = buildStatusJson(2, adType);
            if (status2 != null) detailArray.put(status2);
            JSONObject status8 = buildStatusJson(8, adType);
            if (status8 != null) detailArray.put(status8);
            JSONObject status32 = buildStatusJson(32, adType);
            if (status32 != null) detailArray.put(status32);
            JSONObject status64 = buildStatusJson(64, adType);
            if (status64 != null) detailArray.put(status64);
            JSONObject status128 = buildStatusJson(128, adType);
            if (status128 != null) detailArray.put(status128);

            sendErrorEvent(
                    -900002,
                    -701,
                    StringDecryptor.decryptString(new byte[]{}, 42),
                    detailArray
            );
        }
    }

    /**
     * Returns early without marking anything when contextRef is null; only the reference is
     * checked, not whether it still holds a context.
     */
    public void sendErrorEvent(int errorCode, int errorInfo,
                               String errorMessage, JSONArray detailJson) {
        if (contextRef == null) {
            return;
        }

        VideoReportParams.Builder params = new VideoReportParams.Builder();
        params.setDuration(getMediaDuration());
        long currentPos = getMediaPosition();
        params.setCurrentPosition(currentPos);
        params.setAdjustedPosition(getReportPosition(currentPos));
        params.setErrorCode(errorCode);
        params.setErrorInfo(errorInfo);
        params.setErrorDetails(detailJson);

        // Bit 256 limits this to one error segment. Upload type is 1 until a state event has
        // marked bit 2, and 0 after that.
        if (!statusFlags.isMarked(256)) {
            statusFlags.mark(256);
            int uploadType = !statusFlags.isMarked(2) ? 1 : 0;
            VideoEventReporter.reportSegment(getNativeVideoController(), params,
                    errorMessage, uploadType, statusFlags.isMarked(128));
        }
    }

    /**
     * Sends a play-state report carrying the playing flag, with no position data, then marks bit 2
     * through sendStateEvent.
     */
    public void reportPlayState(boolean playing) {
        VideoReportParams.Builder params = new VideoReportParams.Builder();
        params.setPlayStateReport(true);
        params.setPlaying(playing);

        VideoModel reportListener =
                VideoEventReporter.getVideoPlayer(nativeVideoController);
        if (reportListener != null) {
            reportListener.sendEvent(NativeDecoder.decodeString(new byte[]{}, 108),
                    getExtraParams());
        }
        sendStateEvent(nativeVideoController, params);
    }

    /**
     * A JSON failure is swallowed and the report is still sent with whatever detail was stored.
     */
    public void sendLogEvent(String message) {
        JSONObject sdkDetail = new JSONObject();
        try {
            sdkDetail.putOpt(StringDecryptor.decryptString(new byte[]{}, 190), message);
        } catch (JSONException e) {
            // Ignore JSON exception
        }

        EventReporter.getInstance().reportErrorDetail(
                StringDecryptor.decryptString(new byte[]{}, 118),
                sdkDetail,
                null
        );
    }

    /**
     * The label is picked by priority 128, 8, 4, 2, 64, 32, and the first marked bit wins.
     * Example: with bits 2 and 8 marked, bit 8's label is used. If none is marked, or anything
     * throws, it returns null.
     */
    private JSONObject buildStatusJson(int status, String adType) {
        try {
            String statusText = null;

            if (statusFlags.isMarked(128)) {
                statusText = StringDecryptor.decryptString(new byte[]{}, 179);
            } else if (statusFlags.isMarked(8)) {
                statusText = NativeDecoder.decodeString(new byte[]{}, 114);
            } else if (statusFlags.isMarked(4)) {
                statusText = StringDecryptor.decryptString(new byte[]{}, 163);
            } else if (statusFlags.isMarked(2)) {
                statusText = NativeDecoder.decodeString(new byte[]{}, 95);
            } else if (statusFlags.isMarked(64)) {
                statusText = NativeDecoder.decodeString(new byte[]{}, 72);
            } else if (statusFlags.isMarked(32)) {
                statusText = NativeDecoder.decodeString(new byte[]{}, 35);
            }

            if (!TextUtils.isEmpty(statusText)) {
                JSONObject result = new JSONObject();
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 135), adType);
                result.putOpt(NativeDecoder.decodeString(new byte[]{}, 219), statusText);
                result.putOpt(StringDecryptor.decryptString(new byte[]{}, 93),
                        statusFlags.getValue(status));
                return result;
            }
        } catch (Exception e) {
            // Ignore exception
        }

        return null;
    }

    /**
     * Marks bit 2 before reporting, which switches later render and error uploads to type 0.
     */
    public void sendStateEvent(MediaController renderController,
                               VideoReportParams.Builder params) {
        statusFlags.mark(2);
        VideoEventReporter.reportResume(renderController, params);
    }

    /**
     * Marks bit 4 and reports render status for the stored view. Upload type is 1 only if no state
     * event has been sent yet.
     */
    public void sendRenderEvent(MediaController renderController,
                                VideoReportParams.Builder params) {
        statusFlags.mark(4);
        int uploadType = !statusFlags.isMarked(2) ? 1 : 0;
        VideoEventReporter.reportRenderStatus(nativeVideoController, params, uploadType);
    }

    /**
     * Marks bit 8, which buildStatusJson ranks second after 128.
     */
    public void sendPlayEvent(MediaController renderController,
                              VideoReportParams.Builder params) {
        statusFlags.mark(8);
        VideoEventReporter.reportProgress(getNativeVideoController(), params);
    }

    public interface ProgressListener {
        void onProgress(long currentPosition, long duration);
    }

    /**
     * The default is null; subclasses return the extra params attached to every VideoModel event
     * sent here.
     */
    public Map<String, Object> getExtraParams() {
        return null;
    }
}
