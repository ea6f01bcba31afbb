/*
 * Mutable pair of horizontal and vertical scale factors, both 1 by default, with exact comparison
 * and in-place update.
 */
package com.bytedance.adsdk.lottie.keyframe;

import com.Oo.o.Oo.NativeDecoder;

public class ScaleFactor {
    // 水平缩放因子（例如：1.0 表示原始大小，2.0 表示放大一倍，0.5 表示缩小一半）
    private float scaleX;
    // 垂直缩放因子（例如：1.0 表示原始大小，2.0 表示放大一倍，0.5 表示缩小一半）
    private float scaleY;

    // 构造方法：默认缩放因子为 1.0（原始大小）
    public ScaleFactor() {
        this(1.0f, 1.0f);
    }

    // 构造方法：指定水平和垂直缩放因子
    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    // 获取垂直缩放因子
    public float getScaleY() {
        return scaleY;
    }

    @Override
    public String toString() {
        // 返回缩放因子的字符串表示：水平因子、分隔符、垂直因子
        return getScaleX() + NativeDecoder.decodeString(new byte[]{-46},205) + getScaleY();
    }

    // 获取水平缩放因子
    public float getScaleX() {
        return scaleX;
    }

    // 判断当前缩放因子是否匹配指定值
    public boolean matches(float scaleX, float scaleY) {
        // Uses exact float equality, so values that differ only in the last bit do not match.
        return this.scaleX == scaleX && this.scaleY == scaleY;
    }

    // 设置缩放因子的值
    public void setScale(float scaleX, float scaleY) {
        // Changes this instance in place, so every holder of the same object sees the new values.
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
