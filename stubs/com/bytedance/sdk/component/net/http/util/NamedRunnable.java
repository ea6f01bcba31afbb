// Stand-in for the ad SDK's internal NamedRunnable (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.net.http.util;

public class NamedRunnable {
    public NamedRunnable() {}
    public NamedRunnable(String string) {}
    public void execute() {}
}
