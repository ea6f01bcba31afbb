// Stand-in for the ad SDK's internal RemoteConfig (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.dispatch2;

public class RemoteConfig {

    public static class ConfigSpec {
        public boolean matches(String string) { return false; }
        public boolean isBlocked(String string, Object object) { return false; }
    }
}
