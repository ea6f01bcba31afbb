/*
 * A frame-layout container node that passes five extra property keys to attribute handling, on top
 * of the parent's property parsing.
 */
package com.bytedance.adsdk.ugeno.widget.framebase;

import android.content.Context;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.adsdk.ugeno.view.ContainerNode;
import com.bytedance.adsdk.ugeno.widget.frame.UGFrameLayout;

import app.common.text.StringDecryptor;

public abstract class FrameBase extends ContainerNode<UGFrameLayout> {

    public FrameBase(Context context) {
        super(context);
    }

    @Override
    public void render() {
        super.render();
    }


    @Override
    public void applyProperty(String property, String value) {
        super.applyProperty(property, value);
        // Every property goes to the parent first. These five decoded keys are then also passed to
        // applyAttribute.
        if (property.equals(StringDecryptor.decryptString(new byte[]{}, 90))
                || property.equals(NativeDecoder.decodeString(new byte[]{}, 103))
                || property.equals(NativeDecoder.decodeString(new byte[]{}, 152))
                || property.equals(NativeDecoder.decodeString(new byte[]{}, 43))
                || property.equals(StringDecryptor.decryptString(new byte[]{}, 3))) {
            applyAttribute(property, value);
        }
    }
}
