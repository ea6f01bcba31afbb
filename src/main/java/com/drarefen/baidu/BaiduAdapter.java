/*
 * Routes the ad container's generic requests to Baidu-specific helper objects. init creates one
 * instance of each helper and then calls the base init, while loadAdSource hands the config's app
 * key to BaiduAdInitializer. loadAD, openAD, clearTimeOutAd and closeAD each read the request's
 * type string and compare it in order against decoded constants, forwarding the request to the
 * first matching helper. The helper fields are assigned only in init, so init must run before
 * these request methods or they will dereference null.
 */
package com.drarefen.baidu;

import android.app.Activity;

import ad.express.BaiduAdInitializer;
import ad.express.ExpressAdLoader;
import ad.express.FeedAdLoader;
import ad.express.FullScreenAdManager;
import ad.express.InterstitialAdManager;
import ad.express.RewardVideoManager;
import ad.express.SplashAdLoader;
import ad.express.SplashAdManager;
import ad.overlay.container.AdBaseAdapter;
import ad.overlay.container.WebHost;
import ad.overlay.container.AdRequest;
import ad.overlay.container.ConfigStore;
import app.asset.cache.MainHandler;
import app.logging.Logger2;
import app.common.text.StringDecryptor;

import com.Oo.o.Oo.NativeDecoder;

/**
 * Baidu advertise adapter.
 */

public class BaiduAdapter extends AdBaseAdapter {

  private static final String adapterName = StringDecryptor.decode(new byte[]{}, 20);
  /**
   * Log tag for every debug message here except the one in closeAD, which decodes its own tag.
   */
  public static String TAG = "ad-baidu";

  /**
   * One helper per ad format; each request method sends a request to at most one of them.
   */
  private FullScreenAdManager baiduPlaqueVideo;
  private InterstitialAdManager baiduPlaque;
  private RewardVideoManager baiduRewardVideo;

  private FeedAdLoader baiduNative;
  private SplashAdLoader baiduSplash;
  private ExpressAdLoader baiduNativeModel;

  private boolean inited;

  @Override public String getName() {
    return NativeDecoder.decode(new byte[]{}, 109);
  }

  /**
   * Replaces every helper on each call, and the base init runs only after they exist; the result
   * is always true.
   */
  @Override public boolean init(Activity activity) {
    baiduNative = new FeedAdLoader();
    baiduSplash = new SplashAdLoader();
    baiduPlaque = new InterstitialAdManager();
    baiduRewardVideo = new RewardVideoManager();
    baiduPlaqueVideo = new FullScreenAdManager();
    baiduNativeModel = new ExpressAdLoader();
    super.init(activity);
    return true;
  }

  /**
   * Reads only the app key from the config and touches none of the helper fields.
   */
  @Override public void loadAdSource(final ConfigStore config) {
    Logger2.logDebugLegacy(TAG, NativeDecoder.decode(new byte[]{}, 246));
    BaiduAdInitializer.init(config.getAppKey());
  }

