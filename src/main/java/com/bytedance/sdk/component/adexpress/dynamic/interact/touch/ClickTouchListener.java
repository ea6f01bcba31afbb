/*
 * Turns a touch gesture on a view into a click callback. The press position is stored in fields on
 * the down event. On release the listener either fires the callback at once, or measures how far
 * the finger moved and fires it only past a dp threshold.
 */
package com.bytedance.sdk.component.adexpress.dynamic.interact.touch;

import com.Oo.o.Oo.NativeDecoder;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.sdk.component.adexpress.AdContext;
import com.bytedance.sdk.component.adexpress.dynamic.interact.TouchCallback;
import com.bytedance.sdk.component.adexpress.util.ScreenUtil;

import app.common.text.StringDecryptor;

public class ClickTouchListener implements View.OnTouchListener {

    private final TouchCallback callback;
    /**
     * When false, any release with a non-null callback counts as a click, however far the finger
     * moved.
     */
    private final boolean useCallback;

    public ClickTouchListener(TouchCallback callback, boolean useCallback) {
        this.callback = callback;
        this.useCallback = useCallback;
    }

    private final int clickSlop = 10;
    /**
     * Set on ACTION_DOWN and read on ACTION_UP. A release with no prior press uses the previous
     * gesture's values, or 0 on the first gesture.
     */
    private float downX;
    private float upX;
    private float upY;
    private float downY;

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                NativeDecoder.decode(new byte[]{}, 242);
                new StringBuilder(StringDecryptor.decrypt(new byte[]{}, 208)).append(downY).toString();
                break;
            case MotionEvent.ACTION_UP:
                upX = motionEvent.getX();
                upY = motionEvent.getY();
                StringDecryptor.decrypt(new byte[]{}, 65);
                new StringBuilder(NativeDecoder.decode(new byte[]{}, 63)).append(upY).toString();

                if (!useCallback && callback != null) {
                    callback.onClick();
                    return true;
                }
                // This is the straight-line distance between press and release in pixels; for
                // example, dx 30 and dy 40 give 50. It is then converted to dp with the app
                // context.
                float dx = upX - downX;
                float dy = upY - downY;
                //求出滑动的距离
                float distance = (float) Math.sqrt(dx * dx + dy * dy);

                NativeDecoder.decode(new byte[]{}, 61);
                float dp = ScreenUtil.pxToDp(AdContext.getContext(), Math.abs(distance));
                StringDecryptor.decrypt(new byte[]{}, 255);
                StringDecryptor.decrypt(new byte[]{}, 45);
                NativeDecoder.decode(new byte[]{}, 58);
                // Fires only when the move exceeds 10 dp, so in this mode a tap without movement
                // produces no click.
                if (dp > 10) {

                    if (callback != null) {
                        callback.onClick();
                    }

                }

                break;
        }

        // Every event is reported as consumed, including move and cancel, which are otherwise
        // ignored.
        return true;
    }



}
