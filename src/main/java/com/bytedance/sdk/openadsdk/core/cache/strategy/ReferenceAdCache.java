/*
 * Caches ads for one cache type, using per-type settings from AdLoadListener to decide what is
 * saved and what is dropped on load. onAdCached can register the live ad object as a phantom
 * reference, paired with its cache key and request id. A later deleteEntry drains the shared queue
 * and resets the cache flag for each collected ad it tracked. The other callbacks save or re-flag
 * only ads whose extra text is empty, on pool threads. Bit 1 of the config level enables saving on
 * prepare, and bit 2 enables saving on cache when caching was not requested.
 */
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import android.text.TextUtils;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.cache.AdCacheKeys;
import com.bytedance.sdk.openadsdk.core.cache.policy.AdLoadListener;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.config.SettingsManager;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.common.text.StringDecryptor;

public class ReferenceAdCache implements CacheStrategy {
   /**
    * Static, so every instance enqueues into one queue. A reference polled by one instance but
    * registered by another finds no entry in this instance's map and is skipped.
    */
   public static ReferenceQueue<Object> referenceQueue = new ReferenceQueue();
   /**
    * Concurrent map because pool threads add to it while deleteEntry reads it on the caller's
    * thread. Keys are the PhantomReference objects themselves, compared by identity.
    */
   public Map<Object, ReferenceAdCache.Entry> entries = new ConcurrentHashMap();
   private int cacheTypeId;

   public ReferenceAdCache(int cacheTypeId) {
      this.cacheTypeId = cacheTypeId;
   }

   public static int getCacheTypeId(ReferenceAdCache adapter) {
      return adapter.cacheTypeId;
   }

   @Override
   public boolean isCacheable(String adId) {
      return true;
   }

