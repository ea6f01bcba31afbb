package com.bytedance.dr.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

@RunWith(RobolectricTestRunner.class)
public class VendorOaidApiTest {
    /** A vendor OAID service: transaction 1 answers the id, transaction 2 the limit-tracking flag. */
    private static final class VendorService extends Binder {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            if (code == 1) {
                reply.writeString("oaid-from-vendor");
            } else {
                reply.writeInt(1);
            }
            return true;
        }
    }

    @Test
    public void readsTheIdAndFlagFromTheBoundVendorService() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.vendor.oaid", "OaidService"), new VendorService());
        final VendorOaidApi api = new VendorOaidApi();
        api.vendorPackage = "com.vendor.oaid";

        ExecutorService worker = Executors.newSingleThreadExecutor();
        Future<VendorOaidApi.OaidResult> pending = worker.submit(new Callable<VendorOaidApi.OaidResult>() {
            @Override
            public VendorOaidApi.OaidResult call() {
                return api.getOaid(app);
            }
        });
        while (!pending.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        worker.shutdown();

        VendorOaidApi.OaidResult result = pending.get();
        assertEquals("oaid-from-vendor", result.oaid);
        assertTrue(result.limitTracking);
    }
}
