// Stand-in for the ad SDK's internal PlayerController (not in the sources): the video view a surface belongs to.
package com.bykv.vk.openvk.component.video.api.controller;

public interface PlayerController {
}
