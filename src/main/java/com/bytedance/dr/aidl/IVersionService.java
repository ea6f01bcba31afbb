/*
 * Client side of a version service: asInterface wraps a binder in Proxy unless a local
 * IVersionService is registered under the decrypted descriptor, and Proxy.getVersion sends
 * transaction code 1 and reads one string.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.common.text.StringDecryptor;

public interface IVersionService extends IInterface {
    public abstract class Stub extends Binder implements IVersionService {
        public Stub() {
        }

        public static IVersionService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 9));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IVersionService)) ? new Proxy(iBinder) : (IVersionService) queryLocalInterface;
        }

        public static class Proxy implements IVersionService {
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String getVersion() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 45));
                    // The boolean from transact is not checked, and no default implementation
                    // exists here, so the reply is read whether or not the call was handled.
                    this.remote.transact(1, obtain, obtain2, 0);
                    // readException rethrows any exception the remote side wrote; the finally
                    // block recycles both pooled parcels on success or failure.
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
