/*
 * Runs on TaskExecutor after a preload succeeds. It forwards the rounded bitmap and the request
 * fields held by ImagePreloadCallback to AdEventReporter.reportShare, together with a code for
 * whether the package is installed.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.core.feedback.tracking.report.AdEventReporter;

import app.common.text.StringDecryptor;

public class ImageSaveTask implements Runnable {
   public final Bitmap bitmap;
   public final ImagePreloadCallback callback;
   public final boolean installed;

   public ImageSaveTask(ImagePreloadCallback callback, boolean installed, Bitmap bitmap) {
      this.callback = callback;
      this.installed = installed;
      this.bitmap = bitmap;
   }

   @Override
   public void run() {
      // An installed package maps to 1, and one that is not installed maps to 2.
      AdEventReporter.reportShare(this.callback.posId, this.callback.url, this.callback.tag, StringDecryptor.decryptString(new byte[]{}, 118), this.callback.adType, this.installed ? 1 : 2, this.bitmap, this.callback.packageName, this.callback.source, this.callback.sourceId);
   }
}
