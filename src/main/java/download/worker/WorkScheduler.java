/*
 * Queues file download jobs on WorkManager and passes their results to per-task callbacks. enqueue
 * records per-tag flags, fills in an empty URL, and hands off to enqueueTask. enqueueTask derives
 * a file name and target directory, turns the tag's hash into a task id, and enqueues a
 * DownloadWorker under that id as both unique work name and tag. The single instance registers on
 * the default EventBus, so DownloadProgress events reach onTaskFinished on the main thread, which
 * finds the callback by task id. cancel undoes this by tag, and callbacks belong after enqueue
 * because re-enqueueing an id drops its callback.
 */
package download.worker;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.Oo.o.Oo.NativeDecoder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.core.util.notify.NotificationHelper;
import app.asset.cache.Logger2;
import app.asset.cache.SharedPrefs;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

/**
 * WorkManager任务调度器
 */
public class WorkScheduler {
    /**
     * Requests keyed by task id; enqueueTask adds them, cancel removes them, and cancel also
     * searches the values to map a tag back to an id.
     */
    private HashMap<Long, TaskRequest> pendingTasks;
    private Context context;
    /**
     * Keyed by tag; enqueue stores the request's resumable flag here and cancel removes the entry.
     */
    private HashMap<String, Boolean> wifiOnlyFlags;
    /**
     * Keyed by tag; enqueue stores the request's wifiOnly flag here, and cancel dismisses the
     * tag's notification only when this entry is true.
     */
    private HashMap<String, Boolean> persistFlags;
    /**
     * Result listeners keyed by task id, added through registerCallback and dropped by cancel, by
     * cancelTask, or by a repeat enqueue of the same id.
     */
    private HashMap<Long, TaskCallback> callbacks;
    private static WorkScheduler instance;

    /**
     * From here on the default EventBus holds a reference to this instance, which is how
     * onTaskFinished receives events.
     */
    private WorkScheduler(Context context) {
        this.context = context;
        this.pendingTasks = new HashMap();
        this.wifiOnlyFlags = new HashMap();
        this.persistFlags = new HashMap();
        this.callbacks = new HashMap();
        EventBus.getDefault().register(this);
    }

