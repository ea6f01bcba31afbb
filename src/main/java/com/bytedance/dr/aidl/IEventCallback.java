/*
 * Receiving side of an event callback: a subclass of Stub implements reportEvent and reportBundle,
 * and onTransact turns incoming Binder transactions into calls to them. The constructor attaches
 * the stub as its own local interface under a decoded descriptor.
 */
package com.bytedance.dr.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public interface IEventCallback extends IInterface {
    void reportBundle(int i, Bundle bundle);

    void reportEvent(int i, long j, boolean z, float f, double d, String str);

    public abstract class Stub extends Binder implements IEventCallback {
        public Stub() {
            attachInterface(this, NativeDecoder.decodeString(new byte[]{}, 190));
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            Bundle bundle;
            boolean z;
            String decryptString = StringDecryptor.decryptString(new byte[]{}, 149);
            if (i != 1) {
                bundle = null;
                if (i != 2) {
                    // 1598968902 is IBinder.INTERFACE_TRANSACTION. The reply is just the
                    // descriptor, with no exception header.
                    if (i != 1598968902) {
                        return super.onTransact(i, parcel, parcel2, i2);
                    }
                    parcel2.writeString(decryptString);
                    return true;
                }
                parcel.enforceInterface(decryptString);
                int readInt = parcel.readInt();
                // A nonzero int flag comes before a bundle that is present; a zero flag leaves the
                // bundle null for reportBundle.
                if (parcel.readInt() != 0) {
                    bundle = Bundle.CREATOR.createFromParcel(parcel);
                }
                reportBundle(readInt, bundle);
            } else {
                parcel.enforceInterface(decryptString);
                int readInt2 = parcel.readInt();
                // Fields must be read in the sender's write order: int, long, an int used as a
                // boolean, then float, double and string, which are read as the arguments are
                // evaluated left to right.
                long readLong = parcel.readLong();
                if (parcel.readInt() != 0) {
                    z = true;
                } else {
                    z = false;
                }
                reportEvent(readInt2, readLong, z, parcel.readFloat(), parcel.readDouble(), parcel.readString());
            }
            // Codes 1 and 2 both end with an empty exception header so the caller's readException
            // returns normally.
            parcel2.writeNoException();
            return true;
        }
    }
}
