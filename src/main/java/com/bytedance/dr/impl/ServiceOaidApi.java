/*
 * Gets the identifier from a service reached by an action and package, using two callback binders
 * that the service calls back into. getOaid() runs a BindingTask whose converter sends
 * transactions 2 and 3 to register firstService and secondService with the remote side. After
 * execute() returns, the values are read from the callback fields. The converter itself always
 * returns an empty string, so the result comes only from those fields.
 */
package com.bytedance.dr.impl;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.applog.log.LoggerImpl;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.bdtracker.StringBuilders;
import com.bytedance.dr.aidl.IConfigService;
import com.bytedance.dr.honor.OaidBoolCallback;
import com.bytedance.dr.honor.OaidStringCallback;

import app.common.text.StringDecryptor;

public class ServiceOaidApi extends AidlOaidSource<IConfigService> {

    /**
     * These callback objects are shared between the converter, which hands their binders to the
     * service, and getOaid(), which reads their values afterwards.
     */
    public final OaidStringCallback firstService = new OaidStringCallback();
    public final OaidBoolCallback secondService = new OaidBoolCallback();

    public ServiceOaidApi() {
        super(StringDecryptor.decryptString(new byte[]{}, 75));
    }

    @Override
    public OaidResult getOaid(Context context) {
        Intent intent = buildIntent(context);
        BindingTask.BinderConverter<IConfigService, String> converter = createConverter();
        // The values in the callback fields are read as soon as execute() returns, so the
        // OaidResult holds whatever the callbacks contain at that moment.
        new BindingTask<>(context, intent, converter).execute();

        OaidResult oaidResult = new OaidResult();
        oaidResult.oaid = firstService.oaid;
        // The limit-tracking flag is taken from the second callback's oaid field, not from the
        // first callback.
        oaidResult.limitTracking = secondService.oaid;
        LoggerImpl.global().debug(NativeDecoder.decodeString(new byte[]{}, 36),
                StringBuilders.of(NativeDecoder.decodeString(new byte[]{}, 68)).append(oaidResult.oaid).toString());
        return oaidResult;
    }

    @Override
    public Intent buildIntent(Context context) {
        Intent intent = new Intent();
        // The action and package together limit resolution to services in that package that handle
        // this action.
        intent.setAction(NativeDecoder.decodeString(new byte[]{}, 94));
        intent.setPackage(NativeDecoder.decodeString(new byte[]{}, 37));
        return intent;
    }

    @Override
    public BindingTask.BinderConverter<IConfigService, String> createConverter() {
        return new BindingTask.BinderConverter() {
            @Override
            public Object asInterface(IBinder binder) {
                return IConfigService.Stub.asInterface(binder);
            }

            @Override
            public Object call(Object o) throws RemoteException {
                // A binder that could not be converted is logged and yields null, and no callback
                // is registered.
                if (o == null) {
                    LoggerImpl.global().error(StringDecryptor.decryptString(new byte[]{}, 33));
                    return null;
                }
                IConfigService.Stub.Proxy proxy = (IConfigService.Stub.Proxy) o;

                // Transaction 2: register the first callback
                IInterface first = firstService;
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 213));
                    // writeStrongBinder passes the local callback's binder, so the remote side can
                    // call it back; a null callback is written as a null binder.
                    data.writeStrongBinder(first != null ? first.asBinder() : null);
                    proxy.remote.transact(2, data, reply, 0);
                    // readException rethrows a failure reported by the service, which stops the
                    // second registration from being sent.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

                // Transaction 3: register the second callback
                IInterface second = secondService;
                Parcel data2 = Parcel.obtain();
                Parcel reply2 = Parcel.obtain();
                try {
                    data2.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 64));
                    data2.writeStrongBinder(second != null ? second.asBinder() : null);
                    proxy.remote.transact(3, data2, reply2, 0);
                    reply2.readException();
                } finally {
                    reply2.recycle();
                    data2.recycle();
                }
                // An empty string stands for success; the identifier itself reaches the caller
                // only through the callback fields.
                return "";
            }
        };
    }

    @Override
    public String getName() {
        return NativeDecoder.decodeString(new byte[]{}, 219);
    }
}
