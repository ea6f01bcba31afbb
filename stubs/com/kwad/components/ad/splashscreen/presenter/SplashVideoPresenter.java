// Stand-in for the ad SDK's splash video presenter (not in the sources): adds nothing to the splash view here.
package com.kwad.components.ad.splashscreen.presenter;

public class SplashVideoPresenter extends BasePresenter {
}
