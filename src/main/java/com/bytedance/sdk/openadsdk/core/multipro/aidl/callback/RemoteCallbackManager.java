/*
 * Keeps, per string key, a RemoteCallbackList of MultiProcessCallback binders and fans events out
 * to them. Callers register listeners under a key, then dispatch events naming that key. A key is
 * torn down either through unregister or through one reserved event name, and both paths remove
 * the whole list, then release and kill it. All lists live in one static synchronized map behind a
 * lazily created singleton, and dispatching runs under the instance lock.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.MultiProcessCallback;
import com.bytedance.sdk.openadsdk.core.multipro.aidl.stub.CallbackStub;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

/**
 * 按 key 保存跨进程回调列表并向其分发事件
 */
public class RemoteCallbackManager extends AidlBinderBase {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile RemoteCallbackManager instance;
    /**
     * Wrapped with synchronizedMap, so each single get, put or remove is atomic; one list per key
     * holds every listener registered under it.
     */
    private static Map<String, RemoteCallbackList<MultiProcessCallback>> callbackMap =
            Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<MultiProcessCallback>>());
    public static RemoteCallbackManager getInstance() {
        if (instance == null) {
            synchronized (RemoteCallbackManager.class) {
                if (instance == null) {
                    instance = new RemoteCallbackManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void register(String codeId, MultiProcessCallback listener) throws RemoteException {
        // Reuses the list already stored for the key or starts a new one; the put below stores it
        // back either way.
        RemoteCallbackList<MultiProcessCallback> list = callbackMap.get(codeId);
        if (list == null){
            list = new RemoteCallbackList<MultiProcessCallback>();
        }
        // RemoteCallbackList keeps one entry for a binder registered twice in the same list.
        list.register(listener);
        callbackMap.put(codeId, list);
        Logger2.log(NativeDecoder.decodeString(new byte[]{}, 211), NativeDecoder.decodeString(new byte[]{}, 139) + codeId);
        Logger2.log(StringDecryptor.decryptString(new byte[]{}, 65), StringDecryptor.decryptString(new byte[]{}, 180) + callbackMap.size());
    }

    @Override
    public void unregister(String codeId, MultiProcessCallback listener) throws RemoteException {
        if (callbackMap == null){
            Logger2.log(NativeDecoder.decodeString(new byte[]{}, 253), NativeDecoder.decodeString(new byte[]{}, 92) + codeId);
            return;
        }
        // Removes every listener under the key, not only the one passed in; the listener argument
        // plays no part.
        RemoteCallbackList<MultiProcessCallback> list = callbackMap.remove(codeId);

        // An unknown key only gets a log line and an early return, so a repeated unregister
        // changes nothing.
        if (list == null){
            Logger2.log(StringDecryptor.decryptString(new byte[]{}, 60), StringDecryptor.decryptString(new byte[]{}, 54) + codeId);
            return;
        }else{
            killCallbacks(list);
        }
        Logger2.log(StringDecryptor.decryptString(new byte[]{}, 43), StringDecryptor.decryptString(new byte[]{}, 156) + codeId);
        Logger2.log(NativeDecoder.decodeString(new byte[]{}, 161), StringDecryptor.decryptString(new byte[]{}, 56) + callbackMap.size());
    }

    @Override
    public void dispatch(String themeId, String eventName, long id,  long timestamp, String value, String adSlotJson) throws RemoteException {
        // Goes through the synchronized method so two dispatches cannot run beginBroadcast at
        // once, which RemoteCallbackList rejects.
        dispatchEvent(themeId, eventName,  id,  timestamp, value, adSlotJson);
    }

    /**
     * Each listener is cast to CallbackStub before release, so a listener of another
     * MultiProcessCallback type fails that cast; the per-item catch logs it and moves on.
     */
    private void killCallbacks(RemoteCallbackList<MultiProcessCallback> list) {
        if (list != null){
            try {
                int N = list.beginBroadcast();

                for (int i = 0; i < N; i++) {
                    try {
                        MultiProcessCallback broadcastItem = list.getBroadcastItem(i);
                        if (broadcastItem != null){
                            ((CallbackStub)broadcastItem).release();
                        }
                    } catch (Throwable e) {
                        Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 28), NativeDecoder.decodeString(new byte[]{98,7,102,18,121,43,92,-91,-32,-1,-4,69,121,91,75,-77,68,-4,27,6,-83,-34,92,-21,-94,73,117,36,-106,20}, 2), e);
                    }
                }
                // finishBroadcast must pair with beginBroadcast before kill, which then
                // unregisters all binders and refuses later registrations on this list.
                list.finishBroadcast();
                list.kill();
            } catch (Throwable e) {
                // Failures outside the per-item handler, such as from beginBroadcast, are logged;
                // the key is already removed from the map by then.
                Logger2.logError(StringDecryptor.decryptString(new byte[]{}, 243), NativeDecoder.decodeString(new byte[]{}, 218), e);
            }
        }
    }

    private synchronized void dispatchEvent(String themeId, String eventName,  long id,  long timestamp, String value, String adSlotJson) {

        try{
            if (callbackMap == null){
                return;
            }

            // Constant-first equals keeps a null event name from throwing; this reserved name
            // means teardown, handled like unregister, and nothing is notified.
            if (StringDecryptor.decryptString(new byte[]{}, 246).equals(eventName)){
                RemoteCallbackList<MultiProcessCallback> list = callbackMap.remove(themeId);
                killCallbacks(list);
                Logger2.log(StringDecryptor.decryptString(new byte[]{}, 207), NativeDecoder.decodeString(new byte[]{}, 174) + themeId);
                Logger2.log(NativeDecoder.decodeString(new byte[]{}, 192), NativeDecoder.decodeString(new byte[]{}, 159) + callbackMap.size());
                return;
            }

            // Events for a key with no registered list are dropped without logging.
            final RemoteCallbackList<MultiProcessCallback> list = callbackMap.get(themeId);
            if (list != null) {
                int N = list.beginBroadcast();

                for (int i = 0; i < N; i++) {
                    try {
                        MultiProcessCallback broadcastItem = list.getBroadcastItem(i);
                        if (broadcastItem != null) {
                            // Each event name selects one callback; onFinished drops the
                            // timestamp, onInstalled keeps only value and slot JSON, and a name
                            // matching none reaches no listener.
                            if (StringDecryptor.decryptString(new byte[]{}, 224).equals(eventName)){
                                broadcastItem.onIdle();
                            }else if (StringDecryptor.decryptString(new byte[]{}, 179).equals(eventName)){
                                broadcastItem.onProgress(id, timestamp, value, adSlotJson);
                            }else{
                                if (StringDecryptor.decryptString(new byte[]{82,83,116,116,68,51,65,103,88,112,114,98,48,55,70,74,100,69,49,75,117,81,61,61,10}, 141).equals(eventName)){
                                    broadcastItem.onPaused(id, timestamp, value, adSlotJson);
                                }else{
                                    if (StringDecryptor.decryptString(new byte[]{71,88,99,120,85,121,120,56,65,115,97,72,106,47,115,68,73,103,81,68,56,65,61,61,10}, 99).equals(eventName)){
                                        broadcastItem.onFailed(id, timestamp, value, adSlotJson);
                                    }else{
                                        if (NativeDecoder.decodeString(new byte[]{31,113,55,85,42,122,4,-64,-127,-119,-3,13,43,8,25,-26,3,-1}, 142).equals(eventName)){
                                            broadcastItem.onFinished(id, value, adSlotJson);
                                        }else if (NativeDecoder.decodeString(new byte[]{}, 229).equals(eventName)){
                                            broadcastItem.onInstalled(value, adSlotJson);
                                        }
                                    }
                                }
                            }
                        }

                    } catch (Throwable e) {
                        // One listener throwing, for instance a dead process raising
                        // RemoteException, is logged with the event name and the loop continues
                        // with the next index.
                        Logger2.logError(NativeDecoder.decodeString(new byte[]{35,86,56,65,32,78,46,-22,-87,-96,-31,11}, 167), NativeDecoder.decodeString(new byte[]{43,91,41,96,7,78,50,-11,-70,-73,-31,52,21,44,58,-56,38,-37,11,35,-118,-14,97,-59,-128,118,109,113,-119,71,-91,-57,-78,-18,-40,12,-44,72,-11,77,8,-25,-26,-98,108,-74}, 109)+eventName+StringDecryptor.decryptString(new byte[]{73,70,81,43,81,83,90,118,68,111,88,103,57,75,86,90,89,86,57,85,114,69,76,54,89,103,61,61,10}, 136), e);
                    }
                }
                // Closes the broadcast opened above so the next dispatch for this key can begin
                // one.
                list.finishBroadcast();
            }
        } catch (Throwable th){
            // Logs any other failure with the event name instead of letting it reach the binder
            // caller.
            Logger2.logError(NativeDecoder.decodeString(new byte[]{}, 68), StringDecryptor.decryptString(new byte[]{}, 86) + eventName + StringDecryptor.decryptString(new byte[]{}, 55), th);
        }
    }
}
