// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): what the video log reads its size from
// (a media player).
package com.bykv.vk.openvk.component.video.api;

public interface ConfigEntry {
    int getWidth();
    int getHeight();
}
