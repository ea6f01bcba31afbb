/*
 * Receives ad playback callbacks over AIDL and replays each one on the main thread as a call on a
 * VideoEventTracker. Every callback posts a Runnable to a main-looper Handler. The Runnable reads
 * the listener field only when it runs, so once release clears the field, events still queued and
 * events arriving later are dropped. Play error maps to sendReplayEvent and play stop maps to
 * sendSkipEvent. Bundle events are forwarded only from a set SDK version code on.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.stub;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.AdStatusListener;
import com.bytedance.sdk.openadsdk.core.SdkVersion;

import app.common.text.StringDecryptor;

import com.bytedance.sdk.openadsdk.event.VideoEventTracker;

public class AidlCallbackStub extends AdStatusListener.AidlStub {

    /**
     * Bound to the main looper, so tracker methods run on the UI thread whichever binder thread
     * delivered the call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Null after release; each posted Runnable checks it before use.
     */
    private VideoEventTracker listener;

    public AidlCallbackStub(VideoEventTracker cb) {
        this.listener = cb;
    }

    /**
     * Reads the field once into a local. If release nulled the handler, a new main-looper handler
     * is created, so a callback that arrives after release can still post without a
     * NullPointerException.
     */
    private Handler getHandler() {
        Handler handler = this.handler;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
            this.handler = handler;
        }
        return handler;
    }

    /**
     * Clears both fields. Runnables already queued on the old handler still run, but they find no
     * listener.
     */
    private void clearListener() {
        this.listener = null;
        this.handler = null;
    }

    @Override
    public void onPlayStart() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Read when the Runnable runs, not when it is posted, so a release between the two
                // drops the event.
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendStartEvent();
                }
            }
        });
    }

    @Override
    public void onPlayPause() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendPauseEvent();
                }
            }
        });
    }

    @Override
    public void onPlayContinue() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendContinueEvent();
                }
            }
        });
    }

    @Override
    public void onPlayComplete() throws RemoteException {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendCompleteEvent();
                }
            }
        });
    }

    @Override
    public void onPlayError() throws RemoteException {
        // An error from the remote side is reported to the tracker as sendReplayEvent, not as an
        // error event.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendReplayEvent();
                }
            }
        });
    }

    @Override
    public void onPlayStop() throws RemoteException {
        // A stop from the remote side is reported as sendSkipEvent.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendSkipEvent();
                }
            }
        });
    }

    @Override
    public void release() throws RemoteException {
        clearListener();
    }

    @Override
    public void onEventMessage(final boolean isVideoPause, final int percent, final String message, final int code, final String extra) throws RemoteException {
        // The five arguments are final so the Runnable can capture them; they reach sendErrorEvent
        // unchanged.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback != null) {
                    callback.sendErrorEvent(isVideoPause, percent, message, code, extra);
                }
            }
        });
    }

    @Override
    public void onEventBundle(final boolean isVideoPause, final int percent, final Bundle bundle) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                VideoEventTracker callback = listener;
                if (callback == null) {
                    return;
                }
                // bundle events are only delivered from SDK version 4400 on
                if (SdkVersion.versionCode >= 4400) {
                    try {
                        callback.sendStatusEvent(isVideoPause, percent, bundle);
                    } catch (AbstractMethodError e) {
                        Logger2.e(NativeDecoder.decodeString(new byte[]{}, 122), StringDecryptor.decryptString(new byte[]{}, 147));
                    }
                }
            }
        });
    }

}
