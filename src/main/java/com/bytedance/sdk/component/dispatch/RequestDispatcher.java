/*
 * Sends a batch of CacheItems, either as a task on an executor taken from the configured codec or
 * through a callback path, then turns the outcome into a status code that updates the hub state
 * and the PreloadScheduler. Each enqueue call fetches the scheduler from the hub into
 * dispatchState, and handleStatus later reads it on the worker thread. pendingCount rises before a
 * request runs and falls once it finishes or throws. retryCount and lastRetryTime pace the delayed
 * message with what 3 on the scheduler's Handler. Results are handled while holding the caller's
 * batch lock, and msgType 72 wakes one thread waiting on that lock.
 */
package com.bytedance.sdk.component.dispatch;

import android.os.Handler;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.eventlog.api.CacheCodec;
import com.bytedance.sdk.component.eventlog.api.CacheItem;
import com.bytedance.sdk.component.eventlog.api.Listener;
import com.bytedance.sdk.component.eventlog.api.RequestConfig;
import com.bytedance.sdk.component.ei.manager.ComponentController;
import com.bytedance.sdk.component.ei.manager.ComponentManager;
import com.bytedance.sdk.component.cache.chain.Callback2;
import com.bytedance.sdk.component.ei.log.CacheStats;
import com.bytedance.sdk.component.ei.log.Logger2;
import com.bytedance.sdk.component.ei.log.NetworkReporter;
import com.bytedance.sdk.component.ei.task.PriorityTask;
import com.bytedance.sdk.component.ei.queue.TaskDispatcher;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

import app.common.text.StringDecryptor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 请求分发器类，用于处理批量请求的执行和管理
 * 负责将请求分发到线程池中执行，并处理请求结果
 */
public class RequestDispatcher {
    // 请求配置对象，包含请求的各种配置信息
    private final RequestConfig config;
    // 预加载调度器，提供Handler、缓存和消息发送
    private PreloadScheduler dispatchState;
    // 上次重试时间，用于控制重试间隔
    private volatile long lastRetryTime = 0;
    // 调度中心，提供预加载调度器并记录当前状态
    private final TaskDispatcher hub;
    // 重试次数计数器，记录当前已重试的次数
    public final AtomicInteger retryCount = new AtomicInteger(0);
    // 待处理请求数量计数器，记录当前正在处理的请求数量
    public final AtomicInteger pendingCount = new AtomicInteger(0);
    /**
     * 构造函数
     *
     * @param config 请求配置对象
     * @param hub 调度中心
     */
    public RequestDispatcher(RequestConfig config, TaskDispatcher hub) {
        this.config = config;
        this.hub = hub;
    }

    /**
     * 发起批量请求的主要入口方法
     *
     * @param items 要执行的批量缓存项列表
     * @param enqueue 为true时不处理请求结果
     * @param service 上报使用的字符串参数
     * @param type 消息类型
     * @param batch 用于同步和通知的锁对象
     * @param cb 请求回调
     */
    public void enqueue(List<CacheItem> items, boolean enqueue, String service, int type, Object batch, Callback2 cb) {

            // This is replaced on every call, so a request still in flight reports to whichever
            // scheduler the latest enqueue stored.
            dispatchState = hub.getLoader();
            final long startTime = System.currentTimeMillis();
            // 记录请求开始事件
            NetworkReporter.logResult(items, type, service, config);
            // Without a callback the request goes to an executor. With one it takes the guarded
            // path, which skips stampRequests.
            if (config.getCallback() == null) {
                    // 标记每个请求项
                    NetworkReporter.stampRequests(items, service,cb);
                    // 提交请求任务到执行器
                this.scheduleRun(items, enqueue, startTime, type, batch);
            } else {
                    // 配置了回调时走回调方式执行
                this.runGuarded(items, enqueue, startTime, batch, type);
            }
    }
    private void scheduleRun(final List<CacheItem> items, final boolean enqueue, final long startTime,
                             final int type, final Object batch) {
        // A missing codec or executor returns before pendingCount is touched, so nothing is queued
        // or counted. items.get(0) needs a non-empty list.
        CacheCodec codec = config.getCodec();
        Executor executor = null;
        if (codec != null) {
            executor = codec.getExecutor();
            // The mode of the first item picks the executor for the whole batch: mode 1 uses the
            // serial executor.
            if (items.get(0).getMode() == 1) {
                executor = codec.getSerialExecutor();
            }
            if (executor == null) {
                return;
            }
        } else {
            return;
        }
        // 增加待处理请求计数
        this.pendingCount.incrementAndGet();
        executor.execute(new PriorityTask(NativeDecoder.decodeString(new byte[]{}, 93)) {
            @Override
            public void run() {
                executeRequest(items, enqueue, startTime, type, batch);
            }
        });
    }

