/*
 * Gets an identifier string from a bound service in another app over Binder, and returns the empty
 * string if any step fails. getOAID binds to an explicit class name. It then waits on a one-slot
 * queue until the connection callback hands over the IBinder, reads the ID through the
 * IdLookupService proxy and unbinds in finally, so no connection outlives a call.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.oaid.ipc.IdLookupService;

import java.util.concurrent.LinkedBlockingQueue;

public final class IdServiceProvider {
    private Context mContext;
    /**
     * Capacity one: it carries the single binder from the callback to the thread waiting in
     * getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                IdServiceProvider.this.binderQueue.put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public IdServiceProvider(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String id = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(NativeDecoder.decodeString(new byte[]{}, 221), NativeDecoder.decodeString(new byte[]{}, 228));
            // Flag 1 is BIND_AUTO_CREATE; if binding fails, the block is skipped and the empty
            // string is returned.
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // take() has no time limit, and Android delivers onServiceConnected on the
                    // main thread, so calling getOAID there would never return.
                    IBinder binder = this.binderQueue.take();
                    id = new IdLookupService.Proxy(binder).getID();
                    StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 181));
                    sb.append(id);
                } catch (Exception e) {
                } finally {
                    // Reached only after a successful bind, so the connection is released even
                    // when the proxy call throws.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return id;
    }
}
