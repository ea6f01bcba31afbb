/*
 * A frame widget that captures one property as raw text in applyProperty and parses it into four
 * floats at render time, after replacing the macros in each part from the binding data. All other
 * properties pass through to the frame widget unchanged.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.component.interact;

import app.common.text.StringDecryptor;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.adsdk.ugeno.widget.frame.FrameWidget;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.upie.macro.MacroReplacer;


public class PaddingFrameView extends FrameWidget {
    private String pendingPadding;
    /**
     * Four slots filled by index from the parsed parts. They start at 0 and keep earlier values
     * when a later parse skips or fails a slot.
     */
    private final float[] paddingValues = new float[]{0, 0, 0, 0};

    public PaddingFrameView(Context context) {
        super(context);
    }

    @Override
    public void applyProperty(String attr, String value) {
        if (TextUtils.equals(attr, StringDecryptor.decryptString(new byte[]{}, 124))) {
            pendingPadding = value;
        } else {
            super.applyProperty(attr, value);
        }
    }

    @Override
    public void render() {
        // Parsing runs before super.render, so the values are ready when the frame renders and the
        // macros use the binding data current at render time.
        parsePadding(pendingPadding);
        super.render();
    }

    private void parsePadding(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }

        String trim = value.trim();
        // The first and last characters are dropped, so a trimmed value of two characters or fewer
        // has no content and is ignored.
        if (trim.length() <= 2) {
            return;
        }

        String rotation = trim.substring(1, trim.length() - 1);

        String[] angles = rotation.split(StringDecryptor.decryptString(new byte[]{}, 62));
        // Any number of parts other than four leaves every slot unchanged.
        if (angles == null || angles.length != 4) {
            return;
        }
        for (int i = 0; i < angles.length; i++) {
            String angleStr = angles[i];
            if (!TextUtils.isEmpty(angleStr)) {
                String replaced = MacroReplacer.replaceMacros(angleStr.trim(), bindingData);
                // An unparsable part is logged and its slot keeps its previous value, while the
                // other parts still apply.
                try {
                    paddingValues[i] = Float.parseFloat(replaced);
                } catch (NumberFormatException e) {
                    Logger2.logError(e);
                }
            }
        }

    }

    /**
     * Returns the internal array itself, so callers see later parses and can modify it.
     */
    public float[] getPaddingValues() {
        return paddingValues;
    }

}
