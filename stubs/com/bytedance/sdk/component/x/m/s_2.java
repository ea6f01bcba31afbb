// Stand-in for the ad SDK's internal s_2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x.m;

import android.content.Context;
import com.bytedance.sdk.component.x.d;
import com.bytedance.sdk.component.x.p;

public class s_2 {
    public static d vf(Context context, p p) { return null; }
}
