// Stand-in for the Kuaishou SDK's audio-conflict manager (not in the sources): holds the listeners and answers
// whether some player is using the audio (AudioManager.isMusicActive).
package com.kwad.components.core.animation;

import android.content.Context;
import android.media.AudioManager;

import com.kwad.components.offline.api.core.api.OfflineOnAudioConflictListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AudioConflictManager {
    private static volatile AudioConflictManager sInstance;
    private final Context context;
    private final List<OfflineOnAudioConflictListener> listeners = new CopyOnWriteArrayList<>();

    private AudioConflictManager(Context context) {
        this.context = context;
    }

    public static AudioConflictManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AudioConflictManager.class) {
                if (sInstance == null) {
                    sInstance = new AudioConflictManager(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    public void addAudioConflictListener(OfflineOnAudioConflictListener listener) {
        listeners.add(listener);
    }

    public void removeAudioConflictListener(OfflineOnAudioConflictListener listener) {
        listeners.remove(listener);
    }

    public boolean isAudioBusy() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && audioManager.isMusicActive();
    }
}
