// Stand-in for the ad SDK's internal Material (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.adexpress.timeout;

public class Material {
}
