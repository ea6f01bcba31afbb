/*
 * Implements a cache strategy for one cache type in which loads leave the cached ad in place.
 * putAd fills in a missing expiry and saves the ad asynchronously. Removal happens only when
 * onAdUpdated queues a removal by request id, or when deleteEntry marks the id unused. The cached,
 * loaded and prepared callbacks do nothing.
 */
package com.bytedance.sdk.openadsdk.core.cache.strategy;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.cache2.CacheManager;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.ad.slot.model.AdData;
import com.bytedance.sdk.openadsdk.util.ThreadPool;

import app.common.text.StringDecryptor;

public class DirectCacheAdapter implements CacheStrategy {
	private final int cacheTypeId;

	public DirectCacheAdapter(int cacheTypeId) {
		this.cacheTypeId = cacheTypeId;
	}

	/**
	 * Lets the anonymous runnables read the type id of their enclosing adapter.
	 */
	public static int getCacheTypeId(DirectCacheAdapter adapter) {
		return adapter.cacheTypeId;
	}

	@Override
	public boolean isCacheable(String adId) {
		return true;
	}

	@Override
	public void onAdCached(AdData offerData, AdInfo3 offerInfo, Object extra,
			boolean enableCache) {

	}

	@Override
	public void onAdLoaded(AdData offerData, AdInfo3 offerInfo) {
	}

	@Override
	public void onAdPrepared(AdData offerData, AdInfo3 offerInfo) {
	}

	@Override
	public void putAd(AdData offerData, AdInfo3 offerInfo) {
		long offerSuccInfo = offerInfo.getDownloadStartTime();
		// When the download start time is not positive, the expiry becomes epoch seconds
		// 10,500,000 ms ahead. For example, now = 2,000,000,000 ms gives 2,010,500.
		if (offerSuccInfo <= 0L)
			offerInfo.setExpireTime(
					(System.currentTimeMillis() + 10500000L) / 1000L);
		// Saving is handed to the thread pool, so the caller does not wait on CacheManager and the
		// entry appears only after the task runs.
		ThreadPool.execute(
				new NamedRunnable(StringDecryptor.decryptString(new byte[] {}, 250)) {
					@Override
					public void run() {

						CacheManager.forType(getCacheTypeId(DirectCacheAdapter.this))
								.save(offerData, offerInfo, false);
					}
				});

	}

	@Override
	public AdInfo3 loadAd(String adId, long reqId) {
		// Unlike the copying strategy, nothing is removed here, so repeated loads for the same id
		// can return the same entry until onAdUpdated runs.
		return CacheManager.forType(cacheTypeId).load(adId, false, reqId);
	}

	@Override
	public void onAdUpdated(final String adId, final AdInfo3 offerInfo) {
		// Removal is queued with post rather than run inline. The entry removed is the one tagged
		// with the updated ad's request id.
		ThreadPool.post(new NamedRunnable(NativeDecoder.decodeString(new byte[] {}, 8)) {
			@Override
			public void run() {
				CacheManager.forType(getCacheTypeId(DirectCacheAdapter.this))
						.removeByTag(adId, offerInfo.getRequestId());
			}
		});

	}

	@Override
	public void deleteEntry(String adId) {
		CacheManager.forType(cacheTypeId).markUnused(adId);
	}
}
