// Stand-in for the ad SDK's internal p (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class p {
}
