/*
 * Gets an identifier string by binding to a remote service. buildIntent names the action and
 * component to bind to. The converter turns the returned binder into IPingService and reads the
 * string with a raw transaction on that binder. The constructor and getName pass decoded labels to
 * the base class and to callers.
 */
package com.bytedance.dr.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.dr.aidl.IPingService;

import app.common.text.StringDecryptor;

public final class ServiceOaidProvider extends AidlOaidSource<IPingService> {

    public ServiceOaidProvider() {
        super(NativeDecoder.decrypt(new byte[]{}, 97));
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent serviceIntent = new Intent();
        serviceIntent.setAction(NativeDecoder.decrypt(new byte[]{}, 131));
        serviceIntent.setComponent(new ComponentName(StringDecryptor.decrypt(new byte[]{}, 150), NativeDecoder.decrypt(new byte[]{}, 18)));
        return serviceIntent;
    }

    @Override
    public BindingTask.BinderConverter<IPingService, String> createConverter() {
        return new BindingTask.BinderConverter<IPingService, String>() {
            @Override
            public IPingService asInterface(IBinder service) {
                return IPingService.Stub.asInterface(service);
            }

            @Override
            public String call(IPingService iInterface) throws RemoteException {
                String oaid;
                // A null interface gives a null result instead of an exception.
                if (iInterface == null) {
                    oaid = null;
                } else {
                    // The cast gives access to the proxy's underlying remote binder, so the call
                    // can be made directly with its own parcels.
                    IPingService.Stub.Proxy proxy = (IPingService.Stub.Proxy) iInterface;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        // Raw call on the remote binder, transaction code 3
                        data.writeInterfaceToken(StringDecryptor.decrypt(new byte[]{}, 144));
                        // A flags value of 0 makes the call synchronous, so reply already holds
                        // the answer when transact returns.
                        proxy.remote.transact(3, data, reply, 0);
                        // Any exception the service wrote into the reply is rethrown here, before
                        // the string is read.
                        reply.readException();
                        oaid = reply.readString();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                }
                return oaid;
            }
        };
    }

    @Override
    public String getName() {
        return StringDecryptor.decrypt(new byte[]{}, 35);
    }
}
