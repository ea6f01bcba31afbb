// Stand-in for a Kuaishou SDK internal not in the sources: the base of the splash presenters on the MVP Presenter;
// on bind it takes the caller context as the splash context (ES).
package com.kwad.components.ad.splashscreen.presenter;

import com.kwad.components.ad.splashscreen.h;
import com.kwad.sdk.mvp.Presenter;

public class e extends Presenter {
    public h ES;

    @Override
    public void as() {
        super.as();
        ES = (h) callerContext;
    }
}
