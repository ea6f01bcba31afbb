/*
 * Decides from a JSON config whether to snapshot a WebView and, when sampled, checks the snapshot
 * for an almost fully white screen. captureWebView draws the WebView's parent into a bitmap on the
 * calling thread. It then hands the bitmap to a pool thread, where reportBlankScreen shrinks it,
 * counts white pixels and reports an event when more than 95% are white. Instances come from
 * fromJsonString or fromJson, and a null config disables capture.
 */
package com.bytedance.sdk.openadsdk.core.webcache.snapshot;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.component.threads.ThreadPool;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.analytics.EventReporter;
import com.bytedance.sdk.openadsdk.core.config.AdInfo3;
import com.bytedance.sdk.openadsdk.core.errorlog.ErrorLogUtil;

import app.common.text.StringDecryptor;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewSnapshotter {
    /**
     * Null when built from a null JSONObject; toString then returns an empty string and
     * shouldCapture returns false.
     */
    private JSONObject json;

    @Override
    public String toString() {
        return json == null ? "" : json.toString();
    }

    public boolean shouldCapture() {
        if (json == null) {
            return false;
        }
        // A missing or non-positive switch value disables capture before the sampling check.
        if (json.optInt(NativeDecoder.decodeString(new byte[]{}, 157)) <= 0) {
            return false;
        }
        double percentage = json.optDouble(StringDecryptor.decryptString(new byte[]{}, 159));
        // The configured double is narrowed to float, and ErrorLogUtil.isSampled makes the final
        // decision; a missing key gives NaN from optDouble.
        return ErrorLogUtil.isSampled((float) percentage, false);
    }

    public static WebViewSnapshotter fromJsonString(String configJson) {
        // Empty text or malformed JSON yields null instead of an instance.
        if (TextUtils.isEmpty(configJson)) {
            return null;
        }
        JSONObject json;
        try {
            json = new JSONObject(configJson);
        } catch (JSONException e) {
            return null;
        }
        return fromJson(json);
    }

    public static WebViewSnapshotter fromJson(JSONObject json) {
        WebViewSnapshotter res = new WebViewSnapshotter();
        res.json = json;
        return res;
    }

    public void captureWebView(WebView webView, AdInfo3 ad) {
        if (!shouldCapture()) {
            return;
        }
        if (webView == null) {
            return;
        }
        try {
            System.currentTimeMillis();
            // Capture is skipped below API 28 and when the WebView is not on a hardware layer.
            if (Build.VERSION.SDK_INT < 28) {
                return;
            }
            if (webView.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                return;
            }
            View webParent = (View) webView.getParent();
            if (webParent == null) {
                return;
            }

            // The bitmap is 60% of the parent's measured size, so 1080x1920 gives 648x1152. A zero
            // size makes createBitmap throw, and the outer catch absorbs it.
            int width = (int) (webParent.getMeasuredWidth() * 0.6);
            int height = (int) (webParent.getMeasuredHeight() * 0.6);
            if (!hasEnoughMemory(SdkContext.getContext(), width, height)) {
                return;
            }
            // RGB_565 uses 2 bytes per pixel, which is what the hasEnoughMemory estimate builds
            // on.
            final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Drawing happens here on the caller's thread; only the analysis moves to the pool.
            webParent.draw(canvas);

            System.currentTimeMillis();
            ThreadPool.execute(new NamedRunnable("") {
                @Override
                public void run() {
                    try {
                        System.currentTimeMillis();
                        reportBlankScreen(bitmap, ad);
                        System.currentTimeMillis();
                    } catch (Throwable e) {
                        e.getMessage();
                    } finally {
                        try {
                            // reportBlankScreen normally recycles this bitmap itself. This check
                            // covers an exception thrown before it got that far and prevents
                            // recycling twice.
                            if (!bitmap.isRecycled()) {
                                bitmap.recycle();
                            }
                        } catch (Throwable ignored) {
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    private void reportBlankScreen(Bitmap origin, AdInfo3 ad) throws JSONException {
        float scale = 0.4f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // Scaling by 0.4 shrinks the pixel scan, so 648x1152 becomes about 259x461; the source
        // bitmap is recycled right after.
        Bitmap bitmap = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        try {
            origin.recycle();
        } catch (Throwable e) {
            e.getMessage();
        }
        int pixels = bitmap.getWidth() * bitmap.getHeight();
        float pixelsOfWhite = 0f;
        for (int wi = 0; wi < bitmap.getWidth(); wi++) {
            for (int hi = 0; hi < bitmap.getHeight(); hi++) {
                if (bitmap.getPixel(wi, hi) == Color.WHITE) {
                    pixelsOfWhite++;
                }
            }
        }
        try {
            bitmap.recycle();
        } catch (Throwable e) {
            e.getMessage();
        }
        // For example, 9,600 white pixels out of 10,000 gives 96% and is reported, while exactly
        // 95% is not; only pixels exactly equal to Color.WHITE count.
        float percentage = pixelsOfWhite / pixels * 100f;
        if (percentage > 95) {
            // 纯白色屏幕
            JSONObject json = new JSONObject();
            // Without an ad, the event is reported with an empty payload.
            if (ad != null) {
                json.put(NativeDecoder.decodeString(new byte[]{}, 237), ad.getSourceText());
                json.put(StringDecryptor.decryptString(new byte[]{}, 198), ad.getSceneTag());
                json.put(NativeDecoder.decodeString(new byte[]{}, 71), ad.getUniqueKey());
            }
            EventReporter.getInstance().reportJsonPayload(json);
        }
    }

    public boolean hasEnoughMemory(Context context, int width, int height) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(
                    StringDecryptor.decryptString(new byte[]{}, 42));
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(outInfo);
            // The system's low-memory flag vetoes capture outright.
            if (outInfo.lowMemory) {
                // 内存不足
                return false;
            }
            // The required amount is the largest of 2% of total RAM, 50 MiB and width*height*4
            // bytes, twice the RGB_565 bitmap size. With 4 GiB total and a 648x1152 bitmap, 2% is
            // 85,899,345 bytes, which exceeds both 50 MiB and 2,985,984, so availMem must be above
            // 85,899,345.
            long allocRequired = Math.max((long) Math.max(outInfo.totalMem * 0.02d, 50 * 1024 * 1024), (long) (width * height * 2 * 2f));
            return outInfo.availMem > allocRequired;
        } catch (Exception ignored) {
        }
        // Any exception, such as a missing system service, counts as not enough memory.
        return false;
    }

}
