// Stand-in for the ad SDK's rounded-corner button (not in the sources): a text view with a note of which corners
// are rounded (it draws no corners).
package com.kwad.components.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class KSCornerButton extends TextView {
    private final CornerConf cornerConf = new CornerConf();

    public KSCornerButton(Context context) {
        super(context);
    }

    public KSCornerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CornerConf getCornerConf() {
        return cornerConf;
    }

    /** Which corners are rounded. */
    public static class CornerConf {
        public boolean topLeft;
        public boolean topRight;
        public boolean bottomLeft;
        public boolean bottomRight;

        public CornerConf setAllCorner(boolean rounded) {
            topLeft = rounded;
            topRight = rounded;
            bottomLeft = rounded;
            bottomRight = rounded;
            return this;
        }

        public CornerConf setTopLeftCorner(boolean rounded) {
            topLeft = rounded;
            return this;
        }

        public CornerConf setTopRightCorner(boolean rounded) {
            topRight = rounded;
            return this;
        }

        public CornerConf setBottomLeftCorner(boolean rounded) {
            bottomLeft = rounded;
            return this;
        }

        public CornerConf setBottomRightCorner(boolean rounded) {
            bottomRight = rounded;
            return this;
        }
    }
}
