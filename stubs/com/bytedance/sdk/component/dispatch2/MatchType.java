// Stand-in for the ad SDK's internal JS-bridge match levels (not in the sources), weakest first.
package com.bytedance.sdk.component.dispatch2;

import java.util.Locale;

public enum MatchType {
    NONE, BASIC, MATCHED, FULL;

    public static MatchType fromString(String value) {
        if (value == null) {
            return NONE;
        }
        try {
            return valueOf(value.toUpperCase(Locale.US));
        } catch (IllegalArgumentException e) {
            return NONE;
        }
    }
}
