package ad.overlay.container;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.asset.base.SingletonBase;

/** The ad hub's view of the app: the activity that it shows in when the promo host knows none, and the requests that it drops. */
public final class AppComponent extends SingletonBase {
    private WeakReference<Activity> activity = new WeakReference<Activity>(null);

    public static AppComponent getInstance() {
        return (AppComponent) SingletonBase.getInstance(AppComponent.class);
    }

    public Activity getActivity() {
        return activity.get();
    }

    public void setActivity(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    /** A dropped request's web slots let it go. */
    public void onDiscard(AdRequest request) {
        request.setStatus(0);
    }
}
