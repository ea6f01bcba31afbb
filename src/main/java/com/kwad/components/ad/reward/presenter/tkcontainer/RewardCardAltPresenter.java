/*
 * Supplies a reward-page Tachikoma card variant whose template id comes from the ad template's
 * video-image setting and whose reader scene is a fixed NativeDecoder string.
 */
package com.kwad.components.ad.reward.presenter.tkcontainer;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.response.info.AdMatrixUtils;
import com.kwad.sdk.mvp.AdPresenter;

public class RewardCardAltPresenter extends RewardTkPresenter {
    @Override
    public String getTkTemplateId() {
        return AdMatrixUtils.getVideoImageTKTemplateId(((AdPresenter) rewardPresenter).mAdTemplate);
    }

    @Override
    public String getTKReaderScene() {
        return NativeDecoder.decode(new byte[]{}, 134);
    }

}
