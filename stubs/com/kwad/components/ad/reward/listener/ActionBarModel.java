// Stand-in for the ad SDK's reward action bar model (not in the sources): the action bar's height.
package com.kwad.components.ad.reward.listener;

public class ActionBarModel {
    public int actionBarHeight;

    public int getActionBarHeight() {
        return actionBarHeight;
    }
}
