package com.kwad.sdk.resource;

import android.content.res.Resources;

/** Stand-in for a Kuaishou SDK internal not in the sources: the SDK's merged resources; here only the host's
 * resources (nothing merged in). */
public class MergedResources extends Resources {
    @SuppressWarnings("deprecation")
    public MergedResources(Resources hostResources, Resources appResources) {
        super(hostResources.getAssets(), hostResources.getDisplayMetrics(), hostResources.getConfiguration());
    }
}
