/*
 * Keeps one shared registry of payments keyed by pay type, plus a list of result listeners.
 * Results arrive through dispatchPayResult, for an order server's answer, or through
 * reportPayFinish, for a finished payment. Both end in onPaySuccess, or in the failure branch,
 * which tells every listener and then PayResultDispatcher with a Tally of message and result code.
 * Access to the registry is synchronized; the listener list is copy-on-write.
 */
package app.pay.order;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.AdInfo2;
import app.model.Details;
import app.model.Tally;

/**
 * The pay manager: the payments registered by their pay type, and the listeners of pay results.
 */
public class ActivityDelegate {
    private static final ActivityDelegate PAY_MANAGER = new ActivityDelegate();

    /**
     * SparseArray keeps keys in ascending order, so getPayments lists payments by pay type.
     */
    private final SparseArray<BasePayment> payments = new SparseArray<BasePayment>();
    /**
     * Copy-on-write lets listeners register while a dispatch loop runs; the loop sees the list as
     * it was when it started.
     */
    private final List<PayResultCallback> payResultCallbacks = new CopyOnWriteArrayList<PayResultCallback>();

    public static ActivityDelegate getPayManager() {
        return PAY_MANAGER;
    }

    public synchronized void register(BasePayment payment) {
        // A second payment with the same pay type replaces the first.
        payments.put(payment.getPayType(), payment);
    }

    public void registerPay(BasePayment payment) {
        register(payment);
    }

    public synchronized BasePayment getPayByType(int payType) {
        return payments.get(payType);
    }

    /**
     * Returns a fresh list, so callers can change it without touching the registry.
     */
    public synchronized List<BasePayment> getPayments() {
        List<BasePayment> list = new ArrayList<BasePayment>();
        for (int i = 0; i < payments.size(); i++) {
            list.add(payments.valueAt(i));
        }
        return list;
    }

    public void registerPayResultCallback(PayResultCallback callback) {
        // Null and already-registered callbacks are skipped, so each one is notified at most once
        // per result.
        if (callback != null && !payResultCallbacks.contains(callback)) {
            payResultCallbacks.add(callback);
        }
    }

    /** The order server's answer on an order: a paid order counts as a successful payment. */
    public void dispatchPayResult(AdInfo2 resultInfo, Details data) {
        // An unpaid or missing answer returns quietly; no listener hears a failure from this path.
        if (resultInfo == null || !resultInfo.isEnabled()) {
            return;
        }
        PaymentParams params = new PaymentParams();
        // Code 0 is the success code that reportPayFinish also tests. The params carry no pay type
        // here.
        params.setResultCode(0);
        params.setMessage(resultInfo.getSubtitle());
        onPaySuccess(params);
    }

    /** A payment has finished: its result goes to the pay listeners and the pay module's listeners. */
    public void reportPayFinish(PaymentParams params) {
        // Only 0 counts as success; -1 from a cancelled pay dialog, for example, takes the failure
        // branch.
        if (params.getResultCode() == 0) {
            onPaySuccess(params);
            return;
        }
        // May be null when no payment is registered for that type; listeners receive it as it is.
        BasePayment payment = getPayByType(params.getPayType());
        for (PayResultCallback callback : payResultCallbacks) {
            callback.onFail(payment);
        }
        PayResultDispatcher.getInstance().notifyResult(new Tally(params.getMessage(), params.getResultCode()));
    }

    public void onPaySuccess(PaymentParams params) {
        // Listeners run before PayResultDispatcher is told, on the calling thread.
        for (PayResultCallback callback : payResultCallbacks) {
            callback.onSuccess(params);
        }
        PayResultDispatcher.getInstance().notifyResult(new Tally(params.getMessage(), params.getResultCode()));
    }

    public interface PayResultCallback {
        void onFail(BasePayment payment);

        void onSuccess(PaymentParams params);
    }

    public interface TradeIdListener {
        void onFail();

        void onSuccess(PaymentParams params);
    }
}
