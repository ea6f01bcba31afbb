// Stand-in for the ad SDK's reward action bar control (not in the sources): holds the listeners of its showing.
package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import java.util.ArrayList;
import java.util.List;

public class RewardActionBarControl {
    private final List<ActionBarShowListener> listeners = new ArrayList<>();

    public void addListener(ActionBarShowListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionBarShowListener listener) {
        listeners.remove(listener);
    }

    /** How the action bar was shown: no member is read. */
    public static class ShowActionBarResult {
    }
}
