// Stand-in for the ad SDK's plugin component (not in the sources): names the loaded plugin.
package com.kwad.sdk.components;

public interface PluginProvider {
    String getPluginId();
}
