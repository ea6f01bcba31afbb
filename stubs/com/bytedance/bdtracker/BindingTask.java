// Stand-in for the ad SDK's internal BindingTask (not in the sources): binds a service, turns its binder into the
// service interface, runs one call on it and unbinds; execute() waits for the connection on a worker thread.
package com.bytedance.bdtracker;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class BindingTask<S, T> {
    private static final long TIMEOUT_MS = 3000;

    private final Context context;
    private final Intent intent;
    private final BinderConverter<S, T> converter;

    public BindingTask(Context context, Intent intent, BinderConverter<S, T> converter) {
        this.context = context;
        this.intent = intent;
        this.converter = converter;
    }

    public T execute() {
        final CountDownLatch connected = new CountDownLatch(1);
        final IBinder[] binder = new IBinder[1];
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = service;
                connected.countDown();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                return null;
            }
            if (!connected.await(TIMEOUT_MS, TimeUnit.MILLISECONDS) || binder[0] == null) {
                return null;
            }
            return converter.call(converter.asInterface(binder[0]));
        } catch (Throwable e) {
            Log.w("BindingTask", "service call failed", e);
            return null;
        } finally {
            try {
                context.unbindService(connection);
            } catch (Throwable ignored) {
            }
        }
    }

    public interface BinderConverter<S, T> {
        S asInterface(IBinder binder);

        T call(S service) throws RemoteException;
    }
}
