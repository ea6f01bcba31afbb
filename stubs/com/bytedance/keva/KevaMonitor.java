// Stand-in for the ad SDK's internal KevaMonitor (not in the sources): only the members its callers use.
package com.bytedance.keva;

public class KevaMonitor {
}
