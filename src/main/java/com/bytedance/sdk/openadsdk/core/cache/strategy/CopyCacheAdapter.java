/*
 * Implements a cache strategy for one cache type in which each cached ad is served at most once.
 * putAd fills in a missing expiry and saves the ad through CacheManager on the thread pool. loadAd
 * removes whatever it returns, keyed by that ad's request id. deleteEntry marks the id unused. The
 * remaining callbacks do nothing.
 */
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

public class CopyCacheAdapter implements CacheStrategy {
   private int cacheTypeId;

   public CopyCacheAdapter(int cacheTypeId) {
      this.cacheTypeId = cacheTypeId;
   }

   /**
    * Static accessor so the anonymous runnable in putAd can read the type id of its enclosing
    * adapter.
    */
   public static int getCacheTypeId(CopyCacheAdapter adapter) {
      return adapter.cacheTypeId;
   }

   @Override
   public boolean isCacheable(String adId) {
      // Accepts every ad id without checks.
      return true;
   }

   @Override
   public void onAdCached(AdData offerData, AdInfo3 offerInfo, Object extra, boolean enableCache) {
   }

   @Override
   public void onAdLoaded(AdData offerData, AdInfo3 offerInfo) {
   }

   @Override
   public void onAdPrepared(AdData offerData, AdInfo3 offerInfo) {
   }

   @Override
   public void onAdUpdated(String adId, AdInfo3 offerInfo) {
   }

   @Override
   public void deleteEntry(String adId) {
      CacheManager.forType(this.cacheTypeId).markUnused(adId);
   }

   @Override
   public AdInfo3 loadAd(String adId, long reqId) {
      AdInfo3 adInfo = CacheManager.forType(this.cacheTypeId).load(adId, false, reqId);
      if (adInfo != null) {
         // Removing the loaded entry by its own request id keeps a later load for the same id from
         // returning the same ad again.
         CacheManager.forType(this.cacheTypeId).removeByTag(adId, adInfo.getRequestId());
      }

      return adInfo;
   }

   @Override
   public void putAd(AdData ad, AdInfo3 info) {
      long offerSuccInfo = info.getDownloadStartTime();
      // An expiry is set only when the download start time is zero or negative. It is stored as
      // epoch seconds 10,500,000 ms after now, so now = 1,000,000,000 ms gives 1,010,500.
      if (offerSuccInfo <= 0L) {
         info.setExpireTime((System.currentTimeMillis() + 10500000L) / 1000L);
      }

      // The save runs on a pool thread, so putAd returns before the ad is stored, and a loadAd
      // called right afterwards may not see it yet.
      ThreadPool.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[0], 41)) {
         @Override
         public void run() {
            CacheManager.forType(getCacheTypeId(CopyCacheAdapter.this)).save(ad, info, false);
         }
      });
   }
}
