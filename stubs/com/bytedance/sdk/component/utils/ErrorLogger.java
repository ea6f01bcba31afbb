// Stand-in for the ad SDK's internal ErrorLogger (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import org.json.JSONException;

public class ErrorLogger {
    public static void log(JSONException jsonException) {}
}
