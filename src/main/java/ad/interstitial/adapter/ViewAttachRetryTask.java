package ad.interstitial.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.Oo.o.Oo.NativeDecoder;

import java.util.List;

public class ViewAttachRetryTask implements Runnable {
    public final ExposureRegistrar registrar;
    public final View view;
    public final List clickViews;
    public ViewAttachRetryTask(ExposureRegistrar registrar, View view, List clickViews) {
        this.registrar = registrar;
        this.view = view;
        this.clickViews = clickViews;
    }
    @Override
    public void run() {

        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            NativeAdManager.bindAd(registrar.loadListener.manager, (ViewGroup) view, clickViews, registrar.adData,registrar.loadListener.request,registrar.nativeAdData);
        } else {
            try {
                throw new Exception(NativeDecoder.decodeString(new byte[]{},254));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
