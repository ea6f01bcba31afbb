/*
 * Turns download-task events into system notifications: progress and status updates use a progress
 * layout, while finished, downloaded and installed events use an info layout with an install or
 * launch intent. Each event fills a NotificationInfo, copies it onto a RemoteViews builder, and
 * wraps the views in a notification. The notification is then queued on a main-thread handler
 * keyed by task id, which throttles, cancels or posts it. DownloadParams pass between events
 * through DownloadCache, stored on completion under the file path and package name and removed on
 * APK download and install. Swipe and pause actions come back through a broadcast receiver that is
 * registered on the first post.
 */
package com.kwad.sdk.core.download.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.DownloadTaskManager;
import com.kwad.sdk.JsonConverter;
import com.kwad.sdk.api.push.KsNotificationCompat;
import com.kwad.sdk.core.DownloadCache;
import com.kwad.sdk.core.download.DownloadParams;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ExceptionReporter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;
import com.kwad.sdk.service.api.ImageCacheService;
import com.kwad.sdk.utils.PendingIntentUtils;
import com.kwad.sdk.utils.ProgressUtils;
import com.kwad.sdk.utils.ResourceUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;


/**
 * Instance fields hold config read lazily on first use. The bitmap cache, receiver and handler are
 * static and shared by all instances.
 */
public final class DownloadNotifier implements JsonConverter {
   private static ActionReceiver receiver;
   /**
    * Weak values let the system reclaim icons. Resource names and absolute file paths share this
    * one map as keys.
    */
   private static HashMap<String, WeakReference<Bitmap>> bitmapCache = new HashMap<>();
   /**
    * Built on the main looper, so every post and cancel it performs runs on the main thread.
    */
   private static final Handler handler = new NotificationHandler();
   /**
    * Set on the first progress, status-change or completion event. The config values below are
    * then read once and reused, never refreshed.
    */
   private boolean initialized = false;
   private boolean progressEnabled = false;
   private int progressLevel = 0;

   /**
    * Returns the cached bitmap unless its reference was cleared or it was recycled, in which case
    * it decodes the drawable again. A null decode result is also cached, which makes the next call
    * retry.
    */
   private static Bitmap loadResourceBitmap(Context context, String name) {
      WeakReference<Bitmap> reference = bitmapCache.get(name);
      Bitmap bitmap;
      if (reference != null) {
         bitmap = reference.get();
      } else {
         bitmap = null;
      }

      if (bitmap == null || bitmap.isRecycled()) {
         bitmap = BitmapFactory.decodeResource(ResourceUtils.getResources(context), ResourceUtils.getDrawableId(context, name));
         bitmapCache.put(name, new WeakReference<>(bitmap));
      }

      return bitmap;
   }

   /**
    * Registers one receiver per process, because the static field stays non-null after the first
    * call.
    */
   private static void registerActionReceiver() {
      if (receiver != null) {
         return;
      }

      receiver = new ActionReceiver();
      IntentFilter filter = new IntentFilter();
      filter.addAction(NativeDecoder.decode(new byte[]{}, 33));
      filter.addAction(NativeDecoder.decode(new byte[]{}, 40));
      // From API 33 a dynamic registration must pass an export flag; 2 is the value of
      // Context.RECEIVER_EXPORTED.
      if (Build.VERSION.SDK_INT >= 33) {
         ServiceProvider.getContext().registerReceiver(receiver, filter, 2);
         return;
      }

      ServiceProvider.getContext().registerReceiver(receiver, filter);
   }

