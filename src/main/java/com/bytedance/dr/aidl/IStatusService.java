/*
 * Client side of a status service: asInterface yields a local IStatusService or a Proxy, and
 * Proxy.getStatus sends transaction code 1 and reads back one string. A static defaultImpl on
 * Proxy, read through Stub.getDefaultImpl, answers calls the remote side does not handle.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;

public interface IStatusService extends IInterface {
    public abstract class Stub extends Binder implements IStatusService {
        public Stub() {
        }

        public static IStatusService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        public static IStatusService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(NativeDecoder.decodeString(new byte[]{}, 121));
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IStatusService)) {
                return new Proxy(iBinder);
            }
            return (IStatusService) queryLocalInterface;
        }

        public static class Proxy implements IStatusService {
            public static IStatusService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            /**
             * Both parcels come from the shared pool and are recycled in finally on every path,
             * the fallback return and a thrown RemoteException included.
             */
            public String getStatus() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(NativeDecoder.decodeString(new byte[]{}, 179));
                    // Falls back to the default implementation when the remote side does not handle the call
                    if (!this.remote.transact(1, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // defaultImpl must be a Proxy here, since it is cast before getStatus is
                        // called on it.
                        return ((Proxy) Stub.getDefaultImpl()).getStatus();
                    }
                    // readException rethrows any exception the remote side wrote, before the
                    // string is read.
                    obtain2.readException();
                    String readString = obtain2.readString();
                    return readString;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
