// Stand-in for an SDK config reader not in the sources: UrlFilter's remote host list. Which of the holder's string lists it
// reads is hidden (c holds three with no names), so it is a plain item keyed by its name, empty by default.
package com.kwad.sdk.core.config;

import com.kwad.sdk.core.config.item.s;

import java.util.ArrayList;
import java.util.List;

public final class ConfigValues {
    private static final s hostList = new s("hostList", new ArrayList<String>(0));

    private ConfigValues() {
    }

    public static List<String> getHostList() {
        return hostList.getStringList();
    }
}
