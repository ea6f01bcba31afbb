/*
 * Fetches an OAID from a service in another app over Binder, and names the caller by putting this
 * app's package name into the bind intent as an extra. getOAID binds to an explicit class with an
 * action and blocks on a one-slot queue until the connection callback supplies the IBinder. It
 * then reads the value through the OaidLookupService proxy and unbinds in finally. Exceptions at
 * any step are swallowed, and the empty string is returned.
 */
package com.kwad.sdk.core.oaid;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.oaid.ipc.OaidLookupService;

import java.util.concurrent.LinkedBlockingQueue;

import app.common.text.StringDecryptor;

public final class ServiceOaidProvider {
    public Context mContext;
    /**
     * Capacity one: it passes the binder from onServiceConnected to the thread waiting in getOAID.
     */
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                ServiceOaidProvider.this.binderQueue.put(iBinder);
            } catch (Exception e) {
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public ServiceOaidProvider(Context context) {
        this.mContext = context;
    }

    public final String getOAID() {
        String oaid = "";
        try {
            Intent intent = new Intent();
            intent.setClassName(StringDecryptor.decryptString(new byte[]{}, 141), NativeDecoder.decodeString(new byte[]{}, 54));
            intent.setAction(StringDecryptor.decryptString(new byte[]{}, 182));
            intent.putExtra(StringDecryptor.decryptString(new byte[]{}, 156), this.mContext.getPackageName());
            // Flag 1 is BIND_AUTO_CREATE. If it returns false, the proxy call and the unbind are
            // both skipped.
            boolean bindService = this.mContext.bindService(intent, this.serviceConnection, 1);
            StringBuilder sb = new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 105));
            sb.append(bindService);
            if (bindService) {
                try {
                    // take() waits without a time limit, and the callback is delivered on the main
                    // thread, so getOAID called there would never return.
                    IBinder binder = this.binderQueue.take();
                    oaid = new OaidLookupService.Proxy(binder).getOAID();
                    StringBuilder resultLog = new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 134));
                    resultLog.append(oaid);
                } catch (Exception e) {
                } finally {
                    // Releases the binding after a successful bind even when the proxy call
                    // throws, so each call leaves no connection open.
                    this.mContext.unbindService(this.serviceConnection);
                }
            }
        } catch (Exception e) {
        }
        return oaid;
    }
}
