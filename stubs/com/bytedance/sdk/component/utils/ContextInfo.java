// Stand-in for the ad SDK's internal ContextInfo (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

public class ContextInfo {
}
