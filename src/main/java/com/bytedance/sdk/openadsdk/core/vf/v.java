/*
 * Keeps four superclass callbacks on the main looper: the error callback, the no-argument s(), and
 * the two calls taking a d, s(d) and vf(d). Each override runs the superclass directly when
 * already on the main thread. Otherwise it posts a Runnable through bz_2.x(), and that Runnable
 * goes back through a static helper and a private super$ method. The class also stamps its
 * creation time for vf().
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.d;

import java.util.function.Function;

public class v extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.uv implements s {

    /**
     * Set once at construction and returned unchanged by vf().
     */
    private long vf = System.currentTimeMillis();

    public v(Function<SparseArray<Object>, Object> function) {
        super(function);
    }

    // Lets a posted runnable reach the superclass implementation.
    public static void s(v listener, d info) {
        listener.super$s(info);
    }

    public static void vf(v listener) {
        // Despite its vf name, this helper replays the no-argument s() through super$s().
        listener.super$s();
    }

    public static void vf(v listener, int code, String message) {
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
                // The static helper is used instead of s(), so the replay reaches the superclass
                // and is not posted again.
                v.vf(v.this);
            }
        });
    }

    public static void vf(v listener, d info) {
        listener.super$vf(info);
    }

    @Override
    public void vf(int code, String reason) {
        // Null reasons become a decoded default before dispatch.
        if (null == reason)
            reason = NativeDecoder.decodeString(new byte[]{}, 74);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, reason);
            return;
        }

        // Copied into a final local because reason is reassigned above.
        final String errorMessage = reason;
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                v.vf(v.this, code, errorMessage);
            }
        });
    }

    @Override
    public void s(final d info) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.s(info);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                // The same info reference is handed over, so the superclass sees any change made
                // to it before the Runnable runs.
                v.s(v.this, info);
            }
        });
    }

    @Override
    public void vf(final d info) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(info);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                v.vf(v.this, info);
            }
        });
    }

    @Override
    public long vf() {
        return vf;
    }

    private void super$s(d info) {
        super.s(info);
    }

    private void super$s() {
        super.s();
    }

    private void super$vf(int code, String message) {
        super.vf(code, message);
    }

    private void super$vf(d info) {
        super.vf(info);
    }
}
