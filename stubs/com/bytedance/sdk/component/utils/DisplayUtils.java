// Stand-in for the ad SDK's internal DisplayUtils (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class DisplayUtils {
}
