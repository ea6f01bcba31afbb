/*
 * Opens live-stream ad content by packing an ad's data into an Android Bundle and handing it, as a
 * RequestBuilder request, to a data callback supplied by the host, then reporting the outcome.
 * showFallback checks the context, switch config and timing value before calling open. open may
 * first ask for verification through requestVerify, which sends a LiveEvent via handleEvent. The
 * verification answer, a delayed main-thread task or an activity lifecycle signal then runs
 * showAdInternal, and a shared AtomicBoolean lets only the first of them do so. showAdInternal
 * builds the Bundle with buildBundle, applies action 0 and may follow up with a deep link.
 * Commands (action 8) and events and status changes (action 7) go through the same inherited
 * dataCallback and return numeric result codes.
 */
package com.bytedance.sdk.openadsdk.core.live.ad;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.android.metrics.EnterFromMerge;
import com.bytedance.android.metrics.EnterMethod;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdObjectCache;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.config.AdConfigItem;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.AdSwitchConfig2;
import com.bytedance.sdk.openadsdk.core.config.AdTimingInfo;
import com.bytedance.sdk.openadsdk.core.config.NativeAdInfo;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.device2.ParamMap;
import com.bytedance.sdk.openadsdk.core.live.LiveUriHelper;
import com.bytedance.sdk.openadsdk.core.live.check.JsonValidator;
import com.bytedance.sdk.openadsdk.core.live.deeplink.DeepLinkOpener;
import com.bytedance.sdk.openadsdk.core.live.jsbridge.LiveEvent;
import com.bytedance.sdk.openadsdk.core.live.match.MatchedItemConfig;
import com.bytedance.sdk.openadsdk.core.action.handler.AdStatusChecker;
import com.bytedance.sdk.openadsdk.core.event.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.AdMetricsHelper;
import com.bytedance.sdk.openadsdk.request.RequestBuilder;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Function;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Leaves canHandle, isReady, getLiveMode, tryOpenLink, isDirectAd, mergeExtras and reportEvent to
 * the base class. Those calls decide which branch each entry point takes.
 */
public abstract class LiveAdHandler extends BaseLiveAdHandler {

   /**
    * Set through setSdkVersion. While it is null, requestVerify returns false, so open shows the
    * ad right away instead of waiting for verification.
    */
   public String sdkVersion;
   /**
    * Written by showAdInternal after every callback call, from the ad's placeholder or id.
    */
   public String adSlotId;
   /**
    * Set by requestVerify and by showAdInternal. It is volatile because those writes can come from
    * callback threads. The soft reference lets the ad object be reclaimed under memory pressure,
    * so readers must allow for null.
    */
   public volatile SoftReference<AdInfo3> cachedMaterial;

   /**
    * open's implementation shows the ad at most once and reports the elapsed time, whether or not
    * another path already showed it.
    */
   public interface VerifyCallback {
      void onResult(boolean verified);
   }

   /**
    * Reads an integer from the session tag JSON. It returns 0 once AdObjectCache holds a positive
    * Integer for this placeholder, and buildBundle stores 1 there after it uses the count, so a
    * count reaches the bundle only once per placeholder. It also returns 0 for an empty tag, an
    * absent key (optInt default) or malformed JSON, which is logged.
    */
   private int parseCount(AdInfo3 adInfo) {
      String sessionTag = adInfo.getSessionTag();
      Integer cached = AdObjectCache.getObject(adInfo.getPlaceholderOrId(), Integer.class);
      if (cached != null && cached.intValue() > 0) {
         return 0;
      }
      if (TextUtils.isEmpty(sessionTag)) {
         return 0;
      }
      try {
         return new JSONObject(sessionTag)
               .optInt(NativeDecoder.decode(new byte[]{}, 103));
      } catch (Throwable e) {
         Logger2.e(StringDecryptor.decryptString(new byte[]{}, 15), e);
         return 0;
      }
   }

