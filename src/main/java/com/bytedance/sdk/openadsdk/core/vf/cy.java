/*
 * Routes the superclass's error and ad-list callbacks onto the main looper. A call already on the
 * main thread goes straight to the superclass. A call from any other thread is posted through
 * bz_2.x() and replayed later by the static helpers and private super$vf methods. The class also
 * stamps its creation time for vf().
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.b;

import java.util.List;
import java.util.function.Function;

public class cy extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.m implements s {

    private long vf = System.currentTimeMillis();

    public cy(Function<SparseArray<Object>, Object> function) {
        super(function);
    }

    // Lets a posted runnable reach the superclass implementation.
    public static void vf(cy listener, int code, String message) {
        // Calling super$vf rather than vf skips the looper check, so a replayed call is never
        // posted a second time.
        listener.super$vf(code, message);
    }

    public static void vf(cy listener, List ads) {
        listener.super$vf(ads);
    }

    @Override
    public void vf(int code, String reason) {
        // A null reason is replaced with a decoded default before either path runs.
        if (null == reason)
            reason = NativeDecoder.decodeString(new byte[]{}, 135);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, reason);
            return;
        }

        // Needed because reason may be reassigned above, so the Runnable cannot capture it
        // directly.
        final String errorMessage = reason;
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                cy.vf(cy.this, code, errorMessage);
            }
        });
    }

    @Override
    public void vf(final List<b> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                cy.vf(cy.this, ads);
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
