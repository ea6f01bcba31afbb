// Stand-in for the ad SDK's reward page top bar view (not in the sources): an empty frame; its buttons
// (sound, dislike, skip/close, play again) are not in the sources, so the other setters change nothing.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.core.config.AdInfo3;

public class TopLayoutImpl extends FrameLayout implements TopLayout {
    public TopLayoutImpl(Context context) {
        super(context);
    }

    public TopLayoutImpl bind(AdInfo3 adInfo) {
        return this;
    }

    @Override public void setShowSound(boolean show) { }
    @Override public void setDislikeLeft(boolean left) { }
    @Override public void setSoundMute(boolean mute) { }
    @Override public void setShowDislike(boolean show) { }
    @Override public void setShowAgain(boolean show) { }
    @Override public void setShowBack(boolean show) { }
    /** No skip or close button is shown. */
    @Override public boolean getSkipOrCloseVisible() { return false; }
    @Override public void reset() { }
    /** There is no close button. */
    @Override public View getCloseButton() { return null; }
    @Override public void show() { }
    @Override public void setVisible(boolean visible) { setVisibility(visible ? VISIBLE : GONE); }
    @Override public void setEndCard(boolean showDownload, String title, String rating, boolean showDislike, boolean dislikeLeft) { }
    @Override public void update() { }
    @Override public void setListener(TopLayoutListener listener) { }
    @Override public void setPlayAgainEntranceText(String text) { }
}
