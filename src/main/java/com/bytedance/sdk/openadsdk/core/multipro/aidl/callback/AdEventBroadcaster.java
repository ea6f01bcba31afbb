/*
 * Delivers ad-status events arriving over the AIDL binder to AdStatusListener callbacks that are
 * registered per transId in a static map of RemoteCallbackList. registerListener stores a fresh
 * list for each transId. dispatchEvent passes the call to broadcastEvent, which looks up the list
 * and walks it between beginBroadcast and finishBroadcast. For each listener it calls one method,
 * chosen by comparing the event string with decoded constants. For one event value, the list for
 * transId and the list under its ConfigBundle linked key are both removed from the map before
 * delivery, so later events for that transId find no listeners.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.config.ConfigBundle;
import com.bytedance.sdk.openadsdk.core.device2.AdUtils2;
import com.bytedance.sdk.openadsdk.core.AdStatusListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 事件分发器
 *
 * 按 transId 注册 AdStatusListener，并通过 RemoteCallbackList 跨进程分发事件。
 *
 * 工作流程：
 * 1. 注册监听器：注册 transId 和对应的 AdStatusListener 映射
 * 2. 事件分发：根据事件类型调用对应 transId 下的 AdStatusListener
 * 3. 生命周期管理：特定事件下移除并销毁相关的回调列表
 *
 */
public class AdEventBroadcaster extends AidlBinderBase {

    /**
     * 单例实例
     */
    private static volatile AdEventBroadcaster instance;

