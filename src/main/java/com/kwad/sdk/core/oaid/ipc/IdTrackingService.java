/*
 * Binder proxy with two queries against one remote object: getOaidValue reads a string reply and
 * isOaidLimited reads an int reply, each sending transaction code 1 after its own interface token.
 * Neither method keeps state between calls; each obtains and recycles its own parcels and, on any
 * exception, returns its default of null or false.
 */
package com.kwad.sdk.core.oaid.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.Oo.o.Oo.NativeDecoder;

import app.common.text.StringDecryptor;

public interface IdTrackingService extends IInterface {
    final class Proxy implements IdTrackingService {
        private IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        /**
         * Returns the string the remote writes after its exception header, or null if the call
         * fails.
         */
        public final String getOaidValue() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result = null;
            try {
                data.writeInterfaceToken(NativeDecoder.decodeString(new byte[]{}, 44));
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

        public final boolean isOaidLimited() {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            boolean result = false;
            try {
                data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 210));
                this.remote.transact(1, data, reply, 0);
                reply.readException();
                // The reply int is mapped inversely: 0 yields true, while any other value, for
                // example 1, leaves false; a failed call also gives false.
                if (reply.readInt() == 0) {
                    result = true;
                }
            } catch (Exception ignored) {
            } finally {
                data.recycle();
                reply.recycle();
            }
            return result;
        }
    }
}
