/*
 * Abstract base for payment channels: each subclass supplies its own init, pay type, pay action,
 * attribute and fee-info file name. initFeeInfo loads that file into an XmlConfigLoader and points
 * OrderManager's result listener at ActivityDelegate's pay manager. onInitFinish marks the channel
 * ready and registers it with the pay manager. When a payment ends, a subclass calls onPayFinish,
 * which records it, on result code 0 may store the order id and schedule a delayed order query,
 * then reports completion and notifies an optional listener. The activity lifecycle methods are
 * empty defaults for subclasses to override.
 */
package app.pay.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.Oo.o.Oo.NativeDecoder;

import app.asset.cache.Logger2;
import app.asset.cache.MainHandler;
import app.asset.cache.MainThreadRunner;
import app.common.text.StringDecryptor;
import app.model.AdInfo2;
import app.model.Details;
import app.promo.host.PromoManager;
import app.ui.ToastUtil;

/**
 * 支付器统一封装
 */
public abstract class BasePayment {
    //所有支付器的初始化
    public abstract boolean init(Context context);
    //各个支付器获取支付类型
    public abstract int getPayType();
    //支付动作的外部接口
    public abstract void pay(Activity activity, PaymentParams paymentParams);
    //支付属性
    public abstract int getPayAttribute();
    //是否支持登录。 默认不支持
    public boolean isSupportLogin() {
        return false;
    }

    // 此标识用于标记支付器是否初始化op
    public boolean mIsInited = false;
    /**
     * Set only in onInitFinish, together with mIsInited; unlike the public flag, outside code
     * cannot change it.
     */
    private boolean initFinished = false;
    // 支付
    public XmlConfigLoader mFeeInfo = null;

    /**
     * When non-null, onPayFinish hands every finished payment to it; nothing in this class assigns
     * it.
     */
    public AppComponent mPayAgentRecord = null;

    public abstract String getFeeInfoFileName();

    /**
     * Requires initFeeInfo to have run, since mFeeInfo stays null until then.
     */
    public String getFeeInfoString() {
        return mFeeInfo.getFax();
    }

    public XmlConfigLoader getFeeInfo(){
        return mFeeInfo;
    }

    /**
     * Uses the file name each subclass supplies through getFeeInfoFileName.
     */
    public boolean initFeeInfo(Context context) {
        return initFeeInfo(context, getFeeInfoFileName());
    }

    /**
     * 初始化计费信息
     */
    public boolean initFeeInfo(Context context, String feeInfoPath) {
        // A null context returns false before the listener is registered or any fee info is
        // loaded.
        if (context == null) {
            return false;
        }
        // Registering here means OrderManager results reach the pay manager only after fee info
        // has been initialized at least once.
        OrderManager.getInstance2().setListener(payResultListener);

        // Each call builds a new loader, so calling again reloads and replaces the earlier fee
        // info; the method returns true whatever the load produced.
        mFeeInfo = new XmlConfigLoader();
        mFeeInfo.load(context, feeInfoPath);

        mFeeInfo.getEntryCount();
        return true;
    }

    /**
     * Forwards every result pair unchanged to the pay manager's dispatchPayResult.
     */
    private volatile OrderManager.PairCallback payResultListener = new OrderManager.PairCallback() {
        @Override
        public void onResult(AdInfo2 resultInfo, Details data) {
            ActivityDelegate.getPayManager().dispatchPayResult(resultInfo, data);
        }
    };
    /**
     * Unlike the two-argument overload, this one does not check mFeeInfo, so initFeeInfo must have
     * run first.
     */
    public boolean haveFeeItem(String paycode) {
        Entry fee = mFeeInfo.findEntriesByKey(paycode);
        return fee != null;
    }

    /**
     * Returns false when fee info is not loaded; otherwise looks the code up together with
     * execpage as a priority.
     */
    public boolean haveFeeItem(String paycode, int execpage) {
        if (mFeeInfo == null) {
            return false;
        }
        Entry feeItem = mFeeInfo.findEntryByKeyAndPriority(paycode, execpage);
        return feeItem != null;
    }

    /**
     * 标记初始化完成并注册支付器
     */
    public void onInitFinish() {
        // Both flags are set before registerPay, so the pay manager already sees the channel as
        // initialized when it registers it.
        mIsInited = true;
        initFinished = true;
        //注册支付器
        ActivityDelegate.getPayManager().registerPay(this);
    }

