package ad.interstitial.adapter;

import android.text.TextUtils;
import android.view.View;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeADEventListenerWithClickInfo;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.sdk.AdStatsSender;

public class AdInteractionListener extends NativeADEventListenerWithClickInfo {
    public final ExposureRegistrar registrar;
    public final List clickViews;

    public AdInteractionListener(ExposureRegistrar registrar, List views) {
        this.registrar =registrar;
        this.clickViews =views;
    }

    @Override
    public void onADClicked(View view) {
        if (clickViews.size()!=0) {
            View v=(View) clickViews.get(0);
            if(v!=null)
            v.setTag(NativeDecoder.decodeString(new byte[]{},204));
        }
        if (registrar.nativeAdData.getRequest()!=null) {

            if(registrar.nativeAdData.getRequest().isDownloadAd()){
                registrar.nativeAdData.getRequest().putExtra(StringDecryptor.decryptString(new byte[]{},227), StringDecryptor.decryptString(new byte[]{},233));
                Logger2.logInfo(StringDecryptor.decryptString(new byte[]{}, 131), NativeAdManager.getLogTag(registrar.loadListener.manager)+ NativeDecoder.decodeString(new byte[]{},83));
            }else {
                registrar.nativeAdData.getRequest().putExtra(StringDecryptor.decryptString(new byte[]{},195), StringDecryptor.decryptString(new byte[]{},220));
                Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},63), NativeAdManager.getLogTag(registrar.loadListener.manager)+NativeDecoder.decodeString(new byte[]{},44));
            }

            registrar.nativeAdData.getRequest().onClick();
        } else {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},255), NativeAdManager.getLogTag(registrar.loadListener.manager) + NativeDecoder.decodeString(new byte[]{},40));
        }
    }

    @Override
    public void onADError(AdError error) {
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},22),StringDecryptor.decryptString(new byte[]{},134)+error.getErrorMsg());
    }

    @Override
    public void onADExposed() {
        if(registrar.loadListener.request.getType().equals(NativeDecoder.decodeString(new byte[]{},136))){

            registrar.adData.setVideoMute(false);

            Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},163), StringDecryptor.decryptString(new byte[]{},102) + registrar.loadListener.request.getId() + StringDecryptor.decryptString(new byte[]{},166) + registrar.adData.getDesc());
        }else{

            registrar.adData.setVideoMute(true);

            Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},87), NativeDecoder.decodeString(new byte[]{},108) + registrar.loadListener.request.getId() + NativeDecoder.decodeString(new byte[]{},246) + registrar.adData.getDesc());

        }

        registrar.loadListener.request.onShown();

        ReportManager.scheduleFlush(registrar.loadListener.request);

        String adPkg = registrar.adData.getApkInfoUrl();
        if (AdStatsSender.packageChecker != null) {
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},110),StringDecryptor.decryptString(new byte[]{},197)+adPkg);
            boolean isAppAd = !TextUtils.isEmpty(adPkg);
            Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},103), isAppAd + StringDecryptor.decryptString(new byte[]{},202) + registrar.loadListener.manager.isAppInstalled(ReportManager.extractId(adPkg)));
            if (AdStatsSender.packageChecker.checkAppStatus(registrar.loadListener.request.getAppPackage(), registrar.loadListener.request.getAppName(), false, isAppAd, registrar.loadListener.manager.isAppInstalled(ReportManager.extractId(adPkg)))) {
                if (clickViews.size()!=0) {
                    AdStatsSender.packageChecker.reportExposure((View) clickViews.get(0), registrar.loadListener.request.getId(), registrar.loadListener.request.getAppPackage(), registrar.loadListener.request.getAppName());
                }

                registrar.loadListener.request.setShown(true);
            }
        } else {
            registrar.loadListener.request.setShown(false);
        }
    }

    @Override
    public void onADStatusChanged() {
        NativeAdManager.dispatchAppStatus(registrar.loadListener.manager, registrar.adData, registrar.nativeAdData);
    }
}
