/*
 * Reports playback events for video ads, keeping one playback session per player controller in a
 * shared map. preloadVideo creates the session and stores it under the controller, and every later
 * report method posted to ReportExecutor looks that session up. For a player with no session,
 * those methods return without sending anything. Each of these reports builds a common JSON object
 * with buildReportJson, merges a map of extra values into it, wraps it with a typed payload in an
 * EventWrapper and hands it to sendEventWithData. reportPlayEnd and reportCustomEvent remove the
 * session at once, while reportMetrics and reportSegment remove it after a one-second delay.
 */
package com.bytedance.sdk.openadsdk.report.counter;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.component.video.api.cache.VideoProxy;
import com.bykv.vk.openvk.component.video.api.model.VideoInfo;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.api.player.VideoController;
import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.tt.report.RequestBuilder;
import com.bytedance.sdk.openadsdk.core.tt.report.ReportBuilder;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdStyleConfig;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.ugeno.UgenoUtils;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.plugin2.AdReportHelper;
import com.bytedance.sdk.openadsdk.media.model.track.TrackConfig;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.event.payload.AdSessionEvent;
import com.bytedance.sdk.openadsdk.event.payload.ByteCountEvent;
import com.bytedance.sdk.openadsdk.event.payload.ContentPayload;
import com.bytedance.sdk.openadsdk.report.payload.DurationPayload;
import com.bytedance.sdk.openadsdk.report.payload.EventWrapper;
import com.bytedance.sdk.openadsdk.event.payload.ExtendedStatsPayload;
import com.bytedance.sdk.openadsdk.event.payload.ExtraMapPayload;
import com.bytedance.sdk.openadsdk.event.payload.FlagEvent;
import com.bytedance.sdk.openadsdk.event.payload.MetricsPayload;
import com.bytedance.sdk.openadsdk.event.payload.NamedValuePayload;
import com.bytedance.sdk.openadsdk.event.payload.NetworkEvent;
import com.bytedance.sdk.openadsdk.event.payload.PlaybackEvent;
import com.bytedance.sdk.openadsdk.report.payload.PlaybackSession;
import com.bytedance.sdk.openadsdk.report.payload.PlaybackSession.PlaybackProgress;
import com.bytedance.sdk.openadsdk.event.payload.TimingPayload;
import com.bytedance.sdk.openadsdk.event.payload.TransferEvent;
import com.bytedance.sdk.openadsdk.network.request.RequestBodyProvider;
import com.bytedance.sdk.openadsdk.util.AdVideoChecker;
import com.bytedance.sdk.openadsdk.util.VideoCacheDirs;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only helper; all state lives in the sessions map below, so every method here shares one
 * view of which players have an active session.
 */
public class VideoEventReporter {
   /**
    * Weak keys let a session entry disappear once its controller is no longer referenced
    * elsewhere, and the synchronized wrapper makes single get/put/remove calls atomic across the
    * executor thread and callers.
    */
   private static final Map<VideoController, PlaybackSession> sessions =
      Collections.synchronizedMap(new WeakHashMap<>());

