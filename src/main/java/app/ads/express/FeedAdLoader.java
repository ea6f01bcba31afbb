/*
 * Loads one feed ad per request through the TTAdSdk feed API and wraps it in a NativeAdData that
 * the rest of the app renders. The SDK's video, download and interaction callbacks are relayed to
 * that wrapper and to the AdRequest. Loaded ads stay in adsById, keyed by request id, so later
 * steps can find them: win at view registration, loss on agent failure or release, and destroy on
 * close. A JSON rule in the request extras can add a prime rit and load sequence to some loads,
 * counted through retryCount and primeRit, which persist across calls on the same instance.
 * Non-bidding requests get the wrapper at once; bidding requests get it only when their agent
 * listener reports a win.
 */
package app.ads.express;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.Inspent;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import app.async.session.DeviceProbe;
import com.adapter.headline.HeadlineAdapter;
import com.Oo.o.Oo.NativeDecoder;

import com.rkwh.ztztzs.R;
import app.banner.view.BannerViewFactory;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.ads.loader.AdConfigLoader;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.sdk.AdStatsSender;
import app.sdk.AdStatsSender.PackageChecker;
import app.asset.cache.DeviceInfo;
import app.asset.cache.IntPair;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * FeedAdLoader 信息流广告场景加载
 */
public class FeedAdLoader extends PluginPlaceholder {

    /**
     * Ads that were loaded and not yet closed or released, keyed by request id. A second load with
     * the same request id overwrites the earlier entry. Entries are removed on close, on bidding
     * loss and in releaseAd.
     */
    public SparseArray<TTFeedAd> adsById = new SparseArray();
    /**
     * Counts consecutive bidding loads that skipped the prime rit settings under the rule. It is
     * shared by all requests on this instance and drops back to 0 each time the prime rit branch
     * runs.
     */
    public int retryCount;
    /**
     * Smaller of the two window dimensions, recomputed at the start of every loadAd call.
     */
    public int maxAdCount;

    /**
     * Code id of the first request that reached the rule branch with the flag set to 1. It is
     * never reset, so every later prime rit load on this instance reuses it.
     */
    public String primeRit;

    /**
     * Takes the minimum of the two values in the window size pair; for example (1080, 2340) gives
     * 1080, and (2340, 1080) also gives 1080.
     */
    public void refreshMaxAdCount() {
        IntPair size = DeviceInfo.getWindowSize(AdOverlayManager.getInstance().getApplication());
        maxAdCount = size.getFirst();
        int second = size.getSecond();
        if (maxAdCount > second) {
            maxAdCount = second;
        }
    }

