/*
 * Reads an identifier from a service found by action and package. getOAID binds with that intent
 * and waits for the binder to arrive through a one-slot queue. It reads both the value and a limit
 * flag through one IdTrackingService proxy, then unbinds. The caller receives only the value, and
 * an Exception at any step gives the empty string.
 */
package com.kwad.sdk.core.oaid;

import app.common.text.StringDecryptor;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.Oo.o.Oo.NativeDecoder;

import com.kwad.sdk.core.oaid.ipc.IdTrackingService;

import java.util.concurrent.LinkedBlockingQueue;


public final class PackageOaidClient {
    private Context mContext;
    private final LinkedBlockingQueue<IBinder> idQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder binder) {
            try {
                PackageOaidClient.getIdQueue(PackageOaidClient.this).put(binder);
            } catch (Exception exception) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public PackageOaidClient(Context context) {
        this.mContext = context;
    }

    public static LinkedBlockingQueue getIdQueue(PackageOaidClient packageOaidClient) {
        return packageOaidClient.idQueue;
    }

    public final String getOAID() {
        String str = "";
        try {
            // Action plus setPackage restricts matching services to that single package.
            Intent intent = new Intent(StringDecryptor.decryptString(new byte[]{}, 129));
            intent.setPackage(StringDecryptor.decryptString(new byte[]{}, 138));
            if (this.mContext.bindService(intent, this.serviceConnection, 1)) {
                try {
                    // Blocks without a timeout until onServiceConnected has put the binder.
                    IBinder binder = this.idQueue.take();
                    IdTrackingService.Proxy idTrackingService = new IdTrackingService.Proxy(binder);
                    // Both remote calls use the same binder, so they run while the service is
                    // still bound.
                    str = idTrackingService.getOaidValue();
                    boolean isOaidLimited = idTrackingService.isOaidLimited();
                    StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 120));
                    sb.append(str);
                    sb.append(StringDecryptor.decryptString(new byte[]{}, 151));
                    sb.append(isOaidLimited);
                } catch (Exception e) {
                } catch (Throwable th) {
                    this.mContext.unbindService(this.serviceConnection);
                    throw th;
                }
                // Reached after success or after a swallowed Exception, so the binding is released
                // in both cases.
                this.mContext.unbindService(this.serviceConnection);
            }
        } catch (Exception ignored) {
        }
        return str;
    }
}
