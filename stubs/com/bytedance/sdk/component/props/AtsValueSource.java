// Stand-in for the ad SDK's internal AtsValueSource (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.props;

public interface AtsValueSource {
    String getString(String string);
    int getInt(String string);
    long getLong(String string);
    boolean getBoolean(String string);
    void set(String string, String string2);
}