   /**
    * Every notification post passes through here, so this is where the action receiver first gets
    * registered.
    */
   private static void postNotification(int notificationId, Notification notification) {
      registerActionReceiver();
      NotificationManager manager = (NotificationManager) ServiceProvider.getContext().getSystemService(NativeDecoder.decode(new byte[]{}, 237));

      try {
         // A channel is required from API 26. Lights, vibration, sound and badge are all turned
         // off, and importance is 3, the default level.
         if (Build.VERSION.SDK_INT >= 26) {
            NotificationChannel channel = new NotificationChannel(NativeDecoder.decodeString(new byte[]{}, 191), NativeDecoder.decode(new byte[]{}, 37), 3);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
         }

         manager.notify(notificationId, notification);
      } catch (Exception e) {
         LogCenter.printStackTrace(e);
      }

   }

   @SuppressLint({"DefaultLocale"})
   private static String formatMegabytes(long bytes) {
      // Uses decimal megabytes: 2,500,000 bytes becomes 2.5F before it is handed to the format
      // string.
      return String.format(NativeDecoder.decode(new byte[]{}, 49), Float.valueOf(bytes / 1000.0F / 1000.0F));
   }

   public static String formatSize(long bytes) {
      return formatMegabytes(bytes);
   }

   public static void showNotification(int notificationId, Notification notification) {
      postNotification(notificationId, notification);
   }

   /**
    * Reuses the task tag when it is DownloadParams, so the size, id and path written here also
    * change the tag object. Any other tag yields a fresh params object holding only these three
    * fields.
    */
   private static DownloadParams toDownloadParams(DownloadTask task) {
      if (task == null) {
         return null;
      } else {
         Object tag = task.getTag();
         DownloadParams params;
         if (tag instanceof DownloadParams) {
            params = (DownloadParams) tag;
         } else {
            params = new DownloadParams();
         }

         params.mAppSize = task.getSmallFileTotalBytes();
         params.mTaskId = task.getId();
         params.filePath = task.getTargetFilePath();
         return params;
      }
   }

   private static Bitmap loadFileBitmap(File file) {
      String path = file.getAbsolutePath();
      WeakReference<Bitmap> reference = bitmapCache.get(path);
      Bitmap bitmap;
      if (reference != null) {
         bitmap = reference.get();
      } else {
         bitmap = null;
      }

      if (bitmap == null || bitmap.isRecycled()) {
         bitmap = BitmapFactory.decodeFile(path);
         bitmapCache.put(path, new WeakReference<>(bitmap));
      }

      return bitmap;
   }

   /**
    * The key matches an entry stored by onDownloadCompleted under the package name. That entry is
    * removed before the context check, so it is dropped even when no notification is shown.
    */
   @Override
   public final void onInstalled(String key) {
      Context context = ServiceProvider.getContext();
      DownloadParams params = DownloadCache.getInstance().getDownloadParams(key);
      DownloadCache.getInstance().removeDownloadParams(key);
      if (context != null) {
         if (params != null) {
            // Removes the second entry, which onDownloadCompleted stored under the APK file path.
            DownloadCache.getInstance().removeDownloadParams(params.filePath);
            NotificationInfo info = NotificationInfo.createFromParams(params, NativeDecoder.decodeString(new byte[]{}, 13), NativeDecoder.decodeString(new byte[]{}, 132));
            InfoNotificationBuilder builder = InfoNotificationBuilder.create(context);
            if (builder == null) {
               return;
            }

            this.applyInfo(context, builder, info);
            // Show mode 2 posts even though the download task may already be gone from the task
            // manager. The content intent launches the installed package.
            this.buildNotification(context, builder.build(), false, false, PendingIntentUtils.createLaunchIntent(context, params.mPkgname, params.mTaskId), params.mTaskId, 1, 2);
         }
      }
   }

   @Override
   public final void cancelNotification(int notificationId) {
      Context context = ServiceProvider.getContext();
      if (context == null) {
         return;
      }

      ((NotificationManager) context.getSystemService(NativeDecoder.decodeString(new byte[]{}, 48))).cancel(notificationId);
   }

