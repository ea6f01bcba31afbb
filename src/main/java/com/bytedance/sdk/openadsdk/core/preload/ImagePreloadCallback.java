/*
 * Receives the result of an asynchronous image load started by ImagePreloader.loadBitmap. It
 * rounds the bitmap's corners, reports a preload event that records whether the target package is
 * installed, and then passes the rounded bitmap to an ImageSaveTask run on TaskExecutor. The
 * request's fields are kept as public finals so that ImageSaveTask can read them later from this
 * callback.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import android.graphics.Bitmap;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.image.ImageCallback;
import com.bytedance.sdk.component.image.ImageResponse;
import com.bytedance.sdk.openadsdk.ats.ATSMethod;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;

import app.common.text.StringDecryptor;

public class ImagePreloadCallback extends ImageCallback<Bitmap> {
   public final int adType;
   public final String packageName;
   public final ImagePreloader preloader;
   public final String prefix;
   public final String posId;
   public final String source;
   public final String sourceId;
   public final String tag;
   public final String url;

   /**
    * The argument order differs from the field order, with packageName before sourceId and prefix
    * before posId; loadBitmap passes its values in this order, so reordering here needs a matching
    * change there.
    */
   public ImagePreloadCallback(ImagePreloader preloader, String packageName, String sourceId, String tag, String prefix, String posId, String url, int adType, String source) {
      this.preloader = preloader;
      this.packageName = packageName;
      this.sourceId = sourceId;
      this.tag = tag;
      this.prefix = prefix;
      this.posId = posId;
      this.url = url;
      this.adType = adType;
      this.source = source;
   }

   @Override
   @ATSMethod(1)
   public void onResourceReady(ImageResponse<Bitmap> response) {
      // A null response or a null bitmap falls through with no event and no save.
      if (response != null) {
         Bitmap bitmap = response.getBitmap();
         if (bitmap != null) {
            Bitmap rounded = ImagePreloader.roundCorners(bitmap, 10.0F);
            // The install check is done once and reused both for the reported status and for the
            // code ImageSaveTask passes on.
            boolean installed = AdUtils2.isAppInstalled(SdkContext.getContext(), this.packageName);
            String event = NativeDecoder.decodeString(new byte[]{}, 200);
            // The detail value joins the caller-supplied prefix, a separator and the package name;
            // prefix comes from whichever of preloadCover or preloadImage started the load.
            ImagePreloader.reportPreload(event, this.sourceId, this.tag, installed ? StringDecryptor.decryptString(new byte[]{}, 151) : NativeDecoder.decodeString(new byte[]{}, 137), this.packageName, NativeDecoder.decodeString(new byte[]{}, 202), this.prefix + NativeDecoder.decodeString(new byte[]{}, 24) + this.packageName, NativeDecoder.decodeString(new byte[]{}, 214));
            // The event is issued before the hand-off, so it goes out whatever the save task later
            // does.
            TaskExecutor.execute(new ImageSaveTask(this, installed, rounded));
         }
      }

   }

   /**
    * A failed load ends here: no event is reported and nothing is retried.
    */
   @Override
   @ATSMethod(2)
   public void onLoadFailed(int code, String message, Throwable error) {
   }
}
