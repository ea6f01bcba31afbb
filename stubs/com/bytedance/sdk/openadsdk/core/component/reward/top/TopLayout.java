// Stand-in for the ad SDK's reward page top bar (not in the sources): only the members its controller calls.
package com.bytedance.sdk.openadsdk.core.component.reward.top;

import android.view.View;

public interface TopLayout {
    void setShowSound(boolean show);

    void setDislikeLeft(boolean left);

    void setSoundMute(boolean mute);

    void setShowDislike(boolean show);

    void setShowAgain(boolean show);

    void setShowBack(boolean show);

    boolean getSkipOrCloseVisible();

    void reset();

    View getCloseButton();

    void show();

    void setVisible(boolean visible);

    void setEndCard(boolean showDownload, String title, String rating, boolean showDislike, boolean dislikeLeft);

    void update();

    void setListener(TopLayoutListener listener);

    void setPlayAgainEntranceText(String text);
}
