// Stand-in for the APM's internal collector types (not in the sources): the kinds of report a collector makes.
package com.bytedance.vf.core;

public enum CollectorType {
    ANR, BACKGROUND, FOREGROUND, JAVA, MEMORY, TYPE_A, TYPE_B, TYPE_C, TYPE_D;

    public String getName() {
        return name().toLowerCase(java.util.Locale.US);
    }
}
