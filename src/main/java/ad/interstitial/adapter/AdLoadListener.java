package ad.interstitial.adapter;

import android.text.TextUtils;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeADUnifiedListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

import ad.overlay.container.AdOverlayManager;
import ad.overlay.container.AdRequest;
import app.ads.nativead.AdDrawableIds;
import com.rkwh.ztztzs.R;
import app.ads.nativead.NativeAdViewFactory;
import app.ads.view2.NativeAdData;
import app.asset.cache.BitmapUtils;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;
import app.promo.host.PromoManager;
import imageloader.bitmap.cache.ImageLoader;

public class AdLoadListener implements NativeADUnifiedListener {
  public final NativeAdManager manager;
  public final AdRequest request;
    public AdLoadListener(NativeAdManager manager, AdRequest request) {
        this.manager = manager;
        this.request = request;
    }
    @Override
    public void onADLoaded(List<NativeUnifiedADData> ads) {
        request.onLoaded();
        Logger2.logDebug(NativeDecoder.decodeString(new byte[]{},155),request.getType()+ StringDecryptor.decryptString(new byte[]{},62));
        if (ads != null && ads.size() > 0&& ads.get(0) != null) {
            NativeUnifiedADData ad = ads.get(0);

            if (ad != null && ad.getExtraInfo() != null && !TextUtils.isEmpty((String) ad.getExtraInfo().get(StringDecryptor.decryptString(new byte[]{},136)))) {

                String data=(String) ad.getExtraInfo().get(NativeDecoder.decodeString(new byte[]{},98));
                request.putExtra(NativeDecoder.decodeString(new byte[]{},44), data);
            }

            if(ad!=null){
                String url= ad.getApkInfoUrl();
                Logger2.logDebug(StringDecryptor.decryptString(new byte[]{},15), StringDecryptor.decryptString(new byte[]{},1)+url);
                if(request.isBidding()){
                    ReportManager.addReport(request, url,""+ad.getECPM());
                }else {
                    ReportManager.addReport(request, url,request.getPrice()+"");
                }
            }

            NativeAdManager.getNativeAds(manager).put(request.getId(),ad);

            NativeAdData nativeData = new NativeAdData(AdOverlayManager.getInstance().getApplication(),request);

            nativeData.setData(ad);

            nativeData.setTitle(ad.getTitle());

            nativeData.setDesc(ad.getDesc());

            if (ad.isAppAd()) {
                nativeData.setButtonText(NativeDecoder.decodeString(new byte[]{},15));
            } else {
                nativeData.setButtonText(StringDecryptor.decryptString(new byte[]{},110));
            }

            nativeData.setLogo(NativeAdManager.applyAlpha(BitmapUtils.decodeResource(PromoManager.getInstance().getContext().getResources(), R.drawable.ad_logo), 1));
            NativeAdViewFactory.logPictureSize(nativeData, ad);

            String iconUrl = ad.getIconUrl();

            if (iconUrl==null) {
                iconUrl = ad.getImgUrl();
            }
            if (iconUrl==null) {
                if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                    iconUrl = ad.getImgList().get(0);
                }
            }

            if (iconUrl!=null) {
                nativeData.setIconUrl(iconUrl);
            }
            int adPatternType = ad.getAdPatternType();

            String url_pic = ad.getImgUrl();

            if (url_pic==null) {
                if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                    url_pic = ad.getImgList().get(0);
                }
            }
            if (url_pic!=null) {
                if(NativeAdManager.getScale(manager)==1.0f){
                    ImageLoader loader = ImageLoader.shared();
                    loader.loadImage(AdOverlayManager.getInstance().getApplication(), url_pic, new BitmapLoadListener(this));
                }
            }
            switch (adPatternType) {
                case 1:
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},40),NativeDecoder.decodeString(new byte[]{},253));
                    // 继续按单图方式处理
                case 4:
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},20),StringDecryptor.decryptString(new byte[]{},74));

                    if (url_pic==null) {

                        request.reportFail("",StringDecryptor.decryptString(new byte[]{},43));
                        return;
                    }
                    List<String> images = new ArrayList<>();
                    images.add(url_pic);
                    nativeData.addImages(images);
                    nativeData.setRenderType(NativeDecoder.decodeString(new byte[]{},78));
                    break;
                case 3:
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},181),NativeDecoder.decodeString(new byte[]{},92));
                    if (ad.getImgList() != null && ad.getImgList().size() > 0) {
                        nativeData.addImages(ad.getImgList());
                        nativeData.setRenderType(StringDecryptor.decryptString(new byte[]{},239));
                    } else {

                        request.reportFail("",StringDecryptor.decryptString(new byte[]{},149));
                        return;
                    }
                    break;
                case 2:
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},250),NativeDecoder.decodeString(new byte[]{},113));
                    if (url_pic!=null) {
                        List<String> poster = new ArrayList<>();
                        poster.add(url_pic);
                        nativeData.addImages(poster);
                        nativeData.setRenderType(NativeDecoder.decodeString(new byte[]{},67));
                        ad.pauseVideo();
                        NativeAdContainer container= new NativeAdContainer(AdOverlayManager.getInstance().getApplication());
                        MediaView mediaView=new MediaView(AdOverlayManager.getInstance().getApplication());

                        container.addView(mediaView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        nativeData.setMediaView(container);
                        } else {

                        request.reportFail("",StringDecryptor.decryptString(new byte[]{},95));
                        return;
                    }
                    break;
                default:
                    Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},234),NativeDecoder.decodeString(new byte[]{},7));
                    request.reportFail("",StringDecryptor.decryptString(new byte[]{},52));
                    return;
            }
            NativeAdViewFactory.bindAdExtraInfo(nativeData,ad);
            nativeData.setRegisterViewListener(new ExposureRegistrar(this,ad,nativeData));
            request.setCloseListener(new AdRequest.CloseListener() {
                @Override
                public void nativeClose() {
                    ad.destroy();
                    Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},56),StringDecryptor.decryptString(new byte[]{},178));
                }
            });
            if (!request.isBidding()) {
                // 如果不是竞价返回成功加载
                request.onSuccess(nativeData);
            } else {

                request.setAgentListener(new AdBiddingCallback( this,nativeData,ad));
                if (ad.getECPM()!= -1) {
                    request.setEcpm(ad.getECPM());

                } else {
                    request.reportFail("",StringDecryptor.decryptString(new byte[]{},35));
                }
            }

        } else {
            Logger2.logInfo(StringDecryptor.decryptString(new byte[]{},21),StringDecryptor.decryptString(new byte[]{},222));
            request.reportFail("",NativeDecoder.decodeString(new byte[]{},230));
        }
    }


    @Override

    public  void onNoAD(AdError ae) {

        Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{},159),NativeDecoder.decodeString(new byte[]{},1)+ae.getErrorCode()+ StringDecryptor.decryptString(new byte[]{},111)+ae.getErrorMsg());
        request.reportFail(String.valueOf(ae.getErrorCode()),ae.getErrorMsg());
    }

}
