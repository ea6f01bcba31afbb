// Stand-in for an ad SDK internal not in the sources: the splash's click-bar button (a plain view here).
package com.bytedance.sdk.openadsdk.core.component.splash;

import android.content.Context;
import android.view.View;

public class SplashClickBarBtn extends View {
    public SplashClickBarBtn(Context context) { super(context); }
}
