/*
 * Builds the parameter map that reports a lost bid to the Baidu ad SDK, and sends it for the
 * cached ad that belongs to a request. reportBiddingFail looks the ad up in the caller's
 * SparseArray by request id and picks the SDK type with instanceof. It passes buildParams output,
 * carrying a rescaled eCPM, to that ad's biddingFail. The entry is then removed from the array
 * whether or not a report was sent.
 */
package ad.express;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.drarefen.baidu.BaiduAdapter;

import java.util.LinkedHashMap;
import java.util.Random;

import app.asset.cache.AdLogger;
import app.ads.loader.AdConfigLoader;
import app.common.text.StringDecryptor;
import ad.overlay.container.AdRequest;

/**
 * 百度广告竞价失败上报
 *
 * 生成竞价失败上报所需的参数表，并通知广告SDK该广告未胜出。
 */
public class AdBidHelper {

    /** 构建竞价失败上报参数 */
    public static LinkedHashMap<String, Object> buildParams(String type, boolean hasBid, int ecpm) {
        // Insertion order is kept, so the keys reach the SDK in the order they are put here.
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        // Current time in whole seconds, e.g. 12345 ms becomes 12.
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 171), Long.valueOf(System.currentTimeMillis() / 1000L));
        hashMap.put(NativeDecoder.decodeString(new byte[]{}, 111), Integer.valueOf(3));
        // nextInt(3) yields 0 to 2, so the stored value is 1, 2 or 3, drawn fresh on each call.
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 2), Integer.valueOf(new Random().nextInt(3) + 1));
        // 按广告类型映射取值
        int nativeAdStyle;
        // type is compared with equals, so a null type throws NullPointerException; one value maps
        // to 6, two others map to 4, and anything else falls back to 2.
        if (type.equals(StringDecryptor.decryptString(new byte[]{}, 251))) {
            nativeAdStyle = 6;
        } else if (type.equals(StringDecryptor.decryptString(new byte[]{}, 74))
                || type.equals(NativeDecoder.decodeString(new byte[]{}, 12))) {
            nativeAdStyle = 4;
        } else {
            nativeAdStyle = 2;
        }
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 214), Integer.valueOf(nativeAdStyle));
        // ecpm is stored as given; every caller in reportBiddingFail passes a value already put
        // through AdConfigLoader.randomScale12.
        hashMap.put(StringDecryptor.decryptString(new byte[]{}, 220), Integer.valueOf(ecpm));
        // Only calls with hasBid false add these three extra entries, and every call in
        // reportBiddingFail passes false.
        if (!hasBid) {
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 121), StringDecryptor.decryptString(new byte[]{}, 200));
            hashMap.put(NativeDecoder.decodeString(new byte[]{}, 60), Integer.valueOf(1));
            hashMap.put(StringDecryptor.decryptString(new byte[]{}, 187), Integer.valueOf(2));
        }
        return hashMap;
    }

    /** 通知广告SDK竞价失败，并从缓存中移除该广告 */
    public void reportBiddingFail(SparseArray sparseArray, AdRequest adRequest) {
        // A null request does nothing at all, not even the cache removal at the end.
        if (adRequest != null) {
            Object ad = sparseArray.get(adRequest.getRequestId());
            // Logs the request name and the cached ad's simple class name, or null when nothing is
            // cached under that id.
            AdLogger.logInfo(BaiduAdapter.TAG, adRequest.getName() + NativeDecoder.decodeString(new byte[]{}, 141) + (ad != null ? ad.getClass().getSimpleName() : null));
            // The SDK is told of the loss only for bidding requests with a cached ad; any other
            // request just has its entry removed.
            if (adRequest.isBidding() && ad != null) {
                if (ad instanceof SplashAd) {
                    // Each branch parses the ad's eCPM level string with Integer.parseInt, which
                    // throws NumberFormatException for a non-numeric value, rescales it with
                    // randomScale12, builds the map, and passes null as the second biddingFail
                    // argument.
                    SplashAd splashAd = (SplashAd) ad;
                    ((SplashAd) ad).biddingFail(buildParams(NativeDecoder.decodeString(new byte[]{}, 74), false, AdConfigLoader.randomScale12(Integer.parseInt(splashAd.getECPMLevel()))), null);
                } else if (ad instanceof RewardVideoAd) {
                    RewardVideoAd rewardVideoAd = (RewardVideoAd) ad;
                    ((RewardVideoAd) ad).biddingFail(buildParams(StringDecryptor.decryptString(new byte[]{}, 107), false, AdConfigLoader.randomScale12(Integer.parseInt(rewardVideoAd.getECPMLevel()))), null);
                } else if (ad instanceof NativeResponse) {
                    NativeResponse nativeResponse = (NativeResponse) ad;
                    ((NativeResponse) ad).biddingFail(buildParams(StringDecryptor.decryptString(new byte[]{}, 74), false, AdConfigLoader.randomScale12(Integer.parseInt(nativeResponse.getECPMLevel()))), null);
                } else if (ad instanceof ExpressInterstitialAd) {
                    ExpressInterstitialAd expressInterstitialAd = (ExpressInterstitialAd) ad;
                    ((ExpressInterstitialAd) ad).biddingFail(buildParams(NativeDecoder.decodeString(new byte[]{}, 145), false, AdConfigLoader.randomScale12(Integer.parseInt(expressInterstitialAd.getECPMLevel()))), null);
                } else if (ad instanceof FullScreenVideoAd) {
                    FullScreenVideoAd fullScreenVideoAd = (FullScreenVideoAd) ad;
                    ((FullScreenVideoAd) ad).biddingFail(buildParams(StringDecryptor.decryptString(new byte[]{}, 99), false, AdConfigLoader.randomScale12(Integer.parseInt(fullScreenVideoAd.getECPMLevel()))), null);
                } else if (ad instanceof ExpressResponse) {
                    ExpressResponse expressResponse = (ExpressResponse) ad;
                    ((ExpressResponse) ad).biddingFail(buildParams(StringDecryptor.decryptString(new byte[]{}, 9), false, AdConfigLoader.randomScale12(Integer.parseInt(expressResponse.getECPMLevel()))), null);
                } else {
                    // 未知类型
                    AdLogger.logDebugMessage(BaiduAdapter.TAG, NativeDecoder.decodeString(new byte[]{}, 233) + ad.getClass().getSimpleName());
                }

            }
            // Runs whether or not a notification was sent, so a later call for the same id finds
            // no ad and reports nothing.
            sparseArray.remove(adRequest.getRequestId());
        }
    }

    /** Loads the request's ad (each agent of an ad type does). */
    public void loadAd(AdRequest adRequest) {
    }

    /** Shows the request's loaded ad. */
    public void showAd(AdRequest adRequest) {
    }

    /** Lets the request's loaded ad go: the network learns that its bid lost. */
    public void clearTimeOutAd(AdRequest adRequest) {
    }
}
