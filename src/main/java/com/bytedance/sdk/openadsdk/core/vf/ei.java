/*
 * Keeps the superclass's error and ad-list callbacks on the main looper. Calls made on the main
 * thread reach the superclass at once. Calls from other threads are posted through bz_2.x() and
 * come back through a static helper and a private super$vf method. The creation time is kept for
 * vf().
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.g;

import java.util.List;
import java.util.function.Function;

public class ei extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.x implements s {

    /**
     * Set once when the object is built and returned unchanged by vf().
     */
    private long vf = System.currentTimeMillis();

    public ei(Function<SparseArray<Object>, Object> function) {
        super(function);
    }

    // Lets a posted runnable reach the superclass implementation.
    public static void vf(ei listener, int code, String message) {
        // Going to super$vf, not the overriding vf, keeps the replay from hitting the thread check
        // and being posted again.
        listener.super$vf(code, message);
    }

    public static void vf(ei listener, List ads) {
        listener.super$vf(ads);
    }

    @Override
    public void vf(int code, String reason) {
        // A null reason gets a decoded default first, so both paths pass the same value on.
        if (null == reason)
            reason = NativeDecoder.decodeString(new byte[]{}, 181);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, reason);
            return;
        }

        // A final copy is needed because reason is reassigned above.
        final String errorMessage = reason;
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                ei.vf(ei.this, code, errorMessage);
            }
        });
    }

    @Override
    public void vf(final List<g> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                ei.vf(ei.this, ads);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }

    private void super$vf(int code, String message) {
        super.vf(code, message);
    }

    private void super$vf(List ads) {
        super.vf(ads);
    }
}
