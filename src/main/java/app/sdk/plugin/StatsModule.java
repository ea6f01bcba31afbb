package app.sdk.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** The analytics platforms' module, told of the app's and the activities' lifecycle by the plugin host. */
public interface StatsModule {
    void init(Context context);

    void prepare();

    void attachBaseContext(Application application, Context context);

    void onCreate(Application application);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);
}
