/*
 * Makes the superclass's error and ad-list callbacks run on the main looper. A main-thread call
 * passes straight through. Any other call is posted through bz_2.x() and replayed via the static
 * helpers, which call the private super$vf methods. The creation time is recorded and returned by
 * vf().
 */
package com.bytedance.sdk.openadsdk.core.vf;

import android.os.Looper;
import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.core.bz_2;
import com.bytedance.sdk.openadsdk.kk.m.s.p;

import java.util.List;
import java.util.function.Function;

import app.common.text.StringDecryptor;

public class uv extends com.bytedance.sdk.openadsdk.bz.vf.s.vf.cy implements s {

    /**
     * Taken at construction and returned unchanged by vf().
     */
    private long vf = System.currentTimeMillis();

    public uv(Function<SparseArray<Object>, Object> function) {
        super(function);
    }

    // Lets a posted runnable reach the superclass implementation.
    public static void vf(uv listener, int code, String message) {
        // Uses super$vf instead of vf, so the replay bypasses the thread check and cannot loop
        // back into another post.
        listener.super$vf(code, message);
    }

    public static void vf(uv listener, List ads) {
        listener.super$vf(ads);
    }

    @Override
    public void vf(int code, String reason) {
        // A null reason becomes a decrypted default before either path.
        if (null == reason)
            reason = StringDecryptor.decryptString(new byte[]{}, 179);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(code, reason);
            return;
        }

        // reason is reassigned above, so this final copy is what the Runnable captures.
        final String errorMessage = reason;
        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                uv.vf(uv.this, code, errorMessage);
            }
        });
    }

    @Override
    public void vf(final List<p> ads) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.vf(ads);
            return;
        }

        bz_2.x().post(new Runnable() {
            @Override
            public void run() {
                uv.vf(uv.this, ads);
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
