/*
 * Local binder object that a remote side calls into: Stub attaches itself under a descriptor and
 * onTransact dispatches incoming codes. Code 2 delivers a result code and an optional Bundle to
 * notifyResult, which subclasses implement; code 1 reads and discards a fixed set of values; the
 * interface transaction code returns a descriptor; other codes go to Binder.
 */
package com.kwad.sdk.core.oaid.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public interface ResultCallback extends IInterface {
    abstract class Stub extends Binder implements ResultCallback {
        public Stub() {
            attachInterface(this, StringDecryptor.decryptString(new byte[]{}, 38));
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == 1) {
                data.enforceInterface(StringDecryptor.decryptString(new byte[]{}, 25));
                data.readInt();
                data.readLong();
                data.readInt();
                data.readFloat();
                data.readDouble();
                data.readString();
                reply.writeNoException();
                return true;
            } else if (code == 2) {
                data.enforceInterface(StringDecryptor.decryptString(new byte[]{}, 147));
                // The int after the result code is a presence flag: nonzero means a Bundle follows
                // and is unparcelled, 0 means params is null. Java evaluates arguments left to
                // right, so the result code is read first.
                notifyResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
                reply.writeNoException();
                return true;
            } else if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            } else {
                // Interface transaction: reply with the descriptor
                reply.writeString(NativeDecoder.decodeString(new byte[]{}, 217));
                return true;
            }
        }

        public abstract void notifyResult(int resultCode, Bundle params);
    }
}
