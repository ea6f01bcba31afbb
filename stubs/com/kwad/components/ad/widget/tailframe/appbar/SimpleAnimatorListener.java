// Stand-in for the ad SDK's empty animator listener (not in the sources): override only the callbacks needed.
package com.kwad.components.ad.widget.tailframe.appbar;

import android.animation.AnimatorListenerAdapter;

public class SimpleAnimatorListener extends AnimatorListenerAdapter {
}
