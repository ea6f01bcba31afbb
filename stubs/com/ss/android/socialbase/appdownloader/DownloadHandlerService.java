package com.ss.android.socialbase.appdownloader;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** Stand-in for an internal service of the ad SDK (its code is not in the sources): the service download intents are handed to; it does nothing here. */
public class DownloadHandlerService extends Service {
    @Override
    public IBinder onBind(Intent intent) { return null; }
}
