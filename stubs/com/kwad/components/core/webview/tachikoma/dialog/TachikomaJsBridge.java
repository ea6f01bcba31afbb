// Stand-in for the ad SDK's TK dialog web-bridge presenter (not in the sources): the page's JS bridge is not in the
// sources, so it binds nothing.
package com.kwad.components.core.webview.tachikoma.dialog;

import com.kwad.sdk.mvp.Presenter;

public class TachikomaJsBridge extends Presenter {
}
