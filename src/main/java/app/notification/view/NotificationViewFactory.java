package app.notification.view;

import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Notification View 工厂接口
 * 用于创建通知的 RemoteViews
 */
public interface NotificationViewFactory {
    
    /**
     * 创建 RemoteViews
     * 
     * @param context 上下文
     * @return RemoteViews 对象
     */
    RemoteViews createRemoteViews(Context context);
    
    /**
     * 创建 PendingIntent
     * 
     * @param context 上下文
     * @return PendingIntent 对象
     */
    PendingIntent createPendingIntent(Context context);
}
