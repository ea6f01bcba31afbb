/*
 * fitText measures the text with a copy of the view's paint, starting at mMaxTextSize and stepping
 * down 1px until the text fits the width left after padding and margins, or until the size reaches
 * mMinTextSize. It then applies the result in pixels. The fit runs again on every size change,
 * every text change and every setter call.
 */
package app.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.widget.TextView;

/** A one-line text that shrinks its size, from the largest down to the smallest, until it fits its width. */
public class AutoSizeTextView extends TextView {
    private float mMaxTextSize;
    private float mMinTextSize;
    private int mMargin;

    /**
     * Both bounds start at the current size, so nothing shrinks until setmMinTextSize lowers the
     * minimum.
     */
    public AutoSizeTextView(Context context) {
        super(context);
        mMaxTextSize = getTextSize();
        mMinTextSize = mMaxTextSize;
    }

    public void setmMaxTextSize(float maxTextSize) {
        mMaxTextSize = maxTextSize;
        // Uses the current width, which is 0 before layout, and fitText then returns early.
        fitText(getWidth());
    }

    public void setmMinTextSize(float minTextSize) {
        mMinTextSize = minTextSize;
        fitText(getWidth());
    }

    public void setmMargin(int margin) {
        mMargin = margin;
        fitText(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitText(w);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitText(getWidth());
    }

    private void fitText(int width) {
        // For a width of 300, padding of 10 on each side and a margin of 5, available is 300 − 10
        // − 10 − 10 = 270.
        int available = width - getPaddingLeft() - getPaddingRight() - 2 * mMargin;
        // Leaves the size unchanged when no width is left or no positive maximum is set.
        if (available <= 0 || mMaxTextSize <= 0) {
            return;
        }
        // Measures on a copy so the view's own paint is not changed while trying sizes.
        Paint paint = new Paint(getPaint());
        String text = String.valueOf(getText());
        float size = mMaxTextSize;
        paint.setTextSize(size);
        // With a max of 40 and a min of 20, a text measuring 300 at size 40 drops 1px per pass
        // until it measures 270 or less or the size reaches 20.
        while (size > mMinTextSize && paint.measureText(text) > available) {
            size -= 1f;
            paint.setTextSize(size);
        }
        // The max keeps the result at the minimum: with a max of 40 and a min of 19.5, the loop
        // can end at 19, and 19.5 is applied; if the min is above the max, the loop never runs and
        // the min is applied.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.max(size, mMinTextSize));
    }
}
