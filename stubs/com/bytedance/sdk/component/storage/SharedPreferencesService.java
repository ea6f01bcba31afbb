// Stand-in for the ad SDK's internal preference service (not in the sources): gives a named SharedPreferences,
// looked up through AutoService.
package com.bytedance.sdk.component.storage;

import android.content.SharedPreferences;

public interface SharedPreferencesService {
    SharedPreferences getSharedPreferences(String name);
}
