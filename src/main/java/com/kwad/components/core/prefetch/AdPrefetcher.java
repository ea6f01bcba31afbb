/*
 * Fetches ads for a scene and hands them to a Callback2 on the UI thread. requestAggregation and
 * requestSingle fix the ad style, count and cache type, and requestAd clones the scene and starts
 * requestInternal. requestInternal's AdNetworking request sends responses through handleResult. On
 * success the callback first gets the template count, then the templates wrapped as AdCacheItem
 * objects, and afterwards the load time is reported. Network errors and empty results reach
 * onError.
 */
package com.kwad.components.core.prefetch;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.components.core.network.AdNetworking;
import com.kwad.components.core.report.AdReporter;
import com.kwad.components.core.request.AdLoadListener;
import com.kwad.components.core.request.AdRequest;
import com.kwad.components.core.request.model.ImpInfo;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkRequest;
import com.kwad.sdk.core.network.RequestListener;
import com.kwad.sdk.core.response.model.AdResultData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.core.response.model.BaseResultData;
import com.kwad.sdk.internal.api.SceneImpl;
import com.kwad.sdk.utils.ExceptionUtils;
import com.kwad.sdk.utils.Task;

import java.util.ArrayList;
import java.util.List;

import app.common.text.StringDecryptor;

public final class AdPrefetcher {
    /**
     * Number of ads asked for by requestAggregation.
     */
    private static int aggregationAdNum = 4;
    private static int defaultAdNum = 12;
    /**
     * Number of ads asked for by requestSingle.
     */
    private static int singleAdNum = 1;

    /**
     * Receives the results of requestAd, with each call posted through
     * ExceptionUtils.runOnUiThread. onRequestResult gets the template count, onAdsLoaded gets the
     * wrapped list, and onError gets the error code and message.
     */
    public interface Callback2 {

        void onAdsLoaded(@Nullable List<AdCacheItem> ads);

        void onError(int code, String message);

        void onRequestResult(int num);
    }

    /**
     * Ad style 15 with the aggregation count and cache type.
     */
    public static void requestAggregation(@NonNull SceneImpl impl, Callback2 callback) {
        requestAd(15, aggregationAdNum, impl,  CacheType.AGGREGATION, callback);
    }

    public static void onLoadFinished(AdResultData data, long startTime) {
        reportLoadTime(data, startTime);
    }

    public static List wrapTemplates(List list, int cacheType) {
        return buildResults(list, cacheType);
    }

    private static void requestAd(int adStyle, int adNum, @NonNull SceneImpl impl, final int cacheType, final Callback2 callback) {
        // The style and count are set on a clone rather than on impl.
        SceneImpl sceneCopy = impl.clone();
        // elapsedRealtime is monotonic and ignores wall-clock changes, so reportLoadTime's
        // difference stays meaningful.
        final long startTime = SystemClock.elapsedRealtime();
        sceneCopy.setAdStyle(adStyle);
        sceneCopy.setAdNum(adNum);
        requestInternal(new ImpInfo(sceneCopy), null, false,  true, new AdLoadListener() {
            @Override // com.kwad.components.core.request.AdLoadListener
            public final void onSuccess(@NonNull final AdResultData resultData) {
                ExceptionUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        try {
                            // An exception from onRequestResult is only logged, not propagated.
                            callback.onRequestResult(resultData.getAdTemplateList().size());
                        } catch (Throwable th) {
                            LogCenter.printStackTraceOnly(th);
                        }
                    }
                });
                ExceptionUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        // Unlike the count task, this one has no catch. The load time is reported
                        // only after onAdsLoaded returns.
                        callback.onAdsLoaded(AdPrefetcher.wrapTemplates(resultData.getAdTemplateList(), cacheType));
                        AdPrefetcher.onLoadFinished(resultData, startTime);
                    }
                });
            }

            @Override // com.kwad.components.core.request.AdLoadListener
            public final void onError(final int code, final String str) {
                ExceptionUtils.runOnUiThread(new Task() {
                    @Override
                    public final void doTask() {
                        // Logs the code and message as a warning, then forwards them unchanged.
                        LogCenter.warn( StringDecryptor.decryptString(new byte[]{}, 166), new StringBuilder( StringDecryptor.decryptString(new byte[]{}, 208)).append(String.format( NativeDecoder.decodeString(new byte[]{}, 59), Integer.valueOf(code), str)).toString());
                        callback.onError(code, str);
                    }
                });
            }
        }, false);
    }

    public static void requestSingle(@NonNull SceneImpl impl, Callback2 callback) {
        // Ad style 17, requesting a single ad.
        requestAd(17,singleAdNum, impl,  CacheType.SINGLE, callback);
    }

    /**
     * Wraps each template, in order, with the same cacheType; an empty list gives an empty result.
     */
    private static List<AdCacheItem> buildResults(List<AdTemplate> list, int cacheType) {
        List<AdCacheItem> arrayList = new ArrayList<>();
        for (AdTemplate adTemplate : list) {
            arrayList.add(new AdCacheItem(adTemplate, cacheType));
        }
        return arrayList;
    }

    private static void reportLoadTime(AdResultData data, long startTime) {
    	long now = SystemClock.elapsedRealtime();
        // Only the first template is reported. For example, a start at 1000 and a finish at 1850
        // reports 850 ms. An empty list or a null first template reports nothing.
        if (data.getAdTemplateList().size() > 0) {
            AdTemplate template = data.getAdTemplateList().get(0);
            if (template != null) {
                AdReporter.getInstance().reportAdTime(template, now - startTime);
            }
        }
    }

    private static void requestInternal(ImpInfo impInfo, List<String> extraList, boolean flag1, boolean flag2,@NonNull final AdLoadListener listener,final boolean flag3) {
        new AdNetworking(impInfo) {
            @Override // com.kwad.components.core.network.AdNetworking
            @NonNull
            public final NetworkRequest createRequest() {
                return createAdRequest();
            }

            @NonNull
            public final AdRequest createAdRequest() {
                // The request is built from impInfo alone, with the other arguments null or false.
                AdRequest request = new AdRequest(impInfo, (List) null, false, (List) null);
                request.setRequestMode(true ? 1 : 0);
                return request;
            }
        }.request(new RequestListener() {
            private void handleResult(@NonNull AdResultData data) {
                // An empty result becomes an EMPTY_RESULT error, using the response's testErrorMsg
                // as the message when it is non-empty.
                if (data.isAdResultDataEmpty() && !false) {
                    listener.onError(NetworkError.EMPTY_RESULT.errorCode, TextUtils.isEmpty(data.testErrorMsg) ? NetworkError.EMPTY_RESULT.msg : data.testErrorMsg);
                    return;
                }
                listener.onSuccess(data);
            }

            private void handleError(int errorCode, String msg) {
                listener.onError(errorCode, msg);
            }

            @Override // com.kwad.sdk.core.network.RequestListener
            public final void onError(@NonNull NetworkRequest request, int errorCode, String msg) {
                handleError(errorCode, msg);
            }

            @Override // com.kwad.sdk.core.network.RequestListener
            public final void onSuccess(@NonNull NetworkRequest request, @NonNull BaseResultData data) {
                // A response of any type other than AdResultData would throw ClassCastException
                // here.
                handleResult((AdResultData) data);
            }
        });
    }
}