   /**
    * Builds the outer Bundle that showAdInternal passes to the callback. A nested live Bundle
    * carries status, enter-from, enter-method and flags, and the outer Bundle carries ids, images,
    * URL-derived extras and the merged material JSON. Each group is filled in its own try block,
    * so one failure leaves the rest of the Bundle usable.
    */
   private Bundle buildBundle(Context context, AdInfo3 adInfo, Map<String, Object> extras) {
      Bundle bundle = new Bundle();
      if (adInfo != null) {
         try {
            // The image-url string is expected to be numeric. A non-numeric value throws
            // NumberFormatException, which is logged, and the key is left out.
            bundle.putLong(NativeDecoder.decode(new byte[]{}, 17), Long.parseLong(adInfo.getImageUrls()));
         } catch (Exception e) {
            Logger2.d(e);
         }
         Bundle liveBundle = new Bundle();
         AdConfigItem configItem = adInfo.getPlayableInfo();
         // The status starts from extras but is overridden when the timing interval is 0. For
         // example, count 1 becomes 101, count 3 becomes 104, and any other count keeps the value
         // from extras.
         int status = JsonValidator.getStatusFromMap(extras);
         AdTimingInfo timingInfo = adInfo.getTimingInfo();
         if (timingInfo != null && timingInfo.getInterval() == 0) {
            int count = timingInfo.getCount();
            if (count == 1) {
               status = 101;
            } else if (count == 3) {
               status = 104;
            }
         }
         int errorCode = adInfo.getAdErrorCode();
         int parsedCount = this.parseCount(adInfo);
         NativeAdInfo nativeAdInfo = adInfo.getPingInfoValue();
         // -1 means no verification type. It becomes 1, 2 or 3 for status 101, 102 or 104 when
         // ping info exists, and later decides whether the material JSON is rewritten.
         int verifyType = -1;
         if (AdStatusChecker.isRetryableCode(status)) {
            try {
               JSONObject json = null;
               // For these three statuses a verification JSON is built from the ping info. Without
               // ping info, no type is chosen and the status falls back to the ad's error code.
               if (status == 101 || status == 102 || status == 104) {
                  json = new JSONObject();
                  if (nativeAdInfo != null) {
                     if (status == 101) {
                        verifyType = 1;
                     } else if (status == 104) {
                        verifyType = 3;
                     } else {
                        verifyType = 2;
                     }
                     try {
                        json.put(NativeDecoder.decode(new byte[]{}, 174), verifyType);
                        json.put(NativeDecoder.decode(new byte[]{124, 21, 97, 9, 94, 1, 102, -71, -10, -59, -106, 122, 70, 100, 89, -67, 72, -77, 114, 114, -55, -84, 1, -86, -21, 28, 17, 20, -11, 52, -99, -41, -93}, 130),
                              JsonValidator.getStatusFromJson(adInfo.getMaterialId()));
                        json.put(NativeDecoder.decode(new byte[]{124, 21, 97, 9, 94, 1, 102, -71, -10, -59, -106, 122, 70, 100, 89, -66, 76, -69, 116, 126, -62, -67, 32, -115, -14, 31, 41}, 130),
                              nativeAdInfo.getTitle());
                     } catch (Exception e) {
                        // The status is reset before rethrowing so the outer catch only logs, and
                        // the live Bundle then reports the ad error code rather than the retryable
                        // status.
                        status = errorCode;
                        throw e;
                     }
                  } else {
                     status = errorCode;
                  }
               } else if (status == 103) {
                  liveBundle.putInt(StringDecryptor.decryptString(new byte[]{}, 54), 1);
               } else {
                  status = errorCode;
               }
               // Storing 1 in the cache here makes later parseCount calls return 0, so the count
               // is not sent twice. The JSON is created if the status branch did not create one.
               if (parsedCount > 0) {
                  if (json == null) {
                     json = new JSONObject();
                  }
                  AdObjectCache.putObject(adInfo.getPlaceholderOrId(), new Integer(1), Integer.class);
                  json.put(StringDecryptor.decryptString(new byte[]{52, 90, 84, 105, 104, 57, 67, 99, 54, 122, 100, 50, 97, 68, 55, 52, 49, 47, 76, 56, 68, 119, 61, 61, 10}, 196), parsedCount);
               }
               // The JSON text is written only when a JSON object exists, that is, for status 101,
               // 102 or 104 or for a positive count.
               if (json != null) {
                  String jsonText = json.toString();
                  if (!TextUtils.isEmpty(jsonText)) {
                     liveBundle.putString(NativeDecoder.decode(new byte[]{74, 35, 87, 63, 104, 55, 80, -113, -57, -12, -93, 66, 126, 70, 69, -115, 100, -110, 86, 92}, 43), jsonText);
                  }
               }
            } catch (Exception e) {
               // A failure inside the retryable branch is only logged, so the live Bundle keeps
               // whatever keys were already put.
               Logger2.w(NativeDecoder.decode(new byte[]{}, 240), e);
            }
         } else {
            // On the non-retryable path, a positive count is sent only outside live mode 2.
            // Otherwise, when tryOpenLink returns 0, a flag is set for error code 7, or for code 8
            // together with the playable full URL (or an empty string when there is no playable
            // info).
            if (parsedCount > 0 && this.getLiveMode() != 2) {
               JSONObject json = new JSONObject();
               try {
                  AdObjectCache.putObject(adInfo.getPlaceholderOrId(), new Integer(1), Integer.class);
                  json.put(StringDecryptor.decryptString(new byte[]{52, 90, 84, 105, 104, 57, 67, 99, 54, 122, 100, 50, 97, 68, 55, 52, 49, 47, 76, 56, 68, 119, 61, 61, 10}, 212), parsedCount);
                  liveBundle.putString(StringDecryptor.decryptString(new byte[]{97, 103, 78, 51, 72, 48, 103, 88, 99, 75, 47, 110, 49, 73, 78, 105, 88, 109, 90, 108, 114, 85, 83, 121, 100, 110, 119, 61, 10}, 251), json.toString());
               } catch (JSONException e) {
                  Logger2.w(StringDecryptor.decryptString(new byte[]{}, 190), e);
               }
            } else if (this.tryOpenLink(adInfo) == 0) {
               if (adInfo.getAdErrorCode() == 7) {
                  liveBundle.putInt(StringDecryptor.decryptString(new byte[]{}, 138), 1);
               } else if (adInfo.getAdErrorCode() == 8) {
                  liveBundle.putInt(StringDecryptor.decryptString(new byte[]{}, 194), 1);
                  liveBundle.putString(StringDecryptor.decryptString(new byte[]{}, 33), configItem != null ? configItem.getFullUrl() : "");
               }
            }
            // On this path the status is always the ad's error code.
            status = errorCode;
         }

         // The landing URL is copied only when non-empty. markMatchedItems flags entries inside
         // the image array in place before it is serialized, so the serialized text already
         // carries those flags.
         if (nativeAdInfo != null) {
            if (!TextUtils.isEmpty(nativeAdInfo.getLandingUrl())) {
               liveBundle.putString(StringDecryptor.decryptString(new byte[]{}, 120), nativeAdInfo.getLandingUrl());
            }
            JSONArray images = nativeAdInfo.getImages();
            if (images != null) {
               this.markMatchedItems(images, adInfo);
               bundle.putString(StringDecryptor.decryptString(new byte[]{}, 37), images.toString());
               bundle.putString(NativeDecoder.decode(new byte[]{}, 96), adInfo.getPlaceholderOrId());
            }
         }

         String enterFrom;
         // Extras derived from the playable URL: one query parameter holds a JSON object whose
         // fields, plus other URL parameters, fill the log-extra and extra maps. Any parse failure
         // is logged and leaves enterFrom null, while keys written before the failure stay in the
         // Bundle.
         if (configItem != null && !TextUtils.isEmpty(configItem.getFullUrl())) {
            try {
               Uri uri = Uri.parse(configItem.getFullUrl());
               JSONObject params = new JSONObject(uri.getQueryParameter(StringDecryptor.decryptString(new byte[]{}, 200)));
               String logExtra = params.optString(StringDecryptor.decryptString(new byte[]{}, 176));
               HashMap extraMap = new HashMap<>();
               JSONObject extraJson = new JSONObject();
               // The log-extra object is enriched and stored only when the field is non-empty.
               // Otherwise only the second extra field reaches the maps.
               if (!TextUtils.isEmpty(logExtra)) {
                  JSONObject logExtraJson = new JSONObject(logExtra);
                  logExtraJson.put(StringDecryptor.decryptString(new byte[]{}, 11),
                        params.optString(StringDecryptor.decryptString(new byte[]{}, 42)));
                  logExtraJson.put(NativeDecoder.decode(new byte[]{}, 178), LiveUriHelper.getParam(uri, NativeDecoder.decode(new byte[]{}, 207)));
                  logExtraJson.put(StringDecryptor.decryptString(new byte[]{}, 154),
                        LiveUriHelper.getParam(uri, NativeDecoder.decode(new byte[]{}, 80)));
                  logExtraJson.put(StringDecryptor.decryptString(new byte[]{}, 102),
                        LiveUriHelper.getParam(uri, StringDecryptor.decryptString(new byte[]{}, 213)));
                  logExtraJson.put(StringDecryptor.decryptString(new byte[]{}, 85),
                        AdSdkManager.getInstance().getSessionId());
                  logExtraJson.put(StringDecryptor.decryptString(new byte[]{}, 74),
                        StringDecryptor.decryptString(new byte[]{}, 98));
                  extraMap.put(NativeDecoder.decode(new byte[]{}, 45), logExtraJson.toString());
                  extraJson.put(NativeDecoder.decode(new byte[]{}, 203), logExtraJson.toString());
               }
               // optString yields an empty string when the field is missing, so the extra JSON and
               // the map always get this key.
               String extraValue = params.optString(NativeDecoder.decode(new byte[]{}, 253));
               extraJson.put(NativeDecoder.decode(new byte[]{}, 37), extraValue);
               bundle.putString(NativeDecoder.decode(new byte[]{}, 24), extraJson.toString());
               extraMap.put(StringDecryptor.decryptString(new byte[]{}, 232), NativeDecoder.decode(new byte[]{}, 134));
               extraMap.put(NativeDecoder.decode(new byte[]{}, 246), extraValue);
               bundle.putSerializable(StringDecryptor.decryptString(new byte[]{}, 40), extraMap);
               String queryValue = LiveUriHelper.getParam(uri, NativeDecoder.decode(new byte[]{}, 200));
               if (!TextUtils.isEmpty(queryValue)) {
                  bundle.putString(NativeDecoder.decode(new byte[]{}, 71), queryValue);
               }
               // A second URL parameter is used when the first is empty.
               String primaryValue = LiveUriHelper.getParam(uri, NativeDecoder.decode(new byte[]{}, 42));
               String resolvedValue = TextUtils.isEmpty(primaryValue)
                     ? LiveUriHelper.getParam(uri, StringDecryptor.decryptString(new byte[]{}, 131)) : primaryValue;
               liveBundle.putString(NativeDecoder.decode(new byte[]{}, 130), resolvedValue);
               liveBundle.putString(StringDecryptor.decryptString(new byte[]{}, 220),
                     LiveUriHelper.getParam(uri, NativeDecoder.decode(new byte[]{}, 135)));
               enterFrom = LiveUriHelper.getParam(uri, StringDecryptor.decryptString(new byte[]{}, 17));
            } catch (Exception e) {
               Logger2.d(e);
               enterFrom = null;
            }
         } else {
            enterFrom = null;
         }

         // When the URL gave no enter-from value, one is derived from the ad type. For example,
         // type 5 maps to the feed name in getEnterFromName.
         String enterFromValue = TextUtils.isEmpty(enterFrom) ? getEnterFromName(AdUtils2.getAdType(adInfo)) : enterFrom;
         liveBundle.putString(StringDecryptor.decryptString(new byte[]{}, 190), enterFromValue);
         liveBundle.putString(StringDecryptor.decryptString(new byte[]{}, 102), getEnterMethod(AdUtils2.getAdType(adInfo)));
         liveBundle.putInt(StringDecryptor.decryptString(new byte[]{}, 143), status);
         bundle.putBundle(NativeDecoder.decode(new byte[]{}, 105), liveBundle);

         String materialJson = adInfo.getMaterialId();
         // When a verification type was chosen, a nested object holding that type is added to an
         // inner object of the material JSON, one top-level key is removed, and the inner object
         // is stored under another key. A missing inner object throws into the empty catch, and
         // the original material string is used unchanged.
         if (verifyType != -1) {
            try {
               if (!TextUtils.isEmpty(materialJson)) {
                  JSONObject material = new JSONObject(materialJson);
                  JSONObject inner = material.optJSONObject(StringDecryptor.decryptString(new byte[]{}, 52));
                  JSONObject typeJson = new JSONObject();
                  typeJson.put(StringDecryptor.decryptString(new byte[]{}, 118), verifyType);
                  inner.put(StringDecryptor.decryptString(new byte[]{}, 245), typeJson);
                  material.remove(NativeDecoder.decode(new byte[]{}, 14));
                  material.put(StringDecryptor.decryptString(new byte[]{}, 225), inner);
                  materialJson = material.toString();
               }
            } catch (Exception e) {
            }
         }
         bundle.putString(StringDecryptor.decryptString(new byte[]{}, 108), this.mergeExtras(adInfo, materialJson, extras));
      }

      // Without reward info the Bundle is returned without the time keys.
      if (adInfo.getRewardInfo() == null) {
         return bundle;
      }
      // The time value is used only when extras hold a Long greater than 0. It is then stored with
      // a flag of 1, and a second flag is set when extras carry a value equal to 1.
      Object timeObject = extras != null ? extras.get(StringDecryptor.decryptString(new byte[]{}, 211)) : null;
      if (timeObject instanceof Long) {
         long timeValue = (Long) timeObject;
         if (timeValue > 0L) {
            bundle.putLong(NativeDecoder.decode(new byte[]{}, 85), timeValue);
            bundle.putInt(StringDecryptor.decryptString(new byte[]{}, 249), 1);
            if (extras != null && extras.containsKey(StringDecryptor.decryptString(new byte[]{}, 90))
                  && ((Integer) extras.get(NativeDecoder.decode(new byte[]{}, 166))).intValue() == 1) {
               bundle.putInt(NativeDecoder.decode(new byte[]{}, 249), 1);
               Logger2.d(StringDecryptor.decryptString(new byte[]{}, 186), NativeDecoder.decode(new byte[]{}, 168));
            }
         }
      }
      return bundle;
   }

