// Stand-in for the ad SDK's internal StringBuilders (not in the sources): builders for log lines.
package com.bytedance.bdtracker;

public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder of(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }
}
