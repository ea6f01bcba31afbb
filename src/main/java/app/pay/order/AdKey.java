package app.pay.order;

import com.deviceinfo.DeviceInfo;

/** Whether orders can be queried after a payment: an order server is set. */
public final class AdKey {
    private AdKey() {
    }

    public static boolean isValid() {
        return !DeviceInfo.queryAppValue(OrderManager.KEY_ORDER_URL, "").isEmpty();
    }
}
