/*
 * Gets an identifier from a remote service whose getStatus call returns it. getOaid first starts
 * that service with an explicit class and an action. The start intent carries the caller's package
 * name and a boolean flag as extras. It then returns the inherited getOaid result. buildIntent
 * gives the separate intent used for binding, which also carries the package name. The converter
 * reads the string through getStatus.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.dr.OaidApi;
import com.bytedance.dr.aidl.IStatusService;

import app.common.text.StringDecryptor;

public final class StartServiceOaidProvider extends AidlOaidSource<IStatusService> {
    @Override
    public OaidApi.OaidResult getOaid(@NonNull Context context) {
        String packageName = context.getPackageName();
        Intent intent = new Intent();
        intent.setClassName(NativeDecoder.decrypt(new byte[]{}, 77), StringDecryptor.decrypt(new byte[]{}, 32));
        intent.setAction(NativeDecoder.decrypt(new byte[]{}, 234));
        intent.putExtra(NativeDecoder.decrypt(new byte[]{}, 36), packageName);
        // startService can throw, for example a SecurityException or an IllegalStateException when
        // background starts are refused. The error is logged and the lookup goes on.
        try {
            intent.putExtra(StringDecryptor.decrypt(new byte[]{}, 202), true);
            context.startService(intent);
        } catch (Exception e) {
            LoggerImpl.global().error(1, StringDecryptor.decrypt(new byte[]{}, 38), e, new Object[0]);
        }
        // Runs whether or not starting the service succeeded.
        return super.getOaid(context);
    }

    public StartServiceOaidProvider() {
        super(NativeDecoder.decrypt(new byte[]{}, 215));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setClassName(NativeDecoder.decrypt(new byte[]{}, 73), StringDecryptor.decrypt(new byte[]{}, 18));
        serviceIntent.setAction(NativeDecoder.decrypt(new byte[]{}, 21));
        String packageName;
        // The package name is added as an extra, so the bound service receives the calling app's
        // package.
        serviceIntent.putExtra(StringDecryptor.decrypt(new byte[]{}, 209), packageName = context.getPackageName());
        return serviceIntent;
    }

    @Override
    public BindingTask.BinderConverter<IStatusService, String> createConverter() {
        return new BindingTask.BinderConverter<IStatusService, String>() {
            @Override
            public IStatusService asInterface(IBinder service) {
                return IStatusService.Stub.asInterface(service);
            }

            @Override
            public String call(IStatusService iInterface) throws RemoteException {
                // A null interface gives null; otherwise the proxy's getStatus answer is the
                // result.
                return iInterface == null ? null : ((IStatusService.Stub.Proxy) iInterface).getStatus();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecryptor.decrypt(new byte[]{}, 82);
    }
}
