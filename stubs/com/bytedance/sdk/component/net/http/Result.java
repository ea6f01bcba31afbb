// Stand-in for the ad SDK's internal Result (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http;

public class Result {
    public static Object Type;
    public boolean bytes;
    public CharSequence text;
    public Object type;
}
