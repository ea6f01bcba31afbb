// Stand-in for an ad SDK internal not in the sources: the stats module's settings.
package com.bytedance.sdk.openadsdk.core.analytics;

public class SettingsProvider {
}
