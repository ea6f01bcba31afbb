// Stand-in for an ad SDK internal not in the sources: only the members the built callers use.
package com.bytedance.sdk.openadsdk.core.component.splash.frequency;

public class MaterialCallback {
}
