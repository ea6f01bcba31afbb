// Stand-in for an ad SDK internal not in the sources: the stats module's settings.
package com.bytedance.sdk.openadsdk.core.analytics;

public class SettingsProvider extends com.bytedance.sdk.component.eventlog.core.settings.LogSettings {
    private final Object settings;
    public SettingsProvider(Object settings) { this.settings = settings; }
}
