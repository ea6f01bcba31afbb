/*
 * Connects a live-stream ad to a host through the inherited dataCallback. Each query or command is
 * packed by RequestBuilder with an action code and positional params, and the reply is
 * type-checked before use. A fixed fallback is returned when the callback is null, answers with
 * another type or throws. Action 3 carries a sub-code in param 0 (1 for getLoadState, 2 for
 * getPlayResult, 3 for getAdState, 4 for getRequestId, 5 for preload, 6 for handleCommand); action
 * 0 opens a URL, actions 1 and 2 supply strings for the common parameters, and action 4 delivers
 * reports. open() checks isReady(), which queries getLoadState(), then builds the URL from
 * buildCommonParams() and reports the outcome.
 */
package com.bytedance.sdk.openadsdk.core.live.ad;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.live.deeplink.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.jsbridge.LiveEvent;
import com.bytedance.sdk.openadsdk.core.live.LiveUriHelper;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.crash.SourceType;
import com.bytedance.sdk.openadsdk.bridge.RequestBuilder;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class LiveAdController extends BaseLiveAdHandler {
  /**
   * Returns the base string with every common parameter appended by LiveUriHelper, or an empty
   * string when adInfo3 is null or building the Uri throws; open() passes this value as action 0's
   * only param.
   */
  private String buildUrl(AdInfo3 adInfo3, Map<String, Object> map) {
    if (adInfo3 == null) {
      return "";
    }
    // map is forwarded so that mergeExtras inside buildCommonParams can fold the caller's pixel
    // entries into the parameters.
    Map<String, String> params = buildCommonParams(adInfo3, map);
    StringBuilder landingUrl = new StringBuilder();
    landingUrl.append(NativeDecoder.decodeString(new byte[]{}, 68));
    try {
      Uri uri = LiveUriHelper.appendParams(Uri.parse(landingUrl.toString()), params);
      Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 53), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 81)).append(uri.toString()).toString());
      return uri.toString();
    } catch (Throwable th) {
      Logger2.logThrowable(th);
      Logger2.warn(NativeDecoder.decodeString(new byte[]{}, 212), NativeDecoder.decodeString(new byte[]{}, 102));
      return "";
    }
  }

  @Override
  public void onEvent(String eventType, AdInfo3 adInfo3, long pts) {
    // The report runs on a pool thread so the caller does not wait on the callback; the runnable
    // captures eventType, adInfo3 and pts.
    ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 95)) {
      @Override
      public void run() {
        sendReport(LiveAdController.this, eventType, adInfo3, pts);
      }
    });
  }

  /**
   * Static entry used by the runnable to reach the private three-argument reportEvent on the given
   * controller.
   */
  public static void sendReport(LiveAdController controller, String event, AdInfo3 adInfo3, long dts) {
    controller.reportEvent(event, adInfo3, dts);
  }

  @Override
  public int getPlayResult(AdInfo3 adInfo3) {
    // No query is made without a callback (result 0) or when the ad id is 0 (result 1).
    if (this.dataCallback != null) {
      long adId = getAdId(adInfo3);
      if (adId == 0) {
        return 1;
      }
      try {
        Bundle bundle = new Bundle();
        // The ad id travels in a Bundle as param 1 of sub-code 2; only an Integer reply is
        // returned, and any other reply or a throw falls through to 0.
        bundle.putLong(NativeDecoder.decodeString(new byte[]{}, 133), adId);
        Object object = this.dataCallback.apply(RequestBuilder.create()
            .action(3)
            .returnType(Object.class)
            .param(0, 2)
            .param(1, bundle)
            .build());
        if (object instanceof Integer) {
          return (int) object;
        }
      } catch (Throwable th) {
        Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 99), th);
      }
    }
    return 0;
  }

  @Override
  public void setListener(SourceType type) {
    // 空实现
  }

  @Override
  public int preload(AdInfo3 adInfo3, LiveOpenConfig config, String landingUrl) {
    // Returns -1 before any query for a null ad, an empty landing URL or a missing callback.
    if (adInfo3 == null) return -1;
    if (TextUtils.isEmpty(adInfo3.getLandingUrl())) {
      return -1;
    }
    if (this.dataCallback == null) {
      return -1;
    }
    try {
      Bundle bundle = new Bundle();
      bundle.putString(NativeDecoder.decodeString(new byte[]{}, 29), adInfo3.getLandingUrl());
      // Sub-code 5 with the ad's landing URL in the bundle: a null reply maps to 4, an Integer
      // reply is returned as is, and any other type or exception gives -1.
      Object object = this.dataCallback.apply(RequestBuilder.create()
          .action(3)
          .returnType(Object.class)
          .param(0, 5)
          .param(1, bundle)
          .build());
      if (object == null) {
        return 4;
      }
      if (object instanceof Integer) {
        return (int) object;
      }
    } catch (Throwable th) {
    }
    return -1;
  }

  @Override
  public int getAdState() {
    // Sub-code 3 is expected to answer a Boolean; true maps to 2, while false, another type, a
    // failure or a missing callback all map to 1.
    boolean active = false;
    if (this.dataCallback != null) {
      try {
        Object object = this.dataCallback.apply(RequestBuilder.create()
            .action(3)
            .returnType(Object.class)
            .param(0, 3)
            .build());
        if (object instanceof Boolean) {
          active = (boolean) object;
        }
      } catch (Throwable th) {
        Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 162), th);
      }
    }
    if (active) {
      return 2;
    }
    return 1;
  }

  @Override
  public JSONObject getExtra() {
    // Returns the inherited jsonData object itself, so callers share and can modify the same
    // instance.
    return this.jsonData;
  }

  @Override
  public int getLoadState() {
    // Sub-code 1 yields the host's load state as an Integer; isReady() treats 2 as ready, and 0 is
    // the fallback.
    if (this.dataCallback != null) {
      try {
        Object object = this.dataCallback.apply(RequestBuilder.create()
            .action(3)
            .returnType(Object.class)
            .param(0, 1)
            .build());
        if (object instanceof Integer) {
          return (int) object;
        }
      } catch (Throwable th) {
        Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 39), th);
      }
    }
    return 0;
  }

  @Override
  public boolean getReportScene() {
    return true;
  }

  @Override
  public String getRequestId() {
    if (this.dataCallback != null) {
      try {
        // Sub-code 4; only a String reply is passed through, otherwise null.
        Object object = this.dataCallback.apply(RequestBuilder.create()
            .action(3)
            .returnType(Object.class)
            .param(0, 4)
            .build());
        if (object instanceof String) {
          String requestId = (String) object;
          return requestId;
        }
      } catch (Throwable th) {
        Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 165), th);
      }
    }
    return null;
  }

  @Override
  public int handleEvent(LiveEvent event, boolean enabled) {
    return 0;
  }

  @Override
  public void onStatusChanged(String rtmpUrl, boolean isLive) {
    // 空实现
  }

  @Override
  public int showFallback(Context context, AdInfo3 adInfo3, Map<String, Object> pixelMap) {
    return -1;
  }

  @Override
  public boolean isReady() {
    // Each call queries the callback afresh, so readiness is never cached.
    return getLoadState() == 2;
  }

  @Override
  public void release() {
    // 空实现
  }

  @Override
  public int open(Context context, AdInfo3 adInfo3, Map<String, Object> pixelMap) {
    // Stays empty when pixelMap is null; a pixelMap entry is cast to String, so a non-String value
    // throws ClassCastException out of open().
    String landingUrl = "";
    if (context == null || adInfo3 == null) {
      return -1;
    }
    // Ads that canHandle rejects return -1 without any report.
    if (!canHandle(adInfo3)) {
      Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 110), StringDecryptor.decryptString(new byte[]{}, 246));
      return -1;
    }
    if (pixelMap != null) {
      landingUrl = (String) pixelMap.get(StringDecryptor.decryptString(new byte[]{}, 95));
    }
    int adType = adInfo3.getAdErrorCode();
    // Ready path: result and canOpen both start at 1 and keep that value only when there is no
    // callback.
    if (isReady()) {
      int result = 1;
      int canOpen = 1;
      if (this.dataCallback != null) {
        canOpen = 0;
        // Action 0 asks the host to open the built URL and expects an Integer status.
        Object openValue = this.dataCallback.apply(RequestBuilder.create()
            .action(0)
            .returnType(Integer.class)
            .param(0, buildUrl(adInfo3, pixelMap))
            .build());
        // a missing answer counts as success
        int openResult = openValue != null ? (Integer) openValue : 0;
        // On status 0 with a direct ad, canOpen takes tryOpenLink's value, and only when that is 0
        // is a deep link opened with pixelMap's URL; an exception there sets canOpen to 3. A
        // nonzero status sets canOpen to 3 without trying links. Example: status 0, tryOpenLink 0,
        // DeepLinkOpener throws gives result 0 and canOpen 3.
        if (openResult == 0) {
          if (isDirectAd(adInfo3, 0)) {
            canOpen = tryOpenLink(adInfo3);
            if (canOpen == 0) {
              try {
                new DeepLinkOpener()
                    .setUrl(landingUrl)
                    .openDeepLink(context, adInfo3);
              } catch (Exception e) {
                Logger2.logThrowable(e);
                canOpen = 3;
              }
            }
          }
        } else {
          canOpen = 3;
        }
        // open() returns the host's status, not canOpen; canOpen goes only into the report.
        result = openResult;
        Logger2.debug(StringDecryptor.decryptString(new byte[]{}, 237), result == 0 ? NativeDecoder.decodeString(new byte[]{}, 249) : new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 179)).append(result).toString());
      }
      // adType fills both the third and the fourth argument here.
      reportEvent(adInfo3, landingUrl, adType, adType, canOpen);
      return result;
    }
    // Not ready: the report gets 1 as its fourth argument and, as its fifth, 1 for adType 7 or 2
    // for any other value; open() returns 1.
    if (adType == 7) {
      reportEvent(adInfo3, landingUrl, adType, 1, 1);
    } else {
      reportEvent(adInfo3, landingUrl, adType, 1, 2);
    }
    return 1;
  }

  @Override
  public boolean buildParams(AdInfo3 adInfo3) {
    // True only when canHandle accepts the ad and a callback is set; no parameters are built here.
    if (!canHandle(adInfo3)) return false;
    return this.dataCallback != null;
  }

  /**
   * Builds a flat report from the common params plus device info and sends it as action 4 with the
   * event name. It returns early without a callback, and failures are logged only when debug
   * logging is on.
   */
  private void reportEvent(String event, AdInfo3 adInfo3, long dts) {
    try {
      if (this.dataCallback == null) return;
      Map<String, String> param = buildCommonParams(adInfo3, null);
      // The device-info result is copied into a new HashMap so the keys added below do not alter
      // the map AdMetricsHelper returned.
      Map<String, Object> map = new HashMap<>(AdMetricsHelper.buildDeviceInfo(SdkContext.getContext()));
      map.put(StringDecryptor.decryptString(new byte[]{}, 120), param.get(NativeDecoder.decodeString(new byte[]{}, 56)));
      map.put(StringDecryptor.decryptString(new byte[]{}, 194), param.get(NativeDecoder.decodeString(new byte[]{}, 171)));
      map.put(NativeDecoder.decodeString(new byte[]{}, 68), param.get(NativeDecoder.decodeString(new byte[]{}, 6)));
      map.put(StringDecryptor.decryptString(new byte[]{}, 25), param.get(StringDecryptor.decryptString(new byte[]{}, 241)));
      map.put(StringDecryptor.decryptString(new byte[]{}, 136), NativeDecoder.decodeString(new byte[]{}, 76));
      map.put(NativeDecoder.decodeString(new byte[]{}, 137), param.get(StringDecryptor.decryptString(new byte[]{}, 168)));
      // dts is stored as its decimal string, e.g. 1500 becomes "1500".
      map.put(NativeDecoder.decodeString(new byte[]{}, 111), dts + "");
      map.put(NativeDecoder.decodeString(new byte[]{}, 117), NativeDecoder.decodeString(new byte[]{}, 239));
      map.put(StringDecryptor.decryptString(new byte[]{}, 60), param.get(NativeDecoder.decodeString(new byte[]{}, 160)));
      JSONObject jsonObject = new JSONObject();
      // Values missing from param arrive as null, and JSONObject.put with a null value removes
      // that key instead of storing it.
      for (Map.Entry<String, Object> entry : map.entrySet()) {
        jsonObject.put(entry.getKey(), entry.getValue());
      }
      this.dataCallback.apply(RequestBuilder.create()
          .action(4)
          .returnType(Void.class)
          .param(0, event)
          .param(1, jsonObject)
          .build());
    } catch (Throwable th) {
      if (Logger2.isDebugEnabled()) {
        Logger2.debugError(NativeDecoder.decodeString(new byte[]{}, 153), StringDecryptor.decryptString(new byte[]{}, 43), th);
      }
    }
  }

  /**
   * Returns an empty map for a null ad. Otherwise it collects the image URLs, two callback
   * strings, fixed entries, merged extras and fields parsed from the playable info's full URL. A
   * parsing failure in that last part is logged and keeps whatever entries were added before it.
   */
  public Map<String, String> buildCommonParams(AdInfo3 adInfo3, Map<String, Object> map) {
    Map<String, String> commonParams = new HashMap<>();
    if (adInfo3 == null) return commonParams;
    commonParams.put(NativeDecoder.decodeString(new byte[]{}, 118), adInfo3.getImageUrls());
    // Actions 1 and 2 both take AdUtils2's ad type, and action 2 also takes the tracking flag;
    // their replies are cast to String, so a non-String reply throws out of this method.
    if (this.dataCallback != null) {
      int adType = AdUtils2.getAdType(adInfo3);
      String adTypeStr = (String) this.dataCallback.apply(RequestBuilder.create()
          .action(1)
          .returnType(String.class)
          .param(0, adType)
          .build());
      String canTrackStr = (String) this.dataCallback.apply(RequestBuilder.create()
          .action(2)
          .returnType(String.class)
          .param(0, adType)
          .param(1, AdMetricsHelper.canTrack(adInfo3))
          .build());
      commonParams.put(NativeDecoder.decodeString(new byte[]{}, 151), adTypeStr);
      commonParams.put(StringDecryptor.decryptString(new byte[]{}, 127), canTrackStr);
    }
    commonParams.put(StringDecryptor.decryptString(new byte[]{}, 9), NativeDecoder.decodeString(new byte[]{}, 16));
    commonParams.put(StringDecryptor.decryptString(new byte[]{}, 165), StringDecryptor.decryptString(new byte[]{}, 88));
    // The merged extras entry is added only when it is non-empty.
    String pixel = mergeExtras(adInfo3, adInfo3.getMaterialId(), map);
    if (!TextUtils.isEmpty(pixel)) {
      commonParams.put(StringDecryptor.decryptString(new byte[]{}, 220), pixel);
    }
    AdConfigItem playableInfo = adInfo3.getPlayableInfo();
    if (playableInfo != null && !TextUtils.isEmpty(playableInfo.getFullUrl())) {
      try {
        Uri uri = Uri.parse(playableInfo.getFullUrl());
        // One query parameter of the full URL must hold a JSON object; a missing or malformed
        // value throws, skipping the rest of this block.
        JSONObject json = new JSONObject(uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 221)));
        String extra = json.optString(NativeDecoder.decodeString(new byte[]{}, 3));
        JSONObject live = new JSONObject();
        // Only a non-empty nested extra string is enriched with URL params, SDK info and a fixed
        // value, then stored both inside live and as its own entry.
        if (!TextUtils.isEmpty(extra)) {
          JSONObject extraJsonObject = new JSONObject(extra);
          extraJsonObject.put(NativeDecoder.decodeString(new byte[]{}, 132), json.optString(NativeDecoder.decodeString(new byte[]{}, 26)));
          extraJsonObject.put(NativeDecoder.decodeString(new byte[]{}, 160), LiveUriHelper.getParam(uri, NativeDecoder.decodeString(new byte[]{}, 56)));
          extraJsonObject.put(StringDecryptor.decryptString(new byte[]{}, 23), LiveUriHelper.getParam(uri, NativeDecoder.decodeString(new byte[]{}, 42)));
          extraJsonObject.put(StringDecryptor.decryptString(new byte[]{}, 164), LiveUriHelper.getParam(uri, StringDecryptor.decryptString(new byte[]{}, 56)));
          extraJsonObject.put(NativeDecoder.decodeString(new byte[]{}, 77), AdSdkManager.getInstance().getSdkInfo());
          extraJsonObject.put(NativeDecoder.decodeString(new byte[]{}, 237), StringDecryptor.decryptString(new byte[]{}, 199));
          live.put(StringDecryptor.decryptString(new byte[]{}, 127), extraJsonObject.toString());
          commonParams.put(NativeDecoder.decodeString(new byte[]{}, 143), extraJsonObject.toString());
        }
        // The live JSON is still written when extra was empty, holding only the page status entry.
        String pageStatus = json.optString(NativeDecoder.decodeString(new byte[]{}, 208));
        live.put(StringDecryptor.decryptString(new byte[]{}, 22), pageStatus);
        commonParams.put(StringDecryptor.decryptString(new byte[]{}, 212), pageStatus);
        commonParams.put(NativeDecoder.decodeString(new byte[]{}, 156), live.toString());
        // The target URL falls back to a second query parameter when the first is empty, and is
        // stored even if both are empty.
        String targetUrl = LiveUriHelper.getParam(uri, StringDecryptor.decryptString(new byte[]{}, 13));
        if (TextUtils.isEmpty(targetUrl)) {
          targetUrl = LiveUriHelper.getParam(uri, NativeDecoder.decodeString(new byte[]{}, 68));
        }
        commonParams.put(NativeDecoder.decodeString(new byte[]{}, 240), targetUrl);
        String financeId = LiveUriHelper.getParam(uri, StringDecryptor.decryptString(new byte[]{}, 143));
        if (!TextUtils.isEmpty(financeId)) {
          commonParams.put(NativeDecoder.decodeString(new byte[]{}, 251), financeId);
        }
        commonParams.put(StringDecryptor.decryptString(new byte[]{}, 222), LiveUriHelper.getParam(uri, NativeDecoder.decodeString(new byte[]{}, 122)));
      } catch (Exception e) {
        Logger2.logThrowable(e);
      }
    }
    return commonParams;
  }

  @Override
  public int handleCommand(String command) {
    try {
      Bundle bundle = new Bundle();
      bundle.putString(NativeDecoder.decodeString(new byte[]{}, 52), command);
      // Sub-code 6 carries the command in a bundle; a null callback throws inside the try and,
      // like a non-Integer reply, yields 0.
      Object object = this.dataCallback.apply(RequestBuilder.create()
          .action(3)
          .returnType(Object.class)
          .param(0, 6)
          .param(1, bundle)
          .build());
      if (object instanceof Integer) {
        return (int) object;
      }
    } catch (Throwable th) {
    }
    return 0;
  }
}
