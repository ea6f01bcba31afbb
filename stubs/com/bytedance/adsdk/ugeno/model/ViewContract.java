// Stand-in for the ad SDK's internal ViewContract (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.model;

import android.content.Context;
import com.bytedance.adsdk.ugeno.view.BaseView;

public class ViewContract {
    public BaseView create(Context context) { return null; }
}
