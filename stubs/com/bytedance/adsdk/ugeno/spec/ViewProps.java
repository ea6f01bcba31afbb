// Stand-in for the ad SDK's internal ViewProps (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.spec;

public class ViewProps {
}