    /**
     * Cancels work by the id tag and forgets the callback, but leaves the pendingTasks entry for
     * the caller to overwrite.
     */
    private void cancelTask(long taskId) {
        WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(taskId));
        if (this.callbacks != null && this.callbacks.containsKey(taskId)) {
            this.callbacks.remove(taskId);
        }

    }

    /**
     * The context from the first call is kept for the life of the instance; contexts passed later
     * are ignored.
     */
    public static WorkScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new WorkScheduler(context);
        }

        return instance;
    }

    /**
     * The returned id depends only on the tag, so the same tag always yields the same id.
     */
    private long enqueueTask(TaskRequest request) {
        String url = TaskRequest.getUrl(request);
        String directory = TaskRequest.getDirectory(request);
        String tag = TaskRequest.getTag(request);
        String name = "";
        File cacheFile;
        // The name comes from the part of the tag after its last separator, and only when the tag
        // contains the marker; otherwise name stays empty and cacheFile is the directory itself.
        if (tag.indexOf(NativeDecoder.decodeString(new byte[]{}, 135)) != -1) {
            name = tag.substring(tag.lastIndexOf(StringDecryptor.decryptString(new byte[]{}, 64)) + 1);
        }

        // replaceAll treats its first argument as a regular expression and removes every match
        // from the name.
        if (name.contains(NativeDecoder.decodeString(new byte[]{}, 17))) {
            name = name.replaceAll(NativeDecoder.decodeString(new byte[]{}, 118), "");
        }

        String msg = NativeDecoder.decodeString(new byte[]{}, 211) + name;
        Logger2.logDebugMessage(StringDecryptor.decryptString(new byte[]{}, 171), msg);
        if (!TextUtils.isEmpty(directory)) {
            cacheFile = new File(directory, name);
        } else {
            cacheFile = new File(this.getCacheDirectory(this.context), name);
        }

        // mkdirs creates the whole path as directories, including the last segment named after the
        // file; its result is not checked.
        if (!cacheFile.exists()) {
            cacheFile.mkdirs();
        }

        long hash = (long) NotificationHelper.getInstance(this.context).hashBytes(tag.getBytes());
        // 任务ID取哈希值的低32位（按int符号扩展）
        long taskId = (int) (hash & -1);
        // An earlier request with the same id is cancelled first, which also drops its callback;
        // the new request then replaces it in pendingTasks.
        if (this.pendingTasks.containsKey(taskId)) {
            this.cancelTask(taskId);
        }
        this.pendingTasks.put(taskId, request);
        // The worker's input carries the resolved cacheFile path rather than the raw directory,
        // plus the id and every request setting.
        Data inputData = (new Data.Builder())
                .putString(StringDecryptor.decryptString(new byte[]{}, 189), tag)
                .putString(StringDecryptor.decryptString(new byte[]{}, 46), cacheFile.getPath())
                .putLong(StringDecryptor.decryptString(new byte[]{}, 118), taskId)
                .putBoolean(StringDecryptor.decryptString(new byte[]{}, 83), TaskRequest.isWifiOnly(request))
                .putInt(NativeDecoder.decodeString(new byte[]{}, 164), TaskRequest.getThreadCount(request))
                .putInt(StringDecryptor.decryptString(new byte[]{}, 97), TaskRequest.getRetryCount(request))
                .putBoolean(StringDecryptor.decryptString(new byte[]{}, 64), TaskRequest.isResumable(request))
                .putString(NativeDecoder.decodeString(new byte[]{}, 59), url)
                .putString(
                        StringDecryptor.decryptString(new byte[]{}, 65), TaskRequest.getExtra(request)
                )
                .build();
        // The id string is both the work tag, which the cancel paths use, and the unique work
        // name.
        OneTimeWorkRequest workRequest = (new OneTimeWorkRequest.Builder(DownloadWorker.class)).addTag(String.valueOf(taskId)).setInputData(inputData).build();
        // With KEEP, WorkManager drops this request if unfinished unique work under the same name
        // already exists.
        WorkManager.getInstance(this.context).enqueueUniqueWork(String.valueOf(taskId), ExistingWorkPolicy.KEEP, workRequest);
        // Saves the latest id in shared preferences, overwriting the id saved by any earlier
        // enqueue.
        String fileName = StringDecryptor.decryptString(new byte[]{}, 1);
        String requestId = StringDecryptor.decryptString(new byte[]{}, 47);
        String requestIdStr = String.valueOf(taskId);
        SharedPrefs.putString3(fileName, requestId, requestIdStr);
        return taskId;
    }

    /**
     * Prefers the external cache and falls back to the internal cache when getExternalCacheDir
     * returns null, then appends a fixed suffix.
     */
    private String getCacheDirectory(@NonNull Context context) {
        StringBuilder builder = new StringBuilder();
        File externalCacheDir = context.getExternalCacheDir();
        String path;
        if (externalCacheDir == null) {
            path = context.getCacheDir().getPath();
        } else {
            path = externalCacheDir.getPath();
        }

        builder.append(path).append(StringDecryptor.decryptString(new byte[]{}, 214));
        return builder.toString();
    }

    /**
     * One callback per id; registering again replaces the earlier one.
     */
    public void registerCallback(long taskId, TaskCallback callback) {
        this.callbacks.put(taskId, callback);
    }

    /**
     * Runs on the main thread, and events with no matching callback are ignored.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTaskFinished(DownloadProgress progress) {
        if (progress != null) {
            Long taskId = progress.getItemValue();
            TaskCallback callback = this.callbacks.get(taskId);
            if (callback != null) {
                callback.onResult(progress);
            }
        }

    }

    /**
     * Returns 0 for a null request and otherwise the id from enqueueTask.
     */
    public long enqueue(TaskRequest request) {
        long taskId = 0L;
        if (request != null) {
            String tag = TaskRequest.getTag(request);
            this.wifiOnlyFlags.put(tag, TaskRequest.isResumable(request));
            this.persistFlags.put(tag, TaskRequest.isWifiOnly(request));
            // An empty or null URL becomes the current time in milliseconds as text, so the work
            // input never carries an empty URL.
            if (TextUtils.isEmpty(TaskRequest.getUrl(request))) {
                request.setUrl(String.valueOf(System.currentTimeMillis()));
            }

            taskId = this.enqueueTask(request);
        }

        return taskId;
    }

    /**
     * Reverses enqueue for the first pending task whose tag matches. tag must not be null when any
     * pending task has a non-empty tag, since equals is called on it.
     */
    public void cancel(String tag) {
        long taskId = 0L;

        // An IllegalArgumentException from any step is swallowed, and the steps after it are
        // skipped.
        try {
            if (this.pendingTasks != null) {
                Iterator iterator = this.pendingTasks.keySet().iterator();

                while (iterator.hasNext()) {
                    long key = (Long) iterator.next();
                    String taskTag = TaskRequest.getTag(this.pendingTasks.get(key));
                    if (!TextUtils.isEmpty(taskTag) && tag.equals(taskTag)) {
                        taskId = key;
                        break;
                    }
                }
            }

            // Only a tag whose stored wifiOnly flag was true has its notification dismissed.
            if (this.persistFlags != null
                    && this.persistFlags.containsKey(tag)
                    && this.persistFlags.get(tag)) {
                NotificationHelper.getInstance(this.context).cancelNotification(tag);
            }

            // When no pending task matched, taskId is still 0 and these steps run against id 0.
            WorkManager.getInstance(this.context).cancelAllWorkByTag(String.valueOf(taskId));
            if (this.callbacks != null && this.callbacks.containsKey(taskId)) {
                this.callbacks.remove(taskId);
            }

            if (this.pendingTasks != null && this.pendingTasks.containsKey(taskId)) {
                this.pendingTasks.remove(taskId);
            }

            if (this.wifiOnlyFlags != null && this.wifiOnlyFlags.containsKey(tag)) {
                this.wifiOnlyFlags.remove(tag);
            }

            if (this.persistFlags != null && this.persistFlags.containsKey(tag)) {
                this.persistFlags.remove(tag);
            }
        } catch (IllegalArgumentException ignored) {
        }

    }

    /**
     * Receives each DownloadProgress whose item value equals the id it was registered under, on
     * the main thread.
     */
    public interface TaskCallback {
        void onResult(DownloadProgress result);
    }

    /**
     * The tag is fixed at construction; directory and extra start empty, thread and retry counts
     * start at 1, both flags start false, and url stays null until set.
     */
    public static class TaskRequest {
        private String url;
        private String directory;
        private int threadCount = 1;
        private int retryCount = 1;
        private boolean resumable;
        private boolean wifiOnly;
        private String tag;
        private String extra;

        public TaskRequest(String tag) {
            this.directory = "";
            this.extra = "";
            this.tag = tag;
        }

        public TaskRequest setUrl(String url) {
            this.url = url;
            return this;
        }

        public TaskRequest setDirectory(String directory) {
            this.directory = directory;
            return this;
        }

        public TaskRequest setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public TaskRequest setWifiOnly(boolean wifiOnly) {
            this.wifiOnly = wifiOnly;
            return this;
        }

        public TaskRequest setRetryCount(int retryCount) {
            this.retryCount = retryCount;
            return this;
        }

        public TaskRequest setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public TaskRequest setThreadCount(int threadCount) {
            this.threadCount = threadCount;
            return this;
        }

        public static String getTag(TaskRequest request) {
            return request.tag;
        }

        public static int getThreadCount(TaskRequest request) {
            return request.threadCount;
        }

        public static boolean isResumable(TaskRequest request) {
            return request.resumable;
        }

        public static int getRetryCount(TaskRequest request) {
            return request.retryCount;
        }

        public static String getExtra(TaskRequest request) {
            return request.extra;
        }

        public static String getUrl(TaskRequest request) {
            return request.url;
        }

        public static String getDirectory(TaskRequest request) {
            return request.directory;
        }

        public static boolean isWifiOnly(TaskRequest request) {
            return request.wifiOnly;
        }
    }
}
