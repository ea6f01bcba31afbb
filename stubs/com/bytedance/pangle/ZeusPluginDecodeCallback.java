// Stand-in for the plug-in framework's ZeusPluginDecodeCallback (not in the sources): the host's decoder of a
// plug-in's config file.
package com.bytedance.pangle;

public interface ZeusPluginDecodeCallback {
    String decode(String encoded);
}
