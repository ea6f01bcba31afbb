package ad.overlay.container;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.miterel.splash.NativeAdBridge;
import com.deviceinfo.DeviceInfo;
import com.qq.e.base.IInApp;
import com.Oo.o.Oo.NativeDecoder;

import app.ads.loader.AdConfigLoader;
import app.ads.loader.ServerConfig;
import app.ads.view2.AdButtonType;
import app.asset.cache.AssetLoader;
import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.asset.cache.MainThreadRunner;
import app.common.text.StringDecryptor;
import app.config.facade.ConfigFacade;
import app.config.loader.ConfigState;
import app.asset.base.SingletonBase;
import app.notice.banner.BannerManager;
import app.promo.host.PromoManager;
import app.sdk.AdStatsSender;
import app.sdk.plugin.AdPrefs;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONObject;
import org.w3c.dom.Element;

public final class AdOverlayManager extends SingletonBase {
    private static final boolean assertionsDisabled;
    private static final List<String> adClassNames;
    private Application application;
    private List<AdBaseAdapter> adSources;
    private int bannerWidth;
    private boolean enabled;
    private int resumeState;
    private int displayMode;
    private int savedWidth;
    private ConcurrentHashMap<Integer, AdRequest> adInfos;
    public ConcurrentHashMap<String, HashMap<String, FrameLayout>> viewsByActivity;

    static {
        assertionsDisabled = true;
        adClassNames = new ArrayList<String>();
    }

    public AdOverlayManager() {
        new Handler(Looper.getMainLooper());
        this.viewsByActivity = new ConcurrentHashMap<String, HashMap<String, FrameLayout>>();
        this.application = null;
        this.adSources = new ArrayList<AdBaseAdapter>();
        this.adInfos = new ConcurrentHashMap<Integer, AdRequest>();
        this.bannerWidth = -1;
        this.enabled = true;
        this.resumeState = 1;
        this.displayMode = 0;
        this.savedWidth = -3;
    }

    public static AdOverlayManager getInstance() {
        return (AdOverlayManager) SingletonBase.getInstance(AdOverlayManager.class);
    }

    public static int getDisplayMode(AdOverlayManager manager) {
        return manager.displayMode;
    }

