package com.bytedance.adsdk.ugeno.widget.textview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.bytedance.adsdk.ugeno.widget.text.UGTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.text.StringDecryptor;

/** A text widget with a pressed text color shows its own text color again once released. */
@RunWith(RobolectricTestRunner.class)
public class TextWidgetTest {

    @Test
    public void releaseRestoresTheNormalTextColor() {
        Context context = RuntimeEnvironment.getApplication();
        TextWidget widget = new TextWidget(context);
        widget.view = new UGTextView(context); // the stand-in TextBase creates no view
        widget.view.setTextColor(Color.BLUE);
        widget.applyProperty(StringDecryptor.decryptString(new byte[]{}, 149), "#ff0000");

        widget.onTouchDown();
        widget.onTouchUp();
        assertEquals(Color.BLUE, widget.view.getCurrentTextColor());
    }
}