    public boolean isInitFinished() {
        return initFinished;
    }

    /**
     * 支付器是否已经初始化过op
     */
    public boolean isInited() {
        return mIsInited;
    }

    /**
     * 支付结束时，需要调用这里
     */
    public void onPayFinish(PaymentParams paymentParams) {
        //记录所有的充值记录
        if (mPayAgentRecord != null) {
            mPayAgentRecord.recordPayment(paymentParams);
        }

        // The order id comes from getReturnUrl, and the pay type picks the store key in
        // reportPayStatus.
        String merchOrderId = paymentParams.getReturnUrl();
        int payCode = paymentParams.getPayType();
        Logger2.logDebug( NativeDecoder.decodeString(new byte[]{}, 143), StringDecryptor.decryptString(new byte[]{}, 113) + payCode);
        // A non-zero result code skips the store and query step but still reaches reportPayFinish
        // and the listener below.
        if (paymentParams.getResultCode() == 0) {
            //只在结果码为 0 时上报支付状态
            reportPayStatus(merchOrderId, payCode);
        }
        // Order of steps: record, status and query, pay manager report, then the local listener
        // last.
        ActivityDelegate.getPayManager().reportPayFinish(paymentParams);
        if (onBasePayFinish != null) {
            onBasePayFinish.onPayFinish2(paymentParams);
        }
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /**
     * 按支付类型记录订单号，并在需要时延迟发起订单查询
     */
    private void reportPayStatus(String merchOrderId, int payCode) {
        // Returns at once when OrderManager reports the network ready, so storing and querying
        // happen only otherwise.
        if (OrderManager.getInstance2().isNetworkReady()) {
            return;
        }
        // Types 10 and 11 append the order id under one store key, 104, 106 and 107 under another,
        // and any other type stores nothing.
        switch (payCode) {
            case 10:
            case 11:
                OrderManager.getInstance2().appendToStore(StringDecryptor.decryptString(new byte[]{}, 151), merchOrderId);
                break;
            case 104:
            case 106:
            case 107:
                OrderManager.getInstance2().appendToStore( NativeDecoder.decodeString(new byte[]{}, 245), merchOrderId);
                break;
            default:
                break;
        }

        // If the order id is already present under this key it is removed and no query is
        // scheduled.
        if (OrderManager.getInstance2().containsStoredValue(StringDecryptor.decryptString(new byte[]{}, 44), merchOrderId)) {
            OrderManager.getInstance2().removeFromStore( NativeDecoder.decodeString(new byte[]{}, 22), merchOrderId);
            return;
        }
        // Only when AdKey.isValid() holds is a PostPayQueryTask posted on the main handler with a
        // delay of 2000.
        if (AdKey.isValid()) {
            MainHandler.postDelayed2(new PostPayQueryTask(this, merchOrderId), 2000);
        }
    }

    public void reportUserGameInfo(String uid, String guestId, int userLevel, String userName, String zoneId,
                                   String zoneName, int roleLevel, int roleAge, String job) {

    }

    /**
     * Holds a single listener: a new one replaces the old, and null turns notification off.
     */
    public void setOnBasePayFinish(PayFinishListener callback) {
        this.onBasePayFinish = callback;
    }

    private PayFinishListener onBasePayFinish;

    public PayFinishListener getOnBasePayFinish() {
        return onBasePayFinish;
    }

    public interface PayFinishListener {
        void onPayFinish2(PaymentParams paymentParams);
    }

    public void onCreate(Activity activity) {
    }

    public void onStart(Activity activity) {
    }

    public void onResume(Activity activity) {
    }

    public void onPause(Activity activity) {
    }

    public void onStop(Activity activity) {
    }

    public void onRestart(Activity activity) {
    }

    public void onDestroy(Activity activity) {
    }

    public void onNewIntent(Activity activity, Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }
    /**
     * Posts to the main thread so it can be called from any thread; the toast uses PromoManager's
     * context, not an activity.
     */
    public void showText(final String text) {
        MainThreadRunner.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(PromoManager.getInstance().getContext(), text);
            }
        });
    }

    /**
     * Default is an empty string; subclasses override it.
     */
    public String getMarketPackage() {
        return "";
    }
}