   @Override
   public final void onApkDownloaded(File file) {
      Context context = ServiceProvider.getContext();
      if (context == null) {
         return;
      }

      // The params are looked up by absolute path, matching the path key written in
      // onDownloadCompleted. They are consumed here, so a repeat call for the same file finds
      // nothing and returns.
      DownloadParams params = DownloadCache.getInstance().getDownloadParams(file.getAbsolutePath());
      DownloadCache.getInstance().removeDownloadParams(file.getAbsolutePath());
      if (params == null) {
         return;
      }

      AdTemplate template = DownloadCache.getInstance().getAdTemplate(params.mDownloadid);
      if (template != null) {
         template.installFrom = NativeDecoder.decode(new byte[]{}, 177);
      }

      NotificationInfo info = NotificationInfo.createFromParams(params, NativeDecoder.decode(new byte[]{}, 51), NativeDecoder.decodeString(new byte[]{}, 187));
      InfoNotificationBuilder builder = InfoNotificationBuilder.create(context);
      if (builder == null) {
         return;
      }

      this.applyInfo(context, builder, info);
      // Show mode 2 makes the handler post even when the task is no longer tracked.
      this.buildNotification(context, builder.build(), false, false, PendingIntentUtils.createInstallIntent(context, file, params.mTaskId, params.requestInstallPermission), params.mTaskId, 1, 2);
   }

   /**
    * Starts a download only when the icon is not already cached, so that the later fromTask and
    * fromParams calls can find the icon file.
    */
   @Override
   public final void prefetchAppIcon(DownloadTask task) {
      Object tag = task.getTag();
      if (tag instanceof DownloadParams) {
         String appIcon = ((DownloadParams) tag).mAppIcon;
         if (!TextUtils.isEmpty(appIcon)) {
            File file = ServiceProvider.get(ImageCacheService.class).getCachedFile(appIcon);
            if (file == null || !file.exists()) {
               ServiceProvider.get(ImageCacheService.class).downloadFile(true, appIcon, "", "");
            }
         }
      }

   }

   @Override
   public final void onDownloadProgress(DownloadTask task) {
      Context context = ServiceProvider.getContext();
      if (context == null) {
         return;
      }

      // Set by the dismiss broadcast, which stops updates from bringing back a notification the
      // user swiped away.
      if (task.isNotificationRemoved()) {
         return;
      }

      String status;
      boolean hasProgress;
      // Progress counts only when both byte counts are positive. A task with 0 so-far bytes or an
      // unknown total gets the other status text.
      if (task.getSmallFileSoFarBytes() <= 0L || task.getSmallFileTotalBytes() <= 0L) {
         hasProgress = false;
      } else {
         hasProgress = true;
      }

      if (hasProgress) {
         status = NativeDecoder.decode(new byte[]{}, 232);
      } else {
         status = NativeDecoder.decode(new byte[]{}, 52);
      }

      if (!this.initialized) {
         this.initialized = true;
         this.progressEnabled = ServiceProvider.get(AppConfigService.class).isProgressEnabled();
         this.progressLevel = ServiceProvider.get(AppConfigService.class).getProgressLevel();
      }

      LogCenter.debug(NativeDecoder.decode(new byte[]{}, 178), NativeDecoder.decode(new byte[]{}, 225));
      NotificationInfo info = NotificationInfo.createFromTask(task, status, null, this.progressEnabled, this.progressLevel);
      ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(context, task.getId(), task.downloadEnablePause);
      if (builder == null) {
         return;
      }

      this.applyProgressInfo(context, builder, info);
      // Progress updates are not immediate, so the handler throttles them. The old notification is
      // cancelled first only once the task reports completion. The delete intent lets a swipe mark
      // the task as removed.
      this.buildNotification(context, builder.build(), false, true, null, task.getId(), 1, task.isCompleted() ? 1 : 0);
   }

