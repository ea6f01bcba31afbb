/*
 * Runnable that BasePayment posts after a delay; it asks OrderManager to query, with retries, for
 * the order's result.
 */
package app.pay.order;

/**
 *支付查询任务
 * 任务
 *
 * 处理订单结果查询任务
 */
public class PostPayQueryTask implements Runnable {
    public final String orderId;//订单号

    public PostPayQueryTask(BasePayment basePayment, String orderId) {
        this.orderId = orderId;
    }

    public void run() {
        OrderManager.getInstance2().queryAndRetry(orderId, new PostPayQueryCallback(this));
    }
}
