// Stand-in for the ad SDK's TK engine presenter of a dialog (not in the sources): the engine is not in the sources,
// so it renders nothing and takes no back press.
package com.kwad.components.core.webview.tachikoma.dialog;

import com.kwad.sdk.mvp.Presenter;

public class TkPresenterHolder extends Presenter {
    public boolean onBackPressed() {
        return false;
    }
}