   @Override
   public final void onDownloadCompleted(DownloadTask task) {
      Context context = ServiceProvider.getContext();
      if (context == null) {
         return;
      }

      DownloadParams params = toDownloadParams(task);
      if (params == null) {
         return;
      }

      InfoNotificationBuilder builder = InfoNotificationBuilder.create(context);
      if (builder == null) {
         return;
      }

      if (!this.initialized) {
         this.initialized = true;
         this.progressEnabled = ServiceProvider.get(AppConfigService.class).isProgressEnabled();
         this.progressLevel = ServiceProvider.get(AppConfigService.class).getProgressLevel();
      }

      LogCenter.debug(NativeDecoder.decodeString(new byte[]{}, 8), NativeDecoder.decodeString(new byte[]{}, 221));
      this.applyInfo(context, builder, NotificationInfo.createFromTask(task, NativeDecoder.decodeString(new byte[]{}, 96), NativeDecoder.decodeString(new byte[]{}, 226), this.progressEnabled, this.progressLevel));
      // Stored under both keys so that onApkDownloaded, which looks up by path, and onInstalled,
      // which looks up by package name, can each find the params.
      DownloadCache.getInstance().putDownloadParams(task.getTargetFilePath(), params);
      DownloadCache.getInstance().putDownloadParams(params.mPkgname, params);
      PendingIntent intent = PendingIntentUtils.createInstallIntent(context, new File(task.getTargetFilePath()), params.mTaskId, params.requestInstallPermission);
      // Posted immediately, replacing the progress notification for the same id after cancelling
      // it.
      this.buildNotification(context, builder.build(), false, false, intent, task.getId(), 1, 1);
   }

   @Override
   public final void onDownloadStatusChanged(DownloadTask task, boolean immediate) {
      Context context = ServiceProvider.getContext();
      if (context == null) {
         return;
      }

      if (task.isNotificationRemoved()) {
         return;
      }

      ProgressNotificationBuilder builder = ProgressNotificationBuilder.create(context, task.getId(), task.downloadEnablePause);
      if (builder == null) {
         return;
      }

      if (!this.initialized) {
         this.initialized = true;
         this.progressEnabled = ServiceProvider.get(AppConfigService.class).isProgressEnabled();
         this.progressLevel = ServiceProvider.get(AppConfigService.class).getProgressLevel();
      }

      LogCenter.debug(NativeDecoder.decode(new byte[]{}, 220), NativeDecoder.decode(new byte[]{}, 25));
      NotificationInfo info = NotificationInfo.createFromTask(task, NativeDecoder.decodeString(new byte[]{}, 11), null, this.progressEnabled, this.progressLevel);
      this.applyProgressInfo(context, builder, info);
      // The caller's immediate flag decides whether this update skips the 110 ms throttle.
      this.buildNotification(context, builder.build(), false, true, null, task.getId(), immediate ? 1 : 0, task.isCompleted() ? 1 : 0);
   }

   /**
    * Returns false on any load failure so that applyProgressInfo falls back to the default icon. A
    * null decode result still counts as success.
    */
   private boolean setBuilderIconFromFile(ProgressNotificationBuilder builder, File file) {
      try {
         builder.setIcon(loadFileBitmap(file));
      } catch (Exception e) {
         LogCenter.printStackTrace(e);
         ExceptionReporter.gatherException(e);
         return false;
      }

      return true;
   }

   /**
    * Its result is ignored by the callers, so a failure here leaves the builder without an icon.
    */
   private boolean setBuilderIconFromResource(Context context, ProgressNotificationBuilder builder, String name) {
      try {
         builder.setIcon(loadResourceBitmap(context, name));
      } catch (Exception e) {
         LogCenter.printStackTrace(e);
         ExceptionReporter.gatherException(e);
         return false;
      }

      return true;
   }

   /**
    * Same contract as the progress-builder variant, but for info layouts.
    */
   private boolean setInfoIconFromFile(InfoNotificationBuilder builder, File file) {
      try {
         builder.setIcon(loadFileBitmap(file));
      } catch (Exception e) {
         LogCenter.printStackTrace(e);
         ExceptionReporter.gatherException(e);
         return false;
      }

      return true;
   }

