/*
 * Decides whether an ad image may be preloaded, loads it through ImageLoader, and reports each
 * outcome as an event. preloadCover runs checkImageConditions and loads at once; preloadImage runs
 * checkPreloadConditions and schedules the load on a handler after the configured delay. Both
 * checks return null to allow the load, or a reason string that is reported instead. Both end with
 * checkRateLimit, whose timestamp list in AppConfig is shared by the two paths. Successful loads
 * continue in ImagePreloadCallback.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.HandlerUtils;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.AppConfig;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.event.AdEventReporter2;
import com.bytedance.sdk.openadsdk.core.permission.FeatureChecker;
import com.bytedance.sdk.openadsdk.privacy.config.model.ConfigSnapshot;
import com.bytedance.sdk.openadsdk.timestamp.ReportCallback;
import com.bytedance.sdk.openadsdk.v.ImageLoader;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class ImagePreloader implements AdEventCallback {
   /**
    * Supplies every switch and limit used here; a PreloadConfig built from null JSON yields its
    * defaults.
    */
   private PreloadConfig config;

   public ImagePreloader(PreloadConfig config) {
      this.config = config;
   }

   /**
    * Checks run in this order and the first failure returns: preload switch, SDK config snapshot,
    * zero flag, permission on API 33 and above, then rate limit. A null snapshot counts as valid.
    * The rate limit comes last because passing it writes a new timestamp, so a request rejected
    * earlier uses no quota.
    */
   private String checkPreloadConditions(String posId, String url, String packageName, int adType, String tag, String extra, int flag, String source, String sourceId) {
      if (!this.config.isPreloadEnabled()) {
         return NativeDecoder.decodeString(new byte[]{}, 140);
      } else {
         ConfigSnapshot snapshot = AdSdkManager.getInstance().getConfigSnapshot();
         if (snapshot != null && !snapshot.isValid()) {
            return StringDecryptor.decryptString(new byte[]{}, 140);
         } else if (flag == 0) {
            return NativeDecoder.decodeString(new byte[]{}, 41);
         } else {
            Context context = SdkContext.getContext();
            if (context != null) {
               ApplicationInfo appInfo = context.getApplicationInfo();
               // On API 33 and above a runtime permission has to be granted first.
               if (appInfo != null && appInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33) {
                  FeatureChecker checker = FeatureChecker.getInstance();
                  Context appContext = SdkContext.getContext();
                  if (!checker.checkPermission(appContext, StringDecryptor.decryptString(new byte[]{}, 68))) {
                     return NativeDecoder.decodeString(new byte[]{}, 204);
                  }
               }
            }

            // 1440 minutes gives an 86,400,000 ms window; the window-seconds setting is passed as
            // the minimum gap, so the default of 1800 becomes 1,800,000 ms between loads.
            return !this.checkRateLimit(1440, this.config.getMaxCount(), (long)this.config.getWindowSeconds() * 1000L) ? NativeDecoder.decodeString(new byte[]{}, 219) : null;
         }
      }
   }

   /**
    * Static bridge used by the delayed Runnable in preloadImage to reach the private loadBitmap.
    */
   public static void delayedPreload(ImagePreloader preloader, String posId, String url, String packageName, int adType, String tag, String source, String sourceId, String prefix) {
      preloader.loadBitmap(posId, url, packageName, adType, tag, source, sourceId, prefix);
   }

   /**
    * The extra data is built inside the callback. Status and package name are always set, detail
    * and extra only when non-empty, and the object is attached only if the reporter supplies a
    * payload.
    */
   public static void reportPreload(String event, String sourceId, String tag, String status, String packageName, String category, String detail, String extra) {
      AdEventReporter2.sendRequest(event, category, sourceId, tag, new ReportCallback() {
         @Override
         public void onReport(JSONObject payload) throws JSONException {
            JSONObject data = new JSONObject();
            data.put(NativeDecoder.decodeString(new byte[]{}, 88), status);
            data.put(StringDecryptor.decryptString(new byte[]{}, 159), packageName);
            if (!TextUtils.isEmpty(detail)) {
               data.put(NativeDecoder.decodeString(new byte[]{}, 77), detail);
            }

            if (!TextUtils.isEmpty(extra)) {
               data.put(StringDecryptor.decryptString(new byte[]{}, 31), extra);
            }

            if (payload != null) {
               payload.put(NativeDecoder.decodeString(new byte[]{}, 109), data);
            }

         }
      });
   }

   /**
    * Returns a new ARGB_8888 bitmap the same size as source and leaves source untouched; pixels
    * outside the rounded rectangle end up transparent.
    */
   public static Bitmap roundCorners(Bitmap source, float radius) {
      Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(output);
      Paint paint = new Paint();
      Rect rect = new Rect(0, 0, source.getWidth(), source.getHeight());
      RectF rectF = new RectF(rect);
      paint.setAntiAlias(true);
      // The canvas starts fully transparent so the corners that are cut away stay transparent.
      canvas.drawARGB(0, 0, 0, 0);
      paint.setColor(-12434878);
      canvas.drawRoundRect(rectF, radius, radius, paint);
      // SRC_IN keeps source pixels only where the rounded rectangle was already drawn, which is
      // what clips the corners.
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(source, rect, rect, paint);
      return output;
   }

   /**
    * Records are a single string of millisecond timestamps joined by a separator, or empty when
    * nothing is stored.
    */
   public static String getStoredRecords() {
      return AppConfig.getInstance().getString(StringDecryptor.decryptString(new byte[]{}, 196), "");
   }

   public static void saveRecords(String records) {
      AppConfig.getInstance().putString(StringDecryptor.decryptString(new byte[]{}, 205), records);
   }

   // Allows at most maxCount loads per window and keeps them minIntervalMillis apart;
   // the load timestamps are persisted between calls.
   public boolean checkRateLimit(long windowMinutes, int maxCount, long minIntervalMillis) {
      // Any exception, such as a stored entry that does not parse as a long, is caught below and
      // denies the load.
      try {
         Long windowMillis = -1L;
         int limit = -1;
         long computedWindow = 60L * windowMinutes * 1000L;
         try {
            windowMillis = computedWindow;
            limit = maxCount;
         } catch (Exception e) {
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 255), NativeDecoder.decodeString(new byte[]{}, 48), e.getMessage());
         }

         // A zero or negative window or limit denies every load.
         if (windowMillis >= 0L && limit >= 0 && windowMillis.longValue() != 0L && limit != 0) {
            String records = getStoredRecords();
            StringBuilder builder = new StringBuilder();
            long now = System.currentTimeMillis();
            // On the first recorded load, only the current time is stored and the load is allowed.
            if (TextUtils.isEmpty(records)) {
               saveRecords(builder.append(now).toString());
               return true;
            }

            String[] timestamps = records.split(StringDecryptor.decryptString(new byte[]{}, 118));
            int length = timestamps.length;
            // With fewer than limit entries stored, the load is allowed only if the newest entry
            // is more than minIntervalMillis old, and then now is appended. Example with limit 3
            // and stored a,b: if now minus b exceeds the gap, the record becomes a,b,now.
            if (length < limit) {
               if (now - Long.parseLong(timestamps[length - 1]) > minIntervalMillis) {
                  for (int index = 0; index < length; index++) {
                     builder.append(timestamps[index]);
                     builder.append(NativeDecoder.decodeString(new byte[]{}, 204));
                  }

                  saveRecords(builder.append(now).toString());
                  return true;
               }

               return false;
            }

            // With the list full, the entry limit places from the end is the oldest one that still
            // counts. Example with limit 3 and stored a,b,c,d: first is 1, so b must be older than
            // the window and d older than the gap. The rewrite keeps c and d and appends now,
            // leaving limit entries. With the default limit of 1, first is the last entry and the
            // new record is just now.
            int first = length - limit;
            Long oldest = Long.parseLong(timestamps[first]);
            if (now - Long.parseLong(timestamps[length - 1]) > minIntervalMillis && now - oldest.longValue() > windowMillis.longValue()) {
               for (int index = first; index < length; index++) {
                  String timestamp = timestamps[index];
                  // Skipping index first drops the oldest counted entry; empty pieces from the
                  // split are dropped as well.
                  if (index != first && !TextUtils.isEmpty(timestamp)) {
                     builder.append(timestamp);
                     builder.append(NativeDecoder.decodeString(new byte[]{}, 195));
                  }
               }

               saveRecords(builder.append(now).toString());
               return true;
            }
         }

         return false;
      } catch (Exception e) {
         Logger2.logException(e);
         Logger2.log(NativeDecoder.decodeString(new byte[]{}, 223), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 217)).append(e.getMessage()).toString());
         return false;
      }
   }

   @Override
   public boolean preloadCover(String posId, String url, String packageName, String tag, int flag, String source, String sourceId) {
      // An empty or null reason means every check passed.
      String reason = this.checkImageConditions(posId, url, packageName, tag, flag, source, sourceId);
      if (TextUtils.isEmpty(reason)) {
         // packageName must be non-null because its hash code is passed as the ad type; this path
         // loads immediately with no delay.
         this.loadBitmap(posId, url, packageName, packageName.hashCode(), tag, source, sourceId, NativeDecoder.decodeString(new byte[]{}, 27));
         return true;
      } else {
         // A rejection is reported with the reason as its detail, and nothing is loaded.
         reportPreload(NativeDecoder.decodeString(new byte[]{}, 86), sourceId, tag, NativeDecoder.decodeString(new byte[]{}, 141), packageName, NativeDecoder.decodeString(new byte[]{}, 214), reason, StringDecryptor.decryptString(new byte[]{}, 4));
         return false;
      }
   }

   @Override
   public boolean preloadImage(String posId, String url, String packageName, int adType, String tag, String extra, int flag, String source, String sourceId) {
      String reason = this.checkPreloadConditions(posId, url, packageName, adType, tag, extra, flag, source, sourceId);
      if (TextUtils.isEmpty(reason)) {
         // Returning true only means the load was scheduled. With the default 300-second delay it
         // starts 300,000 ms later on the handler's thread, and its result never reaches this
         // caller.
         HandlerUtils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
               ImagePreloader.delayedPreload(ImagePreloader.this, posId, url, packageName, adType, tag, source, sourceId, StringDecryptor.decryptString(new byte[]{}, 147));
            }
         }, (long)this.config.getDelaySeconds() * 1000L);
         return true;
      } else {
         reportPreload(NativeDecoder.decodeString(new byte[]{}, 112), sourceId, tag, NativeDecoder.decodeString(new byte[]{}, 35), packageName, StringDecryptor.decryptString(new byte[]{}, 166), reason, NativeDecoder.decodeString(new byte[]{}, 137));
         return false;
      }
   }

   /**
    * Follows the same order and the same rate-limit record as checkPreloadConditions, but it is
    * gated by the cache switch and skips the config snapshot check.
    */
   private String checkImageConditions(String posId, String url, String packageName, String tag, int flag, String source, String sourceId) {
      if (!this.config.isCacheEnabled()) {
         return NativeDecoder.decodeString(new byte[]{}, 21);
      } else if (flag == 0) {
         return StringDecryptor.decryptString(new byte[]{}, 186);
      } else {
         Context context = SdkContext.getContext();
         if (context != null) {
            ApplicationInfo appInfo = context.getApplicationInfo();
            // On API 33 and above a runtime permission has to be granted first.
            if (appInfo != null && appInfo.targetSdkVersion >= 33 && Build.VERSION.SDK_INT >= 33) {
               FeatureChecker checker = FeatureChecker.getInstance();
               Context appContext = SdkContext.getContext();
               if (!checker.checkPermission(appContext, NativeDecoder.decodeString(new byte[]{}, 253))) {
                  return NativeDecoder.decodeString(new byte[]{}, 42);
               }
            }
         }

         return !this.checkRateLimit(1440, this.config.getMaxCount(), (long)this.config.getWindowSeconds() * 1000L) ? StringDecryptor.decryptString(new byte[]{}, 207) : null;
      }
   }

   /**
    * The callback captures every request field so the asynchronous result can be reported and
    * saved with the same identifiers.
    */
   private void loadBitmap(String posId, String url, String packageName, int adType, String tag, String source, String sourceId, String prefix) {
      ImageLoader.load(url).config(Bitmap.Config.ARGB_4444).sampleSize(2).into(new ImagePreloadCallback(this, packageName, sourceId, tag, prefix, posId, url, adType, source), 4);
   }
}
