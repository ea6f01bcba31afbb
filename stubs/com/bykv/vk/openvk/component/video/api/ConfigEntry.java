// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api;

public class ConfigEntry {
    public int getWidth() { return 0; }
    public int getHeight() { return 0; }
}
