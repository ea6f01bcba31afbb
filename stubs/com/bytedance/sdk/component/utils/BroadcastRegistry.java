// Stand-in for the ad SDK's internal BroadcastRegistry (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.utils;

import android.content.Context;
import android.content.Intent;

public class BroadcastRegistry {
    public static void registerUiModeChanged(Object uiModeListener, Context context) {}

    public interface ChangeListener {
        void onUiModeChanged(Context context, Intent intent, boolean b, int i);
    }

    public static class UiModeListener {
    }
}
