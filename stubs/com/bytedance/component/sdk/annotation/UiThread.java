// Stand-in for the ad SDK's internal UiThread (not in the sources): only the members its callers use.
package com.bytedance.component.sdk.annotation;

public @interface UiThread {
}
