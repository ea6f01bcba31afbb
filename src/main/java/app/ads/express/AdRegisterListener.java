/*
 * Connects a rendered express ad to its view when the native ad data registers it. For bidding
 * requests it first reports a win on this request's cached ad. It then attaches the dislike
 * callback to the root view.
 */
package app.ads.express;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.ads.loader.AdConfigLoader;
import app.ads.view2.AdButtonType;
import app.ads.view2.ViewBinder;

import java.util.List;

public class AdRegisterListener implements AdButtonType.AdRegisterCallback {
    public final ExpressInteractionListener interaction;

    public AdRegisterListener(ExpressInteractionListener clickListener) {
        this.interaction = clickListener;
    }

    @Override
    public void registerAd(ViewBinder viewBinder, List<View> list, FrameLayout.LayoutParams layoutParams) {
        View rootExpressView = viewBinder.getRootView();
        // The ad is fetched from the loader's cache by request id. Its win price is a media extra
        // value passed through AdConfigLoader.randomScale085.
        if (this.interaction.loadListener.request.isBidding()) {
            ((TTNativeExpressAd) ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).get(this.interaction.loadListener.request.getRequestId())).win((double) AdConfigLoader.randomScale085((Integer) ((TTNativeExpressAd) ExpressAdLoader.getAdCache(this.interaction.loadListener.loader).get(this.interaction.loadListener.request.getRequestId())).getMediaExtraInfo().get(NativeDecoder.decodeString(new byte[]{}, 90))));
        }
        // The dislike binding needs a ViewGroup, so it happens only when the binder supplies a
        // root view, which is cast to one.
        if (rootExpressView != null) {
            ExpressInteractionListener listener = this.interaction;
            ExpressAdLoader.bindDislike(listener.loadListener.loader, listener.expressAd, (ViewGroup) rootExpressView, this.interaction.loadListener.request);
        }
    }
}
