package com.kwad.sdk.core.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.common.text.StringDecryptor;

/**
 * Declares getOAID and a binder proxy implementing it: the proxy sends transaction code 1 with
 * only the interface token and returns the string in the reply, or null when any step throws.
 */
public interface OaidLookupService extends IInterface {
    String getOAID();

    final class Proxy implements OaidLookupService {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        @Override
        public final String getOAID() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 51));
                // The reply starts with an exception header, so readException must run before
                // readString to keep the read position on the result.
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                result = reply.readString();
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            return result;
        }
    }
}
