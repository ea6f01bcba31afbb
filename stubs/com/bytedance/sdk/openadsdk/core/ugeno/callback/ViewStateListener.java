// Stand-in for an ad SDK internal not in the sources: hears whether an ugeno view rendered.
package com.bytedance.sdk.openadsdk.core.ugeno.callback;

import android.view.View;

public interface ViewStateListener {
    void onRenderSuccess(View view);

    void onRenderFailed(int code);
}
