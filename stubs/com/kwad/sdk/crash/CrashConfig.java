// Stand-in for the Kuaishou SDK's crash-report settings (not in the sources): the two filter lists, empty until set.
package com.kwad.sdk.crash;

public final class CrashConfig {
    private static final CrashConfig INSTANCE = new CrashConfig();
    private String[] specialStrings = new String[0];
    private String[] sdkExcludeClassNames = new String[0];

    public static CrashConfig getInstance() {
        return INSTANCE;
    }

    public String[] getSpecialStrings() {
        return specialStrings;
    }

    public String[] getSdkExcludeClassNames() {
        return sdkExcludeClassNames;
    }
}
