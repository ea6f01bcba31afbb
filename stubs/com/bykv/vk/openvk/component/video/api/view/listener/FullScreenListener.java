// Stand-in for the ad SDK's internal FullScreenListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.view.listener;

public class FullScreenListener {
}
