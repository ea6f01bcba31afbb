/*
 * Reads an identifier through a bound service chosen by explicit package and class name. getOAID
 * binds and then blocks until the connection callback puts the binder into a one-slot queue. It
 * asks an OaidService proxy for the value and unbinds. The queue is the only state the callback
 * and the caller share, and any Exception gives the empty string.
 */
package com.kwad.sdk.core.oaid;

import app.common.text.StringDecryptor;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.Oo.o.Oo.NativeDecoder;

import com.kwad.sdk.core.oaid.ipc.OaidService;

import java.util.concurrent.LinkedBlockingQueue;


public final class ClassNameOaidClient {
    private Context mContext;
    /**
     * Single slot shared between the binder callback and the waiting getOAID.
     */
    private final LinkedBlockingQueue<IBinder> idQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                ClassNameOaidClient.getIdQueue(ClassNameOaidClient.this).put(binder);
            } catch (Exception exception) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ClassNameOaidClient(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getIdQueue(ClassNameOaidClient classNameOaidClient) {
        return classNameOaidClient.idQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            // setClassName makes the intent explicit, so only that one component can be bound.
            intent.setClassName(NativeDecoder.decodeString(new byte[]{}, 10), StringDecryptor.decryptString(new byte[]{}, 96));
            // Flag 1 is BIND_AUTO_CREATE; if binding fails nothing is queued and the empty string
            // is returned.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // take has no timeout, so this waits as long as the connection takes to
                    // arrive.
                    IBinder binder = this.idQueue.take();
                    str = new OaidService.Proxy(binder).getOaid();
                    StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 24));
                    sb.append(str);
                } catch (Exception e) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.serviceConnection);
                    throw th;
                }
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
