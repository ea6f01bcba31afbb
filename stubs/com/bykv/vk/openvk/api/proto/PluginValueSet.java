// Stand-in for the ad SDK's internal plugin ValueSet bridge (not in the sources): a ValueSet handed over by the
// plugin host.
package com.bykv.vk.openvk.api.proto;

public interface PluginValueSet extends ValueSet {
}
