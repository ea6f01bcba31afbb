package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import android.os.Bundle;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.AdResultListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 同步结果分发器
 *
 * 按 transId 注册 AdResultListener，跨进程查询并返回 Bundle 结果。
 *
 * 工作流程：
 * 1. 注册监听器：注册 transId 和对应的 AdResultListener 映射
 * 2. 结果查询：将查询请求交给对应的监听器，返回其结果
 * 3. 生命周期管理：特定查询类型下移除并销毁相关的监听器
 *
 */
public class AdResultDispatcher extends AidlBinderBase {

    /**
     * 单例实例
     */
    private volatile static AdResultDispatcher instance;

    /**
     * 结果监听器映射
     * <p>
     * key: transId（广告唯一标识）<br>
     * value: RemoteCallbackList<AdResultListener>（跨进程回调列表）
     * <p>
     * 使用 Collections.synchronizedMap 确保多线程安全
     */
    private static final Map<String, RemoteCallbackList<AdResultListener>> listeners = Collections.synchronizedMap(new HashMap<>());

    /**
     * 获取单例实例（双重检查锁定）
     *
     * @return AdResultDispatcher 实例
     */
    public static AdResultDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdResultDispatcher.class) {
                if (instance == null) {
                    instance = new AdResultDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 注册结果监听器
     * <p>
     * 为 transId 新建 RemoteCallbackList 并注册监听器，替换该 transId 下已有的列表
     *
     * @param transId  广告唯一标识
     * @param listener 结果监听器
     */
    @Override
    public void registerListener(String transId, AdResultListener listener) throws RemoteException {
        RemoteCallbackList<AdResultListener> callbackList = new RemoteCallbackList<>();
        callbackList.register(listener);
        listeners.put(transId, callbackList);
    }

    /**
     * 分发同步结果查询
     *
     * @param transId    广告唯一标识
     * @param bundleType 查询类型
     * @param args       查询参数
     * @return Bundle 查询结果
     */
    @Override
    public Bundle dispatchCall(String transId, String bundleType, Bundle args) throws RemoteException {
        return queryBundle(transId, bundleType, args);
    }

    /**
     * 查询结果（私有方法）
     * <p>
     * 工作流程：
     * 1. 根据 transId 查找对应的 RemoteCallbackList，特定查询类型下将其移除
     * 2. 遍历所有监听器，查询类型匹配时以 args 中的整数参数向监听器查询
     * 3. 查询完成后调用 finishBroadcast()，特定查询类型下调用 kill()
     * 4. 异常处理：捕获所有异常，返回已有结果
     *
     * @param transId    广告唯一标识
     * @param bundleType 查询类型
     * @param args       查询参数
     * @return Bundle 查询结果
     */
    private synchronized Bundle queryBundle(String transId, String bundleType, Bundle args) {
        Bundle bundle = new Bundle();
        try {
            if (listeners == null) {
                return bundle;
            }
            RemoteCallbackList<AdResultListener> callbackList;
            if (StringDecryptor.decrypt(new byte[]{}, 30).equals(bundleType)) {
                callbackList = listeners.remove(transId);
            } else {
                callbackList = listeners.get(transId);
            }
            if (callbackList == null) {
                return bundle;
            }
            int count = callbackList.beginBroadcast();
            for (int i = 0; i < count; i++) {
                try {
                    AdResultListener listener = callbackList.getBroadcastItem(i);
                    if (listener != null) {
                        if (StringDecryptor.decrypt(new byte[]{87, 84, 120, 75, 70, 51, 77, 115, 82, 54, 51, 113, 53, 55, 120, 76, 81, 71, 86, 112, 109, 110, 79, 102, 86, 70, 55, 52, 10}, 223).equals(bundleType)) {
                            int key = args.getInt(StringDecryptor.decrypt(new byte[]{89, 119, 74, 115, 68, 87, 99, 52, 83, 89, 110, 50, 47, 55, 86, 89, 89, 107, 108, 48, 105, 71, 50, 77, 99, 88, 114, 88, 117, 84, 43, 106, 56, 120, 115, 111, 73, 80, 99, 48, 107, 100, 43, 50, 54, 80, 85, 114, 122, 70, 102, 114, 82, 65, 61, 61, 10}, 32));
                            bundle = listener.query(key);
                        }
                    }
                } catch (Throwable tr) {
                }
            }
            callbackList.finishBroadcast();
            if (NativeDecoder.decode(new byte[]{}, 227).equals(bundleType)) {
                callbackList.kill();
            }
            return bundle;
        } catch (Throwable e) {
            // 忽略异常，返回已有结果
            return bundle;
        }
    }

}
