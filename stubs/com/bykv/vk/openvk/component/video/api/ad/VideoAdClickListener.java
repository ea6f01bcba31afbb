// Stand-in for the ad SDK's internal VideoAdClickListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.ad;

public interface VideoAdClickListener {
}
