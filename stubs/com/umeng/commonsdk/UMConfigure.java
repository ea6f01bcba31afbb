/*
 * Stand-in for the Umeng common SDK's setup (outside code; not on Maven Central): keeps the channel and
 * key it was started with.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {
    private static String channel;
    private static String appKey;

    public static void preInit(Context context, String appKey, String channel) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }
}