    private void scheduleRefresh(final AdRequest adRequest) {
        if ((adRequest != null && adRequest.getPosition().equals(NativeDecoder.decodeString(new byte[0], 226))) || adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 84))) {
            MainHandler.postDelayed2(new Runnable() {
                @Override
                public void run() {
                    AdOverlayManager.this.initSdkBridge();
                }
            }, 2000L);
        }
    }

    private FrameLayout createContainer(final Activity activity, final String s, final AdRequest adRequest) {
        final String configuredName = ConfigFacade.getShared().getString(NativeDecoder.decodeString(new byte[0], 132));
        final String name = activity.getClass().getName();
        final String logDebug = StringDecryptor.decryptString(new byte[0], 8) + configuredName + StringDecryptor.decryptString(new byte[0], 33) + name;
        Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 64), logDebug);
        if (s.equals(NativeDecoder.decodeString(new byte[0], 178)) && TextUtils.equals(name, configuredName)) {
            return null;
        }
        final String s2 = "" + activity.hashCode();
        HashMap<String, FrameLayout> hashMap = this.viewsByActivity.get(s2);
        if (hashMap != null) {
            if (hashMap.containsKey(s) && adRequest == null) {
                final FrameLayout frameLayout = hashMap.get(s);
                if (frameLayout.getParent() != null) {
                    ((ViewGroup) frameLayout.getParent()).removeView(frameLayout);
                }
                activity.addContentView(frameLayout, frameLayout.getLayoutParams());
                return frameLayout;
            }
            if (adRequest != null && hashMap.containsKey(adRequest.getLayoutTag())) {
                final FrameLayout frameLayout2 = hashMap.get(adRequest.getLayoutTag());
                if (frameLayout2.getParent() != null) {
                    ((ViewGroup) frameLayout2.getParent()).removeView(frameLayout2);
                }
                activity.addContentView(frameLayout2, frameLayout2.getLayoutParams());
                return frameLayout2;
            }
            if (adRequest != null && (adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 196)) || adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 148)))) {
                final FrameLayout frameLayout3 = hashMap.get(adRequest.getLayoutTag());
                if (frameLayout3 != null) {
                    return frameLayout3;
                }
                Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 26), StringDecryptor.decryptString(new byte[0], 253) + adRequest.getLayoutTag());
                return this.createLayout(adRequest, activity, hashMap);
            }
        } else {
            hashMap = new HashMap<String, FrameLayout>();
            final FrameLayout frameLayout4 = new FrameLayout(activity);
            final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = 81;
            frameLayout4.setTag(StringDecryptor.decryptString(new byte[0], 44));
            activity.addContentView(frameLayout4, layoutParams);
            hashMap.put(StringDecryptor.decryptString(new byte[0], 83), frameLayout4);
            hashMap.put(NativeDecoder.decodeString(new byte[0], 100), frameLayout4);
            final FrameLayout frameLayout5 = new FrameLayout(activity);
            frameLayout5.setTag(NativeDecoder.decodeString(new byte[0], 90));
            final WindowManager windowManager = (WindowManager) activity.getSystemService(StringDecryptor.decryptString(new byte[0], 240));
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            final int widthPixels = displayMetrics.widthPixels;
            final int heightPixels = displayMetrics.heightPixels;
            int n;
            int n2;
            if (widthPixels < heightPixels) {
                n = widthPixels;
                n2 = heightPixels;
            } else {
                n = heightPixels;
                n2 = widthPixels;
            }
            if ((float) n / n2 > 0.8 || BannerManager.getInstance().getLoadCount() == 0) {
                this.bannerWidth = n2 * 3 / 5;
            } else {
                this.bannerWidth = -1;
            }
            Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 11), StringDecryptor.decryptString(new byte[0], 34) + this.bannerWidth + NativeDecoder.decodeString(new byte[0], 44) + displayMetrics.heightPixels);
            final FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(this.bannerWidth, -2);
            layoutParams2.gravity = 81;
            activity.addContentView(frameLayout5, layoutParams2);
            hashMap.put(NativeDecoder.decodeString(new byte[0], 73), frameLayout5);
            hashMap.put(NativeDecoder.decodeString(new byte[0], 55), frameLayout5);
            final FrameLayout frameLayout6 = new FrameLayout(activity);
            frameLayout6.setTag(NativeDecoder.decodeString(new byte[0], 249));
            final FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams(this.bannerWidth, -2);
            layoutParams3.gravity = 81;
            layoutParams3.bottomMargin = 100;
            activity.addContentView(frameLayout6, layoutParams3);
            hashMap.put(StringDecryptor.decryptString(new byte[0], 31), frameLayout6);
            this.createLayout(adRequest, activity, hashMap);
            final FrameLayout frameLayout7 = new FrameLayout(activity);
            frameLayout7.setTag(NativeDecoder.decodeString(new byte[0], 65));
            activity.addContentView(frameLayout7, new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(NativeDecoder.decodeString(new byte[0], 84), frameLayout7);
            final FrameLayout frameLayout8 = new FrameLayout(activity);
            frameLayout8.setTag(NativeDecoder.decodeString(new byte[0], 78));
            activity.addContentView(frameLayout8, new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(StringDecryptor.decryptString(new byte[0], 144), frameLayout8);
            final FrameLayout frameLayout9 = new FrameLayout(activity);
            final FrameLayout frameLayout10 = new FrameLayout(activity);
            final FrameLayout.LayoutParams layoutParams4 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout9.setTag(NativeDecoder.decodeString(new byte[0], 195));
            frameLayout10.setTag(StringDecryptor.decryptString(new byte[0], 45));
            activity.addContentView(frameLayout9, layoutParams4);
            activity.addContentView(frameLayout10, layoutParams4);
            hashMap.put(NativeDecoder.decodeString(new byte[0], 253), frameLayout10);
            hashMap.put(StringDecryptor.decryptString(new byte[0], 180), frameLayout9);
            hashMap.put(StringDecryptor.decryptString(new byte[0], 194), frameLayout9);
            final FrameLayout frameLayout11 = new FrameLayout(activity);
            final FrameLayout.LayoutParams layoutParams5 = new FrameLayout.LayoutParams(-2, -2);
            frameLayout11.setTag(NativeDecoder.decodeString(new byte[0], 43));
            activity.addContentView(frameLayout11, layoutParams5);
            hashMap.put(StringDecryptor.decryptString(new byte[0], 9), frameLayout11);
            final FrameLayout frameLayout12 = new FrameLayout(activity);
            activity.addContentView(frameLayout12, new FrameLayout.LayoutParams(1, 1));
            hashMap.put(StringDecryptor.decryptString(new byte[0], 73), frameLayout12);
            final FrameLayout frameLayout13 = new FrameLayout(activity);
            activity.addContentView(frameLayout13, new FrameLayout.LayoutParams(-2, -2));
            hashMap.put(NativeDecoder.decodeString(new byte[0], 195), frameLayout13);
            final FrameLayout frameLayout14 = new FrameLayout(activity);
            activity.addContentView(frameLayout14, new FrameLayout.LayoutParams(-1, -1));
            hashMap.put(NativeDecoder.decodeString(new byte[0], 143), frameLayout14);
            frameLayout14.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(final View view, final MotionEvent motionEvent) {
                    return false;
                }
            });
            final FrameLayout frameLayout15 = new FrameLayout(activity);
            final FrameLayout.LayoutParams layoutParams6 = new FrameLayout.LayoutParams(-1, -1);
            frameLayout15.setTag(NativeDecoder.decodeString(new byte[0], 231));
            activity.addContentView(frameLayout15, layoutParams6);
            hashMap.put(NativeDecoder.decodeString(new byte[0], 84), frameLayout15);
            hashMap.put(NativeDecoder.decodeString(new byte[0], 90), frameLayout15);
            this.viewsByActivity.put(s2, hashMap);
            if (hashMap.get(s) != null) {
                return hashMap.get(s);
            }
        }
        final FrameLayout frameLayout16 = new FrameLayout(activity);
        final FrameLayout.LayoutParams layoutParams7 = new FrameLayout.LayoutParams(-1, -1);
        frameLayout16.setTag(s);
        activity.addContentView(frameLayout16, layoutParams7);
        hashMap.put(s, frameLayout16);
        this.viewsByActivity.put(s2, hashMap);
        return frameLayout16;
    }

    private void attachView(final View view, final String s, final ViewGroup viewGroup) {
        if (viewGroup == null) {
            return;
        }
        if (!StringDecryptor.decryptString(new byte[0], 211).equals(s) && !NativeDecoder.decodeString(new byte[0], 135).equals(s)) {
            viewGroup.removeAllViews();
        }
        if (!StringDecryptor.decryptString(new byte[0], 137).equals(s) && !NativeDecoder.decodeString(new byte[0], 143).equals(s)) {
            if (StringDecryptor.decryptString(new byte[0], 46).equals(s) || NativeDecoder.decodeString(new byte[0], 108).equals(s)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                    }
                });
            }
        } else {
            try {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
                if (layoutParams == null) {
                    layoutParams = new FrameLayout.LayoutParams(-1, -2);
                    layoutParams.gravity = Gravity.CENTER;
                }
                view.setLayoutParams(layoutParams);
            } catch (Exception ex) {
                final String message = ex.getMessage();
                Logger2.logErrorMessage(NativeDecoder.decodeString(new byte[0], 106), message, null);
            }
        }
        viewGroup.addView(view.getParent() != null ? (View) view.getParent() : view);
    }

    private void loadAdClassNames() {
        final Iterator<String> iterator = AdOverlayManager.adClassNames.iterator();
        while (iterator.hasNext()) {
            this.loadAdSource(iterator.next());
        }
    }

    private AdRequest parseAdInfo(final HashMap<String, String> hashMap) {
        return this.findAdInfo(hashMap, true);
    }

    private void placeAdLayout(final AdRequest adRequest) {
        final String type = adRequest.getType();
        final String position = adRequest.getPosition();
        Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 209), StringDecryptor.decryptString(new byte[0], 127) + type + NativeDecoder.decodeString(new byte[0], 78) + position + StringDecryptor.decryptString(new byte[0], 134) + adRequest.getAlignValue());
        if (TextUtils.equals(type, StringDecryptor.decryptString(new byte[0], 94)) || TextUtils.equals(type, StringDecryptor.decryptString(new byte[0], 53)) || TextUtils.equals(position, NativeDecoder.decodeString(new byte[0], 230)) || TextUtils.equals(position, NativeDecoder.decodeString(new byte[0], 64))) {
            try {
                final int alignValue = adRequest.getAlignValue();
                final FrameLayout container = this.createContainerFor(StringDecryptor.decryptString(new byte[0], 136), adRequest);
                final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                if (adRequest.getLayoutTag().startsWith(NativeDecoder.decodeString(new byte[0], 109))) {
                    if (alignValue >= 100) {
                        final int n = alignValue - 100;
                        adRequest.putExtra(StringDecryptor.decryptString(new byte[0], 28), "" + n);
                        layoutParams.gravity = 49;
                    }
                    else {
                        layoutParams.gravity = 81;
                    }
                    container.setLayoutParams(layoutParams);
                    final String layoutConfig = adRequest.getExtra(StringDecryptor.decryptString(new byte[0], 102));
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 193), NativeDecoder.decodeString(new byte[0], 32) + layoutConfig);
                    if (!TextUtils.isEmpty(layoutConfig) && new JSONObject(layoutConfig).optInt(StringDecryptor.decryptString(new byte[0], 61)) == 1) {
                        layoutParams.gravity = 49;
                        container.setLayoutParams(layoutParams);
                    }
                }
            }
            catch (Exception ex) {
                Logger2.logDebugError(StringDecryptor.decryptString(new byte[0], 190), NativeDecoder.decodeString(new byte[0], 122), ex);
            }
        }
    }

    private AdRequest findAdInfo(final HashMap<String, String> hashMap, final boolean b) {
        if (hashMap == null) {
            return null;
        }
        final String s = hashMap.get(NativeDecoder.decodeString(new byte[0], 217));
        if (s == null) {
            return null;
        }
        final AdRequest adRequest = this.adInfos.get(Integer.parseInt(s));
        if (b && adRequest != null && hashMap.size() > 5) {
            adRequest.mergeParams(hashMap);
        }
        return adRequest;
    }

    private void loadAdSource(final String s) {
        if (s == null) {
            return;
        }
        final ClassLoader classLoader = AdOverlayManager.class.getClassLoader();
        try {
            if (!AdOverlayManager.assertionsDisabled && classLoader == null) {
                throw new AssertionError();
            }
            final Class<AdBaseAdapter> clazz = AdBaseAdapter.class;
            final Class<?> loadClass = classLoader.loadClass(s);
            if (clazz.isAssignableFrom(loadClass)) {
                final AdBaseAdapter adapter = (AdBaseAdapter)loadClass.newInstance();
                if (adapter.init(this.getTopActivity())) {
                    this.adSources.add(adapter);
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private FrameLayout createLayout(final AdRequest adRequest, final Activity activity, final HashMap<String, FrameLayout> hashMap) {
        if (adRequest == null) {
            return null;
        }
        if (adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 230)) || adRequest.getPosition().equals(NativeDecoder.decodeString(new byte[0], 106))) {
            final String layoutConfig = adRequest.getExtra(StringDecryptor.decryptString(new byte[0], 212));
            Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 10), NativeDecoder.decodeString(new byte[0], 86) + layoutConfig);
            if (!TextUtils.isEmpty(layoutConfig)) {
                try {
                    final JSONObject jsonObject = new JSONObject(layoutConfig);
                    final DisplayMetrics displayMetrics = new DisplayMetrics();
                    ((WindowManager) activity.getSystemService(NativeDecoder.decodeString(new byte[0], 1))).getDefaultDisplay().getMetrics(displayMetrics);
                    final int widthPixels = displayMetrics.widthPixels;
                    final int heightPixels = displayMetrics.heightPixels;
                    int n;
                    int n2;
                    if (widthPixels < heightPixels) {
                        n = widthPixels;
                        n2 = heightPixels;
                    }
                    else {
                        n = heightPixels;
                        n2 = widthPixels;
                    }
                    if (n / (float)n2 > 0.8) {
                        this.bannerWidth = n2 * 3 / 5;
                    }
                    else if (BannerManager.getInstance().getLoadCount() == 0) {
                        this.bannerWidth = n2 * 3 / 5;
                    }
                    else {
                        this.bannerWidth = -1;
                    }
                    // one percent of the short and of the long screen side
                    final float n3 = n / 100.0f;
                    final float n4 = n2 / 100.0f;
                    final FrameLayout frameLayout = new FrameLayout(activity);
                    frameLayout.setTag(adRequest.getLayoutTag());
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 173), StringDecryptor.decryptString(new byte[0], 8) + this.bannerWidth + NativeDecoder.decodeString(new byte[0], 2) + displayMetrics.heightPixels + NativeDecoder.decodeString(new byte[0], 108) + displayMetrics.widthPixels);
                    final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.bannerWidth, -2);
                    final int optInt = jsonObject.optInt(StringDecryptor.decryptString(new byte[0], 61));
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 39), StringDecryptor.decryptString(new byte[0], 141) + optInt);
                    int n5;
                    int n6;
                    int n7;
                    int n8;
                    if (optInt != 0) {
                        if (optInt == 1) {
                            layoutParams.gravity = 49;
                            n5 = 0;
                            n6 = 0;
                            n7 = 0;
                            n8 = 0;
                        }
                        else {
                            layoutParams.gravity = 81;
                            n5 = 0;
                            n6 = 0;
                            n7 = 0;
                            n8 = 0;
                        }
                    }
                    else {
                        if (jsonObject.has(StringDecryptor.decryptString(new byte[0], 208)) && jsonObject.has(StringDecryptor.decryptString(new byte[0], 203))) {
                            n5 = jsonObject.getInt(NativeDecoder.decodeString(new byte[0], 123));
                            n6 = jsonObject.getInt(NativeDecoder.decodeString(new byte[0], 135));
                            Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 107), NativeDecoder.decodeString(new byte[0], 227) + n5 + StringDecryptor.decryptString(new byte[0], 152) + n6);
                            if (PromoManager.getInstance().getContext().getResources().getConfiguration().orientation == 2) {
                                Log.d(NativeDecoder.decodeString(new byte[0], 6), NativeDecoder.decodeString(new byte[0], 254));
                                n8 = (int)(jsonObject.getInt(StringDecryptor.decryptString(new byte[0], 131)) * n3);
                                n7 = (int)(jsonObject.getInt(StringDecryptor.decryptString(new byte[0], 181)) * n4);
                            }
                            else {
                                Log.d(StringDecryptor.decryptString(new byte[0], 88), StringDecryptor.decryptString(new byte[0], 14));
                                n8 = (int)(n6 * n4);
                                n7 = (int)(n5 * n3) - this.bannerWidth / 2;
                            }
                        }
                        else {
                            n5 = displayMetrics.widthPixels / 2;
                            n6 = displayMetrics.heightPixels - (int)(this.bannerWidth * n4 / 2.0f);
                            n7 = 0;
                            n8 = 0;
                        }
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 86), NativeDecoder.decodeString(new byte[0], 213) + n5 + NativeDecoder.decodeString(new byte[0], 33) + n6);
                        Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 216), NativeDecoder.decodeString(new byte[0], 209) + n4 + StringDecryptor.decryptString(new byte[0], 0) + n3);
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 24), NativeDecoder.decodeString(new byte[0], 188) + n7 + NativeDecoder.decodeString(new byte[0], 167) + n8);
                        layoutParams.leftMargin = n7;
                        layoutParams.topMargin = n8;
                        activity.addContentView(frameLayout, layoutParams);
                        hashMap.put(adRequest.getLayoutTag(), frameLayout);
                        return frameLayout;
                    }
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 86), NativeDecoder.decodeString(new byte[0], 213) + n5 + NativeDecoder.decodeString(new byte[0], 33) + n6);
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 216), NativeDecoder.decodeString(new byte[0], 209) + n4 + StringDecryptor.decryptString(new byte[0], 0) + n3);
                    Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 24), NativeDecoder.decodeString(new byte[0], 188) + n7 + NativeDecoder.decodeString(new byte[0], 167) + n8);
                    layoutParams.leftMargin = n7;
                    layoutParams.topMargin = n8;
                    activity.addContentView(frameLayout, layoutParams);
                    hashMap.put(adRequest.getLayoutTag(), frameLayout);
                    return frameLayout;
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
        return null;
    }

    public int getResumeState() {
        return this.resumeState;
    }

    public void loadAd(final String s) {
        final AdRequest parseAdInfo = this.parseAdInfo(AdConfigLoader.parseJsonToMap(s));
        if (parseAdInfo == null) {
            return;
        }
        synchronized (this) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final String name = parseAdInfo.getName();
                    final AdBaseAdapter adSourceByName = AdOverlayManager.this.getAdSourceByName(name);
                    if (adSourceByName != null) {
                        adSourceByName.checkAD(parseAdInfo);
                    }
                    else {
                        Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 204), NativeDecoder.decodeString(new byte[0], 160) + name);
                    }
                }
            });
        }
    }

    public void closeAd(final AdRequest adRequest) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 98), NativeDecoder.decodeString(new byte[0], 174) + adRequest);
        final AdRequest adInfoById = this.getAdInfoById(adRequest.getId());
        if (adInfoById == null) {
            return;
        }
        if ((adRequest.getState() == AdRequest.STATE_CLOSED || adInfoById.getState() == AdRequest.STATE_CLOSED) && (adInfoById.getStatusText().equalsIgnoreCase(StringDecryptor.decryptString(new byte[0], 203)) || adInfoById.getStatusText().equalsIgnoreCase(StringDecryptor.decryptString(new byte[0], 253)) || adInfoById.getStatusText().equalsIgnoreCase(NativeDecoder.decodeString(new byte[0], 135)))) {
            return;
        }
        adInfoById.update(adRequest);
        final String name = adInfoById.getName();
        final AdBaseAdapter adSourceByName = this.getAdSourceByName(name);
        Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 164), NativeDecoder.decodeString(new byte[0], 12) + name + StringDecryptor.decryptString(new byte[0], 151) + adRequest.getLayoutTag() + NativeDecoder.decodeString(new byte[0], 130) + adRequest.getType() + StringDecryptor.decryptString(new byte[0], 74) + adRequest.getPosition());
        if (adInfoById.getType().equalsIgnoreCase(StringDecryptor.decryptString(new byte[0], 168)) || TextUtils.equals(adInfoById.getType(), StringDecryptor.decryptString(new byte[0], 0)) || (TextUtils.equals(adInfoById.getType(), StringDecryptor.decryptString(new byte[0], 145)) && this.createAdViewFor(adRequest) != null)) {
            NativeAdProxy.getInstance().refreshAd(adInfoById.getId());
        }
        else if (adSourceByName != null) {
            adSourceByName.closeAD(adInfoById);
        }
        else {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 210), NativeDecoder.decodeString(new byte[0], 3) + name);
        }
    }

    public void activityOnCreate(final Activity activity) {
    }

    public void activityOnDestroy(final Activity activity) {
        final Iterator<AdBaseAdapter> iterator = this.adSources.iterator();
        while (iterator.hasNext()) {
            final AdBaseAdapter adBaseAdapter = iterator.next();
            if (adBaseAdapter != null) {
                adBaseAdapter.onDestroy();
            }
        }
        if (activity != null) {
            this.viewsByActivity.remove("" + activity.hashCode());
        }
    }

    public void activityOnPause(final Activity activity) {
        final Iterator<AdBaseAdapter> iterator = this.adSources.iterator();
        while (iterator.hasNext()) {
            final AdBaseAdapter adBaseAdapter = iterator.next();
            if (adBaseAdapter != null) {
                adBaseAdapter.onPause();
            }
        }
    }

    public void activityOnResume(final Activity activity) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 2), NativeDecoder.decodeString(new byte[0], 0));
        final Iterator<AdBaseAdapter> iterator = this.adSources.iterator();
        while (iterator.hasNext()) {
            final AdBaseAdapter adBaseAdapter = iterator.next();
            if (adBaseAdapter != null) {
                adBaseAdapter.onResume();
            }
        }
    }

    public void applicationAttachBaseContext(final Application application, final Context context) {
        this.application = application;
        this.loadAdConfig();
        this.loadAdClassNames();
        if (this.adSources.size() > 0) {
            for (int i = 0; i < this.adSources.size(); ++i) {
                this.adSources.get(i).applicationAttachBaseContext(application, context);
            }
        }
        final AdPrefs adPrefs = AdStatsSender.adPrefs;
        if (adPrefs != null) {
            adPrefs.load();
        }
        AdConfigLoader.loadCachedKeys();
    }

    public void applicationOnCreate(final Application application) {
        this.application = application;
        if (this.adSources.size() > 0) {
            for (int i = 0; i < this.adSources.size(); ++i) {
                this.adSources.get(i).applicationOnCreate(application);
            }
        }
    }

    public void closeAD(final String s) {
        final AdRequest parseAdInfo = this.parseAdInfo(AdConfigLoader.parseJsonToMap(s));
        if (parseAdInfo == null) {
            return;
        }
        synchronized (this) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    AdOverlayManager.this.closeAd(parseAdInfo);
                }
            });
        }
    }

    public void dispatchTouchEvent(final MotionEvent motionEvent) {
        Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 53), NativeDecoder.decodeString(new byte[0], 138));
        final Iterator<AdBaseAdapter> iterator = this.adSources.iterator();
        while (iterator.hasNext()) {
            final AdBaseAdapter adBaseAdapter = iterator.next();
            if (adBaseAdapter != null) {
                adBaseAdapter.dispatchTouchEvent(motionEvent);
            }
        }
    }

    public Application getApplication() {
        return this.application;
    }

    public void onAdEvent(final String s) {
    }

    public void setLayoutHidden(final FrameLayout frameLayout, final boolean b) {
        final String deviceId = DeviceInfo.getDeviceId();
        Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 191), NativeDecoder.decodeString(new byte[0], 5) + deviceId);
        if (!b && DeviceInfo.readIntSetting() == 0 && !deviceId.contains(NativeDecoder.decodeString(new byte[0], 181))) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 87), NativeDecoder.decodeString(new byte[0], 58));
            return;
        }
        if (frameLayout != null) {
            if (this.displayMode != 1) {
                if (this.displayMode == 2) {
                    final ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    if (this.savedWidth == -3) {
                        this.savedWidth = layoutParams.width;
                    }
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    frameLayout.setLayoutParams(layoutParams);
                }
                frameLayout.setVisibility(View.GONE);
            }
            else {
                final ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
                if (this.savedWidth == -3) {
                    this.savedWidth = layoutParams2.width;
                }
                layoutParams2.height = 1;
                layoutParams2.width = 1;
                frameLayout.setLayoutParams(layoutParams2);
            }
        }
    }

    public void showAd(final String s) {
        AdRequest firstRequest = null;
        final List<AdRequest> adInfosByName = getInstance().getAdInfosByName(s);
        if (adInfosByName != null) {
            firstRequest = adInfosByName.get(0);
            if (adInfosByName.size() > 1) {
                firstRequest.putExtra(NativeDecoder.decodeString(new byte[0], 213), s);
            }
        }
        final AdRequest selectedRequest = firstRequest;
        final HashMap<String, String> parseJsonToMap = AdConfigLoader.parseJsonToMap(s);
        if (selectedRequest != null) {
            selectedRequest.mergeParams(parseJsonToMap);
            synchronized (this) {
                final AdRequest request = selectedRequest;
                MainThreadRunner.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        AdOverlayManager.this.openAd(request, AdOverlayManager.this.getWebHost(request));
                    }
                });
            }
        }
    }

    public void setBannerVisible(final boolean b) {
        final String deviceId = DeviceInfo.getDeviceId();
        Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 236), StringDecryptor.decryptString(new byte[0], 193) + deviceId);
        if (!b && DeviceInfo.readIntSetting() == 0 && !deviceId.contains(NativeDecoder.decodeString(new byte[0], 54))) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 57), StringDecryptor.decryptString(new byte[0], 224));
            return;
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 222), NativeDecoder.decodeString(new byte[0], 212));
        if (this.resumeState == 0) {
            return;
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 99), NativeDecoder.decodeString(new byte[0], 235));
        this.resumeState = 0;
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout container = AdOverlayManager.this.getContainer(NativeDecoder.decodeString(new byte[0], 71));
                final FrameLayout container2 = AdOverlayManager.this.getContainer(StringDecryptor.decryptString(new byte[0], 197));
                AdOverlayManager.this.setLayoutHidden(container, b);
                AdOverlayManager.this.setLayoutHidden(container2, b);
            }
        });
    }

    public boolean isAdShowing() {
        return false;
    }

    public boolean showAdFromRequest(final AdButtonType adButtonType, final WebHost webHost) {
        if (adButtonType != null) {
            if (adButtonType.getRequest() == null) {
                return false;
            }
            try {
                final AdRequest request = adButtonType.getRequest();
                final AdRequest adInfoById = this.getAdInfoById(request.getId());
                final HashMap<String, String> params = request.getParams();
                if (!request.getPosition().equals(StringDecryptor.decryptString(new byte[0], 29))) {
                    ConfigState.saveParams(params);
                }
                adInfoById.update(request);
                if (this.adInfos.size() > 30) {
                    this.releaseExpiredAds();
                }
                Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 123), StringDecryptor.decryptString(new byte[0], 50) + request);
                this.scheduleRefresh(request);
                return NativeAdProxy.getInstance().prepareAd(adButtonType, webHost);
            }
            catch (Exception ex) {
                return false;
            }
        }
        return false;
    }

    public boolean openAd(final AdRequest adRequest, final WebHost webHost) {
        if (AdStatsSender.adFilter != null && AdStatsSender.adFilter.isEnabled() && AdStatsSender.adFilter.matches(adRequest.getLayoutTag()) && !adRequest.isExempt()) {
            adRequest.onShowFailed(NativeDecoder.decodeString(new byte[0], 60), "");
            Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 253), StringDecryptor.decryptString(new byte[0], 42));
            adRequest.markSkipped();
            return false;
        }
        final AdRequest adInfoById = this.getAdInfoById(adRequest.getId());
        if (adInfoById == null) {
            Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 173), StringDecryptor.decryptString(new byte[0], 179));
            return false;
        }
        final HashMap<String, String> params = adInfoById.getParams();
        if (!adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 103))) {
            ConfigState.saveParams(params);
        }
        adInfoById.update(adRequest);
        final String sourceName = adInfoById.getName();
        if (this.adInfos.size() > 30) {
            this.releaseExpiredAds();
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 71), NativeDecoder.decodeString(new byte[0], 20) + adInfoById.getShowCount());
        this.scheduleRefresh(adInfoById);
        final AdBaseAdapter adSourceByName = this.getAdSourceByName(sourceName);
        final String type = adInfoById.getType();
        this.placeAdLayout(adInfoById);
        if (adSourceByName == null) {
            adInfoById.onShowFailed("", NativeDecoder.decodeString(new byte[0], 125) + sourceName);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 185), StringDecryptor.decryptString(new byte[0], 255) + sourceName);
            NativeAdProxy.getInstance().dispatchEvent(adInfoById.getId());
            return false;
        }
        adInfoById.markOpening();
        if (type.equalsIgnoreCase(StringDecryptor.decryptString(new byte[0], 181)) || type.equalsIgnoreCase(StringDecryptor.decryptString(new byte[0], 185))) {
            return NativeAdProxy.getInstance().requestAd(adInfoById, webHost);
        }
        if (this.createAdViewFor(adRequest) != null && TextUtils.equals(NativeDecoder.decodeString(new byte[0], 207), adInfoById.getType())) {
            return NativeAdProxy.getInstance().requestAd(adInfoById, webHost);
        }
        adInfoById.markShowing();
        MainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (webHost != null) {
                    adSourceByName.openAD(adInfoById, webHost);
                }
                else {
                    adSourceByName.openAD(adInfoById, AdOverlayManager.this.getWebHost(adInfoById));
                }
            }
        });
        return true;
    }

    public void preloadAd(final String s) {
        final AdRequest adRequest = new AdRequest();
        if (!adRequest.parse(s)) {
            return;
        }
        synchronized (this) {
            this.adInfos.put(adRequest.getId(), adRequest);
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    final String name = adRequest.getName();
                    final AdBaseAdapter adSourceByName = AdOverlayManager.this.getAdSourceByName(name);
                    if (adSourceByName == null) {
                        adRequest.onLoadFailed("", StringDecryptor.decryptString(new byte[0], 144) + name);
                        Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 213), NativeDecoder.decodeString(new byte[0], 232) + name);
                        return;
                    }
                    if (adRequest.getType().equals(NativeDecoder.decodeString(new byte[0], 244)) || adRequest.getType().equals(StringDecryptor.decryptString(new byte[0], 214)) || adRequest.getType().contains(StringDecryptor.decryptString(new byte[0], 45)) || adRequest.getType().equals(NativeDecoder.decodeString(new byte[0], 29))) {
                        adRequest.setLoadListener(new AdRequest.LoadListener() {
                            @Override
                            public void onFailed(final String code, final String message) {
                                Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 255), StringDecryptor.decryptString(new byte[0], 188) + adRequest.getId());
                            }

                            @Override
                            public void onViewCreated(final AdButtonType adButtonType) {
                                NativeAdProxy.getInstance().setProperty(adRequest.getId(), adButtonType);
                                Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 93), StringDecryptor.decryptString(new byte[0], 176) + adRequest.getId());
                            }
                        });
                    }
                    adRequest.markLoading();
                    adSourceByName.loadAD(adRequest);
                    AdTypeStats.getInstance().record(adRequest.getType());
                }
            });
        }
    }

    public AdBaseAdapter getAdSourceByName(final String s) {
        for (final AdBaseAdapter adBaseAdapter : this.adSources) {
            if (adBaseAdapter != null && adBaseAdapter.getName().equalsIgnoreCase(s)) {
                return adBaseAdapter;
            }
        }
        return null;
    }

    public void setAdState(final String s, final boolean b, final int n) {
        final AdRequest adInfo = this.findAdInfo(AdConfigLoader.parseJsonToMap(s), false);
        if (adInfo != null) {
            if (b) {
                adInfo.onSuccess();
            }
            else {
                adInfo.markFailed(n);
            }
        }
    }

    public void destroyAd(final String s) {
        final AdRequest adRequest = this.parseAdInfo(AdConfigLoader.parseJsonToMap(s));
        if (adRequest != null) {
            adRequest.discard();
            AppComponent.getInstance().onDiscard(adRequest);
        }
        final AdBaseAdapter adSourceByName = adRequest == null ? null : this.getAdSourceByName(adRequest.getName());
        if (adSourceByName == null) {
            return;
        }
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String type = adRequest.getType();
                    if (type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[0], 251)) || type.equalsIgnoreCase(StringDecryptor.decryptString(new byte[0], 19))) {
                        NativeAdProxy.getInstance().dispatchEvent(adRequest.getId());
                    }
                    adSourceByName.clearTimeOutAd(adRequest);
                    AdOverlayManager.this.releaseExpiredAds();
                }
                catch (Throwable t) {
                    Logger2.logDebug(NativeDecoder.decodeString(new byte[0], 190), StringDecryptor.decryptString(new byte[0], 232));
                }
            }
        });
    }

    public void refreshBanner() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout container = AdOverlayManager.this.getContainer(NativeDecoder.decodeString(new byte[0], 33));
                Log.i(NativeDecoder.decodeString(new byte[0], 105), NativeDecoder.decodeString(new byte[0], 53) + AdOverlayManager.getDisplayMode(AdOverlayManager.this));
                if (container == null) {
                    return;
                }
                if (AdOverlayManager.getDisplayMode(AdOverlayManager.this) != 1) {
                    container.setVisibility(View.INVISIBLE);
                }
                else {
                    final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    layoutParams.height = 1;
                    layoutParams.width = 1;
                    container.setLayoutParams(layoutParams);
                }
            }
        });
    }

    // Instantiates a class looked up by name and invokes one of its methods reflectively.
    public int[] initSdkBridge() {
        final int[] array = { 0, 0 };
        int[] data;
        try {
            data = array;
            final Class forName = Class.forName(NativeDecoder.decodeString(new byte[0], 188));
            data = array;
            forName.getDeclaredMethod(NativeDecoder.decodeString(new byte[0], 112), (Class<?>[])new Class[0]).invoke(forName.newInstance(), new Object[0]);
        }
        catch (ClassNotFoundException ex) {
            ex.printStackTrace();
            data = array;
        }
        catch (NoSuchMethodException ex2) {
            ex2.printStackTrace();
            data = array;
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
            data = array;
        }
        catch (Throwable t) {
            data = array;
        }
        return data;
    }

    public void attachAdView(final View view, final String s, final AdRequest adRequest) {
        this.attachView(view, s, this.createContainerFor(s, adRequest));
    }

    public void onAdStatus(final String s, final int n) {
    }

    public Activity getTopActivity() {
        final Activity activity = PromoManager.getInstance().getActivity();
        if (activity != null) {
            Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 218), NativeDecoder.decodeString(new byte[0], 178) + activity.getLocalClassName());
        }
        return (activity == null) ? AppComponent.getInstance().getActivity() : activity;
    }

    public AdButtonType createAdView(final String s) {
        return this.createAdLayerFromConfig(s, 0, 0, 0, 0);
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void loadAdConfig() {
        AdOverlayManager.adClassNames.clear();
        try {
            final List<String> configEntries = AssetLoader.loadFromAssets(this.application, ConfigFacade.getShared().getString(StringDecryptor.decryptString(new byte[0], 35)));
            Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 195), StringDecryptor.decryptString(new byte[0], 26) + configEntries.size());
            for (int i = 0; i < configEntries.size(); ++i) {
                final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                try {
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                }
                catch (ParserConfigurationException ignored) {
                    // the platform parser does not support these features
                }
                final Element documentElement = factory.newDocumentBuilder().parse(new ByteArrayInputStream(configEntries.get(i).getBytes())).getDocumentElement();
                if (documentElement != null) {
                    final Element element = (Element) documentElement.getElementsByTagName(NativeDecoder.decodeString(new byte[0], 126)).item(0);
                    if (element == null || AdOverlayManager.adClassNames.contains(element.getTextContent())) {
                        continue;
                    }
                    AdOverlayManager.adClassNames.add(element.getTextContent());
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public AdRequest getAdInfoById(final int index) {
        if (index < 0) {
            return null;
        }
        return this.adInfos.get(index);
    }

    public AdButtonType createAdLayerFromConfig(final String s, final int n, final int n2, final int n3, final int n4) {
        final HashMap<String, String> parseJsonToMap = AdConfigLoader.parseJsonToMap(NativeAdBridge.buildRequest(s, n, n2, n3, n4, 0));
        if (!parseJsonToMap.containsKey(NativeDecoder.decodeString(new byte[0], 182))) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 95), StringDecryptor.decryptString(new byte[0], 27) + s);
            return null;
        }
        return this.createAdViewFor(new AdRequest(parseJsonToMap));
    }

    public boolean isAdAvailable(final AdRequest adRequest) {
        return NativeAdProxy.getInstance().canLoad(adRequest);
    }

    public void hideBanner() {
        this.setBannerVisible(false);
    }

    public int getDisplayModeValue() {
        return this.displayMode;
    }

    public void removeAdByName(final String s) {
        this.removeAdSource(s);
    }

    public void removeAdSource(final String s) {
        NativeAdProxy.getInstance().setConfig(s);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    public void releaseExpiredAds() {
        synchronized (this) {
            final Iterator<Integer> iterator = this.adInfos.keySet().iterator();
            while (iterator.hasNext()) {
                final AdRequest adRequest = this.adInfos.get(iterator.next());
                if (adRequest != null && (adRequest.getState() == AdRequest.STATE_CLOSED || adRequest.getState() == AdRequest.STATE_EXPIRED)) {
                    adRequest.release();
                    iterator.remove();
                }
            }
        }
    }

    public void removeAdInfo(final AdRequest adRequest) {
        if (adRequest != null) {
            final int id = adRequest.getId();
            if (this.adInfos.containsKey(id)) {
                this.adInfos.remove(id);
            }
            final String type = adRequest.getType();
            if (type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[0], 21)) || type.equalsIgnoreCase(NativeDecoder.decodeString(new byte[0], 214))) {
                NativeAdProxy.getInstance().dispatchEvent(id);
            }
            adRequest.release();
        }
    }

    public void restoreLayout(final FrameLayout frameLayout) {
        if (frameLayout != null) {
            if (this.displayMode != 1) {
                if (this.displayMode == 2) {
                    final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                    layoutParams.height = -2;
                    final int width = this.savedWidth;
                    layoutParams.width = width == -3 ? this.bannerWidth : width;
                    this.savedWidth = -3;
                    frameLayout.setLayoutParams(layoutParams);
                }
                frameLayout.setVisibility(View.VISIBLE);
            }
            else {
                final FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 246), NativeDecoder.decodeString(new byte[0], 248) + this.bannerWidth + NativeDecoder.decodeString(new byte[0], 179) + layoutParams2.width + NativeDecoder.decodeString(new byte[0], 247) + this.savedWidth);
                layoutParams2.height = -2;
                final int width2 = this.savedWidth;
                layoutParams2.width = width2 == -3 ? this.bannerWidth : width2;
                this.savedWidth = -3;
                frameLayout.setLayoutParams(layoutParams2);
            }
        }
    }

    public WebHost getWebHost(final AdRequest adRequest) {
        return new WebHostAdapter() {
            @Override
            public Activity getActivity() {
                return AdOverlayManager.this.getTopActivity();
            }

            @Override
            public ViewGroup getParent() {
                return AdOverlayManager.this.getContainer(adRequest.getPosition());
            }

            @Override
            public void attachView(final View view, final String s) {
                Logger2.logErrorMessage(StringDecryptor.decryptString(new byte[0], 111), StringDecryptor.decryptString(new byte[0], 54), null);
                if (adRequest != null && (adRequest.getType().equals(NativeDecoder.decodeString(new byte[0], 148)) || adRequest.getType().equals(StringDecryptor.decryptString(new byte[0], 191)) || adRequest.getPosition().equals(NativeDecoder.decodeString(new byte[0], 226)))) {
                    adRequest.markRendered();
                }
                if (!adRequest.getLayoutTag().equals(NativeDecoder.decodeString(new byte[0], 245)) && !adRequest.getLayoutTag().equals(NativeDecoder.decodeString(new byte[0], 74))) {
                    if (adRequest.getLayoutTag().equals(StringDecryptor.decryptString(new byte[0], 31))) {
                        AdOverlayManager.getInstance().attachViewByName(view, NativeDecoder.decodeString(new byte[0], 216));
                        return;
                    }
                    if (adRequest.getLayoutTag().contains(StringDecryptor.decryptString(new byte[0], 4))) {
                        AdOverlayManager.getInstance().attachViewByName(view, StringDecryptor.decryptString(new byte[0], 232));
                        return;
                    }
                    if (adRequest.getLayoutTag().contains(NativeDecoder.decodeString(new byte[0], 63))) {
                        view.setAlpha(0.0f);
                        AdOverlayManager.getInstance().attachViewByName(view, NativeDecoder.decodeString(new byte[0], 122));
                        return;
                    }
                    if (adRequest.getPosition().equals(NativeDecoder.decodeString(new byte[0], 234)) && adRequest.hasOverlay()) {
                        AdOverlayManager.getInstance().attachViewByName(view, StringDecryptor.decryptString(new byte[0], 37));
                        Logger2.logDebug(StringDecryptor.decryptString(new byte[0], 224), NativeDecoder.decodeString(new byte[0], 128));
                        return;
                    }
                    if (adRequest.getLayoutTag().equals(NativeDecoder.decodeString(new byte[0], 131)) || adRequest.getLayoutTag().equals(NativeDecoder.decodeString(new byte[0], 63))) {
                        AdOverlayManager.getInstance().attachViewByName(view, StringDecryptor.decryptString(new byte[0], 47));
                        return;
                    }
                    if (!adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 32)) && !adRequest.getPosition().equals(StringDecryptor.decryptString(new byte[0], 140))) {
                        AdOverlayManager.getInstance().attachViewByName(view, s);
                        return;
                    }
                }
                else if (adRequest.useCustomContainer()) {
                    AdOverlayManager.getInstance().attachAdView(view, StringDecryptor.decryptString(new byte[0], 153), adRequest);
                    return;
                }
                AdOverlayManager.getInstance().attachAdView(view, s, adRequest);
            }
        };
    }

    public void setDisplayMode(final int displayMode) {
        this.displayMode = displayMode;
    }

    public ConcurrentHashMap<Integer, AdRequest> getAdInfos() {
        return this.adInfos;
    }

    public void pauseAds() {
        if (this.resumeState == 1) {
            return;
        }
        Logger2.logInfo(StringDecryptor.decryptString(new byte[0], 42), StringDecryptor.decryptString(new byte[0], 92));
        this.resumeState = 1;
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout container = AdOverlayManager.this.getContainer(NativeDecoder.decodeString(new byte[0], 37));
                final FrameLayout container2 = AdOverlayManager.this.getContainer(StringDecryptor.decryptString(new byte[0], 112));
                if ((container != null && container.getChildCount() > 0) || (container2 != null && container2.getChildCount() > 0)) {
                    AdOverlayManager.this.hideBanner();
                }
                else {
                    AdOverlayManager.this.restoreLayout(AdOverlayManager.this.getContainer(StringDecryptor.decryptString(new byte[0], 166)));
                    AdOverlayManager.this.restoreLayout(AdOverlayManager.this.getContainer(StringDecryptor.decryptString(new byte[0], 91)));
                }
            }
        });
    }

    public List<AdRequest> getAdInfosByName(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        final String[] split = s.split(NativeDecoder.decodeString(new byte[] { 21 }, 131));
        final ArrayList<AdRequest> list = new ArrayList<AdRequest>();
        for (int i = 0; i < split.length; ++i) {
            list.add(this.parseAdInfo(AdConfigLoader.parseJsonToMap(split[i])));
        }
        return list;
    }

    public void resumeAds() {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                final FrameLayout container = AdOverlayManager.this.getContainer(NativeDecoder.decodeString(new byte[0], 243));
                if (container != null) {
                    if (AdOverlayManager.getDisplayMode(AdOverlayManager.this) != 1) {
                        container.setVisibility(View.VISIBLE);
                    }
                    else {
                        final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                        layoutParams.height = -1;
                        layoutParams.width = -1;
                        container.setLayoutParams(layoutParams);
                    }
                    container.requestLayout();
                    if (container.getChildCount() > 0 && AdOverlayManager.this.getResumeState() == 1) {
                        AdOverlayManager.this.hideBanner();
                    }
                }
            }
        });
    }

    public boolean requestAd(final ConfigStore event) {
        if (AdStatsSender.adFilter != null) {
            AdStatsSender.adFilter.reset();
        }
        if (AdStatsSender.adCounter != null) {
            AdStatsSender.adCounter.clear();
        }
        ServerConfig.prepareLoad();
        ServerConfig.recordLoad();
        final AdBaseAdapter adSourceByName = this.getAdSourceByName(event.getSourceName());
        if (adSourceByName != null) {
            MainThreadRunner.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    adSourceByName.loadAdSource(event);
                }
            });
            return true;
        }
        return false;
    }

    public int getAdPriority(final int n) {
        final AdRequest adInfoById = this.getAdInfoById(n);
        if (adInfoById != null) {
            return adInfoById.getPriority();
        }
        return 0;
    }

    public void attachViewByName(final View view, final String s) {
        this.attachView(view, s, this.getContainer(s));
    }

    public AdButtonType createAdViewFor(final AdRequest adRequest) {
        if (adRequest != null) {
            Logger2.logErrorMessage(NativeDecoder.decodeString(new byte[0], 21), NativeDecoder.decodeString(new byte[0], 65) + adRequest.getId() + NativeDecoder.decodeString(new byte[0], 81) + adRequest.getType(), null);
            final AdButtonType adButtonType = (AdButtonType) NativeAdProxy.getInstance().queryProperty(adRequest.getId());
            if (adButtonType != null) {
                adButtonType.getRequest().linkTo(adRequest);
            }
            return adButtonType;
        }
        Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 213), StringDecryptor.decryptString(new byte[0], 183));
        return null;
    }

    public FrameLayout createContainerFor(final String s, final AdRequest adRequest) {
        final Activity lastActivity = PromoManager.getInstance().getLastActivity();
        if (lastActivity != null) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[0], 85), NativeDecoder.decodeString(new byte[0], 224) + lastActivity.getLocalClassName());
        }
        if (lastActivity == null) {
            return null;
        }
        if ((s.equals(StringDecryptor.decryptString(new byte[0], 4)) && !(lastActivity instanceof IInApp)) || s.equals(StringDecryptor.decryptString(new byte[0], 54))) {
            return null;
        }
        return this.createContainer(lastActivity, s, adRequest);
    }

    public FrameLayout getContainer(final String s) {
        final Activity topActivity = this.getTopActivity();
        if (topActivity == null) {
            return null;
        }
        if ((s.equals(NativeDecoder.decodeString(new byte[0], 253)) || s.equals(NativeDecoder.decodeString(new byte[0], 148))) && !(topActivity instanceof IInApp)) {
            return null;
        }
        return this.createContainer(topActivity, s, null);
    }

    public AdRequest getInfoByName(final String s) {
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        return this.parseAdInfo(AdConfigLoader.parseJsonToMap(s));
    }
}
