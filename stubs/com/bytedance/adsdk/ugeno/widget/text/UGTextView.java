// Stand-in for the ad SDK's internal UGTextView (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.widget.text;

import android.content.Context;
import android.widget.TextView;

public class UGTextView extends TextView {
    public UGTextView(Context context) { super(context);}
}
