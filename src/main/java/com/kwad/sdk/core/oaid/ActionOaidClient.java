/*
 * Reads an identifier string from another app's bound service. getOAID binds to a fixed component
 * and waits on a one-slot queue that the connection callback fills with the service binder. It
 * then calls getID through the IdProvider proxy and unbinds. The queue is the only state shared
 * between the binder callback and the calling thread, and an Exception at any step yields the
 * empty string instead of propagating.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.Oo.o.Oo.NativeDecoder;

import com.kwad.sdk.core.oaid.ipc.IdProvider;

import java.util.concurrent.LinkedBlockingQueue;

public final class ActionOaidClient {
    private Context mContext;
    /**
     * Capacity one: the single binder handed over per bind fits, and put would block if a second
     * arrived before take emptied the slot.
     */
    private final LinkedBlockingQueue<IBinder> idQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                // Hands the binder to the thread blocked in getOAID; an interruption during put is
                // swallowed here.
                ActionOaidClient.getIdQueue(ActionOaidClient.this).put(binder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ActionOaidClient(Context context) {
        this.mContext = context;
    }

    /**
     * Static accessor that lets the anonymous connection reach the private queue.
     */
    public static LinkedBlockingQueue getIdQueue(ActionOaidClient actionOaidClient) {
        return actionOaidClient.idQueue ;
    }

    public final String getOAID() {
        String str = "";
        try {
            Intent intent = new Intent();
            intent.setAction(NativeDecoder.decodeString(new byte[]{}, 172));
            intent.setComponent(new ComponentName(NativeDecoder.decodeString(new byte[]{}, 29), NativeDecoder.decodeString(new byte[]{}, 65)));
            // Flag 1 is Context.BIND_AUTO_CREATE, so the service is started if needed; when
            // bindService returns false nothing is ever queued and the empty string is returned.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // Blocks until the service connection delivers its binder
                    IBinder binder = this.idQueue.take();
                    str = new IdProvider.Proxy(binder).getID();
                    StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 220));
                    sb.append(str);
                } catch (Exception e) {
                } catch (Throwable th) {
                    // Only throwables that are not Exceptions get here; they unbind and then
                    // propagate past the outer catch, which handles Exceptions only.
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
