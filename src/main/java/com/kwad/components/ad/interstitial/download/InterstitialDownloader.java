/*
 * Prepares an ad's video before display in one of three ways chosen by ConfigManager2's preload
 * size. A negative size caches the whole file on disk, a positive size preloads that many KB
 * through a cache proxy, and zero fetches nothing. The method records the download size and type
 * (2 full, 3 partial, 1 none) on the template. It sets status 1 on success or 2 on failure,
 * reports start and failure through InterstitialReporter, and returns whether it succeeded.
 */
package com.kwad.components.ad.interstitial.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.components.ad.interstitial.report.InterstitialReporter;
import com.kwad.components.ad.interstitial.report.realtime.InterstitialRealTimeReporter;
import com.kwad.sdk.core.config.ConfigManager2;
import com.kwad.sdk.core.diskcache.store.DiskCache;
import com.kwad.sdk.core.network.download.HttpDownloader.DownloadResult;
import com.kwad.sdk.core.response.info.AdInfoHelper;
import com.kwad.sdk.core.response.info.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.videocache.CacheProxy;
import com.kwad.sdk.core.videocache.provider.CacheProxyProvider;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.utils.FileUtils2;

import java.io.File;

import app.common.text.StringDecryptor;

public final class InterstitialDownloader {
    public static boolean downloadVideo(@NonNull AdTemplate adTemplate) {
        boolean success = false;
        long downloadSize = 0;
        String errorMsg = "";
        String videoUrl = AdInfoHelper.getVideoUrl(AdTemplateHelper.getAdInfo(adTemplate));
        // Without a URL, the failure is reported and false returned before any download type or
        // status is set on the template.
        if (TextUtils.isEmpty(videoUrl)) {
            InterstitialReporter.getInstance().reportDownloadFail(adTemplate, StringDecryptor.decryptString(new byte[]{}, 70));
            return false;
        } else {
            InterstitialReporter.getInstance().reportDownloadStart(adTemplate);
            // Negative: cache the whole file; positive: preload that many KB; zero: no preload
            int downloadMode = ConfigManager2.getInterstitialPreloadSize();
            if (downloadMode < 0) {
                File cacheFile = DiskCache.getInstance().getCacheFile(videoUrl);
                // A file already present in the disk cache counts as success with no download.
                if (!FileUtils2.isFileExists(cacheFile)) {
                    DownloadResult httpDownloadResult = new DownloadResult();
                    // cacheAndVerify fills httpDownloadResult, whose msg becomes the error message
                    // reported on failure.
                    success = DiskCache.getInstance().cacheAndVerify(videoUrl, httpDownloadResult);
                    errorMsg = httpDownloadResult.msg;
                } else {
                    success = true;
                }
                // The size comes from the cache file after the attempt; a null file leaves it at
                // 0.
                if (cacheFile != null) {
                    downloadSize = cacheFile.length();
                }
                adTemplate.setDownloadSize(downloadSize);
                adTemplate.setDownloadType(2);
            } else if (downloadMode > 0) {
                DownloadResult httpDownloadResult = new DownloadResult();
                CacheProxy cacheProxy;
                // Cache types 1 and 2 each build a new proxy, differing only in the last argument;
                // any other type uses getProxy.
                if (ConfigManager2.getVideoCacheType() == 1) {
                    cacheProxy = CacheProxyProvider.newProxy(ServiceProvider.getContext(), 1, 0);
                } else if (ConfigManager2.getVideoCacheType() == 2) {
                    cacheProxy = CacheProxyProvider.newProxy(ServiceProvider.getContext(), 1, 1);
                } else {
                    cacheProxy = CacheProxyProvider.getProxy(ServiceProvider.getContext());
                }
                if (cacheProxy.isCached(videoUrl)) {
                    success = true;
                } else {
                    // The config value is in KB, so a setting of 500 asks the proxy for 512000
                    // bytes.
                    success = cacheProxy.preload(videoUrl, downloadMode * 1024, httpDownloadResult, null);
                }
                errorMsg = httpDownloadResult.msg;
                // The recorded size is the requested preload amount, widened to long before
                // multiplying, not the number of bytes actually fetched.
                adTemplate.setDownloadSize(((long) downloadMode) * 1024);
                adTemplate.setDownloadType(3);
            } else {
                adTemplate.setDownloadSize(0);
                adTemplate.setDownloadType(1);
                // With zero preload, nothing is fetched and the ad is still treated as ready.
                success = true;
            }
            // On failure the error message goes to both the batch reporter and the real-time
            // material error report.
            if (!success) {
                adTemplate.setDownloadStatus(2);
                InterstitialReporter.getInstance().reportDownloadFail(adTemplate, errorMsg);
                InterstitialRealTimeReporter.getInstance();
                InterstitialRealTimeReporter.reportMaterialError(errorMsg, adTemplate);
            } else {
                adTemplate.setDownloadStatus(1);
            }
            return success;
        }
    }
}
