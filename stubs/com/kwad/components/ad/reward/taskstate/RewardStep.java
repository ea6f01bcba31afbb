// Stand-in for the ad SDK's reward task of several steps (not in the sources): a task state done when its steps are.
package com.kwad.components.ad.reward.taskstate;

import java.util.List;

public abstract class RewardStep extends RewardTaskState {
    public abstract List<Step> getSteps();

    public abstract int countIncomplete();
}
