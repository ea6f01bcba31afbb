/*
 * Posted work that shows one of two fixed toast messages, using the context of the widget behind
 * the given LinkResultListener. The second message appears only when flag is true and text equals
 * a fixed value; every other case shows the first.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ToastUtils;

import app.common.text.StringDecryptor;

public class ToastRunnable implements Runnable {
    public final LinkResultListener parent;
    public final boolean flag;
    public final String text;

    public ToastRunnable(LinkResultListener parent, boolean flag, String text) {
        this.parent = parent;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public void run() {
        if (!flag || !StringDecryptor.decryptString(new byte[] {}, 57).equals(text)) {
            ToastUtils.show(parent.outer.context, NativeDecoder.decodeString(new byte[] {}, 202), 0);
        } else {
            ToastUtils.show(parent.outer.context, NativeDecoder.decodeString(new byte[] {}, 97), 0);
        }
    }
}
