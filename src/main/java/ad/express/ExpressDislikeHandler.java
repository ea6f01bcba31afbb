/*
 * Handles the dislike menu of a rendered express ad. Choosing a dislike reason removes the ad from
 * the overlay manager by its name and tells the request it was closed. Showing or closing the menu
 * is only logged.
 */
package ad.express;

import com.Oo.o.Oo.NativeDecoder;
import com.baidu.mobads.sdk.api.ExpressResponse;

import ad.overlay.container.AdOverlayManager;
import app.asset.cache.Logger2;
import app.common.text.StringDecryptor;

public class ExpressDislikeHandler implements ExpressResponse.ExpressDislikeListener {
    public final ExpressInteraction interaction;

    public ExpressDislikeHandler(ExpressInteraction interaction) {
        this.interaction = interaction;
    }

    @Override
    public void onDislikeItemClick(String reason) {
        Logger2.logInfo(ExpressAdLoader.getTag(this.interaction.loadListener.loader), NativeDecoder.decode(new byte[]{}, 249) + reason);
        if (this.interaction.loadListener.adRequest.getType().equals(StringDecryptor.decrypt(new byte[]{}, 70))) {
            this.interaction.loadListener.adRequest.onClosed();
        }

        // Removal comes before onClosed, so by the time the request's close callback runs, the
        // overlay manager no longer lists the ad under this name.
        AdOverlayManager.getInstance().removeAdByName(this.interaction.loadListener.adRequest.getAdName());
        this.interaction.loadListener.adRequest.onClosed();
    }

    @Override
    public void onDislikeWindowClose() {
        Logger2.logInfo(ExpressAdLoader.getTag(this.interaction.loadListener.loader), NativeDecoder.decode(new byte[]{}, 134));
    }

    @Override
    public void onDislikeWindowShow() {
        Logger2.logInfo(ExpressAdLoader.getTag(this.interaction.loadListener.loader), StringDecryptor.decrypt(new byte[]{}, 2));
    }
}