   @Override
   public void onAdCached(final AdData ad, final AdInfo3 info, final Object nativeAd, final boolean enableCache) {
      String idString = ad.getCacheKey();
      ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 226)) {
         @Override
         public void run() {
            SettingsManager.ConfigItem configItem = AdLoadListener.getConfig(getCacheTypeId(ReferenceAdCache.this));
            if (configItem != null) {
               boolean isLimit = false;

               try {
                  // A matching ad means the whole task returns without tracking or saving. If
                  // matching throws, the ad is treated as not matching and the failure is only
                  // logged.
                  isLimit = configItem.matchesAd(info);
               } catch (Exception e) {
                  Logger2.log(StringDecryptor.decryptString(new byte[0], 102),
                           StringDecryptor.decryptString(new byte[0], 126));
               }

               if (isLimit) {
                  return;
               }
            }

            long expiredAd1s = System.currentTimeMillis();
            // Ads whose server time is zero are never tracked, so their collection is never
            // noticed by deleteEntry.
            if (info.getServerTime() != 0L) {
               // Track the ad object so its entry can be re-saved once it has been collected
               PhantomReference phantomReference = new PhantomReference(nativeAd, referenceQueue);
               // Keeping the reference as a map key keeps the reference object itself reachable,
               // which it must be for the collector to enqueue it.
               entries.put(phantomReference, new ReferenceAdCache.Entry(idString, info.getRequestId()));
            }

            // A save needs enableCache false and bit 2 of the level set. Level 3 gives 3 & 2 = 2
            // and saves; level 1 gives 0 and does not. A missing config counts as level 0, so
            // nothing is saved.
            if (!enableCache && ((configItem != null ? configItem.getLevel() : 0) & 2) == 2) {
               CacheManager.forType(getCacheTypeId(ReferenceAdCache.this)).save(ad, info, true);
               expiredAd1s = System.currentTimeMillis();
            }

         }
      });
   }

   @Override
   public void onAdLoaded(final AdData ad, final AdInfo3 info) {
      // Only ads with null or empty extra text are handled; any other ad gets neither an expiry
      // nor a flag change.
      if (TextUtils.isEmpty(ad.getExtra())) {
         if (info.getDownloadStartTime() <= 0L) {
            info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
         }

         ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 148)) {
            @Override
            public void run() {
               long ls1 = System.currentTimeMillis();
               // Clears the flag on the entry addressed by the ad's cache key and request id, the
               // same pair that deleteEntry uses for collected ads.
               CacheManager.forType(getCacheTypeId(ReferenceAdCache.this)).setFlag(ad.getCacheKey(), info.getRequestId(), false);
               long ls2 = System.currentTimeMillis();
            }
         });
      }

   }

   @Override
   public void putAd(final AdData ad, final AdInfo3 info) {
      // The same empty-extra gate as onAdLoaded, but here the ad is saved, with the save flag
      // false.
      if (TextUtils.isEmpty(ad.getExtra())) {
         if (info.getDownloadStartTime() <= 0L) {
            info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
         }

         ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 217)) {
            @Override
            public void run() {
               long ps1 = System.currentTimeMillis();
               CacheManager.forType(getCacheTypeId(ReferenceAdCache.this)).save(ad, info, false);
               long ps2 = System.currentTimeMillis();
            }
         });
      }

   }

   @Override
   public void onAdUpdated(final String adId, final AdInfo3 offerInfo) {
      ThreadPool.execute(new NamedRunnable(NativeDecoder.decodeString(new byte[0], 137)) {
         @Override
         public void run() {
            long rs1 = System.currentTimeMillis();
            CacheManager.forType(getCacheTypeId(ReferenceAdCache.this)).removeByTag(adId, offerInfo.getRequestId());
            long rs2 = System.currentTimeMillis();
         }
      });
      // The key update runs on the caller's thread and can finish before the queued removal above.
      // It happens only when a config exists for this type.
      SettingsManager.ConfigItem cacheConfig = AdLoadListener.getConfig(this.cacheTypeId);
      if (cacheConfig != null) {
         AdCacheKeys cacheKeys = AdCacheKeys.obtain(adId, cacheConfig.getThresholds());
         cacheKeys.update(cacheConfig.getThresholds());
      }

   }

   @Override
   public void deleteEntry(String s) {
      long ds1 = System.currentTimeMillis();
      // Drains every reference the collector has enqueued so far; poll returns null once the queue
      // is empty, ending the loop.
      for (Reference<?> reference = referenceQueue.poll(); reference != null; reference = referenceQueue.poll()) {
         Entry entry = this.entries.get(reference);
         if (entry != null) {
            CacheManager.forType(this.cacheTypeId).setFlag(entry.key, entry.value, false);
         }
      }

      // The id is first marked unused and then has its key removed, so both steps apply even when
      // the queue was empty.
      CacheManager.forType(this.cacheTypeId).markUnused(s);
      long ds2 = System.currentTimeMillis();
      CacheManager.forType(this.cacheTypeId).removeKey(s);
      long ds3 = System.currentTimeMillis();
   }

   @Override
   public AdInfo3 loadAd(String adId, long timeout) {
      AdInfo3 adInfo = null;
      SettingsManager.ConfigItem configItem = AdLoadListener.getConfig(this.cacheTypeId);
      long ls1 = System.currentTimeMillis();
      // The true flag differs from the other strategies' loads. A loaded ad that matches the
      // config is removed from the cache but is still returned to the caller.
      adInfo = CacheManager.forType(this.cacheTypeId).load(adId, true, timeout);
      if (adInfo != null && configItem != null) {
         try {
            if (configItem.matchesAd(adInfo)) {
               CacheManager.forType(this.cacheTypeId).removeByTag(adId, adInfo.getRequestId());
            }
         } catch (Exception e) {
            Logger2.log(NativeDecoder.decodeString(new byte[0], 121), NativeDecoder.decodeString(new byte[0], 12));
         }
      }

      long ls2 = System.currentTimeMillis();
      return adInfo;
   }

   @Override
   public void onAdPrepared(final AdData ad, final AdInfo3 info) {
      if (TextUtils.isEmpty(ad.getExtra())) {
         long offerSuccInfo = info.getDownloadStartTime();
         if (offerSuccInfo <= 0L) {
            info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
         }

         ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 253)) {
            @Override
            public void run() {
               long cs1 = System.currentTimeMillis();
               SettingsManager.ConfigItem configItem = AdLoadListener.getConfig(getCacheTypeId(ReferenceAdCache.this));
               int level = configItem != null ? configItem.getLevel() : 0;
               // Saving on prepare needs bit 1 of the level: levels 1 and 3 save, while 2 or a
               // missing config (0) do not.
               if ((level & 1) == 1) {
                  CacheManager.forType(getCacheTypeId(ReferenceAdCache.this)).save(ad, info, false);
                  long cs2 = System.currentTimeMillis();
               }

            }
         });
      }
   }

   /**
    * Pairs the cache key with the request id recorded for a tracked ad; value holds the request
    * id.
    */
   public static class Entry {
      public String key;
      public String value;

      public Entry(String key, String value) {
         this.key = key;
         this.value = value;
      }
   }
}
