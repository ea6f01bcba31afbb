/*
 * Client-side binder proxy that asks a remote service for an identifier string: getID writes an
 * interface token, sends transaction code 1 with no arguments and reads back one string, returning
 * null whenever any step throws.
 */
package com.kwad.sdk.core.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.Oo.o.Oo.NativeDecoder;

public interface IdLookupService extends IInterface {
    final class Proxy implements IdLookupService {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        public final String getID() {
            String readString;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                // The token is the string returned by NativeDecoder.decodeString; if the remote
                // rejects the call, readException throws and getID returns null.
                data.writeInterfaceToken(NativeDecoder.decodeString(new byte[]{}, 24));
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                readString = reply.readString();
            } catch (Exception ignored) {
                readString = null;
            } finally {
                reply.recycle();
                data.recycle();
            }
            return readString;
        }
    }
}
