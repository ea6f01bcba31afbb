// Stand-in for the Kuaishou plug-in loader's installed-version record (not in the sources); ordered by version text.
package com.kwad.library.solder.lib.info;

public final class PluginVersion implements Comparable<PluginVersion> {
    public String pluginId;
    public String pluginName;
    public String version;
    public boolean verified;

    @Override
    public int compareTo(PluginVersion other) {
        return String.valueOf(version).compareTo(String.valueOf(other.version));
    }
}
