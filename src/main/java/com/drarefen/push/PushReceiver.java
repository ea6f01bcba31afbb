package com.drarefen.push;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receiver for JiGuang (JPush) push messages; uses the default handling of
 * {@link JPushMessageReceiver}.
 */

public final class PushReceiver extends JPushMessageReceiver {
}
