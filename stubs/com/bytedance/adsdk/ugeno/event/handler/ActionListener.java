// Stand-in for the ad SDK's internal ActionListener (not in the sources): only the members its callers use.
package com.bytedance.adsdk.ugeno.event.handler;

public class ActionListener {
}
