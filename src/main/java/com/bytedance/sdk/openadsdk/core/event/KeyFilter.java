/*
 * Holds the shared name set checked by EventReport.isBlocked. It starts empty.
 */
package com.bytedance.sdk.openadsdk.core.event;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class KeyFilter {
    public static final Set<String> excludedKeys = new HashSet<>(Arrays.asList(new String[]{}));
}