    @Override
    public void onLoadDisabled(final AdRequest request) {
        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 77));
        request.onFallback();
    }


    @Override
    public void loadAd(final AdRequest request) {
        refreshMaxAdCount();
        AdSlot.Builder builder = new AdSlot.Builder()
                .setCodeId(request.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setAdLoadType(TTAdLoadType.PRELOAD);

        String rule = request.getExtra(StringDecryptor.decrypt(new byte[]{}, 166));
        // A missing or empty rule leaves the slot with only the base settings.
        if (!TextUtils.isEmpty(rule)) {
            try {
                JSONObject ruleObj = new JSONObject(rule);
                // The flag key is required: if it is absent, getInt throws and the outer catch
                // abandons the whole rule, so the slot stays plain. The per-rit count is optional
                // and stays 0 when its key is missing.
                int useNoRitSelctionRule = ruleObj.getInt(NativeDecoder.decode(new byte[]{}, 205));
                int adCountPerRit = 0;
                try {
                    adCountPerRit = ruleObj.getInt(NativeDecoder.decode(new byte[]{}, 210));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (useNoRitSelctionRule == 1) {
                    if (primeRit == null) {
                        primeRit = request.getCodeId();
                    }
                    // Example with adCountPerRit 3 on bidding requests: the first call sees 0+1<3
                    // and makes retryCount 1; the second sees 1+1<3 and makes it 2; the third sees
                    // 2+1<3 false, takes the prime rit branch and resets to 0. So every third
                    // bidding load carries the prime rit. Non-bidding requests, or a count of 0,
                    // take the else branch every time.
                    if (adCountPerRit != 0 && request.isBidding() && retryCount + 1 < adCountPerRit) {
                        retryCount += 1;
                    } else {
                        if (request.isBidding()) {
                            Logger2.logInfo(HeadlineAdapter.TAG, request.getAdName() + StringDecryptor.decrypt(new byte[]{}, 41) + adCountPerRit);
                        }
                        builder.setPrimeRit(primeRit);
                        // The extra must hold a decimal integer; otherwise Integer.valueOf throws
                        // NumberFormatException, which neither JSONException handler catches.
                        builder.setAdloadSeq(Integer.valueOf(request.getExtra(StringDecryptor.decrypt(new byte[]{}, 193))));
                        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 37) + primeRit + NativeDecoder.decode(new byte[]{}, 201)
                                + request.getExtra(NativeDecoder.decode(new byte[]{}, 9)));
                        retryCount = 0;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        AdSlot slot = builder.build();
        // A fresh TTAdNative is created from the application context on each call; both callbacks
        // fire later, outside this method.
        TTAdSdk.getAdManager().createAdNative(AdOverlayManager.getInstance().getApplication()).loadFeedAd(slot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int i, String s) {
                Logger2.logDebugMessage(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 160) + request.getType()
                        + NativeDecoder.decode(new byte[]{}, 15) + i + NativeDecoder.decode(new byte[]{}, 55) + s);
                // The SDK's numeric error code is passed on as a string.
                request.reportError(String.valueOf(i), s);
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                // Only the first ad in the list is used; an empty, null or null-headed list is
                // reported as an error, and nothing is stored.
                if (list == null || list.size() <= 0 || list.get(0) == null) {
                    Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 8) + request.getRequestId());
                    request.reportError("", NativeDecoder.decode(new byte[]{}, 210));
                    return;
                }
                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 217) + request.getType() + NativeDecoder.decode(new byte[]{}, 171));
                final TTFeedAd ad = list.get(0);
                // Stored before onLoaded so that later win, loss, close and release steps can find
                // the ad by request id.
                adsById.put(request.getRequestId(), ad);
                request.onLoaded();

                // Copies one value from the media extra info into the request extras, only when
                // the info exists and the value is a non-empty string.
                if (!(ad == null || ad.getMediaExtraInfo() == null
                        || TextUtils.isEmpty((String) ad.getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 25))))) {
                    request.setExtra(StringDecryptor.decrypt(new byte[]{}, 142),
                            (String) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 146)));
                }
                // Bidding requests report a value from the media extra info, others the request
                // price. Concatenating with "" turns a null into the text "null".
                Inspent.tjEvent(request, (request.isBidding() ? (ad.getMediaExtraInfo() == null ? null : ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 153))) : request.getPrice()) + "");
                final NativeAdData nativeAdData = new NativeAdData(AdOverlayManager.getInstance().getApplication(), request);
                nativeAdData.setData(ad);

                Bitmap bitmap = ad.getAdLogo();
                // Falls back to the bundled ad_logo drawable when the SDK supplies no logo bitmap.
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(AdOverlayManager.getInstance().getApplication().getResources(),
                            R.drawable.ad_logo);
                }
                nativeAdData.setLogo(bitmap);
                nativeAdData.setTitle(ad.getTitle());
                nativeAdData.setDesc(ad.getDescription());
                nativeAdData.setButtonText(ad.getButtonText());
                nativeAdData.setIconUrl(ad.getIcon().getImageUrl());

                List<String> iamges = new ArrayList<>();
                // Null image entries are skipped; the remaining URLs keep the SDK's order.
                for (TTImage image : ad.getImageList()) {
                    if (image != null) {
                        iamges.add(image.getImageUrl());
                    }
                }
                nativeAdData.addImages(iamges);

                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 113) + ad.getImageMode());
                // image modes 16, 2 and 3 share one render type, 4 has its own, 15 and 5 are video
                switch (ad.getImageMode()) {
                    case 16:
                    case 2:
                    case 3:
                        nativeAdData.setRenderType(StringDecryptor.decrypt(new byte[]{}, 62));
                        break;
                    case 4:
                        nativeAdData.setRenderType(NativeDecoder.decode(new byte[]{}, 85));
                        break;
                    case 15:
                    case 5:
                        nativeAdData.setRenderType(NativeDecoder.decode(new byte[]{}, 49));
                        // Video modes use the SDK's own ad view as the media view.
                        View videoPlayer = ad.getAdView();
                        ad.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                            @Override
                            public void onVideoLoad(TTFeedAd ad) {
                                // Each video event reads the wrapper's media listener when the
                                // event fires, so a listener attached after this point still
                                // receives later events; with none attached, events are dropped.
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onVideoLoad();
                                }
                            }

                            @Override
                            public void onVideoError(int code, int extraCode) {
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onError(code, NativeDecoder.decode(new byte[]{}, 52) + extraCode);
                                }
                            }

                            @Override
                            public void onVideoAdStartPlay(TTFeedAd ad) {
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onVideoAdStartPlay();
                                }
                            }

                            @Override
                            public void onVideoAdPaused(TTFeedAd ad) {
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onVideoAdPaused();
                                }
                            }

                            @Override
                            public void onVideoAdContinuePlay(TTFeedAd ad) {
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onVideoAdContinuePlay();
                                }
                            }

                            @Override
                            public void onProgressUpdate(long current, long duration) {
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onProgressUpdate(current, duration);
                                }
                            }

                            @Override
                            public void onVideoAdComplete(TTFeedAd ad) {
                                if (nativeAdData.getMediaListener() != null) {
                                    nativeAdData.getMediaListener().onVideoAdComplete();
                                }
                            }
                        });
                        Logger2.logInfo(NativeDecoder.decode(new byte[]{}, 32), StringDecryptor.decrypt(new byte[]{}, 242) + videoPlayer.getHeight());
                        nativeAdData.setMediaView(videoPlayer);
                        break;
                    default:
                        // Any other image mode ends here with an error, before the download, view
                        // and close callbacks are attached. The ad is left in adsById and onLoaded
                        // has already been called.
                        request.reportError("", NativeDecoder.decode(new byte[]{}, 84));
                        return;
                }

                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long l, long l1, String s, String s1) {
                        // l is the total size and l1 the bytes done, so the percent is l1*100/l.
                        // For example, l=2000 and l1=500 gives 25. Multiplying before dividing
                        // keeps integer precision, and a zero total is skipped to avoid dividing
                        // by zero.
                        if (nativeAdData.getDownloadListener() != null && l != 0) {
                            nativeAdData.getDownloadListener().onDownloading((int) (l1 * 100 / l));
                        }
                    }

                    @Override
                    public void onDownloadPaused(long l, long l1, String s, String s1) {
                    }

                    @Override
                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                        if (nativeAdData.getDownloadListener() != null) {
                            // Failure is reported with code 0 and a message joining the two SDK
                            // strings around a separator.
                            nativeAdData.getDownloadListener().onFailed(0, s + StringDecryptor.decrypt(new byte[]{}, 133) + s1);
                        }
                    }

                    @Override
                    public void onDownloadFinished(long l, String s, String s1) {
                        if (nativeAdData.getDownloadListener() != null) {
                            nativeAdData.getDownloadListener().onFinished();
                        }
                    }

                    @Override
                    public void onInstalled(String s, String s1) {
                        if (nativeAdData.getDownloadListener() != null) {
                            nativeAdData.getDownloadListener().onInstalled();
                        }
                    }
                });

                nativeAdData.setRegisterViewListener(new NativeAdData.AdRegisterCallback() {
                    @Override
                    public void registerAd(ViewBinder binder, List<View> ctaView, FrameLayout.LayoutParams adSize) {
                        View adLayout = binder.getRootView();
                        if (request.isBidding() && adsById.get(request.getRequestId()) != null) {
                            adsById.get(request.getRequestId()).win((double) AdConfigLoader.randomScale085((Integer) adsById.get(request.getRequestId()).getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 8))));
                        }
                        ad.registerViewForInteraction((ViewGroup) adLayout, ctaView, ctaView, new TTNativeAd.AdInteractionListener() {
                            @Override
                            public void onAdClicked(View view, TTNativeAd ad) {
                                Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 13) + request.getAdKey() + StringDecryptor.decrypt(new byte[]{}, 70));
                                // Only the first CTA view is tagged, guarded against an empty list
                                // and a null entry.
                                if (ctaView.size() != 0) {
                                    View clickButton = ctaView.get(0);
                                    if (clickButton != null) {
                                        clickButton.setTag(StringDecryptor.decrypt(new byte[]{}, 27));
                                    }
                                }
                                // The parameter written depends on whether the action info is
                                // interactive; notifyClick follows in both cases, and with no
                                // action info only a log line is written.
                                if (nativeAdData.getActionInfo() != null) {
                                    if (nativeAdData.getActionInfo().isInteractive()) {
                                        nativeAdData.getActionInfo().putParam(StringDecryptor.decrypt(new byte[]{}, 122), StringDecryptor.decrypt(new byte[]{}, 241));
                                        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 56));
                                    } else {
                                        nativeAdData.getActionInfo().putParam(StringDecryptor.decrypt(new byte[]{}, 241), StringDecryptor.decrypt(new byte[]{}, 103));
                                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 217));
                                    }
                                    nativeAdData.getActionInfo().notifyClick();
                                } else {
                                    Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 195));
                                }
                            }

                            @Override
                            public void onAdCreativeClick(View view, TTNativeAd ad) {
                                // Mirrors onAdClicked for creative clicks, but with its own tag
                                // value and its own parameter keys.
                                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 231) + request.getAdKey() + StringDecryptor.decrypt(new byte[]{}, 6));
                                if (ctaView.size() != 0) {
                                    View clickButton = ctaView.get(0);
                                    if (clickButton != null) {
                                        clickButton.setTag(StringDecryptor.decrypt(new byte[]{}, 100));
                                    }
                                }
                                if (nativeAdData.getActionInfo() != null) {
                                    if (nativeAdData.getActionInfo().isInteractive()) {
                                        nativeAdData.getActionInfo().putParam(StringDecryptor.decrypt(new byte[]{}, 12), StringDecryptor.decrypt(new byte[]{}, 68));
                                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 175));
                                    } else {
                                        nativeAdData.getActionInfo().putParam(NativeDecoder.decode(new byte[]{}, 44), NativeDecoder.decode(new byte[]{}, 66));
                                        Logger2.logInfo(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 221));
                                    }
                                    nativeAdData.getActionInfo().notifyClick();
                                } else {
                                    Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 244));
                                }
                            }

                            @Override
                            public void onAdShow(TTNativeAd ttNativeAd) {
                                Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 122) + request.getAdKey() + NativeDecoder.decode(new byte[]{}, 10));
                                // The type match is case-insensitive because the type is lowered
                                // first; a null type skips the video marking.
                                if (request.getType() != null && request.getType().toLowerCase().contains(NativeDecoder.decode(new byte[]{}, 75))) {
                                    request.markAsVideo();
                                }
                                request.onShown();
                                Inspent.tjShowEvent(request);
                                if (ctaView != null && ctaView.size() > 0) {
                                    Logger2.logInfo(HeadlineAdapter.TAG, ctaView.get(0) + NativeDecoder.decode(new byte[]{}, 10) + (AdStatsSender.packageChecker != null));
                                }
                                // Three outcomes: with no checker, shown is set to false. When the
                                // checker approves, the first CTA view's exposure is reported if
                                // one exists, and shown is set to true. When the checker rejects,
                                // shown is left unchanged.
                                PackageChecker checker = AdStatsSender.packageChecker;
                                if (checker != null) {
                                    if (checker.checkAppStatus(request.getSourceName(), request.getType(), false, false, false)) {
                                        Logger2.logInfo(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 181));
                                        if (ctaView.size() > 0) {
                                            AdStatsSender.packageChecker.reportExposure(ctaView.get(0), request.getRequestId(), request.getSourceName(), request.getType());
                                        }
                                        request.setShown(true);
                                    }
                                } else {
                                    request.setShown(false);
                                }
                            }
                        });
                    }
                });

                Logger2.logInfo(HeadlineAdapter.TAG, request.getAdName() + NativeDecoder.decode(new byte[]{}, 171) + DeviceProbe.detectDeviceType());
                // The banner view is attached only when the ad name contains the decoded marker.
                if (request.getAdName().contains(NativeDecoder.decode(new byte[]{}, 87))) {
                    BannerViewFactory.attachView(nativeAdData, 0);
                }
                // Closing removes the map entry before destroying the SDK ad, so later release or
                // loss calls for this request find nothing to notify.
                request.setCloseListener(new AdRequest.CloseListener() {
                    @Override
                    public void nativeClose() {
                        if (ad != null) {
                            adsById.remove(request.getRequestId());
                            ad.destroy();
                        }
                    }
                });

                Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 193) + (ad.getMediaExtraInfo() == null ? null : ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 132))));
                // Non-bidding requests receive the wrapper immediately; bidding requests wait for
                // onWin from the agent listener.
                if (!request.isBidding()) {
                    request.onSuccess(nativeAdData);
                } else {
                    if (ad == null) {
                        request.reportError("", NativeDecoder.decode(new byte[]{}, 120));
                    } else {
                        request.setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onFail() {
                                Logger2.logDebug(HeadlineAdapter.TAG, NativeDecoder.decode(new byte[]{}, 42));
                                // On a lost auction the SDK is told of the loss, with a price from
                                // AdConfigLoader.randomScale12, only if the ad is still held. The
                                // entry is removed either way, and the ad is not destroyed here.
                                if (adsById.get(request.getRequestId()) != null) {
                                    adsById.get(request.getRequestId()).loss((double) AdConfigLoader.randomScale12((Integer) adsById.get(request.getRequestId()).getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 223))),
                                            StringDecryptor.decrypt(new byte[]{}, 56), null);
                                }
                                adsById.remove(request.getRequestId());
                            }

                            @Override
                            public void onWin() {
                                Logger2.logDebug(HeadlineAdapter.TAG, StringDecryptor.decrypt(new byte[]{}, 160));
                                request.onSuccess(nativeAdData);
                            }
                        });
                        // The request's ecpm comes from the media extra info; without that value
                        // the bidding request is reported as an error, even though the agent
                        // listener is already set.
                        if (ad.getMediaExtraInfo() != null && ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 252)) != null) {
                            request.setEcpm((Integer) ad.getMediaExtraInfo().get(NativeDecoder.decode(new byte[]{}, 105)));
                        } else {
                            request.reportError("", NativeDecoder.decode(new byte[]{}, 42));
                        }
                    }
                }
            }
        });
    }

    @Override
    public void releaseAd(AdRequest request) {
        if (request.isBidding() && adsById.get(request.getRequestId()) != null) {
            adsById.get(request.getRequestId()).loss((double) AdConfigLoader.randomScale12((Integer) adsById.get(request.getRequestId()).getMediaExtraInfo().get(StringDecryptor.decrypt(new byte[]{}, 108))),
                    StringDecryptor.decrypt(new byte[]{}, 112), null);
        }
        adsById.remove(request.getRequestId());
    }
}