    /**
     * 事件监听器映射
     * <p>
     * key: transId（广告唯一标识）<br>
     * value: RemoteCallbackList<AdStatusListener>（跨进程回调列表）
     * <p>
     * 使用 Collections.synchronizedMap 确保多线程安全
     */
    private static Map<String, RemoteCallbackList<AdStatusListener>> listeners = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<AdStatusListener>>());

    /**
     * 获取单例实例（双重检查锁定）
     *
     * @return AdEventBroadcaster 实例
     */
    public static AdEventBroadcaster getInstance() {
        // The unlocked first check keeps the common path free of locking, and the volatile field
        // makes a fully built instance visible to other threads.
        if (instance == null) {
            synchronized (AdEventBroadcaster.class) {
                // A second check under the class lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new AdEventBroadcaster();
                }
            }
        }
        return instance;
    }

    /**
     * 注册事件监听器
     * <p>
     * 为 transId 新建 RemoteCallbackList 并注册监听器，替换该 transId 下已有的列表
     * <p>
     * 线程安全：使用 synchronized 确保多线程安全
     *
     * @param transId  广告唯一标识
     * @param listener 事件监听器
     */
    @Override
    public synchronized void registerListener(String transId, AdStatusListener listener) throws RemoteException {
        // Each call builds a new list, so registering twice for one transId replaces the earlier
        // listener instead of adding to it. The replaced list is not killed here.
        RemoteCallbackList<AdStatusListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        listeners.put(transId, callbackList);
    }

    /**
     * 分发事件到所有监听器
     *
     * @param transId 广告唯一标识
     * @param event   事件类型
     * @param args    事件参数
     */
    @Override
    public void dispatchEvent(String transId, String event, Bundle args) throws RemoteException {
        // broadcastEvent catches every Throwable, so a failure reaches the caller only as a log
        // entry and never as an exception.
        broadcastEvent(transId, event, args);
    }

    /**
     * 将事件分发到 transId 下注册的监听器
     * <p>
     * 工作流程：
     * 1. 获取监听器列表：根据 transId 获取对应的 RemoteCallbackList，特定事件下同时移除关联 key 的列表
     * 2. 遍历监听器：使用 beginBroadcast() 和 getBroadcastItem() 遍历所有监听器
     * 3. 分发事件：根据 event 类型调用对应的 AdStatusListener 方法
     * 4. 清理资源：广播完成后调用 finishBroadcast()，特定事件下调用 kill()
     * <p>
     * 线程安全：使用 synchronized 确保多线程安全
     *
     * @param transId 广告唯一标识
     * @param event   事件类型
     * @param args    事件参数
     */
    private synchronized void broadcastEvent(String transId, String event, Bundle args) {
        try {
            if (listeners == null) {
                return;
            }
            RemoteCallbackList<AdStatusListener> currentListeners;
            RemoteCallbackList<AdStatusListener> currentRewardListeners = null;
            // Only for this event value are the lists removed rather than read. No later event for
            // this transId is delivered until registerListener runs again.
            if (StringDecryptor.decrypt(new byte[]{81, 67, 86, 69, 77, 70, 115, 74, 102, 111, 102, 67, 51, 81, 61, 61, 10}, 201).equals(event)) {
                currentListeners = listeners.remove(transId);
                // The list stored under the key derived by linkedKey is handled only by the second
                // loop below, and only on this removal branch.
                currentRewardListeners = listeners.remove(ConfigBundle.linkedKey(transId));
            } else {
                // Other events leave the list in the map, so it keeps receiving later events for
                // the same transId.
                currentListeners = listeners.get(transId);
            }
            if (currentListeners != null) {
                // beginBroadcast returns the number of live callbacks and must be paired with
                // finishBroadcast. The method lock keeps two threads from starting overlapping
                // broadcasts on the same list, which RemoteCallbackList rejects with an exception.
                int count = currentListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    // The try around each listener lets one failing remote call, such as a
                    // callback in a dead process, be logged without stopping delivery to the rest.
                    try {
                        AdStatusListener listener = currentListeners.getBroadcastItem(i);
                        if (listener == null) {
                            continue;
                        }
                        // Each event string selects at most one listener method. An event that
                        // matches none of the constants is silently ignored.
                        if (StringDecryptor.decrypt(new byte[]{}, 250).equals(event)) {
                            listener.onShow();
                        } else if (NativeDecoder.decode(new byte[]{}, 6).equals(event)) {
                            listener.onStart();
                        } else if (StringDecryptor.decrypt(new byte[]{}, 39).equals(event)) {
                            listener.onPause();
                        } else if (StringDecryptor.decrypt(new byte[]{}, 212).equals(event)) {
                            listener.onImpression();
                        } else if (NativeDecoder.decode(new byte[]{}, 141).equals(event)) {
                            listener.onStop();
                        } else if (StringDecryptor.decrypt(new byte[]{}, 218).equals(event)) {
                            // Both helpers read args without a null check. A null Bundle throws
                            // inside this try and is only logged.
                            notifyFromBundle(listener, args);
                        } else if (StringDecryptor.decrypt(new byte[]{}, 226).equals(event)) {
                            notifyWithDescription(listener, args);
                        } else if (NativeDecoder.decode(new byte[]{}, 193).equals(event)) {
                            listener.onClick();
                        } else if (StringDecryptor.decrypt(new byte[]{}, 254).equals(event)) {
                            listener.onSkipped();
                        }
                    } catch (Throwable tr) {
                        Logger2.error(NativeDecoder.decode(new byte[]{}, 81), StringDecryptor.decrypt(new byte[]{}, 252) + event + NativeDecoder.decode(new byte[]{}, 123), tr);
                    }
                }
                // This is reached even when listeners threw, because every per-item failure is
                // caught inside the loop, so the broadcast state is always released.
                currentListeners.finishBroadcast();
                if (NativeDecoder.decode(new byte[]{}, 2).equals(event)) {
                    // kill unregisters every callback in the list and makes it refuse new
                    // registrations. A later registerListener is unaffected because it builds a
                    // new list.
                    currentListeners.kill();
                }
            }
            if (currentRewardListeners != null) {
                final int count = currentRewardListeners.beginBroadcast();
                for (int i = 0; i < count; i++) {
                    // Failures for linked-key listeners are swallowed without logging, unlike in
                    // the loop above.
                    try {
                        AdStatusListener listener = currentRewardListeners.getBroadcastItem(i);
                        if (listener == null) {
                            continue;
                        }
                        // Listeners under the linked key can only receive onSkipped. Any other
                        // event passes over them with no call.
                        if (StringDecryptor.decrypt(new byte[]{}, 186).equals(event)) {
                            listener.onSkipped();
                        }
                    } catch (Throwable tr) {

                    }
                }
                currentRewardListeners.finishBroadcast();
                if (StringDecryptor.decrypt(new byte[]{120, 75, 72, 65, 116, 78, 43, 78, 43, 103, 78, 71, 87, 81, 61, 61, 10}, 195).equals(event)) {
                    currentRewardListeners.kill();
                }
            }
        } catch (Throwable tr) {
            // Catches anything thrown outside the per-listener blocks, such as from decoding or
            // map access, and logs it together with the event name.
            Logger2.error(StringDecryptor.decrypt(new byte[]{}, 111), StringDecryptor.decrypt(new byte[]{}, 227) + event + StringDecryptor.decrypt(new byte[]{}, 46), tr);
        }
    }

    /**
     * 从 Bundle 中读取参数并通知监听器
     * <p>
     * 缺失的字符串参数按空串传递
     *
     * @param listener AdStatusListener 对象
     * @param args     Bundle 参数
     */
    private void notifyFromBundle(AdStatusListener listener, Bundle args) throws RemoteException {
        // Missing keys make Bundle getters return false or 0, and getString returns null, which is
        // replaced below. For example, a Bundle holding only the percent key with 50 yields
        // onCompleted(false, 50, "", 0, "").
        boolean completed = args.getBoolean(StringDecryptor.decrypt(new byte[]{}, 138));
        int percent = args.getInt(StringDecryptor.decrypt(new byte[]{}, 39));
        String videoPathAm = args.getString(StringDecryptor.decrypt(new byte[]{}, 91));
        int stage = args.getInt(NativeDecoder.decode(new byte[]{}, 27));
        String auditMsg = args.getString(StringDecryptor.decrypt(new byte[]{}, 2));
        if (videoPathAm == null) {
            videoPathAm = "";
        }
        if (auditMsg == null) {
            auditMsg = "";
        }
        listener.onCompleted(completed, percent, videoPathAm, stage, auditMsg);
    }

    /**
     * 从 Bundle 中读取参数并通知监听器
     * <p>
     * 附加信息由 AdUtils2 根据 stage 和 Bundle 生成
     *
     * @param listener AdStatusListener 对象
     * @param args     Bundle 参数
     */
    private void notifyWithDescription(AdStatusListener listener, Bundle args) throws RemoteException {
        boolean completed = args.getBoolean(NativeDecoder.decode(new byte[]{}, 72));
        int stage = args.getInt(NativeDecoder.decode(new byte[]{}, 122));
        // The third argument is a Bundle built by AdUtils2.copyBundleArgs from the stage value and
        // args. A missing flag or stage key reads as false or 0.
        listener.onError(completed, stage, AdUtils2.copyBundleArgs(stage, args));
    }

}