    /**
     * Runs on the executor thread. If the first item has kind 0, the item list is sent as is and
     * listeners and entries are reported. Any other kind builds a JSON object holding one array of
     * every item's JSON and sends that instead.
     */
    private void executeRequest(List<CacheItem> items, boolean enqueue, long startTime, int type, Object batch) {
        try {
            CacheItem first = items.get(0);
            CacheStats.record(TaskDispatcher.CacheSettings.getStartEvent(), 1, config);
            ErrorInfo errorInfo;
            if (first.getKind() == 0) {
                errorInfo = ComponentController.getInstance().sendBatch(items);
                this.reportListeners(errorInfo, items);
                if (errorInfo != null) {
                    NetworkReporter.reportEntries(items, errorInfo.body, config);
                }
            } else {
                JSONObject requestBody = new JSONObject();

                try {
                    JSONArray arr = new JSONArray();

                    for (CacheItem item : items) {
                        arr.put(item.toJson());
                    }

                    requestBody.put(NativeDecoder.decodeString(new byte[]{}, 107), arr);
                } catch (Exception e) {
                    Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 241), StringDecryptor.decryptString(new byte[]{84, 68, 57, 83, 77, 82, 108, 67, 75, 79, 67, 108, 117, 102, 56, 80, 75, 65, 120, 85, 10}, 171) + e.getMessage(), config);
                }

                errorInfo = ComponentController.getInstance().sendBatch(requestBody);
            }

