// Stand-in for the ad SDK's internal d (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.x;

public class d {
}
