// Stand-in for an ad SDK internal not in the sources: a frame meant to create its content view later, through the
// creator it is given; creates nothing here.
package com.bytedance.sdk.openadsdk.res.layout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class LazeLayout<T extends View> extends FrameLayout {
    public interface ViewCreator<T extends View> {
        View createView(Context context);
    }

    private final ViewCreator<T> creator;
    private final SplashLayoutFactory factory;

    public LazeLayout(Context context, ViewCreator<T> creator, SplashLayoutFactory factory) {
        super(context);
        this.creator = creator;
        this.factory = factory;
    }

    public void release() {}
}
