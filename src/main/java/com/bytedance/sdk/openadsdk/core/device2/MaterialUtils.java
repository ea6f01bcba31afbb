/*
 * Loads an image through the SDK's shared image loader and reports the outcome to a simpler
 * two-method callback. Also decodes raw image bytes into a Drawable. fetchMaterial passes its
 * size, tag, scale, options and async arguments straight to loadWithOptions and only translates
 * the result.
 */
package com.bytedance.sdk.openadsdk.core.device2;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.core.image.AdRequestFactory;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageLoader;
import com.bytedance.sdk.openadsdk.core.image.loader.ImageResult;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;

import app.common.text.StringDecryptor;

public class MaterialUtils {

    public static void fetchMaterial(ImageRequest request, int parentWidth, int parentHeight, final LoadCallback callback, String bizTag, int scaleType, ImageOptions options, boolean asyncLoad) {
        Logger2.log(StringDecryptor.decryptString(new byte[]{}, 181), StringDecryptor.decryptString(new byte[]{}, 71).concat(String.valueOf(request)));
        AdRequestFactory.getInstance().getImageLoader().loadWithOptions(request, new ImageLoader.ImageCallback() {
            @Override
            public void onSuccess(ImageResponse imageResponse, ImageResult imageResult) {
                // A response counts as success only when ImageResult.isSuccess is true. An
                // unsuccessful result goes to onFailure, just like a loader error. With a null
                // callback, every outcome is dropped.
                if (imageResult.isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(imageResult, imageResponse);
                        return;
                    }
                }
                if (callback != null) {
                    callback.onFailure();
                }
            }

            @Override
            public void onError(int code, String message, Throwable throwable) {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        }, parentWidth, parentHeight, bizTag, scaleType, options, asyncLoad);
    }


    /**
     * Receives the outcome of fetchMaterial. onSuccess gets both the loader's result and its
     * response.
     */
    public interface LoadCallback {
        /**
         * 图片处理成功的回调
         *
         * @param response 吐出{@link ImageResponse}
         */
        void onSuccess(ImageResult result, ImageResponse response);

        /**
         * Called without details, both for loader errors and for unsuccessful results.
         */
        void onFailure();
    }

    public static Drawable decodeDrawable(byte[] bytes, int selectedIndex) {
        // A fully transparent ColorDrawable is the fallback for null or empty bytes and for a
        // decode that throws. Callers therefore always get a non-null Drawable.
        Drawable drawable = new ColorDrawable(0);
        if (bytes != null && bytes.length > 0) {
            try {
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                drawable = new BitmapDrawable(bitmap);
            } catch (Throwable ignored) {
            }
        }
        return drawable;
    }
}
