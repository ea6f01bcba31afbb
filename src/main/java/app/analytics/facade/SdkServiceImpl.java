/*
 * Implements StatsModule by passing each application and Activity lifecycle callback to the
 * matching method of the AnalyticsSdkManager singleton, one call per method. It keeps no fields of
 * its own, so every call goes straight through to the manager.
 */
package app.analytics.facade;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;

import app.sdk.plugin.StatsModule;

@ServiceImpl
public class SdkServiceImpl implements StatsModule {
    @Override
    public void init(Context context) {
        AnalyticsSdkManager.getInstance().init();
    }

    @Override
    public void onResume(Activity activity) {
        AnalyticsSdkManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void attachBaseContext(Application app, Context context) {
        AnalyticsSdkManager.getInstance().applicationAttachBaseContext(app, context);
    }

    /**
     * Only calls getInstance and drops the result, without calling any setup method; the manager's
     * setup runs when init calls init on it.
     */
    @Override
    public void prepare() {
        AnalyticsSdkManager.getInstance();

    }

    @Override
    public void onDestroy(Activity activity) {
        AnalyticsSdkManager.getInstance().activityOnDestroy(activity);
    }

    /**
     * This is the Application overload; the Activity overload below goes to activityOnCreate
     * instead.
     */
    @Override
    public void onCreate(Application app) {

        AnalyticsSdkManager.getInstance().applicationOnCreate(app);
    }


    @Override
    public void onCreate(Activity activity) {
        AnalyticsSdkManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onPause(Activity activity) {
        AnalyticsSdkManager.getInstance().activityOnPause(activity);
    }
}
