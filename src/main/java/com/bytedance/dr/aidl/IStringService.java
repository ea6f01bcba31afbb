/*
 * Client side of a string lookup service: Proxy.query sends its argument under transaction code 2
 * and returns the string in the reply. A static Proxy.defaultImpl handles the call when the
 * transaction is not handled, and Stub.asInterface picks a local implementation or wraps the
 * binder.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public interface IStringService extends IInterface {
    public abstract class Stub extends Binder implements IStringService {
        public Stub() {
        }

        public static IStringService getDefaultImpl() {
            return Proxy.defaultImpl;
        }

        /**
         * Null gives null. A same-process IStringService under the decrypted descriptor is
         * returned directly, and any other binder gets a new Proxy.
         */
        public static IStringService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecryptor.decryptString(new byte[]{}, 183));
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IStringService)) ? new Proxy(iBinder) : (IStringService) queryLocalInterface;
        }

        public static class Proxy implements IStringService {
            public static IStringService defaultImpl;
            public IBinder remote;

            public Proxy(IBinder iBinder) {
                this.remote = iBinder;
            }

            public String query(String str) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    // The interface token goes first and the query string after it, the order the
                    // receiving side must read them in.
                    obtain.writeInterfaceToken(NativeDecoder.decodeString(new byte[]{}, 246));
                    obtain.writeString(str);
                    // Falls back to the default implementation when the remote side does not handle the call
                    if (!this.remote.transact(2, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback runs query again with the same str on defaultImpl, which
                        // must be a Proxy for the cast to hold; the finally block still recycles
                        // both parcels.
                        return ((Proxy) Stub.getDefaultImpl()).query(str);
                    }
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