   private boolean setInfoIconFromResource(Context context, InfoNotificationBuilder builder, String name) {
      try {
         builder.setIcon(loadResourceBitmap(context, name));
      } catch (Exception e) {
         LogCenter.printStackTrace(e);
         ExceptionReporter.gatherException(e);
         return false;
      }

      return true;
   }

   // showMode: 1 cancels the old notification first, 2 posts even when the task is gone
   private void buildNotification(Context context, RemoteViews views, boolean reserved, boolean withDeleteIntent, @Nullable PendingIntent contentIntent, int notificationId, int immediate, int showMode) {
      KsNotificationCompat.Builder builder = new KsNotificationCompat.Builder(context, NativeDecoder.decodeString(new byte[]{}, 227));
      // Priority -1 is the low level. Only-alert-once keeps repeated progress posts silent.
      builder.setWhen(System.currentTimeMillis()).setOngoing(false).setAutoCancel(false).setOnlyAlertOnce(true).setPriority(-1).setContentIntent(contentIntent).setSmallIcon(ResourceUtils.getAppIconId(context));
      applyCustomViews(builder, views);
      if (withDeleteIntent) {
         Intent deleteIntent = new Intent(NativeDecoder.decode(new byte[]{}, 208));
         deleteIntent.putExtra(NativeDecoder.decodeString(new byte[]{}, 107), notificationId);
         // The broadcast carries the notification id, which doubles as the task id, so
         // ActionReceiver can find the task again.
         builder.setDeleteIntent(PendingIntentUtils.createBroadcastIntent(context, notificationId, deleteIntent));
      }

      Handler notificationHandler = handler;
      // Drops any still-pending or throttled update for this id, so only the newest notification
      // is delivered.
      notificationHandler.removeMessages(notificationId);
      notificationHandler.obtainMessage(notificationId, immediate, showMode, builder.build()).sendToTarget();
   }

   /**
    * Throwable is caught so that a failure of the decorated custom-view calls falls back to
    * setContent with the same views.
    */
   private static void applyCustomViews(KsNotificationCompat.Builder builder, RemoteViews views) {
      try {
         builder.setDecoratedCustomStyle().setCustomBigContentView(views).setCustomContentView(views);
      } catch (Throwable e) {
         builder.setContent(views);
      }

   }

   private void applyProgressInfo(Context context, ProgressNotificationBuilder builder, NotificationInfo info) {
      builder.setName(info.getName());
      File iconFile = info.getIconFile();
      // fall back to the default icon when the app icon is missing or cannot be loaded
      if (iconFile == null || !iconFile.exists() || !this.setBuilderIconFromFile(builder, iconFile)) {
         this.setBuilderIconFromResource(context, builder, NotificationInfo.getDefaultIconName());
      }

      builder.setStatus(info.getStatus());
      builder.setSize(info.getSizeText());
      builder.setPercentNum(info.getProgressText());
      // Max is 100 because NotificationInfo.progress is a percentage from ProgressUtils.
      builder.setProgress(100, info.getProgress(), false);
      builder.setControlBtnPaused(info.isPaused());
   }

   private void applyInfo(Context context, InfoNotificationBuilder builder, NotificationInfo info) {
      builder.setName(info.getName());
      File iconFile = info.getIconFile();
      // fall back to the default icon when the app icon is missing or cannot be loaded
      if (iconFile == null || !iconFile.exists() || !this.setInfoIconFromFile(builder, iconFile)) {
         this.setInfoIconFromResource(context, builder, NotificationInfo.getDefaultIconName());
      }

      builder.setStatus(info.getStatus());
      // Info layouts show the plain total size, not the so-far and total pair that progress
      // layouts use.
      builder.setSize(info.getTotalSizeText());
      builder.setInstallText(info.getInstallText());
   }

