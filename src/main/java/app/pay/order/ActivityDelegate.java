package app.pay.order;

import android.util.SparseArray;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.model.AdInfo2;
import app.model.Details;
import app.model.Tally;
import app.promo.host.PromoManager;

/**
 * The pay manager: the payments registered by their pay type, and the listeners of pay results.
 */
public class ActivityDelegate {
    private static final ActivityDelegate PAY_MANAGER = new ActivityDelegate();

    private final SparseArray<BasePayment> payments = new SparseArray<BasePayment>();
    private final List<PayResultCallback> payResultCallbacks = new CopyOnWriteArrayList<PayResultCallback>();

    public static ActivityDelegate getPayManager() {
        return PAY_MANAGER;
    }

    public synchronized void register(BasePayment payment) {
        payments.put(payment.getPayType(), payment);
    }

    public void registerPay(BasePayment payment) {
        register(payment);
    }

    public synchronized BasePayment getPayByType(int payType) {
        return payments.get(payType);
    }

    public synchronized List<BasePayment> getPayments() {
        List<BasePayment> list = new ArrayList<BasePayment>();
        for (int i = 0; i < payments.size(); i++) {
            list.add(payments.valueAt(i));
        }
        return list;
    }

    public void registerPayResultCallback(PayResultCallback callback) {
        if (callback != null && !payResultCallbacks.contains(callback)) {
            payResultCallbacks.add(callback);
        }
    }

    /** The order server's answer on an order: a paid order counts as a successful payment. */
    public void dispatchPayResult(AdInfo2 resultInfo, Details data) {
        if (resultInfo == null || !resultInfo.isEnabled()) {
            return;
        }
        PaymentParams params = new PaymentParams();
        params.setResultCode(0);
        params.setMessage(resultInfo.getSubtitle());
        onPaySuccess(params);
    }

    /** A payment has finished: its result goes to the pay listeners and the pay module's listeners. */
    public void reportPayFinish(PaymentParams params) {
        if (params.getResultCode() == 0) {
            onPaySuccess(params);
            return;
        }
        BasePayment payment = getPayByType(params.getPayType());
        for (PayResultCallback callback : payResultCallbacks) {
            callback.onFail(payment);
        }
        PayResultDispatcher.getInstance().notifyResult(new Tally(params.getMessage(), params.getResultCode()));
    }

    public void onPaySuccess(PaymentParams params) {
        for (PayResultCallback callback : payResultCallbacks) {
            callback.onSuccess(params);
        }
        PayResultDispatcher.getInstance().notifyResult(new Tally(params.getMessage(), params.getResultCode()));
    }

    private int defaultPayType;
    private int orientation;
    private int payMode;
    private int flag;

    /** The pay type that a payment of no registered type falls back to. */
    public synchronized void postPayType(int payType) {
        defaultPayType = payType;
    }

    public synchronized int getDefaultPayType() {
        return defaultPayType;
    }

    public synchronized void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public synchronized void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public synchronized void setFlag(int flag) {
        this.flag = flag;
    }

    /** Pays an order through the payment of its pay type (else the default one); none registered fails it. */
    public void startPayment(String title, String body, int payType, String feeCode, String orderNo,
                             String merchantNo, int amount, int channel, String notifyUrl) {
        PaymentParams params = new PaymentParams();
        params.setTitle(title);
        params.setBody(body);
        params.setPayType(payType);
        params.putExtra("feeCode", feeCode);
        params.setOrderNo(orderNo);
        params.setMerchantNo(merchantNo);
        params.setAmount(amount);
        params.setChannel(channel);
        params.setNotifyUrl(notifyUrl);
        BasePayment payment = getPayByType(payType);
        if (payment == null) {
            payment = getPayByType(getDefaultPayType());
        }
        if (payment == null) {
            params.setResultCode(-1);
            reportPayFinish(params);
            return;
        }
        params.setPayType(payment.getPayType());
        payment.pay(PromoManager.getInstance().getActivity(), params);
    }

    /** The app's pay channels offer no store, account centre, more-games or exit pages of their own. */
    public int getMarketType() {
        return 0;
    }

    public boolean isMoreGame() {
        return false;
    }

    public boolean isExitGame() {
        return false;
    }

    public void openMoreGame() {
    }

    public void openExitGame() {
    }

    public void openAccountCenter() {
    }

    public void openUserCenter() {
    }

    /** Opens the app's own page in the app market. */
    public boolean openAppraise() {
        Context context = PromoManager.getInstance().getContext();
        return context != null && openMarket(context.getPackageName());
    }

    /** Opens a package's page in the app market; false where no market answers. */
    public boolean openMarket(String packageName) {
        Context context = PromoManager.getInstance().getContext();
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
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
