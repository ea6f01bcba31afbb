package com.kwad.components.ad.reward.presenter;

/** Stand-in for the ad SDK's pre-end-card presenter (not in the sources): only its page-status marker annotation. */
public final class RewardPreEndCardPresenter {
    private RewardPreEndCardPresenter() {
    }

    /** Marks an int that holds a pre-end page status (1 not shown, 2 shown, 3 hidden). */
    public @interface PreEndPageStatus {
    }
}