   /**
    * Handles the two broadcast actions that registerActionReceiver subscribes to: toggling pause
    * and marking a notification as swiped away.
    */
   public static final class ActionReceiver extends BroadcastReceiver {
      private static void handlePauseClick(@NonNull Intent intent) {
         DownloadTask task = getTaskFromIntent(intent);
         if (task == null) {
            return;
         }

         DownloadTaskManager.getInstance().pauseOrResume(task.getId());
      }

      private static void handleDismiss(@NonNull Intent intent) {
         DownloadTask task = getTaskFromIntent(intent);
         if (task == null) {
            return;
         }

         // Only marks the task as removed, which makes onDownloadProgress and
         // onDownloadStatusChanged return early from then on.
         task.setNotificationRemoved(true);
      }

      @Nullable
      private static DownloadTask getTaskFromIntent(Intent intent) {
         // onReceive has already checked that extras are non-null. An id of 0, which is also the
         // default when the extra is absent, means no task.
         int taskId = intent.getExtras().getInt(NativeDecoder.decode(new byte[]{}, 117), 0);
         if (taskId == 0) {
            return null;
         }

         return DownloadTaskManager.getInstance().getTask(taskId);
      }

      @Override
      public final void onReceive(Context context, Intent intent) {
         // Intents without extras are ignored, which keeps getExtras in getTaskFromIntent
         // non-null.
         if (intent != null && intent.getExtras() != null) {
            String action = intent.getAction();
            if (NativeDecoder.decodeString(new byte[]{}, 201).equals(action)) {
               handlePauseClick(intent);
               return;
            }

            if (NativeDecoder.decode(new byte[]{}, 41).equals(action)) {
               handleDismiss(intent);
            }
         }

      }
   }

   /**
    * Serialises every post and cancel per notification id. It remembers the last post time for
    * each id so that frequent updates can be rate-limited.
    */
   public static final class NotificationHandler extends Handler {
      private final SparseArray<Long> lastPostTimes = new SparseArray<>();

      public NotificationHandler() {
         super(Looper.getMainLooper());
      }

      @Override
      public final void handleMessage(Message message) {
         boolean immediate = message.arg1 == 1;
         // arg2 carries the show mode: 1 cancels the shown notification before reposting and 2
         // forces a post for an untracked task. Any other value just posts.
         boolean cancelFirst = message.arg2 == 1;
         boolean force = message.arg2 == 2;
         Long lastPostTime = this.lastPostTimes.get(message.what);
         NotificationManager manager = (NotificationManager) DownloadTaskManager.getInstance().getContext().getSystemService(NativeDecoder.decodeString(new byte[]{}, 167));
         if (manager == null) {
            return;
         }

         // Once the task has left the task manager, non-forced messages clear their queued updates
         // and remove the notification, so stale progress cannot reappear.
         if (DownloadTaskManager.getInstance().getTask(message.what) == null && !force) {
            this.removeMessages(message.what);
            manager.cancel(message.what);
            return;
         }

         // throttle updates of the same notification to one per 110 ms
         if (!immediate && lastPostTime != null && System.currentTimeMillis() - lastPostTime < 110L) {
            // Re-queues a copy, because the original message is recycled after handling. For
            // example, with a last post at 1000 ms and now at 1050 ms, the copy runs 60 ms later.
            // A newer buildNotification call for this id removes the copy.
            this.sendMessageDelayed(Message.obtain(message), lastPostTime + 110L - System.currentTimeMillis());
            return;
         }

         if (cancelFirst) {
            manager.cancel(message.what);
         }

         DownloadNotifier.showNotification(message.what, (Notification) message.obj);
         // Recorded after posting, so the next throttle window is measured from this post.
         this.lastPostTimes.put(message.what, System.currentTimeMillis());
      }
   }

