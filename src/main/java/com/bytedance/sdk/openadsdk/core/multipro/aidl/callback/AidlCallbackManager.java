/*
 * Routes ad playback events, named by type strings, to remote AdEventListener callbacks keyed by
 * interaction id. register stores a RemoteCallbackList for an id, and onEvent hands each event to
 * dispatchEvent. dispatchEvent broadcasts the event to that id's list as one listener method. One
 * event type drops the id's entry before broadcasting, and one type kills the list afterwards. A
 * single instance is created lazily through getInstance.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.callback;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdEventListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.common.text.StringDecryptor;

public class AidlCallbackManager extends AidlBinderBase {

    private static volatile AidlCallbackManager sInstance;
    /**
     * Static, so every instance shares it. The map is synchronized on its own, and register and
     * dispatchEvent also lock the instance, so a lookup and its broadcast run as one step.
     */
    private static Map<String, RemoteCallbackList<AdEventListener>> callbacks;

    static {
        callbacks = Collections.synchronizedMap(new HashMap<String, RemoteCallbackList<AdEventListener>>());
    }

    private synchronized void dispatchEvent(String interactionId, String type) {
        try {
            if (callbacks != null) {
                RemoteCallbackList<AdEventListener> remoteCallbackList;
                // For this type the entry is taken out of the map, so later events for the id find
                // nothing. The removed list still receives this one broadcast.
                if (StringDecryptor.decryptString(new byte[]{}, 19).equals(type)) {
                    remoteCallbackList = callbacks.remove(interactionId);
                } else {
                    remoteCallbackList = callbacks.get(interactionId);
                }
                if (remoteCallbackList != null) {
                    // beginBroadcast must always be matched by finishBroadcast. The inner try
                    // keeps one failing listener from ending the loop early and skipping that
                    // call.
                    int count = remoteCallbackList.beginBroadcast();
                    for (int i = 0; i < count; i++) {
                        try {
                            AdEventListener adEventListener = remoteCallbackList.getBroadcastItem(i);
                            if (adEventListener != null) {
                                // A type that matches none of these strings invokes no callback
                                // but still opens and closes the broadcast.
                                if (StringDecryptor.decryptString(new byte[]{}, 161).equals(type)) {
                                    adEventListener.onPlayComplete();
                                } else if (NativeDecoder.decodeString(new byte[]{}, 151).equals(type)) {
                                    adEventListener.onPlayContinue();
                                } else if (NativeDecoder.decodeString(new byte[]{}, 5).equals(type)) {
                                    adEventListener.onPlayStart();
                                } else if (NativeDecoder.decodeString(new byte[]{}, 146).equals(type)) {
                                    adEventListener.onPlayStop();
                                } else if (NativeDecoder.decodeString(new byte[]{}, 38).equals(type)) {
                                    adEventListener.onPlayPause();
                                } else if (StringDecryptor.decryptString(new byte[]{}, 213).equals(type)) {
                                    adEventListener.onPlayError();
                                }
                            }
                        } catch (Throwable e) {
                            Logger2.e(NativeDecoder.decodeString(new byte[]{}, 25), StringDecryptor.decryptString(new byte[]{}, 30) + type + NativeDecoder.decodeString(new byte[]{}, 81), e);
                        }
                    }
                    remoteCallbackList.finishBroadcast();
                    // kill unregisters every callback in the list; it runs only after
                    // finishBroadcast has closed the broadcast.
                    if (NativeDecoder.decodeString(new byte[]{}, 115).equals(type)) {
                        remoteCallbackList.kill();
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure, including a null interactionId reaching the synchronized map, is logged
            // here instead of being thrown back to the binder caller.
            Logger2.e(StringDecryptor.decryptString(new byte[]{}, 114), StringDecryptor.decryptString(new byte[]{}, 209) + type + StringDecryptor.decryptString(new byte[]{}, 94), e);
        }
    }

    /**
     * Double-checked locking: the volatile read skips the lock once the instance exists, and the
     * second check inside the lock stops two threads from each creating one.
     */
    public static AidlCallbackManager getInstance() {
        if (sInstance == null) {
            synchronized (AidlCallbackManager.class) {
                if (sInstance == null) {
                    sInstance = new AidlCallbackManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public synchronized void register(String interactionId, AdEventListener cb) throws RemoteException {
        // Each call builds a fresh list with only this listener, so a second register for the same
        // id replaces the earlier list and its listener gets no more events.
        RemoteCallbackList<AdEventListener> remoteCallbackList = new RemoteCallbackList<>();
        remoteCallbackList.register(cb);
        callbacks.put(interactionId, remoteCallbackList);
    }

    @Override
    public void onEvent(String interactionId, String type) throws RemoteException {
        // Binder entry point; all the work, including its error handling, happens in
        // dispatchEvent.
        dispatchEvent(interactionId, type);
    }

}
