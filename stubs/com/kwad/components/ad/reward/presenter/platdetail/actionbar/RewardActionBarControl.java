// Stand-in for the ad SDK's reward action bar control (not in the sources): holds the listeners of its showing and
// whether it is to be visible (it shows no bar itself).
package com.kwad.components.ad.reward.presenter.platdetail.actionbar;

import java.util.ArrayList;
import java.util.List;

public class RewardActionBarControl {
    private final List<ActionBarShowListener> listeners = new ArrayList<>();
    private boolean visible;

    public void addListener(ActionBarShowListener listener) {
        listeners.add(listener);
    }

    public void removeListener(ActionBarShowListener listener) {
        listeners.remove(listener);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** How the action bar was shown: no member is read. */
    public static class ShowActionBarResult {
    }
}
