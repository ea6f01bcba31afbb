/*
 * Starts each payment class listed by name, relays the host activity's lifecycle callbacks to the
 * payments that ActivityDelegate.getPayManager().getPayments() returns, and keeps a string copy of
 * the latest order's fields. One shared instance holds that copy. orderPay and getOrderTempInfo
 * both lock on the instance, and readers get a copy, so a later order never changes a map already
 * handed out.
 */
package app.pay.order;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import app.asset.cache.Logger2;

/**
 * The pay module's manager: starts the pay channels, hands them the activity lifecycle, and keeps the
 * fields of the last order placed.
 */
public class PayOrderManager {
    /** The pay channels of the app, started by class name. */
    static final String[] PAY_CHANNELS = {
        "com.miterel.paychannel.PayChannelHandler",
    };

    /**
     * Created eagerly when the class loads; getInstance returns this same object on every call.
     */
    private static final PayOrderManager INSTANCE = new PayOrderManager();

    /**
     * Only the synchronized orderPay and getOrderTempInfo touch this map, so all access goes
     * through the instance lock.
     */
    private final HashMap<String, String> orderTempInfo = new HashMap<String, String>();

    public static PayOrderManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Each name is loaded by reflection and needs a public no-argument constructor. A class
        // that is missing, can't be built, isn't a BasePayment or throws from init is logged under
        // its own name and skipped, so the remaining entries still start.
        for (String name : PAY_CHANNELS) {
            try {
                BasePayment payment = (BasePayment) Class.forName(name).newInstance();
                payment.init(context);
            } catch (Exception e) {
                Logger2.logDebug(name, e.toString());
            }
        }
    }

    /** Records an order placed: its fields stand as the order's temporary info for the order events. */
    public synchronized void orderPay(Map<String, Object> order) {
        // Clearing first means a key found only in the previous order is gone after this call.
        orderTempInfo.clear();
        for (Map.Entry<String, Object> entry : order.entrySet()) {
            // Null keys and null values are dropped; other values are stored through
            // String.valueOf, so an Integer 600 is kept as "600".
            if (entry.getKey() != null && entry.getValue() != null) {
                orderTempInfo.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
    }

    public synchronized HashMap<String, String> getOrderTempInfo() {
        // Returns a copy, so the caller can read or change it without holding the lock.
        return new HashMap<String, String>(orderTempInfo);
    }

    public void applicationOnCreate(Application application) {
    }

    public void applicationAttachBaseContext(Application application, Context base) {
    }

    public void activityOnCreate(Activity activity) {
        // Each activity callback is passed to every payment in the list, in the list's order; the
        // relays below follow the same pattern.
        for (BasePayment payment : ActivityDelegate.getPayManager().getPayments()) {
            payment.onCreate(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (BasePayment payment : ActivityDelegate.getPayManager().getPayments()) {
            payment.onResume(activity);
        }
    }

    public void activityOnNewIntent(Activity activity, Intent data) {
        for (BasePayment payment : ActivityDelegate.getPayManager().getPayments()) {
            payment.onNewIntent(activity, data);
        }
    }

    public void activityOnPause(Activity activity) {
        for (BasePayment payment : ActivityDelegate.getPayManager().getPayments()) {
            payment.onPause(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (BasePayment payment : ActivityDelegate.getPayManager().getPayments()) {
            payment.onDestroy(activity);
        }
    }

    public void activityOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (BasePayment payment : ActivityDelegate.getPayManager().getPayments()) {
            payment.onActivityResult(activity, requestCode, resultCode, data);
        }
    }
}
