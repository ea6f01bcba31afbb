// Stand-in for the ad SDK's internal ConfigEntry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.event.api;

import android.content.Context;

public class ConfigEntry {
    public CharSequence getEntryId() { return null; }
    public Context getContext() { return null; }
}
