// Stand-in for the ad SDK's internal BlurUtils2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.util;

public class BlurUtils2 {
}
