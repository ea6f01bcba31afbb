// Stand-in for the ad SDK's splash play-card presenter (not in the sources): adds nothing to the splash view here.
package com.kwad.components.ad.splashscreen.presenter.playcard;

import com.kwad.components.ad.splashscreen.presenter.BasePresenter;

public class PlayCardPresenter extends BasePresenter {
}