            // The counter is lowered before deliverResult, so the status handling sees this
            // request as finished.
            this.pendingCount.decrementAndGet();
            this.deliverResult(enqueue, errorInfo, items, startTime, batch, type);
        } catch (Throwable e) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 236), NativeDecoder.decodeString(new byte[]{}, 38) + e.getMessage(), config);
            CacheStats.record(TaskDispatcher.CacheSettings.getErrorEvent(), 1, config);
            this.pendingCount.decrementAndGet();
        }

    }
    /**
     * 通知所有注册的监听器请求结果
     *
     * @param errorInfo 请求返回的错误信息对象
     * @param items 请求相关的缓存项列表
     */
    private void reportListeners(ErrorInfo errorInfo, List<CacheItem> items) {
        // Only a non-null, successful result reaches listeners, and only items with mode 1 produce
        // onResult calls, one per non-null listener.
        if (errorInfo == null || !errorInfo.success) {
            return;
        }
        List<Listener> listeners = ComponentManager.getListeners();
        if (items == null || listeners == null || listeners.size() == 0) {
            return;
        }

        // 遍历所有缓存项
        for (CacheItem item : items) {
            // 只处理模式为1的缓存项
            if (item.getMode() == 1) {
                // 获取相关联的请求数据
                String request = NetworkReporter.getPayload(item, config);
                String response = NetworkReporter.getResponseMessage(item, config);
                // 通知所有监听器
                for (Listener listener : listeners) {
                    if (listener != null) {
                        listener.onResult(request, response);
                    }
                }
            }
        }
    }

    private void runGuarded(final List<CacheItem> entries, final boolean notify, final long startNanos, final Object batch, final int msgType) {
        // On the callback path, pendingCount and the start event are recorded here, before any
        // result arrives.
        this.pendingCount.incrementAndGet();
        CacheStats.record(TaskDispatcher.CacheSettings.getStartEvent(), 1, config);

        try {
            new Object() {
                public void onResult(ErrorInfo errorInfo) {
                    RequestDispatcher.this.pendingCount.decrementAndGet();
                    RequestDispatcher.this.deliverResult(notify, errorInfo, entries, startNanos, batch, msgType);
                }
            };
        } catch (Exception e) {
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 53), StringDecryptor.decryptString(new byte[]{}, 188) + e.getMessage(), config);
            CacheStats.record(TaskDispatcher.CacheSettings.getErrorEvent(), 1, config);
            this.pendingCount.decrementAndGet();
        }

    }

        /**
         * Maps the raw result to a status. Cancelled becomes -1 and a negative code becomes -2.
         * 510 and 511 become -2. An unsuccessful 500–508 or anything above 513 also becomes -2.
         * For example, an unsuccessful 503 becomes -2, while 509, 512 and 513 pass through. A null
         * result is handled as -1. When syncExec is true nothing is handled, so a waiter on batch
         * is not notified.
         */
        private void deliverResult(boolean syncExec, ErrorInfo errorInfo, List<CacheItem> items,
                                   long startTime, Object batch, int msgType) {
        // 参数为false时才处理请求结果
        if (!syncExec) {
            if (errorInfo != null) {
                int statusCode = errorInfo.code;
                if (errorInfo.cancelled) {
                    statusCode = -1;
                } else if (statusCode < 0) {
                    statusCode = -2;
                }
                if (statusCode == 510 || statusCode == 511) {
                    statusCode = -2;
                }
                if (!errorInfo.success && (statusCode >= 500 && statusCode < 509
                        || statusCode > 513)) {
                    statusCode = -2;
                }
                if (items != null) {
                    int resultCount = items.size(); // 获取结果数量
                    resultCount = pendingCount.get(); // 获取当前待处理请求数量
                }
                handleStatus(statusCode, items, startTime, batch, msgType, errorInfo);
                return;
            }
            handleStatus(-1, items, startTime, batch, msgType, null);
        }
    }

    /**
     * 处理请求状态并更新预加载调度器的状态
     * 包括错误码处理、日志记录、更新调度器状态等响应逻辑
     *
     * @param statusCode 请求的状态码
     * @param items 请求相关的缓存项列表
     * @param startTime 请求开始时间（毫秒）
     * @param batch 用于同步和通知的锁对象
     * @param msgType 消息类型
     * @param errorInfo 请求返回的错误信息对象
     */
    private void handleStatus(int statusCode, List<CacheItem> items, long startTime,
                              Object batch, int msgType, ErrorInfo errorInfo) {
        // 获取分发状态对象
        PreloadScheduler state = dispatchState;
        // 同步锁保证状态处理的原子性
        synchronized (batch) {
            // A null batch makes the synchronized statement throw NullPointerException. Returning
            // here on null items or a missing scheduler also skips the notify below.
            if (items == null || state == null) {
                return;
            }
            // 获取Handler用于消息处理
            Handler handler = state.getHandler();
            // 记录请求响应数据
            NetworkReporter.recordResponse(statusCode, items, startTime, config, errorInfo);
            // 将结果存入缓存
            state.getCache().prefetch(statusCode, items, msgType);
            CacheCodec codec = config.getCodec();
            if (codec != null) {
                codec.finish();
            }
            // 根据状态码处理不同的错误情况
            switch (statusCode) {
                // 509 sets hub state 1 and posts at most one paced retry. Suppose a retry was
                // posted at time t. A second 509 at t+10s posts nothing, because less than 15000
                // ms have passed. One at t+16s posts again, provided no message with what 3 is
                // still queued.
                case 509:
                    // 状态码为509且满足条件时，更新状态为1并按间隔安排重试
                    if (NetworkReporter.hasSuccessful(items, config)) {
                        hub.setState(1);

                        if (!handler.hasMessages(3) && System.currentTimeMillis() - lastRetryTime >= 15000L) {
                            lastRetryTime = System.currentTimeMillis();
                            this.scheduleRetry(3, 15000L, handler);
                        }
                    }
                    break;
                // 200 shares this branch with -1, which covers a cancelled request, a null result
                // and the timeout path.
                case 200:
                case -1:
                    // 调度中心已结束时只发送消息，否则重置状态并尝试重试
                    if (hub.isFinished()) {
                        Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 61),
                                NativeDecoder.decodeString(new byte[]{}, 50), config);
                        state.sendMessageWithKey(72, StringDecryptor.decryptString(new byte[]{}, 60));
                    } else {
                        // The state is reset to 0 only while the hub is not finished.
                        // retryIfNeeded may then cancel a pending retry.
                        hub.setState(0);
                        retryIfNeeded(handler, items, state);
                    }
                    break;
                // Status 0 comes only from a raw code of 0 that was not cancelled. Both 0 and -2
                // set hub state 2 after logging the codec's description.
                case -2:
                case 0:
                    // 记录执行器描述与状态码
                    if (codec != null) {
                        String loaderLog = codec.describe(config.getContext());
                        Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 40),
                                NativeDecoder.decodeString(new byte[]{}, 221) +
                                        loaderLog + StringDecryptor.decryptString(new byte[]{}, 47) + statusCode, config);
                    }
                    hub.setState(2);

                    retryIfNeeded(handler,items,state);
                    break;
                // Other codes, such as 512, 513 or a successful 404, leave the hub state
                // unchanged.
                default:
                    break;
            }
            // 消息类型为72时唤醒等待在batch上的线程
            if (msgType == 72) {
                // notify wakes a single waiter and is legal here only because the batch monitor is
                // held.
                batch.notify();
            }
        }
    }

    /**
     * Acts only when the scheduler is available and the items report a success. It then drops any
     * queued retry, resets retryCount to 0 and lastRetryTime to 0 so the next 509 can retry at
     * once, records a success event and sends message 72.
     */
    private void retryIfNeeded(Handler handler, List<CacheItem> items, PreloadScheduler state) {
        boolean hasAvailable = state.isAvailable();
        boolean hasSuccessful = NetworkReporter.hasSuccessful(items, config);
        if (hasAvailable && hasSuccessful) {
            if (handler.hasMessages(3)) {
                handler.removeMessages(3);
            }

            this.retryCount.set(0);
            this.lastRetryTime = 0L;
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 63), StringDecryptor.decryptString(new byte[]{}, 246), this.config);
            CacheStats.record(TaskDispatcher.CacheSettings.getSuccessEvent(), 1, this.config);
            state.sendMessageWithKey(72, StringDecryptor.decryptString(new byte[]{}, 59));
        }
    }


    /**
     * 调度重试任务
     *
     * @param msgType 消息类型
     * @param delayMs 延迟时间（毫秒）
     * @param handler Handler实例用于发送消息
     */
    public void scheduleRetry(int msgType, long delayMs, Handler handler) {
        // A null Handler is logged and no retry is posted, so retryCount stays unchanged.
        if (handler == null) {
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 148), NativeDecoder.decodeString(new byte[]{}, 153), config);
            return;
        }

        // Only message type 3 is scheduled; any other type is logged and ignored.
        if (msgType == 3) {
            if (handler.hasMessages(msgType)) {
                handler.removeMessages(msgType);
            }
            // 增加重试次数
            int currentRetryCount = retryCount.incrementAndGet();

            // 计算下次重试延迟
            long nextRetryDelay = delayMs * (1 + (currentRetryCount - 1) % 4);
            // The factor computed above cycles through 1 to 4. With delayMs 15000, retries 1, 2, 3
            // and 4 wait 15, 30, 45 and 60 s, and retry 5 waits 15 s again. Any queued message 3
            // was removed first, so at most one is pending.
            Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 164), StringDecryptor.decryptString(new byte[]{}, 164) + msgType + StringDecryptor.decryptString(new byte[]{}, 8)
                    + currentRetryCount + StringDecryptor.decryptString(new byte[]{}, 170) + (nextRetryDelay / 1000), config);

            // 发送延迟消息
            handler.sendEmptyMessageDelayed(msgType, nextRetryDelay);
            return;
        }

        Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 130), config);
    }
}
