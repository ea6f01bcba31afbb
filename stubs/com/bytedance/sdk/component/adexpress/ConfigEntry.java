// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress;

public interface ConfigEntry {
}
