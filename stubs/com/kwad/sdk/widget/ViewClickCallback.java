// Stand-in for the ad SDK's click callback (not in the sources): a plain click and a secondary (long) click.
package com.kwad.sdk.widget;

import android.view.View;

public interface ViewClickCallback {
    void onViewClick(View v);

    void onSecondaryClick(View v);
}
