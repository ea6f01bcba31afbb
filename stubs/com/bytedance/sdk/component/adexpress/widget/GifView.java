// Stand-in for the ad SDK's internal GifView (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout.LayoutParams;

public class GifView extends View {
    public GifView() { super((android.content.Context) null);}
    public GifView(Context context) { super(context);}
    public void setGifData(byte[] bs, boolean b) {}
    public void setImageDrawable(Drawable drawable) {}
    public void setLayoutParams(LayoutParams layoutParams) {}
}
