// Stand-in for the ad SDK's internal ContentCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

import android.view.View;

public class ContentCallback {
    public void onSuccess(View view, Material material) {}
    public void onError(int i, String string) {}
}
