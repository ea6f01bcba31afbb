/*
 * Binder proxy that fetches one identifier string from a remote service using transaction code 3;
 * the result starts as null and stays null if writing, transacting or reading throws.
 */
package com.kwad.sdk.core.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.common.text.StringDecryptor;

public interface IdProvider extends IInterface {
    final class Proxy implements IdProvider {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        public final String getID() {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            String readString = null;
            try {
                obtain.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 74));
                // Flags 0 makes this a synchronous call, so the reply parcel is already filled
                // when transact returns.
                this.remote.transact(3, obtain, obtain2, 0);
                obtain2.readException();
                readString = obtain2.readString();
            } catch (Exception ignored) {
            } finally {
                // Recycling in finally returns both parcels to the pool even after an exception.
                obtain.recycle();
                obtain2.recycle();
            }
            return readString;
        }
    }
}
