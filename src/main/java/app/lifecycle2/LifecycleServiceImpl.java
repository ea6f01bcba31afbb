package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.razerdp.annotations.modules.ServiceImpl;
import com.obrotix.PluginManager2;

import app.sdk.plugin.AdModule;

@ServiceImpl
public class LifecycleServiceImpl implements AdModule {
    @Override
    public void prepare() {
        PluginManager2.getInstance();
    }

    @Override
    public void init(Context context) {
        PluginManager2.getInstance().init();
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        PluginManager2.getInstance().applicationAttachBaseContext(application);
    }

    @Override
    public void onApplicationCreate(Application application) {
        PluginManager2.getInstance().applicationOnCreate(application);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        PluginManager2.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        PluginManager2.getInstance().activityOnResume(activity);
    }

    @Override
    public void onActivityPause(Activity activity) {
        PluginManager2.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityStopped(final Activity mActivity) {

    }

}
