// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.bind.runtime;

public class ConfigEntry {
}
