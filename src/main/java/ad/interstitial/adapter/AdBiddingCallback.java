package ad.interstitial.adapter;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import ad.overlay.container.AdRequest;
import app.ads.loader.AdConfigLoader;
import app.ads.view2.NativeAdData;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class AdBiddingCallback implements AdRequest.AdAgentListener {
    public final AdLoadListener loadListener;
    public final NativeAdData nativeAdData  ;
    public final NativeUnifiedADData adData;

    public AdBiddingCallback(AdLoadListener loadListener, NativeAdData nativeAdData, NativeUnifiedADData adData) {
        this.loadListener = loadListener;
        this.nativeAdData = nativeAdData;
        this.adData = adData;
    }

    @Override
    public void onFail() {
        Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},128),NativeDecoder.decodeString(new byte[]{},232));
        adData.sendLossNotification(AdConfigLoader.randomScale12(adData.getECPM()), 1, StringDecryptor.decryptString(new byte[]{},43));
        NativeAdManager.getNativeAds(loadListener.manager).remove(loadListener.request.getId());
    }

    @Override
    public void onWin() {
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},241),StringDecryptor.decryptString(new byte[]{},238));
        loadListener.request.onSuccess(nativeAdData);
    }
}
