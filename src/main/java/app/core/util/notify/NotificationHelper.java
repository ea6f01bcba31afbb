/*
 * Shows and cancels download progress notifications through the system NotificationManager, using
 * the tag as key with id 0. Each tag therefore has at most one notification, and later calls
 * replace it. The single instance is made on the first getInstance call. On API 26 and above its
 * constructor first registers the low-importance channel "download" that every notification here
 * uses.
 */
package app.core.util.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import java.util.Arrays;

/** The download notifications: one progress notification per download tag. */
public class NotificationHelper {
    static final String CHANNEL_ID = "download";

    private static NotificationHelper instance;

    private final Context context;
    private final NotificationManager manager;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Only the first caller's context is used; later calls return the existing instance.
     */
    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    public int hashBytes(byte[] bytes) {
        return Arrays.hashCode(bytes);
    }

    /** Shows a download's progress (0-100) under its tag. */
    public void notifyProgress(String tag, String title, int progress) {
        // setOngoing keeps the notification ongoing while progress is below 100, so it cannot be
        // swiped away. At 100 it stays shown but becomes dismissible.
        manager.notify(tag, 0, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title)
                .setProgress(100, progress, false)
                .setOngoing(progress < 100)
                .build());
    }

    public void cancelNotification(String tag) {
        manager.cancel(tag, 0);
    }
}
