/*
 * Plugs one bound service into AidlOaidSource. It supplies an explicit class-name intent and a
 * converter whose call fetches a string through IVersionService.getVersion.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.dr.aidl.IVersionService;

import app.common.text.StringDecryptor;

public final class ServiceOaidApi2 extends AidlOaidSource<IVersionService> {

    public ServiceOaidApi2() {
        super(StringDecryptor.decryptString(new byte[]{}, 27));
    }

    @Override
    public Intent buildIntent(Context context) {
        final Intent intent = new Intent();
        // setClassName takes a package and a class name, so the bind is aimed at exactly one
        // service.
        intent.setClassName(StringDecryptor.decryptString(new byte[]{}, 113), NativeDecoder.decodeString(new byte[]{}, 28));
        return intent;
    }

    @Override
    public BindingTask.BinderConverter<IVersionService, String> createConverter() {
        return new BindingTask.BinderConverter<IVersionService, String>() {
            @Override
            public IVersionService asInterface(IBinder binder) {
                return IVersionService.Stub.asInterface(binder);
            }

            @Override
            public String call(IVersionService binderObj) throws RemoteException {
                // Like FallbackOaidApi, this casts to the Proxy type; the string from getVersion
                // becomes the converter's result.
                return ((IVersionService.Stub.Proxy) binderObj).getVersion();
            }
        };
    }

    @Override
    public String getName() {
        return StringDecryptor.decryptString(new byte[]{}, 102);
    }
}
