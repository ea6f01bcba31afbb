// Stand-in for the ad SDK's internal PlayerController (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.controller;

public class PlayerController {
}
