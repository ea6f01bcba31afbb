// Stand-in for the ad SDK's internal ThemeChangeListener (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.theme;

public interface ThemeChangeListener {
}
