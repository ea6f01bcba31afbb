/*
 * Registers an ad's views for display by sending a show event for the request held by the
 * interaction's load listener; it does not use the views or layout parameters passed in.
 */
package ad.express;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.Inspent;

import java.util.List;

import app.ads.view2.AdButtonType.AdRegisterCallback;
import app.ads.view2.ViewBinder;

public class AdShowRegistrar implements AdRegisterCallback {
    public final ExpressInteraction interaction;

    public AdShowRegistrar(ExpressInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void registerAd(ViewBinder viewBinder, List<View> views, FrameLayout.LayoutParams layoutParams) {
        Inspent.tjShowEvent(this.interaction.loadListener.adRequest);
    }
}
