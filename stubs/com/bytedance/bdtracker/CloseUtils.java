// Stand-in for the ad SDK's internal CloseUtils (not in the sources).
package com.bytedance.bdtracker;

import android.database.Cursor;

public final class CloseUtils {
    private CloseUtils() {
    }

    public static void closeQuietly(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException ignored) {
            }
        }
    }
}
