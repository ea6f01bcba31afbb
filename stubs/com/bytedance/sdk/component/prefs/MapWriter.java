// Stand-in for the ad SDK's internal MapWriter (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.prefs;

public interface MapWriter {
}
