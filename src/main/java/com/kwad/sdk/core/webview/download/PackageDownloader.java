/*
 * Downloads a hybrid package from info's URL, relays the outcome to a DownloadCallback and sends
 * load statistics through LoadStatReporter. download calls onStart and stamps the create time
 * synchronously, then builds the request with an anonymous listener whose two overrides choose
 * between onComplete and onError and report failures.
 */
package com.kwad.sdk.core.webview.download;

import app.common.text.StringDecryptor;
import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.framework.filedownloader.a_2;
import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.apk.ApkInfo;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.webview.cache.LoadStatReporter;
import com.kwad.sdk.resource.ThemeHelper;


public final class PackageDownloader {

    /**
     * setCreateTime must precede reportHybridLoad, because that report and each later failure
     * report measure their interval from it.
     */
    public static void download(final ApkInfo info, @NonNull final DownloadCallback callback) {

        LogCenter.d(StringDecryptor.decrypt(new byte[]{}, 189), NativeDecoder.decodeString(new byte[]{}, 109) + info.packageUrl);

        callback.onStart(info);

        info.setCreateTime(System.currentTimeMillis());
        LoadStatReporter.reportHybridLoad(info, 1);

        final m taskListener = new m() {

            @Override
            public void c(a_2 task) {
                super.c(task);
                // 下载成功
                if (task.vW() == -3) {
                    callback.onComplete(info);
                } else {
                    // 下载失败
                    callback.onError(info);
                    LoadStatReporter.reportHybridFailure(info, 0, 1, NativeDecoder.decodeString(new byte[]{}, 212) + task.vW());
                }
            }

            @Override
            public void a(a_2 task, Throwable throwable) {
                super.a(task, throwable);
                // The message may be null; onError then receives the task's tag cast to ApkInfo
                // instead of info, so a tag of another type throws ClassCastException.
                LoadStatReporter.reportHybridFailure(info, 0, 1, throwable.getMessage());
                callback.onError((ApkInfo) task.getTag());
            }
        };

        r.aA(ThemeHelper.getContext());
        r.wV();
        // start() is called last, after the MD5, the boolean flag and the listener are attached.
        r.bf(info.packageUrl)
                .e(info)
                .bd(info.md5)
                .bd(true)
                .a(taskListener).start();
    }

    /**
     * onStart runs on the calling thread before the request is built; each method receives the
     * ApkInfo given to download.
     */
    public interface DownloadCallback {

        void onStart(ApkInfo info);

        void onComplete(ApkInfo info);

        void onError(ApkInfo info);
    }
}
