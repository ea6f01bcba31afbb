package com.heytap.mcssdk;

/** Stand-in for the Heytap (OPPO) push SDK's service client: asking for the notification permission shows nothing here. */
public final class PushService {
    private static final PushService INSTANCE = new PushService();

    private PushService() {
    }

    public static PushService getInstance() {
        return INSTANCE;
    }

    public void requestNotificationPermission() {
    }
}
