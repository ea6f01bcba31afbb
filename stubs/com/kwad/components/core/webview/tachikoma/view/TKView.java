// Stand-in for the ad SDK's TK card view (not in the sources): the TK engine is not in the sources, so it is an
// empty frame.
package com.kwad.components.core.webview.tachikoma.view;

import android.content.Context;
import android.widget.FrameLayout;

public class TKView extends FrameLayout {
    public TKView(Context context) {
        super(context);
    }
}
