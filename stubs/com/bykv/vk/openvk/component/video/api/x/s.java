// Stand-in for the ad SDK's internal s (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.component.video.api.x;

public class s {
    /** A key made from a video url (its code is not in the sources): none here. */
    public static String vf(String url) { return null; }
}
