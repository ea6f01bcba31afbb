// Stand-in for the ad SDK's internal CollectorType (not in the sources): only the members its callers use.
package com.bytedance.vf.core;

public class CollectorType {
    public static CollectorType BACKGROUND;
    public static CollectorType FOREGROUND;
    public static CollectorType JAVA;
    public CharSequence getName() { return null; }
}
