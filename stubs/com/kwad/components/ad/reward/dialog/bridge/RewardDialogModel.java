// Stand-in for the ad SDK's reward TK dialog state (not in the sources): the TK dialog state with the reward page it
// belongs to; a reward event from the page is the SDK's task flow (not in the sources), so it is dropped.
package com.kwad.components.ad.reward.dialog.bridge;

import com.kwad.components.ad.reward.RewardPresenter;
import com.kwad.components.ad.reward.interaction.RewardEvent;
import com.kwad.components.core.webview.tachikoma.dialog.TachikomaPageHandler;

public class RewardDialogModel extends TachikomaPageHandler {
    private final RewardPresenter presenter;

    public RewardDialogModel(RewardPresenter presenter) {
        this.presenter = presenter;
    }

    public RewardPresenter getPresenter() {
        return presenter;
    }

    public void onRewardEvent(RewardEvent event) {
    }
}
