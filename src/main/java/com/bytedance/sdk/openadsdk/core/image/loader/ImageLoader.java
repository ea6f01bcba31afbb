/*
 * Turns an ImageRequest into a call on the SDK image-loader builder and reports the outcome
 * through the local ImageCallback interface. Each load variant sets the primary and backup URL,
 * target size, cache key, RGB_565 decoding and a scale type; the options variants also pass
 * ImageOptions, an animation flag and integer flags. The caller's callback is wrapped in an
 * anonymous component callback. On success that wrapper routes to deliverResult, which turns the
 * response data into an ImageResult. On failure it routes to notifyError. Both drop the event when
 * the caller's callback is null.
 */
package com.bytedance.sdk.openadsdk.core.image.loader;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bytedance.sdk.component.image.ImageOptions;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.upload.ImageRequest;

import java.util.Map;


public class ImageLoader {

    /**
     * Ignores both outcomes, for callers that must supply a callback but do not need the result.
     */
    public static class NoOpImageCallback implements ImageCallback {
        @Override
        public void onSuccess(ImageResponse imageResponse, ImageResult imageResult) {}

        @Override
        public void onError(int errorCode, String errorMessage, Throwable exception) {}
    }

    public interface ImageCallback {
        void onSuccess(ImageResponse imageResponse, ImageResult imageResult);

        void onError(int errorCode, String errorMessage, Throwable exception);
    }

    public static NoOpImageCallback createNoOpCallback() {
        return new NoOpImageCallback();
    }

    /**
     * Same as loadScaled with CENTER_INSIDE, which scales the image down to fit the bounds without
     * cropping and never scales it up.
     */
    public void load(ImageRequest request, ImageCallback callback, int width, int height, String cacheKey) {
        loadScaled(request, callback, width, height, ImageView.ScaleType.CENTER_INSIDE, cacheKey);
    }

    public void loadScaled(ImageRequest request, ImageCallback callback, int width, int height, ImageView.ScaleType scaleType, String cacheKey) {
        // A null caller callback is still wrapped here; the null check happens later, in
        // deliverResult and notifyError.
        com.bytedance.sdk.component.image.ImageCallback translatedCallback = new com.bytedance.sdk.component.image.ImageCallback() {
            @Override
            @ATSMethod(1)
            public void onSuccess(ImageResponse imageResponse) {
                ImageLoader.this.deliverResult(imageResponse, callback);
            }

            @Override
            @ATSMethod(2)
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                ImageLoader.this.notifyError(errorCode, errorMessage, throwable, callback);
            }
        };
        
        // RGB_565 stores 2 bytes per pixel and no alpha channel. Caching is on only for a
        // non-empty key, so a null or "" cacheKey loads without the cache.
        com.bytedance.sdk.openadsdk.image.ImageLoader.from(request.url)
            .backupUrl(request.backupUrl)
            .width(width)
            .height(height)
            .cacheKey(cacheKey)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .scaleType(scaleType)
            .cacheEnabled(!TextUtils.isEmpty(cacheKey))
            .load(translatedCallback);

        // Runs as soon as the builder's load call returns, whatever the outcome; the empty default
        // lets subclasses hook in without touching the callbacks.
        onLoadFinished();
    }

    /**
     * Same as loadScaledWithOptions with CENTER_INSIDE as the scale type.
     */
    public void loadWithOptions(ImageRequest request, ImageCallback callback, int width, int height, String cacheKey, int flags, ImageOptions options, boolean isAnimated) {
        loadScaledWithOptions(request, callback, width, height, ImageView.ScaleType.CENTER_INSIDE, cacheKey, flags, options, isAnimated);
    }

    public void loadScaledWithOptions(ImageRequest request, ImageCallback callback, int width, int height, ImageView.ScaleType scaleType, String cacheKey, int flags, ImageOptions options, boolean isAnimated) {
        com.bytedance.sdk.component.image.ImageCallback translatedCallback = new com.bytedance.sdk.component.image.ImageCallback() {
            @Override
            @ATSMethod(1)
            public void onSuccess(ImageResponse imageResponse) {
                ImageLoader.this.deliverResult(imageResponse, callback);
            }

            @Override
            @ATSMethod(2)
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                ImageLoader.this.notifyError(errorCode, errorMessage, throwable, callback);
            }
        };
        
        // Unlike loadScaled, this forwards options and the animation flag, and hands flags to load
        // with the callback.
        com.bytedance.sdk.openadsdk.image.ImageLoader.from(request.url)
            .backupUrl(request.backupUrl)
            .width(width)
            .height(height)
            .cacheKey(cacheKey)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .scaleType(scaleType)
            .options(options)
            .animated(isAnimated)
            .cacheEnabled(!TextUtils.isEmpty(cacheKey))
            .load(translatedCallback, flags);

        onLoadFinished();
    }

    public void onLoadFinished() {
    }

    /**
     * The response must be non-null, because getData and getHeaders are called on it whenever a
     * callback is present.
     */
    public void deliverResult(ImageResponse response, ImageCallback callback) {
        if (callback == null) return;
        
        Object dataObj = response.getData();
        // The code is read before the data type is checked, so it is parsed even when the result
        // ends up as an error.
        int httpCode = readResponseCode(response);
        
        // Only byte[] and Bitmap data count as success; any other type, or null data, falls
        // through to onError.
        if (dataObj instanceof byte[]) {
            ImageResult result = new ImageResult((byte[]) dataObj, httpCode);
            callback.onSuccess(response, result);
        } else if (dataObj instanceof Bitmap) {
            ImageResult result = new ImageResult((Bitmap) dataObj, httpCode);
            callback.onSuccess(response, result);
        } else {
            String errorMsg = NativeDecoder.decode(new byte[]{}, 27);
            // Reports error code 0 with a null throwable, so callers cannot tell this case from a
            // loader failure by exception alone.
            callback.onError(0, errorMsg, null);
        }
    }

    /**
     * Passes the loader's error through unchanged and does nothing when there is no callback.
     */
    public void notifyError(int errorCode, String errorMessage, Throwable exception, ImageCallback callback) {
        if (callback == null) return;
        callback.onError(errorCode, errorMessage, exception);
    }

    // Reads an integer code from the response headers, 0 when absent or not parseable
    private int readResponseCode(ImageResponse response) {
        Map headers = response.getHeaders();
        int result = 0;
        
        if (headers != null) {
            try {
                // Only a String value is parsed: "200" gives 200, while "abc" throws
                // NumberFormatException, which is swallowed so result stays 0. A non-String value
                // is ignored.
                Object codeObj = headers.get(StringDecryptor.decrypt(new byte[]{}, 138));
                if (codeObj != null && codeObj instanceof String) {
                    String codeString = (String) codeObj;
                    result = Integer.parseInt(codeString);
                }
            } catch (Throwable e) {
            }
        }
        
        return result;
    }
}
