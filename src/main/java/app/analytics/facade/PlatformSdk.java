/*
 * Abstract contract that each platform SDK adapter fills in: setup through init, two payment
 * overloads, three event overloads and the Activity lifecycle hooks. Every member is abstract
 * except trackEvent, whose default body is empty. A subclass therefore overrides trackEvent only
 * if it needs that call to do something.
 */
package app.analytics.facade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

public abstract class PlatformSdk {

    public abstract boolean init(Context context);

    public abstract void pay(double count ,double price,int idx);

    public abstract void pay(double processedAmount, String orderId, int count, double price, int idx);

    public abstract void event(Context context, String eventName);

    public abstract void event(Context context, String key, String value);

    public abstract void event(Context context, String key, HashMap<String, String> mapValue);

    public void trackEvent(Context context, String value, HashMap<String, String> mapValue) {
    }

    public abstract void onCreate(Activity activity);

    public abstract void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    public abstract void onPause(Activity activity);

    public abstract void onResume(Activity activity);

    public abstract void onDestroy(Activity activity);

}
