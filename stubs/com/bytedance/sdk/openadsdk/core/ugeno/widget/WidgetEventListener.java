// Stand-in for an ad SDK internal not in the sources: hears a template widget's events (no calls are made here).
package com.bytedance.sdk.openadsdk.core.ugeno.widget;

public interface WidgetEventListener {
}
