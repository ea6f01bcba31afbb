// Stand-in for the ad SDK's internal m (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.qv;

public class m {
}
