/*
 * Opens a string URI as an intent only after checking that some activity can handle it, and
 * reports each stage to a callback. openUriWithCallback parses the URI, asks the app config
 * service for flags for that scheme, falls back to a fixed flag value, and queries the package
 * manager before starting the activity. It returns 1 on launch, 0 on empty input or no handler,
 * and -1 when anything throws; openUri does the same with a callback that ignores every event.
 */
package com.kwad.sdk.core.download.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppConfigService;

import java.util.List;

import app.common.text.StringDecryptor;

/**
 * Unified Intent launching utility.
 * Handles deep link / intent URI opening + callback.
 */
public final class IntentLauncher {

    public interface LaunchCallback {
        void onPreStart();
        void onStart();
        void onSuccess();
        void onError(Throwable th);
        void onNoHandler();
    }

    /**
     * onPreStart and onNoHandler are final, so subclasses can override only the start, success and
     * error events.
     */
    public static class NoOpLaunchCallback implements LaunchCallback {
        @Override
        public final void onPreStart() {}
        @Override
        public void onStart() {}
        @Override
        public void onSuccess() {}
        @Override
        public void onError(Throwable th) {}
        @Override
        public final void onNoHandler() {}
    }

    public static int openUri(Context context, String str) {
        return openUriWithCallback(context, str, new NoOpLaunchCallback());
    }

    /**
     * Callbacks fire in the order onPreStart, then either onNoHandler or onStart and onSuccess;
     * onError can replace any later step.
     */
    public static int openUriWithCallback(Context context, String str, @NonNull LaunchCallback launchCallback) {
        if (TextUtils.isEmpty(str) || context == null) {
            return 0;
        }
        try {
            launchCallback.onPreStart();
            LogCenter.debug(
                    NativeDecoder.decodeString(new byte[]{}, 56),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 15)).append(str).toString());

            Uri parse = Uri.parse(str);
            AppConfigService appConfigService = ServiceProvider.get(AppConfigService.class);
            // -1 marks "no config service", which the flag check below treats like any
            // non-positive value.
            int flags = appConfigService != null ? appConfigService.getIntentFlags(parse.getScheme()) : -1;

            Intent intent = new Intent();
            intent.setAction(NativeDecoder.decodeString(new byte[]{}, 19));
            intent.setData(parse);
            LogCenter.debug(
                    StringDecryptor.decryptString(new byte[]{}, 0),
                    new StringBuilder(StringDecryptor.decryptString(new byte[]{}, 9)).append(flags).toString());

            // Only a positive configured value replaces the default, so 0, negatives and the -1
            // fallback all get the fixed flag.
            if (flags > 0) {
                intent.setFlags(flags);
            } else {
                intent.setFlags(268435456);
            }

            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 65536);
            // A null or empty resolver list means nothing can open the URI, so the activity is
            // never started and 0 is returned.
            if (queryIntentActivities == null || queryIntentActivities.size() <= 0) {
                launchCallback.onNoHandler();
                return 0;
            }
            launchCallback.onStart();
            context.startActivity(intent);
            launchCallback.onSuccess();
            return 1;
        } catch (Throwable th) {
            launchCallback.onError(th);
            return -1;
        }
    }
}
