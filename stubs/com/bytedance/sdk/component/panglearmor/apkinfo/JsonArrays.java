// Stand-in for the ad SDK's internal JsonArrays (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.panglearmor.apkinfo;

import java.util.List;

public class JsonArrays {
    public static Object toJsonArray(List<String> list) { return null; }
}
