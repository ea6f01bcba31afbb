/*
 * Moves four superclass callbacks onto the main looper: the error callback, the no-argument s(),
 * s(fc) and vf(fc). On the main thread each override calls the superclass immediately. From
 * another thread it posts a Runnable through bz_2.x(), and that Runnable replays the call via a
 * static helper and a private super$ method, so the thread check is not repeated. Creation time is
 * kept for vf().
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.fc;

import java.util.function.Function;

import app.common.text.StringDecryptor;

public class x extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.qv implements s {

    /**
     * Captured once when the object is built and returned by vf().
     */
    private long vf = System.currentTimeMillis();

    public x(Function<SparseArray<Object>, Object> function) {
        super(function);
    }

    // Lets a posted runnable reach the superclass implementation.
    public static void s(x listener, fc info) {
        listener.super$s(info);
    }

    public static void vf(x listener) {
        // Named vf, but it replays the no-argument s() through super$s().
        listener.super$s();
    }

    public static void vf(x listener, int code, String message) {
        listener.super$vf(code, message);
    }

    @Override
    public void s() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s();
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                // Going through the helper, not s(), lets the replay reach the superclass without
                // being posted again.
                x.vf(x.this);
            }
        });
    }

    public static void vf(x listener, fc info) {
        listener.super$vf(info);
    }

    @Override
    public void vf(int code, String reason) {
        // A null reason is swapped for a decrypted default before either path.
        if (null == reason)
            reason = StringDecryptor.decryptString(new byte[]{}, 22);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, reason);
            return;
        }

        // Needed as a final copy because reason may be reassigned above.
        final String errorMessage = reason;
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                x.vf(x.this, code, errorMessage);
            }
        });
    }

    @Override
    public void s(final fc info) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s(info);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                // The info reference is captured as is, so the superclass receives the object as
                // it stands when the Runnable runs.
                x.s(x.this, info);
            }
        });
    }

    @Override
    public void vf(final fc info) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(info);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                x.vf(x.this, info);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }

    private void super$s(fc info) {
        super.s(info);
    }

    private void super$s() {
        super.s();
    }

    private void super$vf(int code, String message) {
        super.vf(code, message);
    }

    private void super$vf(fc info) {
        super.vf(info);
    }
}