   /**
    * A value holder with the texts and flags that one notification needs. fromTask fills the
    * progress fields, while fromParams leaves the size-progress text null, progress at 0 and
    * paused false.
    */
   public static final class NotificationInfo {
      private static String defaultIconName = NativeDecoder.decode(new byte[]{}, 160);
      private String sizeProgressText;
      private String totalSizeText;
      private String installText;
      private String statusText;
      private String name;
      private int progress;
      private File iconFile = null;
      private boolean paused = false;

      private NotificationInfo() {
      }

      public static String getDefaultIconName() {
         return defaultIconName;
      }

      private static NotificationInfo fromTask(DownloadTask task, String status, String installText, boolean progressEnabled, int progressLevel) {
         NotificationInfo info = new NotificationInfo();
         Object tag = task.getTag();
         if (tag instanceof DownloadParams) {
            DownloadParams params = (DownloadParams) tag;
            // Unlike fromParams, the icon URL is not checked for emptiness before the cache
            // lookup.
            File file = ServiceProvider.get(ImageCacheService.class).getCachedFile(params.mAppIcon);
            if (file != null && file.exists()) {
               info.iconFile = file;
            }

            info.name = params.mAppName;
         }

         info.paused = task.isPaused();
         info.statusText = status;
         info.installText = installText;
         info.totalSizeText = DownloadNotifier.formatSize(task.getSmallFileTotalBytes());
         // progress is a 0–100 percentage from ProgressUtils, which receives the progress config,
         // so it need not equal the raw byte ratio. The downloaded size shown below is derived
         // from this percentage, not from the so-far byte count.
         double ratio = (info.progress = ProgressUtils.calculateProgress(task.getSmallFileSoFarBytes(), task.getSmallFileTotalBytes(), progressEnabled, progressLevel)) * 1.0D / 100.0D;
         // Example: a total of 10,000,000 bytes at 40 percent gives a ratio of 0.4 and 4,000,000
         // bytes. The formatted downloaded size and the formatted total are joined by a separator
         // string.
         info.sizeProgressText = DownloadNotifier.formatSize((long) (task.getSmallFileTotalBytes() * ratio))
               + NativeDecoder.decode(new byte[]{}, 170) + DownloadNotifier.formatSize(task.getSmallFileTotalBytes());
         return info;
      }

      public static NotificationInfo createFromTask(DownloadTask task, String status, String installText, boolean progressEnabled, int progressLevel) {
         return fromTask(task, status, installText, progressEnabled, progressLevel);
      }

      public final String getSizeText() {
         return this.sizeProgressText;
      }

      public final String getTotalSizeText() {
         return this.totalSizeText;
      }

      public final String getStatus() {
         return this.statusText;
      }

      public final File getIconFile() {
         return this.iconFile;
      }

      public final String getProgressText() {
         // Wraps the integer percentage between two fixed strings for the percent label.
         return new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 71)).append(this.progress).append(NativeDecoder.decode(new byte[]{}, 18)).toString();
      }

      public final String getInstallText() {
         return this.installText;
      }

      public final String getName() {
         String name = this.name;
         // Returns an empty string when the params carried no app name, or when the task tag was
         // not DownloadParams.
         return name == null ? "" : name;
      }

      public final int getProgress() {
         return this.progress;
      }

      public final boolean isPaused() {
         return this.paused;
      }

      public static NotificationInfo createFromParams(DownloadParams params, String status, String installText) {
         return fromParams(params, status, installText);
      }

      /**
       * Used for events after the download, where only the total size is needed.
       */
      private static NotificationInfo fromParams(DownloadParams params, String status, String installText) {
         NotificationInfo info = new NotificationInfo();
         info.name = params.mAppName;
         if (!TextUtils.isEmpty(params.mAppIcon)) {
            File file = ServiceProvider.get(ImageCacheService.class).getCachedFile(params.mAppIcon);
            if (file != null && file.exists()) {
               info.iconFile = file;
            }
         }

         info.statusText = status;
         info.totalSizeText = DownloadNotifier.formatSize(params.mAppSize);
         info.installText = installText;
         return info;
      }
   }
}
