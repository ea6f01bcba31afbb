// Stand-in for the ad SDK's internal ImageResponse (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;
import java.util.Map;

public class ImageResponse<T> {
    public Object getData() { return null; }
    public boolean isGif() { return false; }
    public Map getHeaders() { return null; }
    public int getStatus() { return 0; }
    public ImageInfo getInfo() { return null; }
    public Bitmap getBitmap() { return null; }
}
