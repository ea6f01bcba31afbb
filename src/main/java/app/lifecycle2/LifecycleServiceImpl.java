package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.obrotix.AdHubLifecycle;

import app.sdk.plugin.AdModule;

@ServiceImpl
public class LifecycleServiceImpl implements AdModule {
    @Override
    public void prepare() {
        AdHubLifecycle.getInstance();
    }

    @Override
    public void init(Context context) {
        AdHubLifecycle.getInstance().init();
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        AdHubLifecycle.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void onApplicationCreate(Application application) {
        AdHubLifecycle.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        AdHubLifecycle.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        AdHubLifecycle.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        AdHubLifecycle.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityStopped(final Activity mActivity) {

    }

}
