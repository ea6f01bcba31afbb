// Stand-in for the ad SDK's internal MediaController (not in the sources): a video view as the key its play
// reports are filed under (the reporter's VideoController).
package com.bykv.vk.openvk.component.video.api.base;

import com.bykv.vk.openvk.component.video.api.player.VideoController;

public class MediaController extends VideoController {
}
