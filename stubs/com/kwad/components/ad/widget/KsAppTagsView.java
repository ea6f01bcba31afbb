// Stand-in for the ad SDK's app-tags row (not in the sources): holds the tags and the item layout it is given; it
// lays out no tag views.
package com.kwad.components.ad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.List;

public class KsAppTagsView extends LinearLayout {
    private List<String> tags;
    private int itemLayoutRes;

    public KsAppTagsView(Context context) {
        super(context);
    }

    public KsAppTagsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAppTags(List<String> tags, int itemLayoutRes) {
        this.tags = tags;
        this.itemLayoutRes = itemLayoutRes;
    }
}
