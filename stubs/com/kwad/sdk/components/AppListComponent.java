// Stand-in for a Kuaishou SDK internal not in the sources: the optional installed-apps component (none registered).
package com.kwad.sdk.components;

import android.content.Context;

import org.json.JSONArray;

public interface AppListComponent {
    /** Installed apps [0] and system apps [1]. */
    JSONArray[] getInstalledAppLists(Context context, long config);
}
