// Stand-in for the ad SDK's internal LogSettings (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.eventlog.core.settings;

public class LogSettings {
}