  /**
   * The first equal constant wins; equals is called on the type, so a null type throws
   * NullPointerException before any branch runs. No branch reaches baiduNativeModel.
   */
  @Override public void openAD(AdRequest adParam, WebHost listener) {
    String adType = adParam.getType();
    Logger2.logDebugLegacy(TAG, StringDecryptor.decode(new byte[]{}, 188) + adType
            + StringDecryptor.decode(new byte[]{}, 29) + adParam.getSlotId());

    if (adType.equals(NativeDecoder.decode(new byte[]{}, 127))) {
      baiduPlaque.showAd(adParam, listener);
    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, 172))) {
      baiduSplash.showSplash(adParam, listener);
    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, 188))) {
      // Nothing to open for native ads.
    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, 35))) {
      // Unlike the first two branches, these show calls receive only the request, not the
      // listener.
      baiduRewardVideo.showAd(adParam);
    } else if (adType.equals(StringDecryptor.decode(new byte[]{}, 17))) {
      baiduPlaqueVideo.showAd(adParam);
    } else {
      adParam.onError("", StringDecryptor.decode(new byte[]{}, 207));
    }
  }

  @Override public boolean onBackPressed() {
    return false;
  }

  /**
   * Only baiduNative releases anything; every other type just logs.
   */
  @Override public void closeAD(AdRequest adParam) {
    String type = adParam.getType();
    if (type.equals(NativeDecoder.decode(new byte[]{}, 244))) {
      baiduNative.releaseAd(adParam);
    } else {
      Logger2.logDebugLegacy(StringDecryptor.decode(new byte[]{}, 183),
              StringDecryptor.decode(new byte[]{}, 152));
    }
  }

  /**
   * Uses the SplashAdManager singleton rather than the baiduSplash field, so it does not depend on
   * init having run; awakenClassName is not passed on.
   */
  @Override public void openSplash(String splashPosId, String context, String goMainClassName, String awakenClassName) {
    Logger2.logDebugLegacy(TAG, NativeDecoder.decode(new byte[]{}, 94) + splashPosId);
    SplashAdManager.getInstance().showSplashAd(splashPosId, context, goMainClassName);
  }

  @Override public void checkAD(AdRequest adRequest) {

  }

  /**
   * Three types load immediately on the calling thread, and three are posted through MainHandler
   * with a 500 ms delay. A posted Runnable reads the helper field when it runs, so an init call
   * inside those 500 ms routes the load to the new helper. Unmatched types get onError, and
   * nothing is posted.
   */
  @Override public void loadAD(final AdRequest adParam) {
    String type = adParam.getType();
    Logger2.logDebugLegacy(TAG, NativeDecoder.decode(new byte[]{}, 209) + type);
    Runnable r = null;
    if (type.equals(StringDecryptor.decode(new byte[]{}, 42))) {
      baiduPlaque.loadAd(adParam);
    } else if (type.equals(NativeDecoder.decode(new byte[]{}, 25))) {
      r = new Runnable() {
        @Override public void run() {
          baiduSplash.loadSplash(adParam);
        }
      };
      MainHandler.postDelayed2(r, 500);
    } else if (type.equals(StringDecryptor.decode(new byte[]{}, 141))) {
      baiduNative.loadFeedAd(adParam);
    } else if (type.equals(NativeDecoder.decode(new byte[]{}, 28))) {
      r = new Runnable() {
        @Override public void run() {
          baiduRewardVideo.loadAd(adParam);
        }
      };
      MainHandler.postDelayed2(r, 500);
    } else if (type.equals(StringDecryptor.decode(new byte[]{}, 82))) {
      baiduNativeModel.loadAd(adParam);
    } else if (type.equals(NativeDecoder.decode(new byte[]{}, 3))) {
      r = new Runnable() {
        @Override public void run() {
          baiduPlaqueVideo.loadAd(adParam);
        }
      };
      MainHandler.postDelayed2(r, 500);
    } else {
      adParam.onError("", StringDecryptor.decode(new byte[]{}, 67));
    }
  }

  /**
   * Covers all six helpers, but unlike loadAD it silently ignores an unmatched type.
   */
  @Override public void clearTimeOutAd(AdRequest adParam) {
    String type = adParam.getType();
    if (type.equals(StringDecryptor.decode(new byte[]{}, 107))) {
      baiduPlaque.clearTimeOutAd(adParam);
    } else if (type.equals(StringDecryptor.decode(new byte[]{}, 207))) {
      baiduSplash.clearTimeOutAd(adParam);
    } else if (type.equals(StringDecryptor.decode(new byte[]{}, 8))) {
      baiduNative.clearTimeOutAd(adParam);
    } else if (type.equals(NativeDecoder.decode(new byte[]{}, 92))) {
      baiduRewardVideo.clearTimeOutAd(adParam);
    } else if (type.equals(StringDecryptor.decode(new byte[]{}, 228))) {
      baiduNativeModel.clearTimeOutAd(adParam);
    } else if (type.equals(StringDecryptor.decode(new byte[]{}, 231))) {
      baiduPlaqueVideo.clearTimeOutAd(adParam);
    }
  }
}
