/*
 * Makes a pager that slides pages sideways look vertical. Pages whose position is within [-1, 1]
 * are shown and moved, and the others are hidden. When type matches a set string, an extra flip
 * around the X axis is added.
 */
package com.bytedance.adsdk.ugeno.swiper.transform;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.viewpager.ViewPager;

import app.common.text.StringDecryptor;

public class VerticalPageTransformer implements ViewPager.cy {
    private String type;

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public void vf(View view, float position) {
        if (position < -1) {
            view.setAlpha(0);
        } else if (position <= 1) {
            float factor;

            view.setAlpha(1);
            // 抵消水平滑动，改为竖直方向移动
            view.setTranslationX(view.getWidth() * -position);
            factor = view.getHeight() * position;
            view.setTranslationY(factor);
        } else {
            view.setAlpha(0);
        }
        if (TextUtils.equals(type, StringDecryptor.decryptString(new byte[]{}, 163))) {
            // Pages at negative positions pivot on their bottom edge and the others on their top
            // edge. The rotation is -90×position, so position -0.5 gives 45°.
            float rotation = position < 0 ? view.getHeight() : 0f;
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(rotation);
            view.setRotationX(90 * -position);
        }
    }
}
