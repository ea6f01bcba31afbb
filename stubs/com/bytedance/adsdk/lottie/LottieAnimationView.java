// Stand-in for the ad SDK's internal lottie animation view (not in the sources): the Lottie library's view.
package com.bytedance.adsdk.lottie;

import android.content.Context;

public class LottieAnimationView extends com.airbnb.lottie.LottieAnimationView {
    public LottieAnimationView(Context context) {
        super(context);
    }
}
