// Stand-in for the ad SDK's internal MatchType (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

public class MatchType {
    public static MatchType BASIC;
    public static MatchType FULL;
    public static MatchType MATCHED;
    public static MatchType NONE;
    public static MatchType fromString(String string) { return null; }
    public int compareTo(MatchType matchType) { return 0; }
}