   /**
    * Report playback progress snapshot.
    *
    * @param player Player key associated with the active video session.
    * @param p Playback progress state.
    */
   public static void reportProgress(
      final VideoController player,
      final PlaybackProgress p
  ) {
    // Work is queued on the report executor, so the null checks and session lookup below see the
    // map as it is when the task runs, not when reportProgress was called.
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || p == null) {
              return;
            }
            // A progress index of zero or less is logged and dropped; a positive index is later
            // sent as the payload's retry count.
            if (p.getProgressIndex() <= 0) {
              Logger2.logMessage(StringDecryptor.decryptString(new byte[]{}, 201), NativeDecoder.decodeString(new byte[]{}, 253));
              return;
            }
            // Null here means preloadVideo never ran for this player or the session was already
            // removed, and the report is skipped silently.
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            // Despite the local name, this holds the progress duration, and a zero or negative
            // duration cancels the report.
            final long currentTime = p.getDuration();
            if (0 >= currentTime) {
              return;
            }
            final TimingPayload event = new TimingPayload();
            event.setPlayedTime(p.getPlayedTime());
            event.setDuration(currentTime);
            event.setRetries(p.getProgressIndex());
            final int playStatus = session.getCacheStatus();
            // Age of the session in milliseconds on the monotonic clock, e.g. a session started at
            // 10,000 and read at 12,500 gives 2,500; wall-clock changes do not affect it.
            final long duration = SystemClock.elapsedRealtime() - session.getStartTime();
            final int playerType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), playStatus, playerType, ad,
                    duration);
            // The model's extra value is merged only if it is a Map; its keys overwrite same-named
            // keys that buildReportJson already set.
            final Object videoMap =
                videoPlayer.getExtra(StringDecryptor.decryptString(new byte[]{}, 240));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = NativeDecoder.decodeString(new byte[]{}, 57);
            final EventWrapper<TimingPayload> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            // The progress flag is copied onto the wrapper before dispatch so sendEventWithData
            // and the reporter see it.
            wrapper.setFlag(p.isFlagSet());
            dispatchEvent(wrapper, eventName);
          }
        });
  }

   /**
    * Send a {@link ContentPayload} wrapper.
    *
    * @param wrapper Event wrapper.
    */
   public static void reportPrepared(EventWrapper<ContentPayload> wrapper) {
    // Runs on the caller's thread with no session lookup: the wrapper is sent exactly as the
    // caller built it.
    final String eventName = NativeDecoder.decodeString(new byte[]{}, 18);
    sendEvent(wrapper, eventName);
  }

   /**
    * Send a {@link NamedValuePayload} wrapper.
    *
    * @param wrapper Event wrapper.
    */
   public static void reportBuffer(EventWrapper<NamedValuePayload> wrapper) {
    // Same direct path as reportPrepared, differing only in the event name passed to sendEvent.
    final String eventName = StringDecryptor.decryptString(new byte[]{}, 85);
    sendEvent(wrapper, eventName);
  }

   /** Resolve the cache file absolute path for reporting. */
   public static String getFilePath(VideoModel videoPlayer) {
    // Public entry point for getCacheFilePath; the model must be non-null because that helper does
    // not check it.
    return getCacheFilePath(videoPlayer);
  }

   /** Return safe video duration in milliseconds. */
   public static long getDuration(VideoModel videoPlayer) {
    // Public entry point for readDuration, which returns 0 for a null model or missing video info.
    return readDuration(videoPlayer);
  }

   /** Whether the ad's track list contains all three expected track types. */
   private static boolean hasAllTrackTypes(EventWrapper wrapper) {
    // A null or report-disabled wrapper counts as lacking the track types, which in turn lets
    // sendEventWithData consider the prefix rule only for enabled wrappers.
    if (wrapper == null || !wrapper.isReportEnabled()) {
      return false;
    }
    final AdInfo3 ad = wrapper.getAdInfo();
    if (ad == null) {
      return false;
    }
    final TrackConfig trackConfig = ad.getTrackConfig();
    if (trackConfig == null) {
      return false;
    }
    final String tracksJson = trackConfig.getTracksJson();
    if (TextUtils.isEmpty(tracksJson)) {
      return false;
    }
    // Each flag is set once any entry's type matches its name, ignoring case; order and duplicates
    // do not matter, so all three must appear at least once for a true result.
    boolean foundFirst = false;
    boolean foundSecond = false;
    boolean foundThird = false;
    try {
      final JSONArray tracks = new JSONArray(tracksJson);
      final int length = tracks.length();
      for (int i = 0; i < length; i++) {
        // getJSONObject throws JSONException if an element is not an object, which sends the whole
        // check to the catch block and a false result.
        final String trackType = tracks.getJSONObject(i)
            .optString(StringDecryptor.decryptString(new byte[]{}, 86));
        if (StringDecryptor.decryptString(new byte[]{}, 240).equalsIgnoreCase(trackType)) {
          foundFirst = true;
        } else if (StringDecryptor.decryptString(new byte[]{}, 139).equalsIgnoreCase(trackType)) {
          foundSecond = true;
        } else if (NativeDecoder.decodeString(new byte[]{}, 96).equalsIgnoreCase(trackType)) {
          foundThird = true;
        }
      }
    } catch (JSONException e) {
      // Malformed track JSON is treated the same as a missing track list: the method answers
      // false.
      e.getMessage();
      return false;
    }
    return foundFirst && foundSecond && foundThird;
  }

   /**
    * Report one of the metric snapshots during playback.
    *
    * @param player Player key used to match the active session.
    * @param p Playback progress snapshot.
    */
   public static void reportMetrics(
      final VideoController player,
      final PlaybackProgress p
  ) {
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || p == null) {
              return;
            }
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            // Unlike the other session reports, no positivity check is applied here, so a zero
            // duration or time is still reported.
            final long currentTime = p.getCurrentTime();
            final long duration = p.getDuration();
            final MetricsPayload event = new MetricsPayload();
            event.setPlayedTime(p.getPlayedTime());
            event.setDuration(duration);
            event.setBufferCount(p.getBufferCount());
            event.setBufferDuration(p.getBufferDuration());
            // Cached bytes are read from the proxy picked by the ad's skip mode, the same
            // selection canPreload and preloadVideo use.
            event.setSize(
                VideoCacheDirs
                    .getProxy(ad.getSkipMode())
                    .getCachedSize(videoPlayer));
            event.setTime(currentTime);
            event.setQuality(p.getVideoQuality());
            final int status = session.getCacheStatus();
            final long timeStart = SystemClock.elapsedRealtime() - session.getStartTime();
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), status, videoType, ad,
                    timeStart);
            final Object videoMap =
                videoPlayer.getExtra(NativeDecoder.decodeString(new byte[]{}, 244));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = NativeDecoder.decodeString(new byte[]{}, 224);
            final EventWrapper<MetricsPayload> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(p.isFlagSet());
            // If building the extra object throws, the error is logged and no event is sent, but
            // the delayed session removal below is still scheduled.
            try {
              final JSONObject extra = new JSONObject();
              extra.put(StringDecryptor.decryptString(new byte[]{}, 135), currentTime);
              extra.put(StringDecryptor.decryptString(new byte[]{}, 247), p.getVideoQuality());
              dispatchEventWithData(wrapper, eventName, extra);
            } catch (JSONException e) {
              Logger2.logException(e);
            }
            // Removal is posted with a 1000 ms delay instead of done inline, so lookups for this
            // player keep succeeding until that delayed task runs.
            ReportExecutor.getInstance()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        getSessions().remove(player);
                      }
                    },
                    1000L);
          }
        });
  }

   /**
    * Report the playback end summary and drop the session.
    *
    * @param player Player key associated with the ending session.
    * @param p Playback progress state.
    */
   public static void reportPlayEnd(
      final VideoController player,
      final PlaybackProgress p
  ) {
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || p == null) {
              return;
            }
            // reportProgress posts its own task to the executor, so the progress report runs as a
            // separate step, not inline here.
            reportProgress(player, p);
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            final long currentTime = p.getCurrentTime();
            final long duration = p.getDuration();
            // A non-positive duration returns before the session removal at the end, leaving the
            // session in the map.
            if (0 >= duration) {
              return;
            }
            final NetworkEvent event = new NetworkEvent();
            event.setPlayedTime(p.getPlayedTime());
            event.setDuration(duration);
            // The payload's retry count is filled from the progress complete count.
            event.setRetryCount(p.getCompleteCount());
            final int status = session.getCacheStatus();
            final long timeStart = SystemClock.elapsedRealtime() - session.getStartTime();
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), status, videoType, ad,
                    timeStart);
            final Object videoMap =
                videoPlayer.getExtra(NativeDecoder.decodeString(new byte[]{}, 250));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = StringDecryptor.decryptString(new byte[]{}, 53);
            final EventWrapper<NetworkEvent> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(p.isFlagSet());

            try {
              final JSONObject extra = new JSONObject();
              extra.put(NativeDecoder.decodeString(new byte[]{}, 44), currentTime);
              final int videoQuality = p.getVideoQuality();
              extra.put(StringDecryptor.decryptString(new byte[]{}, 82), videoQuality);
              // The finished mark uses the current playback time and the primary video info, and
              // is recorded before the event is dispatched.
              AdReportHelper.markVideoFinished(
                  currentTime, ad, videoPlayer.getVideoInfo());
              // The event name passes through the landscape-interactive mapping before sending.
              dispatchEventWithData(wrapper, resolveEventName(ad, eventName), extra);
            } catch (JSONException e) {
              Logger2.logException(e);
            }
            // The session is removed right after dispatch, whether or not the JSON step succeeded.
            getSessions().remove(player);
          }
        });
  }

   /**
    * Send a {@link PlaybackEvent} wrapper.
    *
    * @param wrapper Event wrapper.
    */
   public static void reportClose(EventWrapper<PlaybackEvent> wrapper) {
    // Direct send on the caller's thread, like reportPrepared, with its own event name.
    final String eventName = NativeDecoder.decodeString(new byte[]{}, 70);
    sendEvent(wrapper, eventName);
  }

   /** Map an event name for interactive landscape ads. */
   public static String resolveEventName(AdInfo3 ad, String fallback) {
    // Public entry point for mapEventName; a null ad returns the fallback unchanged.
    return mapEventName(ad, fallback);
  }

  /**
   * Converts the selected video info's duration from seconds to milliseconds, picking the backup
   * info when the model says to use it.
   */
  private static long readDuration(VideoModel videoPlayer) {
    if (videoPlayer == null) {
      return 0L;
    }
    VideoInfo info;
    if (videoPlayer.useBackupInfo()) {
      info = videoPlayer.getBackupVideoInfo();
    } else {
      info = videoPlayer.getVideoInfo();
    }
    // longValue truncates toward zero, e.g. 12.3456 s becomes 12345.6 and then 12345 ms; missing
    // info yields 0.
    return info != null ? Double.valueOf(info.getDuration() * 1000.0).longValue() : 0L;
  }

  private static String getCacheFilePath(VideoModel videoPlayer) {
    // Joins the model's cache directory with its file name; there is no null check, so a null
    // model throws.
    return new File(videoPlayer.getCacheDir(), videoPlayer.getFileName()).getAbsolutePath();
  }

  /**
   * Only ads that are both landscape and interactive get renamed, and only for three specific
   * event names; every other case returns the fallback.
   */
  private static String mapEventName(AdInfo3 ad, String fallback) {
    if (ad == null) {
      return fallback;
    }
    if (!AdUtils2.isLandscapeAd(ad)) {
      return fallback;
    }
    if (UgenoUtils.isInteractive(ad)) {
      // fallback is dereferenced here, so a null fallback throws once the ad passes both checks
      // above.
      if (fallback.equals(StringDecryptor.decryptString(new byte[]{}, 103))) {
        return StringDecryptor.decryptString(new byte[]{}, 140);
      } else if (fallback.equals(NativeDecoder.decodeString(new byte[]{}, 204))) {
        return StringDecryptor.decryptString(new byte[]{}, 223);
      } else if (fallback.equals(StringDecryptor.decryptString(new byte[]{}, 55))) {
        return NativeDecoder.decodeString(new byte[]{}, 216);
      }
      return fallback;
    }
    return fallback;
  }

  /**
   * Returns the live shared map as a raw Map, which is why callers cast the value to
   * PlaybackSession.
   */
  public static Map getSessions() {
    return sessions;
  }

  /**
   * Public entry point for reportSessionDetails; it runs on the caller's thread, not the report
   * executor.
   */
  public static void reportAdPlay(AdInfo3 adInfo, VideoModel videoPlayer, PlaybackProgress progress) {
    reportSessionDetails(adInfo, videoPlayer, progress);
  }

  /**
   * Sends without extra data; sendEventWithData replaces the missing data with an empty JSON
   * object.
   */
  public static void dispatchEvent(EventWrapper wrapper, String eventName) {
    sendEvent(wrapper, eventName);
  }

  /**
   * Thin public wrapper so the posted runnables can send with extra data.
   */
  public static void dispatchEventWithData(
      EventWrapper wrapper, String eventName, JSONObject data) {
    sendEventWithData(wrapper, eventName, data);
  }

  /**
   * Builds the fields shared by all session reports; each field is added only when its source is
   * present, so the key set varies by input.
   */
  public static JSONObject buildReportJson(
      VideoModel videoPlayer,
      String playId,
      int cached,
      int playerType,
      AdInfo3 ad,
      long loadConsumed) {
    final JSONObject json = new JSONObject();
    try {
      // The play id is left out when null or empty rather than sent as a blank value.
      if (!TextUtils.isEmpty(playId)) {
        json.put(StringDecryptor.decryptString(new byte[]{}, 24), playId);
      }
      // A cache status of zero or less is omitted; a positive one is stored as a string, e.g. 2
      // becomes "2".
      if (cached > 0) {
        json.put(StringDecryptor.decryptString(new byte[]{}, 112), String.valueOf(cached));
      }
      if (AdVideoChecker.isVideo(ad)) {
        json.put(NativeDecoder.decodeString(new byte[]{}, 44), 1);
      }
      if (videoPlayer != null) {
        VideoInfo videoInfo;
        // When the backup info is used, a marker field records that, and the backup's resolution,
        // size and URL are reported instead of the primary's.
        if (videoPlayer.useBackupInfo()) {
          videoInfo = videoPlayer.getBackupVideoInfo();
          json.put(NativeDecoder.decodeString(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 242));
        } else {
          videoInfo = videoPlayer.getVideoInfo();
        }
        if (videoInfo != null) {
          json.put(NativeDecoder.decodeString(new byte[]{}, 5), videoInfo.getResolution());
          json.put(StringDecryptor.decryptString(new byte[]{}, 247), Long.valueOf(videoInfo.getSize()));
          final String mediaExt = videoInfo.getUrl();
          // On Android's JSONObject, putting a null value removes the key, so a null URL leaves
          // the field absent.
          json.put(NativeDecoder.decodeString(new byte[]{}, 153), mediaExt);
          final boolean urlExpired = AdUtils2.isExpired(mediaExt);
          json.put(NativeDecoder.decodeString(new byte[]{}, 107), urlExpired);
          // The ad value is treated as seconds and scaled to milliseconds; e.g. a value of 100 and
          // a current time of 105,000 ms gives 5,000 after flooring.
          final double createTime = AdUtils2.getRating(ad) * 1000.0;
          final double timeLeft = System.currentTimeMillis() - createTime;
          json.put(NativeDecoder.decodeString(new byte[]{}, 178), Math.floor(timeLeft));
          // loadConsumed is passed by the caller: preloadVideo uses 0 and the other reports pass
          // the session age.
          json.put(StringDecryptor.decryptString(new byte[]{}, 148), loadConsumed);
          json.put(StringDecryptor.decryptString(new byte[]{}, 108), playerType);
          json.put(StringDecryptor.decryptString(new byte[]{}, 93), videoInfo.getBitrate());
          // Frame rate is written only when positive, so zero or negative rates leave the key out.
          if (videoInfo.getFrameRate() > 0.0) {
            json.put(StringDecryptor.decryptString(new byte[]{}, 13), videoInfo.getFrameRate());
          }
        }
      }
      // The ad field is added even when the model is null, as long as the ad itself is present.
      if (ad != null) {
        json.put(StringDecryptor.decryptString(new byte[]{}, 153), ad.getGameBundle());
      }
    } catch (JSONException e) {
      // 忽略
    }
    // A JSONException thrown midway skips all later fields, so the caller may receive a partly
    // filled object.
    return json;
  }

  /**
   * Reports a playback error snapshot for the active session without removing it from the map.
   */
  public static void reportPlayError(
      final VideoController player,
      final PlaybackProgress p
  ) {
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || p == null) {
              return;
            }
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            final long currentTime = p.getCurrentTime();
            final long duration = p.getDuration();
            // Both duration and current time must be positive; a report at time zero or with an
            // unknown duration is dropped.
            if (0 >= duration || 0 >= currentTime) {
              return;
            }
            // This payload carries only played time and duration; the current time and quality
            // travel in the extra object below.
            final ByteCountEvent event = new ByteCountEvent();
            event.setPlayedTime(p.getPlayedTime());
            event.setDuration(duration);
            final int status = session.getCacheStatus();
            final long timeStart = SystemClock.elapsedRealtime() - session.getStartTime();
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), status, videoType, ad,
                    timeStart);
            final Object videoMap =
                videoPlayer.getExtra(StringDecryptor.decryptString(new byte[]{}, 50));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = StringDecryptor.decryptString(new byte[]{}, 131);
            final EventWrapper<ByteCountEvent> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(p.isFlagSet());
            // A JSONException while building the extra data is logged and the event is not sent.
            try {
              final JSONObject extra = new JSONObject();
              extra.put(StringDecryptor.decryptString(new byte[]{}, 142), currentTime);
              final int videoQuality = p.getVideoQuality();
              extra.put(StringDecryptor.decryptString(new byte[]{}, 129), videoQuality);
              dispatchEventWithData(wrapper, eventName, extra);
            } catch (JSONException e) {
              Logger2.logException(e);
            }
          }
        });
  }

  /**
   * Delegates with null data, which sendEventWithData turns into an empty object.
   */
  private static void sendEvent(EventWrapper wrapper, String eventName) {
    sendEventWithData(wrapper, eventName, null);
  }

  /**
   * Central send path used by every report: it may prefix the event name, counts it, then hands it
   * to the ad event reporter with a callback that serializes the payload.
   */
  private static void sendEventWithData(
      final EventWrapper wrapper, String eventName, JSONObject dataToAdd) {
    // A null wrapper ends the call before anything is counted or sent.
    if (wrapper == null) {
      return;
    }
    if (dataToAdd == null) {
      dataToAdd = new JSONObject();
    }
    // The name is prefixed only when the wrapper is enabled, has a non-empty ad type, lacks at
    // least one of the three track types, and its ad type is one of the three listed names.
    if (wrapper.isReportEnabled() && !TextUtils.isEmpty(wrapper.getAdTypeName())) {
      if (!hasAllTrackTypes(wrapper)) {
        final String adTypeName = wrapper.getAdTypeName();
        if (adTypeName.equals(StringDecryptor.decryptString(new byte[]{}, 114))
            || adTypeName.equals(NativeDecoder.decodeString(new byte[]{}, 201))
            || adTypeName.equals(NativeDecoder.decodeString(new byte[]{}, 205))) {
          eventName = NativeDecoder.decodeString(new byte[]{}, 49) + eventName;
        }
      }
    }
    // Counting happens after the prefix step, so the counter records the same name that is sent.
    EventCounter.recordEvent(eventName, wrapper.getAdInfo());
    AdEventReporter2
        .sendEventWithCallback(
            wrapper.getAdInfo(),
            wrapper.getAdTypeName(),
            eventName,
            dataToAdd,
            new ReportCallback() {
              @Override
              public void onReport(JSONObject extra) throws JSONException {
                final JSONObject props = wrapper.getExtraJson();
                if (wrapper.getPayload() != null) {
                  wrapper.getPayload().writeToJson(props);
                }
                extra.put(NativeDecoder.decodeString(new byte[]{}, 30), props.toString());
              }
            });
  }

  /**
   * Builds a custom request lazily: the JSON is assembled only when the reporter calls build(),
   * and any exception there propagates from build().
   */
  private static void reportSessionDetails(
      final AdInfo3 ad,
      final VideoModel videoPlayer,
      final PlaybackProgress progress
  ) {
    EventReporter.getInstance()
        .reportCustom(
            new RequestBodyProvider() {
              @Override
              public RequestBuilder build() throws Exception {
                JSONObject jsonObject = new JSONObject();
                // getDuration gives the model's duration in ms; the progress duration is reported
                // beside it for comparison.
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 158), getDuration(videoPlayer));
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 34), progress.getDuration());
                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 48), VideoCacheDirs.getDirType());
                jsonObject.put(StringDecryptor.decryptString(new byte[]{}, 232), videoPlayer.getSourceUrl());
                // getFilePath requires a non-null model; reportResume, the shown caller, has
                // already checked that.
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 177), getFilePath(videoPlayer));
                jsonObject.put(NativeDecoder.decodeString(new byte[]{}, 94), videoPlayer.getPlayerType());
                // The serialized JSON is passed through setAppName, and the priority comes from
                // the ad's type.
                return ReportBuilder.create()
                    .setType(NativeDecoder.decodeString(new byte[]{}, 98))
                    .setPriority(AdUtils2.getAdType(ad))
                    .setAppName(jsonObject.toString());
              }
            },
            StringDecryptor.decryptString(new byte[]{}, 85));
  }

  /**
   * Synchronized on the class as well as the map's own lock; returns null for a null player or
   * when no session exists.
   */
  public static synchronized VideoModel getVideoPlayer(final VideoController player) {
    if (player == null) {
      return null;
    }
    PlaybackSession session = sessions.get(player);
    if (session == null) {
      return null;
    }
    return session.getVideoModel();
  }

   /**
    * Send an {@link AdSessionEvent} wrapper.
    *
    * @param wrapper Event wrapper.
    */
   public static void reportPause(EventWrapper<AdSessionEvent> wrapper) {
    // Direct send on the caller's thread with the pause event name.
    final String eventName = StringDecryptor.decryptString(new byte[]{}, 206);
    sendEvent(wrapper, eventName);
  }

   /**
    * Check whether cached data is sufficient to start playback.
    *
    * @param adInfo Ad metadata.
    * @param player Player key.
    * @param videoPlayer Video playback information.
    * @return {@code true} if enough data is cached.
    */
   public static boolean canPreload(
      final AdInfo3 adInfo,
      final VideoController player,
      final VideoModel videoPlayer
  ) {
    // adInfo and videoPlayer are used without null checks, so both must be non-null.
    final int skipMode = adInfo.getSkipMode();
    final VideoProxy proxy = VideoCacheDirs.getProxy(skipMode);
    // Mode 0 compares the cached size with a threshold, mode 1 asks the proxy directly.
    if (skipMode == 0) {
      final long mLoadLength = proxy.getCachedSize(videoPlayer);
      final boolean preload = videoPlayer.isPreloadByDuration();
      final int preloadSize = videoPlayer.getPreloadSize();
      // The threshold is the preload duration cast to int when preloading by duration, else the
      // preload size.
      final int threshold =
          preload ? (int) videoPlayer.getPreloadDuration() : preloadSize;
      final int minCacheSize = videoPlayer.getMinCacheSize();
      // A positive minimum cache size overrides the threshold, e.g. 300,000 cached bytes fail a
      // 500,000 preload size but pass when the minimum is 200,000.
      final int required = minCacheSize > 0 ? minCacheSize : threshold;
      return mLoadLength >= required;
    } else if (skipMode == 1) {
      return proxy.isCached(videoPlayer);
    }
    // Skip modes other than 0 and 1 never count as enough cached data.
    return false;
  }

   /**
    * Start a playback session and report its cache state.
    *
    * @param adInfo Ad metadata.
    * @param player Player key.
    * @param videoPlayer Video playback info from runtime.
    * @param forceDownload Value recorded on the reported event.
    */
   public static void preloadVideo(
      final AdInfo3 adInfo,
      final VideoController player,
      final VideoModel videoPlayer,
      final boolean forceDownload
  ) {
    // Starts a session, so for a given player it must run before the other report methods or they
    // will find nothing.
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (adInfo == null || player == null || videoPlayer == null) {
              return;
            }
            // Each call creates a fresh random session id, so a repeated call for one player
            // starts a new session rather than resuming the old one.
            final String sessionKey = UUID.randomUUID().toString();
            final int skipMode = adInfo.getSkipMode();
            final VideoProxy proxy = VideoCacheDirs.getProxy(skipMode);
            // Status 1 means enough data was cached according to canPreload and 2 means not; the
            // value is stored on the session and reused by every later report.
            int intStatus = canPreload(adInfo, player, videoPlayer) ? 1 : 2;
            PlaybackSession session =
                new PlaybackSession(
                    SystemClock.elapsedRealtime(), sessionKey, intStatus, videoPlayer,
                    adInfo);
            // The session is stored before the event is sent so tasks queued after this one can
            // find it; an existing session for the same player is replaced.
            getSessions().put(player, session);
            final long loadLength = proxy.getCachedSize(videoPlayer);
            final FlagEvent event = new FlagEvent();
            // The timestamp field is set only when some bytes are already cached.
            if (loadLength > 0) {
              event.setTimestampMs(loadLength);
            }
            event.setEnabled(forceDownload);
            AdReportHelper.recordVideoEvent(
                intStatus, loadLength, adInfo, videoPlayer.getVideoInfo());
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, sessionKey, intStatus,
                    videoType, adInfo, 0L);
            final Object videoMap =
                videoPlayer.getExtra(StringDecryptor.decryptString(new byte[]{}, 50));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(adInfo);
            final String eventName = StringDecryptor.decryptString(new byte[]{}, 193);
            final EventWrapper<FlagEvent> wrapper =
                new EventWrapper<>(
                    adInfo, adType, report, event);
            // The wrapper flag is set when the player type is -1, instead of coming from a
            // progress snapshot.
            wrapper.setFlag(videoPlayer.getPlayerType() == -1);
            // The start event goes out under its own name, without the landscape-interactive
            // mapping.
            dispatchEvent(wrapper, eventName);
          }
        });
  }

   /**
    * Report a transfer event for the active session.
    *
    * @param player Player key associated with the active session.
    * @param p Playback progress state.
    */
   public static void reportResume(
      final VideoController player,
      final PlaybackProgress p
  ) {
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || p == null) {
              return;
            }
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            // Video ads without the style label enabled are skipped entirely, including the
            // session details report below.
            if (AdVideoChecker.isVideo(ad)
                && !AdStyleConfig.isEnabledWithLabel(ad)) {
              return;
            }

            // The extra session details request is sent only when the progress flag is not set.
            if (!p.isFlagSet()) {
              reportAdPlay(ad, videoPlayer, p);
            }
            final TransferEvent event = new TransferEvent();
            // Booleans are encoded as 1 or 0 for the payload.
            event.setFirstPlay(p.isFirstPlay() ? 1 : 0);
            event.setAutoPlay(p.isAutoPlay() ? 1 : 0);
            event.setTotalBytes(
                VideoCacheDirs
                    .getProxy(ad.getSkipMode())
                    .getCachedSize(videoPlayer));
            final long timeStart = SystemClock.elapsedRealtime() - session.getStartTime();
            event.setElapsedMs(timeStart);
            final int status = session.getCacheStatus();
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), status, videoType, ad,
                    timeStart);
            final Object videoMap =
                videoPlayer.getExtra(NativeDecoder.decodeString(new byte[]{}, 182));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = NativeDecoder.decodeString(new byte[]{}, 130);
            final EventWrapper<TransferEvent> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(p.isFlagSet());
            // Like reportPlayEnd, the event name is mapped for landscape interactive ads before
            // sending.
            dispatchEvent(wrapper, resolveEventName(ad, eventName));
          }
        });
  }

   /** Resolve session id by player key. */
   public static String getSessionId(final VideoController player) {
    // This default is returned when the player is null, has no session, or its session id is
    // empty.
    String sessionId = StringDecryptor.decryptString(new byte[]{}, 26);
    if (player == null) {
      return sessionId;
    }
    // Reads the map directly; the synchronized wrapper makes this single get atomic.
    final PlaybackSession session = sessions.get(player);
    if (session == null) {
      return sessionId;
    }
    final String storedId = session.getSessionId();
    if (TextUtils.isEmpty(storedId)) {
      return sessionId;
    }
    return storedId;
  }

   /**
    * Report the render status of the video.
    *
    * @param player Player key associated with the active session.
    * @param p Playback progress state.
    * @param status Render status value.
    */
   public static void reportRenderStatus(
      final VideoController player,
      final PlaybackProgress p,
      final int status
  ) {
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || p == null) {
              return;
            }
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            final long currentTime = p.getCurrentTime();
            final long duration = p.getDuration();
            // Both duration and current time must be positive for a render status report.
            if (0 >= duration || 0 >= currentTime) {
              return;
            }
            final ExtraMapPayload event = new ExtraMapPayload();
            event.setPlayedTime(p.getPlayedTime());
            event.setDuration(duration);
            event.setRenderStatus(status);
            // The progress extra map becomes part of the payload, separate from the model's extra
            // merged into the report JSON.
            event.setExtras(p.getExtraMap());
            final long timeStart = SystemClock.elapsedRealtime() - session.getStartTime();
            final int playStatus = session.getCacheStatus();
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), playStatus, videoType, ad,
                    timeStart);
            final Object videoMap =
                videoPlayer.getExtra(NativeDecoder.decodeString(new byte[]{}, 201));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = StringDecryptor.decryptString(new byte[]{}, 27);
            final EventWrapper<ExtraMapPayload> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(p.isFlagSet());
            try {
              final JSONObject extra = new JSONObject();
              extra.put(NativeDecoder.decodeString(new byte[]{}, 222), currentTime);
              final int videoQuality = p.getVideoQuality();
              extra.put(NativeDecoder.decodeString(new byte[]{}, 143), videoQuality);
              dispatchEventWithData(wrapper, eventName, extra);
            } catch (JSONException e) {
              Logger2.logException(e);
            }
          }
        });
  }

   /**
    * Report a playback segment and drop the session shortly after.
    *
    * @param player Player key associated with the current session.
    * @param progress Playback progress state.
    * @param e Error message.
    * @param feedbackDuration Feedback duration value.
    * @param isBuffer Buffering flag.
    */
   public static void reportSegment(
      final VideoController player,
      final PlaybackProgress progress,
      final String e,
      final int feedbackDuration,
      final boolean isBuffer
  ) {
    // Reports a playback segment; the session is removed only through the delayed task at the end.
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || progress == null) {
              return;
            }
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            final long currentTime = progress.getCurrentTime();
            final long durationSegment = progress.getDuration();
            // Only a negative duration is rejected, so a zero-length segment is still reported,
            // unlike the other session reports.
            if (0 > durationSegment) {
              return;
            }
            final DurationPayload event = new DurationPayload();
            event.setPlayedTime(progress.getPlayedTime());
            event.setDuration(durationSegment);
            event.setErrorCode(progress.getErrorCode());
            event.setErrorExtra(progress.getErrorExtra());
            event.setFeedbackDuration(feedbackDuration);
            event.setCachedSize(
                VideoCacheDirs
                    .getProxy(ad.getSkipMode())
                    .getCachedSize(videoPlayer));
            event.setErrorMessage(e);
            final JSONArray videoLoadRanges = progress.getLoadRanges();
            // Load ranges are attached only when present; a null array leaves the payload field
            // unset.
            if (videoLoadRanges != null) {
              event.setLoadRanges(videoLoadRanges);
            }
            event.setCurrentTime(currentTime);
            event.setVideoQuality(progress.getVideoQuality());
            event.setBuffering(isBuffer);
            final int videoType = videoPlayer.getPlayerType();
            final long timeStart = SystemClock.elapsedRealtime() - session.getStartTime();
            final int status = session.getCacheStatus();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), status, videoType, ad,
                    timeStart);
            final Object videoMap =
                videoPlayer.getExtra(StringDecryptor.decryptString(new byte[]{}, 62));
            putAllFromMap(report, videoMap);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = NativeDecoder.decodeString(new byte[]{}, 175);
            final EventWrapper<DurationPayload> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(progress.isFlagSet());
            // A JSONException here is logged and skips the send, but the delayed removal is still
            // posted.
            try {
              JSONObject extra = new JSONObject();
              extra.put(NativeDecoder.decodeString(new byte[]{}, 72), currentTime);
              extra.put(NativeDecoder.decodeString(new byte[]{}, 62), progress.getVideoQuality());
              dispatchEventWithData(wrapper, eventName, extra);
            } catch (JSONException ex) {
              Logger2.logException(ex);
            }
            // Same one-second delayed removal as reportMetrics, so work queued on the executor
            // soon after can still see the session.
            ReportExecutor.getInstance()
                .postDelayed(
                    new Runnable() {
                      @Override
                      public void run() {
                        getSessions().remove(player);
                      }
                    },
                    1000L);
          }
        });
  }

   /**
    * Assemble and report one custom playback event.
    *
    * @param player Player key matching the active playback session.
    * @param progress Playback progress state.
    * @param customData Additional custom payload fields.
    * @param status Playback status flag.
    */
   public static void reportCustomEvent(
      final VideoController player,
      final PlaybackProgress progress,
      final Map<String, Object> customData,
      final int status
  ) {
    ReportExecutor.getInstance().post(
        new Runnable() {
          @Override
          public void run() {
            if (player == null || progress == null) {
              return;
            }
            PlaybackSession session =
                (PlaybackSession) getSessions().get(player);
            if (session == null) {
              return;
            }
            final VideoModel videoPlayer = session.getVideoModel();
            final AdInfo3 ad = session.getAdInfo();
            if (videoPlayer == null || ad == null) {
              return;
            }
            final long currentTime = progress.getCurrentTime();
            final long duration = progress.getDuration();
            // A non-positive duration returns early and keeps the session in the map; a positive
            // one leads to immediate removal at the end.
            if (0 >= duration) {
              return;
            }
            final ExtendedStatsPayload event = new ExtendedStatsPayload();
            event.setPlayedTime(progress.getPlayedTime());
            // The progress duration fills the payload's elapsed field, and the complete count
            // fills its count.
            event.setElapsed(duration);
            event.setBufferTime(progress.getBufferTime());
            event.setCount(progress.getCompleteCount());
            event.setState(status);
            final int videoPlayStatus = session.getCacheStatus();
            final long videoLoadDuration =
                SystemClock.elapsedRealtime() - session.getStartTime();
            final int videoType = videoPlayer.getPlayerType();
            final JSONObject report =
                buildReportJson(videoPlayer, session.getSessionId(), videoPlayStatus, videoType,
                    ad, videoLoadDuration);
            // The caller's custom map is merged in place of the model's extra map that the other
            // reports use.
            putAllFromMap(report, customData);
            final String adType = AdUtils2.getAdTypeName(ad);
            final String eventName = StringDecryptor.decryptString(new byte[]{}, 253);
            final EventWrapper<ExtendedStatsPayload> wrapper =
                new EventWrapper<>(ad, adType, report, event);
            wrapper.setFlag(progress.isFlagSet());
            try {
              final JSONObject extra = new JSONObject();
              extra.put(StringDecryptor.decryptString(new byte[]{}, 189), currentTime);
              final int videoQuality = progress.getVideoQuality();
              extra.put(NativeDecoder.decodeString(new byte[]{}, 166), videoQuality);
              AdReportHelper.markVideoFinished(
                  currentTime, ad, videoPlayer.getVideoInfo());
              // The event name is mapped for landscape interactive ads, and the finished mark
              // above is recorded first, as in reportPlayEnd.
              dispatchEventWithData(wrapper, resolveEventName(ad, eventName), extra);
            } catch (JSONException e) {
              Logger2.logException(e);
            }
            // Removal is immediate, as in reportPlayEnd.
            getSessions().remove(player);
          }
        });
  }

   /** Copy values from an object map-like field into target json. */
   public static void putAllFromMap(JSONObject target, Object mapField) {
    if (target == null) {
      return;
    }
    Map map = null;
    try {
      if (mapField instanceof Map) {
        map = (Map) mapField;
      }
    } catch (Exception ignored) {
      // 忽略
    }
    if (map != null) {
      try {
        for (Object o : map.entrySet()) {
          Map.Entry entry = (Map.Entry) o;
          // Keys must be Strings; a JSONException from put is logged and stops the loop, so later
          // entries are not copied.
          target.put((String) entry.getKey(), entry.getValue());
        }
      } catch (JSONException e) {
        Logger2.logException(e);
      }
    }
  }
}
