/*
 * Declares getSerID and its binder proxy, which sends three caller-supplied strings under
 * transaction code 1 and returns the string reply, or null if the call throws.
 */
package com.kwad.sdk.core.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.common.text.StringDecryptor;

public interface SerialIdService extends IInterface {
    String getSerID(String key, String delimiter, String separator);

    final class Proxy implements SerialIdService {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        @Override
        public final String getSerID(String key, String delimiter, String separator) {
            String readString;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 216));
                // The strings are written in argument order key, delimiter, separator; parcel
                // reads are positional, so this order must match what the remote reads.
                data.writeString(key);
                data.writeString(delimiter);
                data.writeString(separator);
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                readString = reply.readString();
            } catch (Exception ignored) {
                // Because the exception is swallowed, a dead remote binder and a rejected token
                // both reach callers as null.
                readString = null;
            } finally {
                data.recycle();
                reply.recycle();
            }
            return readString;
        }
    }
}
