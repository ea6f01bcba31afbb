/*
 * Binder interface for returning a Bundle across processes. asInterface gives back the local
 * implementation when queryLocalInterface finds one for the decoded descriptor, and otherwise
 * wraps the binder in Proxy2. Proxy2.onResult writes a presence flag and the Bundle into a Parcel
 * and sends it as transaction code 1. When transact returns false and a static default
 * implementation is set, the call goes to that default instead.
 */
package app.ipc.callback;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.Oo.o.Oo.NativeDecoder;

public interface IBundleCallback extends IInterface {

    void onResult(Bundle data) throws RemoteException;

    abstract class Stub extends Binder implements IBundleCallback {

        // 类加载时调用解码器
        static {
            NativeDecoder.decodeString(new byte[]{}, 9);
        }

        public static IBundleCallback getDefaultImpl() {
            return Proxy2.sDefaultImpl;
        }

        /**
         * A null binder yields null. A same-process binder returns its own object, while a remote
         * binder gets a new Proxy2 on each call.
         */
        public static IBundleCallback asInterface(IBinder binder) {
            if (binder != null) {
                IInterface iface = binder.queryLocalInterface(
                        NativeDecoder.decodeString(new byte[]{}, 206));

                if (iface != null && iface instanceof IBundleCallback) {
                    return (IBundleCallback) iface;
                }

                return new Proxy2(binder);
            }

            return null;
        }

        public static class Proxy2 implements IBundleCallback {

            public IBinder remote;

            /**
             * Public and never assigned in this code; onResult turns to it only when transact
             * returns false.
             */
            public static IBundleCallback sDefaultImpl;

            public Proxy2(IBinder binder) {
                remote = binder;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void onResult(Bundle data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(
                            NativeDecoder.decodeString(new byte[]{}, 14));

                    // Flag 1 comes before the Bundle's contents and flag 0 marks null, so the
                    // receiving side can tell the two cases apart.
                    if (data != null) {
                        _data.writeInt(1);
                        data.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }

                    boolean _success = remote.transact(
                            1,
                            _data,
                            _reply,
                            0
                    );

                    // The call is rerouted only if the transaction went unhandled and a default
                    // exists. Otherwise readException rethrows any exception the remote side wrote
                    // into the reply.
                    if (!_success &&
                            getDefaultImpl() != null) {

                        getDefaultImpl().onResult(data);
                        return;
                    }

                    _reply.readException();

                } finally {
                    // Both parcels return to the pool on every path, including the early return
                    // after the default call.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
