// Stand-in for the ad SDK's internal ListenerHandler (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import com.bytedance.adsdk.ugeno.view.BaseView;
import com.bytedance.sdk.component.widget.recycler.RecyclerView;

public class ListenerHandler extends Handler {
    public ListenerHandler() {}
    public ListenerHandler(Looper looper, ListenerHandler.MessageListener playableVideoView) {}

    public interface MessageListener {
        void bindVideoComponent(BaseView<View> baseView);
        void setPauseFromExpressView(boolean b);
        void resumeVideoComponent(BaseView<View> baseView);
        void onRenderSizeChanged(int i, int i2);
        void onScrollStateChanged(RecyclerView recyclerView, int i);
        void onItemExposed(BaseView baseView, int i, View view, com.bytedance.sdk.openadsdk.core.ugeno.component.recycler.ComponentItem componentItem);
        void bindAdItem(BaseView baseView);
        void onVideoAction(int i);
        void onVideoLoad();
        void onVideoEnd();
        void onVideoPreload();
        void handleMessage(Message message);
        void onRenderFinish();
        void onAreaChanged(float f, float f2, float f3, float f4, int i);
        void onMuteChanged(boolean b);
        void onVolumeChanged(float f);
        void onError(int i, String string);
        void onAdShow();
        void onAdVideoBarClick();
        void onPlayComplete();
        void onPlayError();
        long getCurrentPosition();
        int getPlayProgress();
        int getVideoStatus();
        long getActualPlayDuration();
        void onPlayStatusChanged(int i);
        void bindPlayable(BaseView<View> baseView);
    }

    public static class PlayableVideoView {
    }
}
