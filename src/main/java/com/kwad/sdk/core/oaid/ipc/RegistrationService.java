/*
 * Binder proxy that registers and unregisters a ResultCallback with a remote service, sending
 * transaction code 2 for register and 3 for unregister. Each call passes the callback as a strong
 * binder, so the remote can call back into this process through ResultCallback.Stub.onTransact,
 * which hands results to notifyResult. Any Throwable from building, sending or reading is
 * swallowed, so neither method reports whether it succeeded.
 */
package com.kwad.sdk.core.oaid.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import app.common.text.StringDecryptor;

public interface RegistrationService extends IInterface {
    final class Proxy extends Binder implements RegistrationService {
        private final IBinder remote;

        public Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public final IBinder asBinder() {
            return this.remote;
        }

        public final void register(ResultCallback callback) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 79));
                // A null callback is written as a null binder; a non-null one is cast to
                // ResultCallback.Stub, so it must be a Stub instance.
                data.writeStrongBinder(callback != null ? (ResultCallback.Stub) callback : null);
                this.remote.transact(2, data, reply, 0);
                new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 208)).append(remote);
                reply.readException();
            } catch (Throwable th) {
            } finally {
                data.recycle();
                reply.recycle();
            }
        }

        public final void unregister(ResultCallback callback) {
            IBinder iBinder;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 59));
                if (callback != null) {
                    iBinder = (ResultCallback.Stub) callback;
                } else {
                    iBinder = null;
                }
                data.writeStrongBinder(iBinder);
                // Same flow as register but with code 3; the reply carries nothing beyond the
                // exception header.
                this.remote.transact(3, data, reply, 0);
                reply.readException();
            } catch (Throwable th) {
            } finally {
                reply.recycle();
                data.recycle();
            }
        }
    }
}
