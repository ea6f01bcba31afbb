// Stand-in for the ad SDK's internal ImageCallback (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.image;

import android.graphics.Bitmap;

public class ImageCallback<T> {
    public void onFailed(int i, String string, RuntimeException runtimeException) {}
    public void onFailed(int i, String string, Throwable throwable) {}
    public void onSuccess(Object object) {}
    public void onSuccess(ImageResponse<Bitmap> imageResponse) {}
    public void onFailure(int i, String string, Throwable throwable) {}
    public void onResourceReady(ImageResponse<Bitmap> imageResponse) {}
    public void onLoadFailed(int i, String string, Throwable throwable) {}
    public void onResponse(ImageResponse imageResponse) {}
}
