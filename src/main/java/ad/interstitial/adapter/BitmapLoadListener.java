package ad.interstitial.adapter;

import android.graphics.Bitmap;

import imageloader.bitmap.cache.ImageLoader;

public class BitmapLoadListener implements ImageLoader.LoadCallback {
    public final AdLoadListener loadListener;

    public BitmapLoadListener(AdLoadListener loadListener) {
        this.loadListener=loadListener;
    }
    @Override
    public void onLoadSuccess(String imageUrl, Bitmap bitmap) {
        if (bitmap != null && bitmap.getWidth() != 0) {
            float ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
            NativeAdManager.setScale(loadListener.manager, ratio);
        }
    }

    @Override
    public void onLoadFail(String imageUrl, String error) {
    }
}