   /**
    * Types 1 to 4 and 6 to 9 map to LIVE_CELL, type 5 to LIVE_CARD, and anything else, such as 0,
    * to NO_VALUE.
    */
   public static String getEnterMethod(int adType) {
      switch (adType) {
         case 1:
         case 2:
         case 3:
         case 4:
         case 6:
         case 7:
         case 8:
         case 9:
            return EnterMethod.LIVE_CELL.lowerName();
         case 5:
            return EnterMethod.LIVE_CARD.lowerName();
         default:
            return EnterMethod.NO_VALUE.lowerName();
      }
   }

   /**
    * Static forwarder that the anonymous callbacks in open use to reach showAdInternal on a given
    * handler.
    */
   public static int showAd(LiveAdHandler handler, Context context, AdInfo3 adInfo, int errorCode, String enterFrom, Map extras) {
      return handler.showAdInternal(context, adInfo, errorCode, enterFrom, extras);
   }

   @Override
   public void setSdkVersion(String sdkVersion) {
      this.sdkVersion = sdkVersion;
   }

   @Override
   public String getSdkVersion() {
      return this.sdkVersion;
   }

   @Override
   public void setCallback(Function<SparseArray<Object>, Object> dataCallback) {
      super.setCallback(dataCallback);
   }

   /**
    * Return codes: 6 when the ad can't be handled, 1 when not ready, 4 without a data callback, 0
    * when showing is deferred until verification, otherwise showAdInternal's result.
    */
   @Override
   public int open(final Context context, final AdInfo3 adInfo, final Map<String, Object> extras) {
      // Runs before the canHandle check, so every call is recorded, including ones rejected with
      // 6.
      this.onAdShown(adInfo);
      if (!this.canHandle(adInfo)) {
         return 6;
      }
      Logger2.d(NativeDecoder.decode(new byte[]{}, 25),
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 19)).append(adInfo.getPlaceholderOrId()).toString());
      // Empty string when extras is null. When extras lack the key, the value is null.
      final String enterFrom = extras != null ? (String) extras.get(NativeDecoder.decode(new byte[]{}, 24)) : "";
      final int errorCode = adInfo.getAdErrorCode();
      if (!this.isReady()) {
         // The not-ready report uses open result 1 when the error code is 7, otherwise 2.
         this.reportEvent(adInfo, enterFrom, errorCode, 1, errorCode == 7 ? 1 : 2);
         return 1;
      }
      // The returned key is not used here.
      adInfo.getBuildFallbackKey();
      if (this.dataCallback != null) {
         // The verify callback reads sessionKey when it fires, so a later open call can change the
         // value it passes. The timeout and lifecycle paths use the captured enterFrom instead.
         this.sessionKey = enterFrom;
         // Shared by the verify callback, the delayed task and the lifecycle listener, so the ad
         // is shown at most once whichever fires first.
         final AtomicBoolean handled = new AtomicBoolean(false);
         final long startTime = System.currentTimeMillis();
         VerifyCallback callback = new VerifyCallback() {
            @Override
            public void onResult(boolean verified) {
               boolean alreadyHandled;
               // Only the first path to flip the flag shows the ad. A late verification result is
               // still reported, with alreadyHandled true.
               if (handled.compareAndSet(false, true)) {
                  LiveAdHandler.showAd(LiveAdHandler.this, context, adInfo, errorCode, LiveAdHandler.this.sessionKey, extras);
                  alreadyHandled = false;
               } else {
                  alreadyHandled = true;
               }
               long elapsed = System.currentTimeMillis() - startTime;
               EventReporter.getInstance().reportAdFlags(adInfo, elapsed, verified, alreadyHandled);
            }
         };
         // Live mode 2 skips verification entirely. When requestVerify starts a request, 0 is
         // returned now and the ad is shown later.
         if (this.getLiveMode() != 2 ? this.requestVerify(adInfo, callback, true) : false) {
            AdTimingInfo timingInfo = adInfo.getTimingInfo();
            if (timingInfo != null) {
               // The timestamp is a delay in milliseconds. For example, 500 shows the ad half a
               // second later on the main thread if nothing else has shown it.
               long delay = timingInfo.getTimestamp();
               if (delay > 0L) {
                  // Fallback: show the ad if no verification result arrived in time
                  HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                     @Override
                     public void run() {
                        if (handled.compareAndSet(false, true)) {
                           LiveAdHandler.showAd(LiveAdHandler.this, context, adInfo, errorCode, enterFrom, extras);
                        }
                     }
                  }, delay);
               }
               // A delay flag of 1 plus a registered SDK listener adds a third trigger: an
               // activity resume or a message shows the ad if it is still unshown.
               if (timingInfo.getDelay() == 1 && AdSdkManager.getInstance().getListener() != null) {
                  new ActivityLifecycleTracker().register(new ActivityLifecycleTracker.LifecycleListener() {
                     @Override
                     public void onResumed() {
                        if (handled.compareAndSet(false, true)) {
                           LiveAdHandler.showAd(LiveAdHandler.this, context, adInfo, errorCode, enterFrom, extras);
                        }
                     }

                     @Override
                     public void onMessage(String message) {
                        if (handled.compareAndSet(false, true)) {
                           LiveAdHandler.showAd(LiveAdHandler.this, context, adInfo, errorCode, enterFrom, extras);
                        }
                     }

                     @Override
                     public void onFlagChanged(boolean flag) {
                     }
                  });
               }
            }
            return 0;
         }
         // When verification was not started, the ad is shown immediately.
         return this.showAdInternal(context, adInfo, errorCode, enterFrom, extras);
      }
      return 4;
   }

   @Override
   public int showFallback(Context context, AdInfo3 adInfo, Map<String, Object> extras) {
      long timeValue;
      if (extras != null) {
         try {
            // Only a Long counts. Any other type, or a missing key, gives 0, which passes the
            // negative check.
            Object value = extras.get(StringDecryptor.decryptString(new byte[]{}, 90));
            if (value instanceof Long) {
               timeValue = (Long) value;
            } else {
               timeValue = 0L;
            }
         } catch (Exception e) {
            Logger2.w(NativeDecoder.decode(new byte[]{}, 128), e.toString());
            timeValue = 0L;
         }
      } else {
         timeValue = 0L;
      }
      if (context != null && adInfo != null) {
         if (!(context instanceof Activity)) {
            return 7;
         }
         if (!AdSwitchConfig2.isEnabled(adInfo)) {
            return 5;
         }
         if (timeValue < 0L) {
            return 8;
         }
         if (AdSwitchConfig2.getStyle(adInfo) == 1) {
            return 9;
         }
         return this.open(context, adInfo, extras);
      }
      return 5;
   }

   /**
    * Returns true only when a verification event was actually sent. It returns false without a
    * version, timing info or non-zero interval, for an old version, or when handleEvent does not
    * return 1. With interrupt set, the count must be exactly 3; otherwise any positive count
    * qualifies.
    */
   public boolean requestVerify(AdInfo3 adInfo, final VerifyCallback callback, boolean interrupt) {
      if (this.sdkVersion == null) {
         return false;
      }
      AdTimingInfo timingInfo = adInfo.getTimingInfo();
      if (timingInfo == null) {
         return false;
      }
      if (timingInfo.getInterval() == 0) {
         return false;
      }
      try {
         // Verification requires version 211413 or later
         if (Integer.parseInt(this.sdkVersion.replaceAll(StringDecryptor.decryptString(new byte[]{}, 160), "")) < 211413) {
            return false;
         }
      } catch (Exception e) {
      }
      int count = timingInfo.getCount();
      if (interrupt ? count == 3 : count > 0) {
         // The ad is kept before the event is sent, so it is available when the result comes back.
         this.cachedMaterial = new SoftReference<>(adInfo);
         if (this.handleEvent(new LiveEvent() {
            @Override
            public void onCallback(Object result) {
               // The result counts as verified only when the map holds the key and the value is a
               // string that parses to 1. For example, "0" or "abc" gives false. The callback is
               // always invoked, so open's flag logic always runs.
               boolean verified = false;
               if (result instanceof Map) {
                  Map resultMap = (Map) result;
                  if (resultMap.containsKey(StringDecryptor.decryptString(new byte[]{}, 171))) {
                     Object value = resultMap.get(StringDecryptor.decryptString(new byte[]{}, 241));
                     if (value instanceof String) {
                        try {
                           int parsed = Integer.parseInt((String) value);
                           verified = parsed == 1;
                           Logger2.d(StringDecryptor.decryptString(new byte[]{}, 115),
                                 NativeDecoder.decode(new byte[]{}, 210).concat(String.valueOf(parsed)));
                        } catch (NumberFormatException e) {
                        }
                     }
                  }
               }
               callback.onResult(verified);
            }
         }, count == 3) == 1) {
            return true;
         }
      }
      return false;
   }

   /**
    * Sends the built Bundle to the callback as action 0 with an Integer result (null is read as
    * 0). A result of 0 means accepted, and it may be followed by a deep link. The return value
    * carries the callback result, possibly with the status shifted into bits 8 and up. Exactly one
    * event is reported at the end.
    */
   private int showAdInternal(Context context, AdInfo3 adInfo, int errorCode, String enterFrom, Map<String, Object> extras) {
      Logger2.d(StringDecryptor.decryptString(new byte[]{}, 174),
            new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 248)).append(adInfo.getBuildFallbackKey()).toString());
      int openResult;
      int result;
      int reportType;
      if (this.dataCallback != null) {
         ParamMap params = new ParamMap<>()
               .put(StringDecryptor.decryptString(new byte[]{}, 65), context)
               .put(NativeDecoder.decode(new byte[]{}, 249), this.buildBundle(context, adInfo, extras));
         Function<SparseArray<Object>, Object> callback = this.dataCallback;
         RequestBuilder builder = RequestBuilder.create();
         openResult = 0;
         Object response = callback.apply(builder.setAction(0).setResultType(Integer.class).addParam(0, params).build());
         if (response != null) {
            result = (Integer) response;
         } else {
            result = 0;
         }
         this.sessionKey = enterFrom;
         this.adSlotId = adInfo.getPlaceholderOrId();
         reportType = 7;
         if (result == 0) {
            this.cachedMaterial = new SoftReference<>(adInfo);
            int status = JsonValidator.getStatusFromMap(extras);
            // For status 101 or 102 no deep link is tried, and the status is encoded into the
            // result. For example, 0 | 101 << 8 = 25856.
            if (status != 101 && status != 102) {
               // For a direct ad, tryOpenLink returning 0 leads to a deep-link attempt. The status
               // is encoded only if opening does not throw, and the error code becomes 7 either
               // way. A non-zero tryOpenLink result reports type 2.
               if (this.isDirectAd(adInfo, status)) {
                  openResult = this.tryOpenLink(adInfo);
                  if (openResult == 0) {
                     try {
                        new DeepLinkOpener().setUrl(enterFrom).openDeepLink(context, adInfo);
                        result |= status << 8;
                     } catch (Exception e) {
                        Logger2.d(e);
                     }
                     errorCode = 7;
                  } else {
                     reportType = 2;
                     errorCode = 7;
                  }
               } else {
                  reportType = errorCode;
               }
            } else {
               result |= status << 8;
               reportType = errorCode;
            }
         } else {
            // A non-zero callback result is returned as-is with open result 3.
            openResult = 3;
            reportType = errorCode;
         }
      } else {
         // Without a data callback the method returns 4 and reports open result 1.
         result = 4;
         openResult = 1;
         reportType = errorCode;
      }
      this.reportEvent(adInfo, enterFrom, errorCode, reportType, openResult);
      return result;
   }

   /**
    * Flags array entries whose uniqueKey-plus-separator-plus-itemId key appears in the
    * MatchedItemConfig cached for this placeholder. Entries that are not objects are skipped.
    * Nothing changes when the config is missing or empty.
    */
   private void markMatchedItems(JSONArray items, AdInfo3 adInfo) {
      if (adInfo != null && items != null) {
         MatchedItemConfig config = AdObjectCache.getObject(adInfo.getPlaceholderOrId(), MatchedItemConfig.class);
         if (config != null && !config.items.isEmpty()) {
            String uniqueKey = adInfo.getUniqueKey();
            for (int i = 0; i < items.length(); i++) {
               try {
                  JSONObject item = items.getJSONObject(i);
                  String itemId = item.optString(StringDecryptor.decryptString(new byte[]{}, 173));
                  if (config.items.contains(uniqueKey + NativeDecoder.decode(new byte[]{}, 56) + itemId)) {
                     item.put(StringDecryptor.decryptString(new byte[]{}, 62), 1);
                  }
               } catch (Exception e) {
               }
            }
         }
      }
   }

   /**
    * Types 7, 8, 5 and 9 map to named enter-from values, types 1, 2, 6 and the pair 3 or 4 map to
    * fixed strings, and any other type maps to NO_VALUE.
    */
   public static String getEnterFromName(int adType) {
      if (adType == 7) {
         return EnterFromMerge.AD_UNION_EXCITATION.lowerName();
      }
      if (adType == 8) {
         return EnterFromMerge.AD_UNION_INSERT.lowerName();
      }
      if (adType == 5) {
         return EnterFromMerge.AD_UNION_FEED.lowerName();
      }
      if (adType == 9) {
         return EnterFromMerge.AD_UNION_DRAW.lowerName();
      }
      if (adType == 1) {
         return StringDecryptor.decryptString(new byte[]{}, 33);
      }
      if (adType == 3 || adType == 4) {
         return NativeDecoder.decode(new byte[]{}, 206);
      }
      if (adType == 2) {
         return NativeDecoder.decode(new byte[]{}, 86);
      }
      if (adType == 6) {
         return StringDecryptor.decryptString(new byte[]{}, 108);
      }
      return EnterFromMerge.NO_VALUE.lowerName();
   }

   @Override
   public boolean isHandled(AdInfo3 adInfo) {
      return this.canHandle(adInfo);
   }

   /**
    * Return codes: 10 for an empty command or a false or null response, 12 without a callback, 11
    * when not ready, 13 without a data source, 14 when the action 8 call throws, and 1 on success.
    */
   @Override
   public int handleCommand(String command) {
      if (TextUtils.isEmpty(command)) {
         return 10;
      }
      if (this.dataCallback != null) {
         if (this.isReady()) {
            Object dataSource = AdSdkManager.getInstance().getDataSource();
            if (dataSource == null) {
               return 13;
            }
            ParamMap params = new ParamMap<>().put(NativeDecoder.decode(new byte[]{}, 206), dataSource)
                  .put(NativeDecoder.decode(new byte[]{}, 45), command);
            boolean success;
            try {
               Object response = this.dataCallback.apply(RequestBuilder.create().setAction(8).setResultType(Boolean.class).addParam(0, params).build());
               success = response != null ? ((Boolean) response).booleanValue() : false;
            } catch (Exception e) {
               return 14;
            }
            if (success) {
               return 1;
            }
            return 10;
         }
         return 11;
      }
      return 12;
   }

   /**
    * Sends the event name with an argument array of data source, callback and async flag as action
    * 7. When ready it returns 1 whatever the response, and it does not require a data source,
    * unlike handleCommand. Otherwise it returns 11 when not ready or 12 without a callback.
    */
   @Override
   public int handleEvent(LiveEvent callback, boolean async) {
      if (this.dataCallback != null) {
         if (this.isReady()) {
            Map requestMap = new HashMap<>();
            requestMap.put(NativeDecoder.decode(new byte[]{}, 179), StringDecryptor.decryptString(new byte[]{}, 142));
            Object[] args = {AdSdkManager.getInstance().getDataSource(), callback, async};
            requestMap.put(StringDecryptor.decryptString(new byte[]{}, 179), args);
            Object response = this.dataCallback.apply(RequestBuilder.create().setAction(7).setResultType(Void.class).addParam(0, requestMap).build());
            Logger2.d(NativeDecoder.decode(new byte[]{}, 41),
                  new StringBuilder(NativeDecoder.decode(new byte[]{}, 45)).append(response)
                        .append(NativeDecoder.decode(new byte[]{}, 135))
                        .append(async).toString());
            return 1;
         }
         return 11;
      }
      return 12;
   }

   @Override
   public void onEvent(String event, AdInfo3 adInfo, long time) {
      // Forwards straight to the live metrics reporter, without the callback or readiness checks
      // the other methods use.
      AdMetricsHelper.reportLiveMetrics(event, adInfo, time);
   }

   @Override
   public void onStatusChanged(String status, boolean isPlaying) {
      // Status changes are dropped silently when there is no callback or the handler is not ready.
      // The playing flag goes as a one-element argument array under action 7.
      if (this.dataCallback == null) {
         return;
      }
      if (!this.isReady()) {
         return;
      }
      Map requestMap = new HashMap<>();
      requestMap.put(NativeDecoder.decode(new byte[]{}, 77), status);
      requestMap.put(NativeDecoder.decode(new byte[]{}, 0), new Object[]{isPlaying});
      this.dataCallback.apply(RequestBuilder.create().setAction(7).setResultType(Void.class).addParam(0, requestMap).build());
   }

   @Override
   @Deprecated
   public int getPlayResult(AdInfo3 adInfo) {
      // Constant 2 for every ad.
      return 2;
   }

   @Override
   public int preload(AdInfo3 adInfo, LiveOpenConfig config, String taskId) {
      // No preloading here: always -1.
      return -1;
   }

   @Override
   public boolean isSupported() {
      // This handler always reports itself as unsupported.
      return false;
   }
}
