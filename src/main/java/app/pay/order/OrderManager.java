package app.pay.order;

import android.app.Activity;
import android.content.DialogInterface;

import com.deviceinfo.DeviceInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.asset.cache.SharedPrefs;
import app.model.AdInfo2;
import app.model.Details;
import app.net.HttpClient;
import app.net.HttpResponse;
import app.promo.host.PromoManager;
import pay.callback.PayResultCallback;

/**
 * The orders: the pay dialog of an order, the order ids kept per pay channel until the order server
 * has confirmed them, and the post-pay query of an order with its retries.
 */
public class OrderManager {
    /** Setting that points the order query at an order server. */
    public static final String KEY_ORDER_URL = "order_url";
    static final int QUERY_ATTEMPTS = 3;
    static final String PAID_STATUS_PREFIX = "order_status_";

    private static final OrderManager INSTANCE = new OrderManager();

    private PairCallback listener;
    private HttpClient httpClient;

    public static OrderManager getInstance2() {
        return INSTANCE;
    }

    public void setListener(PairCallback listener) {
        this.listener = listener;
    }

    /**
     * Whether paid orders go unchecked: the post-pay step (BasePayment.reportPayStatus) records and queries
     * nothing while this is true, that is while no order server is set.
     */
    public boolean isNetworkReady() {
        return !AdKey.isValid();
    }

    public synchronized void appendToStore(String key, String value) {
        Set<String> values = new HashSet<String>(SharedPrefs.getStringSet(key, new HashSet<String>()));
        values.add(value);
        SharedPrefs.putStringSet2(key, values);
    }

    public synchronized boolean containsStoredValue(String key, String value) {
        return SharedPrefs.getStringSet(key, new HashSet<String>()).contains(value);
    }

    public synchronized void removeFromStore(String key, String value) {
        Set<String> values = new HashSet<String>(SharedPrefs.getStringSet(key, new HashSet<String>()));
        values.remove(value);
        SharedPrefs.putStringSet2(key, values);
    }

    /** Keeps the paid status the order server gave for an order; with none, the order id stands for it. */
    public void storeTokenWithFallback(String paidStatus, String orderId) {
        SharedPrefs.putString3(PAID_STATUS_PREFIX, orderId, paidStatus == null || paidStatus.isEmpty() ? orderId : paidStatus);
    }

    /** Asks the order server whether an order is paid, up to {@link #QUERY_ATTEMPTS} times. */
    public void queryAndRetry(final String orderId, final PayResultCallback callback) {
        String url = DeviceInfo.queryAppValue(KEY_ORDER_URL, "");
        if (url.isEmpty()) {
            return;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", orderId);
        params.put("device_id", DeviceInfo.getAppDeviceId());
        params.put("sign", PayUtil.signParams(params));
        query(url, params, orderId, callback, 1);
    }

    private void query(final String url, final HashMap<String, String> params, final String orderId,
                       final PayResultCallback callback, final int attempt) {
        if (httpClient == null) {
            httpClient = new HttpClient();
        }
        httpClient.postFormInBackground(url, params, new HttpClient.Callback2() {
            @Override
            public void onResponse(HttpResponse response) {
                AdInfo2 result = parse(response);
                if (result == null && attempt < QUERY_ATTEMPTS) {
                    query(url, params, orderId, callback, attempt + 1);
                    return;
                }
                Details request = new Details(orderId);
                if (callback != null) {
                    callback.onPayResult(result, request);
                }
                if (listener != null) {
                    listener.onResult(result, request);
                }
            }
        });
    }

    private static AdInfo2 parse(HttpResponse response) {
        if (response == null || response.code != 200 || response.content == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(response.content);
            return new AdInfo2(json.optBoolean("paid"), json.optString("status"));
        } catch (Exception e) {
            return null;
        }
    }

    /** The pay dialog of an order; closing it finishes the payment as cancelled. */
    public PromptDialog createDialog(final PaymentParams params, final OrderCallback callback) {
        Activity activity = PromoManager.getInstance().getActivity();
        PromptDialog dialog = new PromptDialog(activity, params.getAmount(), params.getMessage());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                params.setResultCode(-1);
                callback.onResult(params);
            }
        });
        return dialog;
    }

    public interface PairCallback {
        void onResult(AdInfo2 resultInfo, Details data);
    }

    public interface OrderCallback {
        void onResult(PaymentParams params);
    }
}
