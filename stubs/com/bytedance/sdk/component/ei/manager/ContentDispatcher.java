// Stand-in for the ad SDK's internal ContentDispatcher (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.ei.manager;

import android.net.Uri;

public class ContentDispatcher {
    public void getType(Uri uri) {}
}
