/*
 * Runs one download task under WorkManager. doWork reads the task's settings from its input data,
 * names the target file after the URL, calls download, and turns the outcome into a WorkManager
 * Result plus a DownloadProgress event. download issues an OkHttp request, with a Range header
 * when resuming, and streams the body into the file in 8 KB chunks. It updates the progress
 * notification only when the whole percentage changes. All runs share one static client.
 */
package download.worker;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.Oo.o.Oo.NativeDecoder;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.common.text.StringDecryptor;
import app.core.util.notify.NotificationHelper;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the file of one {@link WorkScheduler} task into the task's folder (going on from a partial
 * file when the task is resumable), shows its progress where the task asks for a notification, retries
 * up to the task's retry count, and posts the finished download on the event bus.
 */
public class DownloadWorker extends Worker {
    /**
     * One client for every run, so connections and threads are pooled across downloads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public DownloadWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        Data input = getInputData();
        // Absent keys fall back to these defaults: taskId 0, notify false, retryCount 1 and
        // resumable false; the string values become null. With the default retryCount of 1, a
        // failing download is never retried.
        String tag = input.getString(StringDecryptor.decryptString(new byte[]{}, 189));
        String folder = input.getString(StringDecryptor.decryptString(new byte[]{}, 46));
        long taskId = input.getLong(StringDecryptor.decryptString(new byte[]{}, 118), 0L);
        boolean notify = input.getBoolean(StringDecryptor.decryptString(new byte[]{}, 83), false);
        int retryCount = input.getInt(StringDecryptor.decryptString(new byte[]{}, 97), 1);
        boolean resumable = input.getBoolean(StringDecryptor.decryptString(new byte[]{}, 64), false);
        String url = input.getString(NativeDecoder.decodeString(new byte[]{}, 59));
        // A null folder makes File use the name alone, as a relative path.
        File file = new File(folder, fileName(url));
        try {
            download(url, file, resumable, notify ? tag : null);
            EventBus.getDefault().post(new DownloadProgress(taskId, file.getPath()));
            return Result.success();
        } catch (IOException e) {
            // getRunAttemptCount starts at 0. With retryCount 3, runs 0 and 1 retry and run 2
            // fails, which gives three runs in total. Only IOException is handled here.
            if (getRunAttemptCount() + 1 < retryCount) {
                return Result.retry();
            }
            // The notification is removed only on the final failure, so it stays up while retries
            // are pending.
            if (notify) {
                NotificationHelper.getInstance(getApplicationContext()).cancelNotification(tag);
            }
            EventBus.getDefault().post(new DownloadProgress(taskId, null));
            return Result.failure();
        }
    }

    private void download(String url, File file, boolean resumable, String notificationTag) throws IOException {
        // A partial file is continued only for resumable tasks. Otherwise the download starts from
        // byte 0 and the file is overwritten.
        long done = resumable && file.isFile() ? file.length() : 0L;
        Request.Builder request = new Request.Builder().url(url);
        if (done > 0) {
            request.header("Range", "bytes=" + done + "-");
        }
        try (Response response = CLIENT.newCall(request.build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // Appending happens only when the server answers 206. A 200 to a ranged request
            // carries the whole file, so writing restarts from the beginning.
            boolean append = done > 0 && response.code() == 206;
            // contentLength is only the remaining part, so the bytes already on disk are added
            // back. For example, 4000 bytes done plus 6000 remaining gives a total of 10000; after
            // 3000 more bytes, written is 7000 and the notification shows 70%. An unknown length
            // (-1) without appending keeps the percentage at 0.
            long total = response.body().contentLength() + (append ? done : 0L);
            long written = append ? done : 0L;
            // Starting at -1 makes the first chunk always post a notification, even at 0%.
            int shown = -1;
            try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                    written += n;
                    int percent = total > 0 ? (int) (written * 100 / total) : 0;
                    if (notificationTag != null && percent != shown) {
                        shown = percent;
                        NotificationHelper.getInstance(getApplicationContext()).notifyProgress(notificationTag, file.getName(), percent);
                    }
                }
            }
        }
    }

    /** The file name of a download: the last part of its URL's path. */
    private static String fileName(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        return name == null || name.isEmpty() ? String.valueOf(url.hashCode()) : name;
    }
}
