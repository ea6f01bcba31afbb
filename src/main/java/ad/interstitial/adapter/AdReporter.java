/*
 * Reports bidding outcomes for a loaded ad stored in a SparseArray under the request's key.
 * reportLoss and reportWin follow the same path. Each looks up the ad object for the request and
 * writes two info logs that join the request's source name with the object's simple and full class
 * names. For bidding requests only, it then picks the ad type by comparing the simple class name
 * against decoded strings, casts the object to that type and sends it a loss or win notification.
 * The methods keep no state, and each call reads only the array and request passed in.
 */
package ad.interstitial.adapter;

import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.asset.cache.AdLogger;
import app.common.text.StringDecryptor;

/**
 * Holds no fields. onWin has an empty body here, so any behaviour on a won bid comes from an
 * override.
 */
public class AdReporter {

    /**
     * Returns without doing anything when adRequest is null or nothing is stored at its key. Once
     * adRequest is non-null, targetAdArray is dereferenced, so it must not be null.
     */
    public void reportLoss(SparseArray targetAdArray, AdRequest adRequest){
        if(adRequest != null) {
            Object targetAdObject = targetAdArray.get(adRequest.getKey());
            if (targetAdObject == null) {
                return;
            }
            // The log text is the source name, then a decoded separator, then the simple class
            // name. The next message uses the fully qualified name, so the logs name the exact ad
            // class.
            String message = adRequest.getSourceName() + StringDecryptor.decryptString(new byte[]{}, 20)
                    + targetAdObject.getClass().getSimpleName();
            AdLogger.logInfo(NativeDecoder.decodeString(new byte[]{}, 47), message);
            String ecpmLogInfo = adRequest.getSourceName()
                    + NativeDecoder.decodeString(new byte[]{}, 51) + targetAdObject.getClass().getName();
            AdLogger.logInfo(NativeDecoder.decodeString(new byte[]{}, 181), ecpmLogInfo);

            // A request that is not bidding stops here, after logging, and sends no loss
            // notification.
            if (adRequest.isBidding() && targetAdObject != null) {
                String simpleName = targetAdObject.getClass().getSimpleName();
                // Dispatch uses the runtime class's simple name rather than instanceof. A subclass
                // with its own simple name therefore reaches the final else branch and gets only a
                // debug log.
                if (simpleName.equals(NativeDecoder.decodeString(new byte[]{}, 89))) {
                    // The loss price is the ad's own ECPM passed through
                    // AdConfigLoader.randomScale12. The reason code is 1 and the third argument is
                    // a decoded string.
                    AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 55), StringDecryptor.decryptString(new byte[]{}, 60));
                    ((SplashAD)(targetAdObject)).sendLossNotification(AdConfigLoader.randomScale12(((SplashAD)(targetAdObject)).getECPM()), 1, NativeDecoder.decodeString(new byte[]{}, 25));
                } else if (simpleName.equals(StringDecryptor.decryptString(new byte[]{}, 168))) {
                    AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 32), NativeDecoder.decodeString(new byte[]{}, 221));
                    ((UnifiedInterstitialAD)(targetAdObject)).sendLossNotification(AdConfigLoader.randomScale12(((UnifiedInterstitialAD)(targetAdObject)).getECPM()), 1, StringDecryptor.decryptString(new byte[]{}, 113));
                } else if (simpleName.equals(StringDecryptor.decryptString(new byte[]{}, 137))) {
                    ((UnifiedBannerView)targetAdObject).sendLossNotification(AdConfigLoader.randomScale12(((UnifiedBannerView)(targetAdObject)).getECPM()), 1, StringDecryptor.decryptString(new byte[]{}, 239));
                    // This branch sends the notification before logging, while the others log
                    // first. The order affects only where the debug line falls relative to the SDK
                    // call.
                    AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 17), StringDecryptor.decryptString(new byte[]{}, 238));
                } else if (simpleName.equals(StringDecryptor.decryptString(new byte[]{}, 137))) {
                    ((NativeExpressADView)targetAdObject).sendLossNotification(AdConfigLoader.randomScale12(((NativeExpressADView) (targetAdObject)).getECPM()), 1, StringDecryptor.decryptString(new byte[]{}, 49));
                    AdLogger.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 29), NativeDecoder.decodeString(new byte[]{}, 147));
                } else if (simpleName.equals(NativeDecoder.decodeString(new byte[]{}, 98))) {
                    AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 169), StringDecryptor.decryptString(new byte[]{}, 117));
                    ((RewardVideoAD) (targetAdObject)).sendLossNotification(
                            AdConfigLoader.randomScale12(((RewardVideoAD) (targetAdObject)).getECPM()), 1, NativeDecoder.decodeString(new byte[]{}, 170));
                } else {
                    // An ad of an unmatched type gets a debug log with its class name, and no loss
                    // notification is sent.
                    AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 118), StringDecryptor.decryptString(new byte[]{}, 202)
                            + targetAdObject.getClass().getSimpleName());
                }
            }
        }

    }

    /**
     * Uses the same guards as reportLoss: a null request or an empty slot at the request's key
     * returns early, before any logging.
     */
    public void reportWin(SparseArray targetAdArray, AdRequest adRequest){
        if(adRequest != null) {

            Object targetAdObject = targetAdArray.get(adRequest.getKey());
            if (targetAdObject == null) {
                return;
            }
            String message = adRequest.getSourceName() + NativeDecoder.decodeString(new byte[]{}, 80)
                    + targetAdObject.getClass().getSimpleName();
            AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 152), message);
            String ecpmLogInfo = adRequest.getSourceName() + StringDecryptor.decryptString(new byte[]{}, 23)
                    + targetAdObject.getClass().getName();
            AdLogger.logInfo(StringDecryptor.decryptString(new byte[]{}, 139), ecpmLogInfo);
            // Win notifications go out only for bidding requests. Other requests are logged and
            // nothing more.
            if (adRequest.isBidding() && targetAdObject != null) {
                String simpleName = targetAdObject.getClass().getSimpleName();
                // The win price is the ad's ECPM exactly as the ad reports it, with no
                // randomScale12 applied, unlike the loss path.
                if (simpleName.equals(NativeDecoder.decodeString(new byte[]{}, 88))) {
                    ((SplashAD)targetAdObject).sendWinNotification(((SplashAD)(targetAdObject)).getECPM());
                } else if (simpleName.equals(StringDecryptor.decryptString(new byte[]{}, 212))) {
                    ((UnifiedInterstitialAD)targetAdObject).sendWinNotification(((UnifiedInterstitialAD)(targetAdObject)).getECPM());
                } else if (simpleName.equals(NativeDecoder.decodeString(new byte[]{}, 132))) {
                    ((UnifiedBannerView)targetAdObject).sendWinNotification(((UnifiedBannerView) (targetAdObject)).getECPM());
                } else if (simpleName.equals(NativeDecoder.decodeString(new byte[]{}, 88))) {
                    ((NativeExpressADView)targetAdObject).sendWinNotification(((NativeExpressADView) (targetAdObject)).getECPM());
                } else if (simpleName.equals(NativeDecoder.decodeString(new byte[]{}, 83))) {
                    ((RewardVideoAD)targetAdObject).sendWinNotification(((RewardVideoAD) (targetAdObject)).getECPM());
                } else {
                    // An ad of an unrecognised type gets only this debug line naming its class,
                    // and no win notification is sent.
                    AdLogger.logDebugMessage(NativeDecoder.decodeString(new byte[]{}, 139), StringDecryptor.decryptString(new byte[]{}, 123) + targetAdObject.getClass().getSimpleName());
                }
            }
        }

    }

    /** The request's bid won; the agents that act on it override this. */
    public void onWin(AdRequest adRequest) {
    }
}
