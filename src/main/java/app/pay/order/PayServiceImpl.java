/*
 * Plugs the payment module into the ActivityModule interface. Each application and activity
 * callback is forwarded unchanged to the PayOrderManager singleton. Listener registration goes
 * instead to PayResultDispatcher. No state is kept here, so the order of calls is whatever the
 * host uses.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callback.result.ItemCallback;
import app.sdk.plugin.ActivityModule;

/**
 * 支付模块
 */
@ServiceImpl
public class PayServiceImpl implements ActivityModule {
    @Override
    public void init(Context context) {
        PayOrderManager.getInstance().init(context);
    }

    @Override
    public void prepare() {
        // Only forces the singleton to be created; no context is passed, so init is still needed.
        PayOrderManager.getInstance();
    }


    @Override
    public void registerListener(ItemCallback callback) {
        // Since addListener replays the last stored result, a callback registered after a payment
        // has ended still receives that result at once.
        PayResultDispatcher.getInstance().addListener(callback);
    }


    @Override
    public void onApplicationCreate(Application application) {
        PayOrderManager.getInstance().applicationOnCreate(application);
    }

    @Override
    public void attachBaseContext(Application application, Context base) {
        PayOrderManager.getInstance().applicationAttachBaseContext(application, base);
    }

    @Override
    public void onActivityCreate(Activity activity) {
        PayOrderManager.getInstance().activityOnCreate(activity);
    }

    @Override
    public void onActivityResume(Activity activity) {
        PayOrderManager.getInstance().activityOnResume(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent data) {
        PayOrderManager.getInstance().activityOnNewIntent(activity, data);
    }

    @Override
    public void onActivityPause(Activity activity) {
        PayOrderManager.getInstance().activityOnPause(activity);
    }

    @Override
    public void onActivityDestroy(Activity activity) {
        PayOrderManager.getInstance().activityOnDestroy(activity);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // The request code, result code and intent are passed through untouched.
        PayOrderManager.getInstance().activityOnActivityResult(activity,requestCode,resultCode,data);
    }
}
