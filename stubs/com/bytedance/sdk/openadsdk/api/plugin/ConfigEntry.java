// Stand-in for the ad SDK's plug-in context (not in the sources): the host's context, handed to the SDK's
// database helpers; files and databases stay where the host keeps them.
package com.bytedance.sdk.openadsdk.api.plugin;

import android.content.Context;
import android.content.ContextWrapper;

public class ConfigEntry extends ContextWrapper {
    public ConfigEntry(Context base) {
        super(base);
    }
}
