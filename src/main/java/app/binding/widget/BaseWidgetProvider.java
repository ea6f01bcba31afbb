/*
 * Keeps a widget store in step with the home-screen widget lifecycle, using the subclass's
 * provider name as the store key. Enabling adds the name and deleting removes it. Each update
 * builds one RemoteViews from the subclass, pushes it to every given widget id, and then marks the
 * name as updated. Subclasses supply the views, the pending intent and the name.
 */
package app.binding.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.Oo.o.Oo.NativeDecoder;

import app.binding.PinWidgetManager;
import app.notification.view.NotificationViewFactory;

public abstract class BaseWidgetProvider extends AppWidgetProvider implements NotificationViewFactory {
    /**
     * Computed once per instance at construction and returned unchanged by getWidgetKey.
     */
    private final String widgetKey = NativeDecoder.decodeString(new byte[]{}, 229);

    @Override
    public abstract RemoteViews createRemoteViews(Context context);

    @Override
    public abstract PendingIntent createPendingIntent(Context context);

    public abstract String getProviderName();

    @Override
    public void onDeleted(Context context, int[] iArr) {
        super.onDeleted(context, iArr);
        // Removal goes by provider name only; the deleted ids in iArr are not passed to the store.
        PinWidgetManager.ServiceManager.getManager().getWidgetStore().removeWidget(getProviderName());
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        PinWidgetManager.ServiceManager.getManager().getWidgetStore().addWidget(getProviderName());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] iArr) {
        super.onUpdate(context, appWidgetManager, iArr);
        if (context == null) {
            return;
        }
        // A single RemoteViews is built per call and shared by every id in iArr.
        RemoteViews remoteViews = createRemoteViews(context);
        if (iArr != null) {
            for (int appWidgetId : iArr) {
                // A null manager skips the push, but the store update below still runs whenever
                // context is non-null.
                if (appWidgetManager != null) {
                    appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
                }
            }
        }
        PinWidgetManager.ServiceManager.getManager().getWidgetStore().updateWidget(getProviderName());
    }

    public String getWidgetKey() {
        return this.widgetKey;
    }
}
