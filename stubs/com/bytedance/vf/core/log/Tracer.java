// Stand-in for the ad SDK's internal Tracer (not in the sources): only the members its callers use.
package com.bytedance.vf.core.log;

public class Tracer {
    public static void start(long l) {}
}
