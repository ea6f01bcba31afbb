// Stand-in for the ad SDK's reward task step (not in the sources): a titled step that is done or not.
package com.kwad.components.ad.reward.taskstate;

public interface Step {
    boolean isCompleted();

    String getTitle();

    String getSubtitle();
}
