/*
 * Shows splash ads from the com.qq.e SDK in an overlay layout, along two paths. In the first, an
 * ad is fetched and shown at once for a position id. In the second, it is preloaded into a cache
 * and shown later when a bid or request selects it. The direct path runs showSplash, which builds
 * the layout and calls loadSplash; SDK callbacks then go to the bound listener or, when none is
 * bound, to static AdRequest reports tagged with posId. The cached path runs preload, which stores
 * each SplashAD under its request's ad id, then showAd, which takes the entry out and hands it to
 * present. Both paths share the layout views, listener and flags, and end in dismiss or release,
 * which call clear to detach the layout and cancel the six-second auto-close.
 */
package ad.interstitial.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.rkwh.ztztzs.R;

import app.common.text.StringDecryptor;
import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import ad.overlay.container.WebHost;
import app.ui.AdViewUtils;
import app.asset.cache.Logger2;
import app.notice.banner.BannerManager;
import app.ads.nativead.AdDrawableIds;

public class SplashAdManager extends AdCallback {
    /**
     * Set by every constructor call, so the most recently built manager is the one getInstance
     * returns and the preload callbacks reach.
     */
    private static SplashAdManager instance;
    /**
     * True from showSplash or present until clear runs; dismiss only sends its close report while
     * it is true, and hideRunnable does nothing once it is false.
     */
    public boolean isShowing = false;
    private RelativeLayout adLayout;
    private ViewGroup adContainer;
    private TextView skipText;
    /**
     * Request bound to the visible splash, set only by present; when null the direct-path
     * callbacks fall back to static reports, and clear does not reset it, so a later dismiss
     * notifies the same request again.
     */
    private AdRequest listener = null;
    /**
     * Raised when a direct-path ad reports presentation; nothing in this class lowers it, and
     * together with isShowing it gates the close report in dismiss.
     */
    private boolean isPresented = false;
    /**
     * Preloaded ads keyed by the request's ad id; a second preload with the same id replaces the
     * earlier entry, and showAd removes an entry once it is presented.
     */
    private final SparseArray<SplashAD> adCache = new SparseArray<>();
    /**
     * Raised when a preloaded ad reports presentation and consumed when it is dismissed, where it
     * triggers listener.onShown before closing.
     */
    private boolean isPendingPresent = false;
    /**
     * Position id of the last valid showSplash call, used as the target of every fallback report,
     * including the close report in dismiss.
     */
    private String posId = "";
    // 超时自动关闭广告
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the close if clear already ran, since clear is what sets isShowing back to
            // false.
            if (isShowing) {
                dismiss();
            }
        }
    };
    /**
     * Built without a Looper argument, so it posts to the looper of the thread that constructs the
     * manager; present schedules hideRunnable on it and clear cancels it.
     */
    private final Handler handler = new Handler();

    public SplashAdManager() {
        instance = this;
    }

    /**
     * Creates the manager lazily when none exists; the constructor, not this method, stores the
     * reference.
     */
    public static SplashAdManager getInstance() {
        if (instance == null) {
            new SplashAdManager();
        }
        return instance;
    }

    /**
     * Builds a SplashAD for the activity and position and has the SDK fetch and render it straight
     * into adContainer; each event goes to listener when one is bound, otherwise to a static
     * report tagged with posId.
     */
    private void loadSplash(Activity activity, final ViewGroup adContainer, String posId) {
        new SplashAD(activity, posId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 210), NativeDecoder.decodeString(new byte[]{}, 36));
                dismiss();
            }

            @Override
            public void onNoAD(AdError error) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 175), StringDecryptor.decryptString(new byte[]{}, 134) + error.getErrorCode() + StringDecryptor.decryptString(new byte[]{}, 2) + error.getErrorMsg());
                // dismiss runs first, so a bound listener receives onClosed before onError with
                // the SDK's code and message.
                SplashAdManager.this.dismiss();
                if (listener != null) {
                    listener.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                } else {
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 123), AdRequest.AdTag.FAIL, SplashAdManager.this.posId);
                }
            }

            @Override
            public void onADPresent() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 215), NativeDecoder.decodeString(new byte[]{}, 122));
                if (listener != null) {
                    listener.onShown();
                } else {
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 10), AdRequest.AdTag.PRESENT, SplashAdManager.this.posId);
                }
                // 加入监控
                SplashAdManager.this.isPresented = true;
            }

            @Override
            public void onADClicked() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 35), StringDecryptor.decryptString(new byte[]{}, 12));
                if (listener != null) {
                    listener.onClick();
                } else {
                    AdRequest.report(NativeDecoder.decodeString(new byte[]{}, 141), AdRequest.AdTag.CLICK, SplashAdManager.this.posId);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 211), NativeDecoder.decodeString(new byte[]{}, 200) + millisUntilFinished + NativeDecoder.decodeString(new byte[]{}, 36));

                // The remaining time is rounded to whole seconds before formatting, e.g. 2600 ms
                // becomes 3 and 400 ms becomes 0.
                skipText.setText(String.format(StringDecryptor.decryptString(new byte[]{}, 85), Math.round((float) millisUntilFinished / 1000)));
                // Closes early once the shown text contains the digit 0 and the remainder within
                // the current second is under 500 ms: with 400 ms left the rounded value is 0 and
                // 400 % 1000 = 400 is below 500, so dismiss runs.
                if (skipText.getText().toString().contains(String.valueOf(0))) {
                    if (millisUntilFinished % 1000 < 500) {
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 138), StringDecryptor.decryptString(new byte[]{}, 148));
                        dismiss();
                    }
                }
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 90), StringDecryptor.decryptString(new byte[]{}, 206) + expireTimestamp);
                if (listener != null) {
                    listener.onLoaded();
                } else {
                    // With no bound listener, a load is reported under two tags, LOAD and
                    // LOAD_ALT.
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 139), AdRequest.AdTag.LOAD, SplashAdManager.this.posId);
                    AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 115), AdRequest.AdTag.LOAD_ALT, SplashAdManager.this.posId);
                }
            }

            @Override
            public void onADExposure() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 208), StringDecryptor.decryptString(new byte[]{}, 218));
            }
        }, 0).fetchAndShowIn(adContainer);
    }

    @SuppressLint("AllowAllHostnameVerifier")
    public void showSplash(String posId, String placementId, String data) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 212), NativeDecoder.decodeString(new byte[]{}, 241));
        GdtSdkInitializer.initSdk(placementId);
        isShowing = true;
        // A null or empty id on either argument ends the call before any view is built: a bound
        // listener gets onFailure and onClosed, then dismiss runs and calls onClosed on it as
        // well.
        if (placementId == null || placementId.length() == 0 || posId == null || posId.length() == 0) {
            if (listener != null) {
                listener.onFailure("", StringDecryptor.decryptString(new byte[]{}, 70));
                listener.onClosed();
            }
            dismiss();
            return;
        }
        this.posId = posId;

        // The layout is inflated with the top activity's inflater and added full-size to the
        // overlay container before the ad container inside it is looked up.
        adLayout = (RelativeLayout) AdOverlayManager.getInstance().getTopActivity().getLayoutInflater().inflate(R.layout.ad_gdt_splash, null);
        AdOverlayManager.getInstance().getContainer(StringDecryptor.decryptString(new byte[]{}, 154)).addView(adLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        adContainer = adLayout.findViewById(R.id.h8j);
        // A banner view from BannerManager, when one is returned, is placed in the ad container
        // before the splash is fetched into that same container.
        View view = BannerManager.getInstance().createView(AdOverlayManager.getInstance().getTopActivity(), false);
        if (view != null) {
            adContainer.addView(view);
        }
        // 跳过按钮
        skipText = adLayout.findViewById(R.id.a3b);
        skipText.setVisibility(View.INVISIBLE);
        // 开屏广告
        loadSplash(AdOverlayManager.getInstance().getTopActivity(), adContainer, posId);
    }

    /**
     * Renders a preloaded SplashAD inside the host's activity, replacing any splash layout still
     * attached before index becomes the new listener.
     */
    public void present(final WebHost host, final SplashAD splashAD, final AdRequest index) {
        isShowing = true;
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 210), StringDecryptor.decryptString(new byte[]{}, 73));
        if (adLayout != null) {
            ViewGroup viewGroup = (ViewGroup) adLayout.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(adLayout);
            }
            // The old listener is closed before the field is overwritten, so the replaced request
            // still receives its close.
            if (listener != null) {
                listener.onClosed();
            }
        }
        this.listener = index;
        adLayout = (RelativeLayout) host.getActivity().getLayoutInflater().inflate(R.layout.ad_gdt_splash, null);
        host.attachView(adLayout, NativeDecoder.decodeString(new byte[]{}, 255));
        adContainer = adLayout.findViewById(R.id.h8j);
        // 跳过按钮
        skipText = adLayout.findViewById(R.id.a3b);
        skipText.setVisibility(View.INVISIBLE);

        adContainer.setVisibility(View.VISIBLE);
        // 等布局完成后再展示广告
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on the first layout pass so the container has its size when showAd is
                // called; hideRunnable then closes the splash after six seconds unless something
                // else did, and the listener removes itself so later passes do not show the ad
                // again.
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 91), NativeDecoder.decodeString(new byte[]{}, 245) + adContainer.getHeight());
                splashAD.showAd(adContainer);
                handler.postDelayed(hideRunnable, 6000);
                adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void loadAd(final AdRequest adRequest) {
        reportLoss(adCache, adRequest);
    }

    /**
     * Fails the request when there is no host or activity; otherwise looks up the preloaded ad by
     * ad id, and a hit is presented, reported as a win through reportWin and removed from the
     * cache, while a miss fails the request.
     */
    public void showAd(final AdRequest index, WebHost host) {
        if (host == null || host.getActivity() == null) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 41), StringDecryptor.decryptString(new byte[]{}, 22));
            index.onFailure("", StringDecryptor.decryptString(new byte[]{}, 26));
        } else {
            SplashAD splashAD = adCache.get(index.getAdId());
            if (splashAD != null) {
                present(host, splashAD, index);
                reportWin(adCache, index);
                // present's layout listener keeps its own reference to the SplashAD, so dropping
                // the cache entry here does not stop the pending display.
                adCache.remove(index.getAdId());
            } else {
                index.onFailure("", StringDecryptor.decryptString(new byte[]{}, 84));
            }

        }
    }

    /**
     * Notifies the bound listener, sends a CLOSE report only when the direct path saw a
     * presentation and a splash is still showing, then tears down through clear.
     */
    public void dismiss() {
        if (listener != null) {
            listener.onClosed();
        }
        // 加入监控
        if (isPresented && isShowing) {
            AdRequest.report(StringDecryptor.decryptString(new byte[]{}, 195), AdRequest.AdTag.CLOSE, posId);
        }

        clear();
    }

    /**
     * Closes the given request directly and clears the singleton's layout, without the listener
     * notification or close report that dismiss sends.
     */
    public void release(AdRequest index) {
        index.onClosed();
        getInstance().clear();
    }

    /**
     * Detaches and drops adLayout and cancels the pending auto-close; adContainer, skipText,
     * listener and adCache are left as they are.
     */
    public void clear() {
        AdViewUtils.removeFromParent(adLayout);
        adLayout = null;
        handler.removeCallbacks(hideRunnable);
        // 完全关闭
        isShowing = false;
    }


    @Override
    public void preload(final AdRequest adRequest) {
        SplashAD splashAD = new SplashAD(AdOverlayManager.getInstance().getApplication(), adRequest.getPosId(), new SplashADListener() {
            @Override
            public void onADDismissed() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 185), NativeDecoder.decodeString(new byte[]{}, 130));
                // The flag is raised by onADPresent below; when set, the listener bound by present
                // is told the ad was shown before the singleton is dismissed.
                if (isPendingPresent) {
                    listener.onShown();
                    isPendingPresent = false;
                }
                getInstance().dismiss();
            }

            @Override
            public void onNoAD(AdError error) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 196), NativeDecoder.decodeString(new byte[]{}, 138) + error.getErrorCode() + StringDecryptor.decryptString(new byte[]{}, 238) + error.getErrorMsg());
                // These four SDK error codes dismiss the singleton and end the request with
                // onFailure; any other code goes through onError without closing anything.
                if (error.getErrorCode() == 5012 || error.getErrorCode() == 4004 || error.getErrorCode() == 4005 || error.getErrorCode() == 4015) {
                    getInstance().dismiss();
                    adRequest.onFailure(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                } else {
                    adRequest.onError(String.valueOf(error.getErrorCode()), error.getErrorMsg());
                }
            }

            @Override
            public void onADPresent() {
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{}, 57), StringDecryptor.decryptString(new byte[]{}, 34));
                isPendingPresent = true;
            }

            @Override
            public void onADClicked() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 0), StringDecryptor.decryptString(new byte[]{}, 189));
                adRequest.onClick();
            }

            @Override
            public void onADTick(long ms) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 232), StringDecryptor.decryptString(new byte[]{}, 0) + ms + StringDecryptor.decryptString(new byte[]{}, 111));
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 115), NativeDecoder.decodeString(new byte[]{}, 255) + expireTimestamp);
                // The ad is read back from the cache by id, so it is null if the entry is no
                // longer cached when the load arrives.
                SplashAD splashAD = adCache.get(adRequest.getAdId());
                String eCPMLevel = "";
                if (splashAD != null) {
                    eCPMLevel = splashAD.getApkInfoUrl();
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 71), StringDecryptor.decryptString(new byte[]{}, 76) + eCPMLevel);
                    if (splashAD != null && splashAD.getExtraInfo() != null && !TextUtils.isEmpty((String) splashAD.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 202)))) {
                        adRequest.putExtra(StringDecryptor.decryptString(new byte[]{}, 254), (String) splashAD.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 187)));
                    }
                    // The reported price is the SDK's eCPM for bidding requests and the request's
                    // fallback eCPM otherwise, both turned into strings by concatenation.
                    ReportManager.addReport(adRequest, eCPMLevel, adRequest.isBidding() ? splashAD.getECPM() + "" : adRequest.getFallbackEcpm() + "");
                }
                adRequest.onLoaded();
                // onLoaded fires first in every case; a bidding request then needs a cached ad and
                // a real price before it can win, while a non-bidding request succeeds at once.
                if (adRequest.isBidding()) {
                    if (splashAD == null) {
                        adRequest.onError("", NativeDecoder.decodeString(new byte[]{}, 175));
                    } else {
                        // The agent listener settles the bid later: a loss hands the cache to
                        // reportLoss, and a win completes the request with onSuccess.
                        adRequest.setAgentListener(new AdRequest.AdAgentListener() {
                            @Override
                            public void onFail() {
                                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 84), StringDecryptor.decryptString(new byte[]{}, 222));
                                reportLoss(adCache, adRequest);
                            }

                            @Override
                            public void onWin() {
                                Logger2.logDebug(NativeDecoder.decodeString(new byte[]{}, 140), StringDecryptor.decryptString(new byte[]{}, 15));
                                adRequest.onSuccess();
                            }
                        });
                        // 竞标返回有价格
                        if(splashAD.getECPM() != -1){
                            adRequest.setEcpm(splashAD.getECPM());
                        }else {
                            // An eCPM of -1 means the bid carries no price, so the request ends
                            // with onError instead of having a price set.
                            adRequest.onError("", StringDecryptor.decryptString(new byte[]{}, 100));
                        }

                    }
                } else {
                    adRequest.onSuccess();
                }
            }

            @Override
            public void onADExposure() {
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 29), NativeDecoder.decodeString(new byte[]{}, 41));
                // Exposure, not presentation, marks a preloaded ad as shown to its request, and it
                // also schedules the report flush.
                adRequest.onShown();
                ReportManager.scheduleFlush(adRequest);
            }
        });
        // The entry must be cached before fetchAdOnly runs, because onADLoaded reads it back by ad
        // id.
        adCache.put(adRequest.getAdId(), splashAD);
        // 只拉取广告，展示在present中进行
        splashAD.fetchAdOnly();
    }
}
