// Stand-in for the ad SDK's internal SurfaceCallback (not in the sources): told when a video view's surface comes
// and goes.
package com.bykv.vk.openvk.component.video.api.controller;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public interface SurfaceCallback {
    void onSurfaceTextureDestroyed(PlayerController controller, SurfaceTexture texture);
    void onSurfaceHolderDestroyed(PlayerController controller, SurfaceHolder holder);
    void onSurfaceTextureAvailable(PlayerController controller, SurfaceTexture texture);
    void onSurfaceHolderCreated(PlayerController controller, SurfaceHolder holder);
}
