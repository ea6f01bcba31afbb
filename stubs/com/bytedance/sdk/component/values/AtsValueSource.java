// Stand-in for the ad SDK's internal AtsValueSource (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.values;

public class AtsValueSource {
    public String getValue(String string) { return null; }
}
