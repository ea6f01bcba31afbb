/*
 * Converts a bound service binder into an IWatchdogService proxy and reads two values from it with
 * raw Binder transactions. The first returns the id string and the second returns an int flag, and
 * together they form a Pair of the string and a boolean. The code needs the order shown: each
 * transaction uses its own pair of parcels, which is recycled before the next one is obtained.
 */
package com.bytedance.dr.impl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.bdtracker.BindingTask;
import com.bytedance.dr.aidl.IWatchdogService;

import app.common.text.StringDecryptor;

public class PairBinderCallback implements BindingTask.BinderConverter {
    @Override
    public Object asInterface(IBinder binder) {
        return IWatchdogService.Stub.asInterface(binder);
    }

    @Override
    public Object call(Object impl) throws RemoteException {
        // A null interface returns null rather than a Pair, so callers must handle a null result
        // as well as a Pair.
        if (impl == null) {
            return null;
        }
        IWatchdogService.Stub.Proxy proxy = (IWatchdogService.Stub.Proxy) impl;

        // Transaction 1: read the id string
        String oaid;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(NativeDecoder.decodeString(new byte[]{
                    -29, -116, -29, -64, -67, -20, -102, 88, 11, 73,
                    20, -3, -48, -12, -14, 0, -10, 7, -58, -58,
                    32, 87, -52, 107, 39, -115, -112, -111, 124, -80,
                    54, 124, 10, 83, 114, -86, 107, -31, 86, -29,
                    -73, 66, 86, 118, -37, 83, 34, -128, 114, -52,
                    71, 49, 28}, 60));
            proxy.remote.transact(1, data, reply, 0);
            // A remote exception is rethrown here, which ends the call before transaction 2 runs.
            reply.readException();
            oaid = reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }

        // Transaction 2: read the limit flag
        boolean trackLimited;
        Parcel data2 = Parcel.obtain();
        Parcel reply2 = Parcel.obtain();
        try {
            data2.writeInterfaceToken(StringDecryptor.decryptString(new byte[]{}, 248));
            proxy.remote.transact(2, data2, reply2, 0);
            reply2.readException();
            // Any non-zero int counts as true; for example, a reply of 1 or -1 gives true, and 0
            // gives false.
            trackLimited = reply2.readInt() != 0;
        } finally {
            reply2.recycle();
            data2.recycle();
        }
        // The flag is boxed, so the result is a Pair of String and Boolean; the string may be null
        // if the service wrote none.
        return new Pair<>(oaid, trackLimited);
    }

    public PairBinderCallback(VendorOaidApi owner) {
    }
}
