// Stand-in for an ad SDK internal not in the sources: the ugeno video component (plays nothing here; keeps its play state).
package com.bytedance.sdk.openadsdk.core.ugeno.component.video;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.view.BaseView;

public abstract class VideoComponent extends BaseView<View> {
    private boolean playing;

    public VideoComponent(Context context) { super(context); }

    public boolean isPlaying() { return playing; }

    public void setPlaying(boolean playing) { this.playing = playing; }

    private boolean pauseFlag;

    public void setPauseFlag(boolean v) { pauseFlag = v; }

    public void prepare() {}

    public void play() { playing = true; }

    public void pause() { playing = false; }

    public void resume() { playing = true; }
}
