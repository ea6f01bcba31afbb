/*
 * Singleton that fans payment results out to registered ItemCallback listeners and keeps the
 * latest result. A listener added later gets that result replayed at once. A result whose count is
 * 0 or 2 calls onSuccess, any other count calls onItem(-1, label).
 */
package app.pay.order;

import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.result.ItemCallback;
import app.model.Tally;

/**
 * 支付结果
 */
public class PayResultDispatcher {
    private static PayResultDispatcher instance;
    /**
     * CopyOnWriteArrayList lets notifyResult iterate while other threads add listeners.
     */
    private CopyOnWriteArrayList<ItemCallback> listeners;//保存监听者
    private Tally lastResult;

    private PayResultDispatcher() {
        listeners = new CopyOnWriteArrayList<ItemCallback>();
    }

    public static PayResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (PayResultDispatcher.class) {
                if (instance == null) {
                    instance = new PayResultDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 添加监听者
     */
    public void addListener(ItemCallback listener) {
        if (listener == null) {
            return;
        }
        // A duplicate is not added again, but the replay below still runs.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // The replay goes to every listener, not just the new one; with no stored result,
        // notifyResult returns without doing anything.
        notifyResult(lastResult);
    }

    /**
     * 通知各个监听者支付结果
     */
    public void notifyResult(Tally payResult) {
        if (payResult == null) {
            return;
        }
        lastResult = payResult;
        for (ItemCallback l : listeners) {
            if (l == null) {
                continue;
            }
            // Example: count 2 calls onSuccess, count 1 calls onItem(-1, label).
            if (payResult.count == 0 || payResult.count == 2) {
                l.onSuccess();
            } else {
                l.onItem(-1, payResult.label);
            }
        }
    }

    /**
     * Stores the result without notifying anyone; null stops later replays.
     */
    public void setLastResult(Tally lastResult) {
        this.lastResult = lastResult;
    }

}
