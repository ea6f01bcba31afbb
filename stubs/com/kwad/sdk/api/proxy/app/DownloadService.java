package com.kwad.sdk.api.proxy.app;

import android.app.Service;

/** Stand-in for the SDK's public download service proxy (not in the sources): only its class is named in intents. */
public abstract class DownloadService extends Service {
}
