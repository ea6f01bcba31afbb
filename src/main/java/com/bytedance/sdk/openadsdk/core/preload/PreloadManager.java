/*
 * Holds one process-wide listener that refreshes the download path stored on AdSdkManager each
 * time the app comes to the foreground. The refresh runs as a background task. The instance is
 * created lazily by the holder class on the first getInstance call, and only at that point
 * registers with the lifecycle tracker.
 */
package com.bytedance.sdk.openadsdk.core.preload;

import com.bytedance.sdk.component.threads.NamedRunnable;
import com.bytedance.sdk.openadsdk.core.AdSdkManager;
import com.bytedance.sdk.openadsdk.core.device2.ActivityLifecycleTracker;
import com.bytedance.sdk.openadsdk.executor.TaskExecutor;

import app.common.text.StringDecryptor;

public class PreloadManager implements ActivityLifecycleTracker.ForegroundListener {
   public static PreloadManager getInstance() {
      return PreloadManager.SingletonHolder.getInstance();
   }

   @Override
   public void onEnterBackground() {
   }

   @Override
   public void onEnterForeground() {
      // The path is read on TaskExecutor rather than inside the lifecycle callback itself.
      TaskExecutor.execute(new NamedRunnable(StringDecryptor.decryptString(new byte[]{}, 35)) {
         @Override
         public void run() {
            String downloadPath = AdUtils.getDownloadPath();
            AdSdkManager.getInstance().setDownloadPath(downloadPath);
         }
      });
   }

   private PreloadManager() {
      // Registration happens only in this constructor, which runs once; if the tracker is null at
      // that moment, this instance never receives foreground events.
      ActivityLifecycleTracker tracker = AdSdkManager.getInstance().getLifecycleTracker();
      if (tracker != null) {
         tracker.addForegroundListener(this);
      }

   }

   public static class SingletonHolder {
      /**
       * Created once, when SingletonHolder is first loaded by the first getInstance call.
       */
      private static PreloadManager INSTANCE = new PreloadManager();

      public static PreloadManager getInstance() {
         return SingletonHolder.INSTANCE;
      }
   }
}
