/*
 * Reports audio-conflict state to a JavaScript caller. handleJsCall keeps the caller's
 * ResultCallback, registers the anonymous listener with the shared AudioConflictManager and pushes
 * event 1 at once. Later occupation and release notifications push events 2 and 3 through that
 * same callback, each carrying the manager's current busy flag. onDestroy unregisters the listener
 * and drops the callback, after which pushes are skipped.
 */
package com.kwad.components.core.webview.tachikoma.handler;

import androidx.annotation.NonNull;

import com.ksad.json.annotation.KsJson;
import com.kwad.components.core.animation.AudioConflictManager;
import com.kwad.components.offline.api.core.api.OfflineOnAudioConflictListener;
import com.kwad.sdk.core.response.base.BaseResponseModel;
import com.kwad.sdk.core.webview.bridge.BridgeHandler;
import com.kwad.sdk.core.webview.bridge.ResultCallback;
import com.kwad.sdk.service.ServiceProvider;

import app.common.text.StringDecryptor;

public final class AudioConflictHandler implements BridgeHandler {
    /**
     * Holds the callback from the latest handleJsCall, which replaces any earlier one; it is null
     * after onDestroy.
     */
    private ResultCallback callback;
    private OfflineOnAudioConflictListener audioListener = new OfflineOnAudioConflictListener() {
        @Override
        public final void onAudioBeOccupied() {
            sendAudioState(2);
        }

        @Override
        public final void onAudioBeReleased() {
            sendAudioState(3);
        }
    };

    @Override
    public final void handleJsCall(String params, @NonNull ResultCallback callback) {
        this.callback = callback;

        // 注册audio监听
        AudioConflictManager.getInstance(ServiceProvider.getContext())
                .addAudioConflictListener(audioListener);
        // The initial push lets the caller learn the current busy flag without waiting for a
        // change.
        sendAudioState(1);
    }

    @Override
    @NonNull
    public final String getKey() {
        return StringDecryptor.decryptString(
                new byte[]{}, 194);
    }

    @Override
    public final void onDestroy() {
        // 解注册
        AudioConflictManager
                .getInstance(ServiceProvider.getContext())
                .removeAudioConflictListener(audioListener);
        callback = null;
    }

    private void sendAudioState(int state) {
        AudioStateInfo audioStateInfo = new AudioStateInfo();
        // The busy flag is read from the manager at send time, so each result reflects the state
        // at that moment.
        audioStateInfo.audioBusy = AudioConflictManager
                .getInstance(ServiceProvider.getContext())
                .isAudioBusy();
        audioStateInfo.audioEvent = state;
        // The field is read once, so the null check and the onSuccess call use the same reference
        // even if onDestroy clears the field in between.
        ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onSuccess(audioStateInfo);
        }
    }

    @KsJson
    public static class AudioStateInfo extends BaseResponseModel {
        public boolean audioBusy;
        // 1:设置监听时初始化时 2: be occupied 3:be released
        public int audioEvent;
    }
}
