// Stand-in for the ad SDK's internal AtsValueSource (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.service;

public class AtsValueSource {
    public int getValue(String string) { return 0; }
}
