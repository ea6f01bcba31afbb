/*
 * Gets the identifier from a bound service named by an explicit package and class, using
 * AidlOaidSource for the binding. The converter made here turns the service binder into an
 * IListener proxy and performs one raw transaction that returns the id string. buildIntent() and
 * createConverter() are the two hooks that the base class and BindingTask use to reach the
 * service.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.dr.aidl.IListener;

import app.common.text.StringDecryptor;

public final class ClassNameOaidApi extends AidlOaidSource<IListener> {

    public ClassNameOaidApi() {
        super(NativeDecoder.decodeString(new byte[]{}, 181));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        // An explicit component is set, so the intent resolves only to that one class in that one
        // package.
        intent.setClassName(NativeDecoder.decodeString(new byte[]{}, 241), NativeDecoder.decodeString(new byte[]{}, 249));
        return intent;
    }

    @Override
    public BindingTask.BinderConverter<IListener, String> createConverter() {
        return new BindingTask.BinderConverter() {
            @Override
            public Object asInterface(IBinder binder) {
                return IListener.Stub.asInterface(binder);
            }

            @Override
            public Object call(Object o) throws RemoteException {
                // A null interface means the binder could not be converted, and the result is null
                // rather than a crash.
                if (o == null) {
                    return null;
                }
                IListener.Stub.Proxy proxy = (IListener.Stub.Proxy) o;
                String oaid;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The interface token must match what the remote stub expects, or the service
                    // rejects the transaction.
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 234));
                    proxy.remote.transact(1, data, reply, 0);
                    // readException() rethrows any exception the service reported, before the
                    // reply string is read.
                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    // Both parcels are recycled in finally, so they go back to the pool even when
                    // transact or readException throws.
                    reply.recycle();
                    data.recycle();
                }
                return oaid;
            }
        };
    }

    @Override
    public String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 91);
    }
}
