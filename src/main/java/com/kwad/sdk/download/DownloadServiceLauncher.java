/*
 * Sends commands to DownloadService by starting it with an Intent that carries an int extra, 1 in
 * startDownload, 2 in pauseDownload and 4 in sendActionWithParams, plus string or request extras
 * under keys taken from NativeDecoder. Every call catches exceptions from building or starting the
 * service, so the caller never sees a failure. Only startDownload prints the stack trace; the
 * other two discard it silently.
 */
package com.kwad.sdk.download;

import android.content.Context;
import android.content.Intent;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.proxy.app.DownloadService;
import com.kwad.sdk.core.log.LogCenter;


public final class DownloadServiceLauncher {
    public static void pauseDownload(Context context, String str) {
        // The log is written before the intent is built, so it appears even when startService
        // later fails.
        LogCenter.debug(NativeDecoder.decode(new byte[0], 38), NativeDecoder.decodeString(new byte[0], 68));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(NativeDecoder.decodeString(new byte[0], 156), 2);
            intent.putExtra(NativeDecoder.decode(new byte[0], 66), str);
            context.startService(intent);
        } catch (Exception unused) {
        }
    }

    public static void sendActionWithParams(Context context, String str, String str2) {
        // The two string arguments are passed as separate extras; neither is checked for null or
        // empty before sending.
        LogCenter.debug(NativeDecoder.decodeString(new byte[0], 167), NativeDecoder.decode(new byte[0], 28));
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(NativeDecoder.decode(new byte[0], 179), 4);
            intent.putExtra(NativeDecoder.decode(new byte[0], 136), str);
            intent.putExtra(NativeDecoder.decodeString(new byte[0], 108), str2);
            context.startService(intent);
        } catch (Exception unused) {
        }
    }

    /**
     * Unlike the other two methods, this one logs nothing beforehand and prints the stack trace
     * when something fails. The request object goes into the intent as a single extra.
     */
    public static void startDownload(Context context, String str, DownloadTask.DownloadRequest downloadRequest) {
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(NativeDecoder.decode(new byte[0], 85), 1);
            intent.putExtra(NativeDecoder.decode(new byte[0], 183), str);
            intent.putExtra(NativeDecoder.decode(new byte[0], 33), downloadRequest);
            context.startService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
