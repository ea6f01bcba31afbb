// Stand-in for the ad SDK's internal Logger2 (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

public class Logger2 extends RetryPolicy {
}
