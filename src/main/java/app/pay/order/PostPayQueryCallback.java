/*
 * Handles the order query result for a PostPayQueryTask: a null or disabled result is ignored.
 */
package app.pay.order;

import app.common.text.StringDecryptor;
import app.model.AdInfo2;
import app.model.Details;
import pay.callback.PayResultCallback;

/**
 * 支付查询成功回调
 */
public class PostPayQueryCallback implements PayResultCallback {


    public final PostPayQueryTask task;

    public PostPayQueryCallback(PostPayQueryTask task) {
        this.task = task;
    }

    public void onPayResult(AdInfo2 result, Details requestInfo) {
        if (result == null || !result.isEnabled()) {
            return;
        }
        // Otherwise the pending order id is removed from the store first, then the result's
        // subtitle is stored as the order's status.
        OrderManager.getInstance2().removeFromStore( StringDecryptor.decryptString(new byte[]{}, 141), task.orderId);
        String paidStatus = result.getSubtitle();
        OrderManager.getInstance2().storeTokenWithFallback(paidStatus, task.orderId);
    }
}
