// Stand-in for the ad SDK's internal GifView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.widget.ImageView;

public class GifView extends ImageView {
    public GifView() { super((android.content.Context) null);}
    public GifView(Context context) { super(context);}
    public void setGifData(byte[] bs, boolean b) {}
    public void setImageBytes(byte[] bs, boolean b) {}
}
