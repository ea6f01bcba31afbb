package ad.interstitial.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.List;

import app.ads.view2.AdButtonType;
import app.ads.view2.NativeAdData;
import app.ads.view2.ViewBinder;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class ExposureRegistrar implements AdButtonType.AdRegisterCallback {
    public final AdLoadListener loadListener;
    public  final NativeUnifiedADData adData;
    public  final NativeAdData nativeAdData;
    public ExposureRegistrar(AdLoadListener loadListener, NativeUnifiedADData nativeAd, NativeAdData native_ad_data) {
        this.loadListener = loadListener;
        this.adData = nativeAd;
        this.nativeAdData=native_ad_data;
    }

    @Override
    public void registerAd(ViewBinder binder, List<View> clickViews, FrameLayout.LayoutParams lp) {
        final View view = binder.getRootView();
        Logger2.logInfo(NativeDecoder.decodeString(new byte[]{},213), StringDecryptor.decryptString(new byte[]{},178));
        if (loadListener.request.isBidding()) {
            adData.sendWinNotification(adData.getECPM());

        }
        adData.setNativeAdEventListener(new AdInteractionListener( this,clickViews));
        // 检查视图是否已有父布局
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent == null) {
            // 如果视图还没有父布局，延迟一段时间后重试
            final long delayTime = 200; // 设置延迟时间，可以根据需要调整
            view.postDelayed(new ViewAttachRetryTask( this,view,clickViews), delayTime);
        } else {
            NativeAdManager.bindAd(loadListener.manager, (ViewGroup) view, clickViews, adData,loadListener.request,nativeAdData);
        }
    }
}
