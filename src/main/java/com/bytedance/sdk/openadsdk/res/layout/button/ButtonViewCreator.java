/*
 * Builds a full-width Button in code, 48 dp tall, with a fixed view id. It has a solid-colour
 * GradientDrawable background, a label looked up from string resources by a decoded name, and 16sp
 * text in a decoded colour.
 */
package com.bytedance.sdk.openadsdk.res.layout.button;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.sdk.component.utils.ResourceUtils;
import com.bytedance.sdk.openadsdk.core.device2.ScreenUtils2;
import com.bytedance.sdk.openadsdk.res.layout.SplashLayoutFactory;

import app.common.text.StringDecryptor;

public class ButtonViewCreator implements SplashLayoutFactory {
    @Override
    public View createView(Context appConfig) {
        Button mButtonView = new Button(appConfig);
        mButtonView.setId(2114387735);
        // Height is converted from dp to pixels so the button keeps the same physical size across
        // screen densities.
        mButtonView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils2.dpToPx(appConfig, 48.0f)));
        GradientDrawable backgroundShape = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException if the decoded text is not a valid
        // colour string.
        backgroundShape.setColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 214))); 
        mButtonView.setBackground(backgroundShape);
        mButtonView.setText(ResourceUtils.getString(appConfig, NativeDecoder.decodeString(new byte[]{}, 188))); 
        mButtonView.setTextColor(Color.parseColor(StringDecryptor.decryptString(new byte[]{}, 212))); 
        // SP units make the label follow the user's font-size setting as well as density.
        mButtonView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        return mButtonView;
    }
}
