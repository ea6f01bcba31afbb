// Stand-in for the ad SDK's internal EventListener (not in the sources): only the members its callers use.
package com.bykv.vk.openvk.api.proto;

public class EventListener {
    public void onEvent(int code, Object result) {}
}
