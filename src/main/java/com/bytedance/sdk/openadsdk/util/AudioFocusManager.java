/*
 * Requests and releases transient audio focus for media playback, but only when the SDK settings
 * turn it on; otherwise both calls do nothing. The constructor reads the setting once and, when it
 * is on, creates a listener and an audio manager. requestFocus builds the attributes and, on
 * Android O and later, a focus request object. abandonFocus then releases the request stored by
 * the most recent requestFocus call, or the listener on older versions.
 */
package com.bytedance.sdk.openadsdk.util;

import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import com.bytedance.sdk.openadsdk.core.SdkContext;

import app.common.text.StringDecryptor;

public class AudioFocusManager
{

    /**
     * Read once at construction. When false, requestFocus returns -1, abandonFocus returns at
     * once, and neither the listener nor the manager is ever created.
     */
    private boolean enabled;

    private AudioAttributes audioAttributes;

    private AudioFocusRequest focusRequest;

    private AudioManager audioManager;

    private AudioManager.OnAudioFocusChangeListener focusListener;
    public AudioFocusManager()
    {
        enabled = false;
        enabled = SdkContext.getSettings().isAudioFocusEnabled();
        if(enabled)
        {
            // Every focus change is ignored, so losing focus pauses nothing here. The same
            // listener is still passed to both the request and the abandon calls.
            focusListener = new AudioManager.OnAudioFocusChangeListener()
            {
                @Override
                public void onAudioFocusChange(int i)
                {

                }
            };
            audioManager = (AudioManager) SdkContext.getContext().getSystemService(StringDecryptor.decrypt(new byte[]{}, 28));
        }
    }
    //释放焦点
    public void abandonFocus()
    {
        if(!enabled ) return;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            if(audioManager != null)
            audioManager.abandonAudioFocusRequest(focusRequest);
        }else
        {
            if(audioManager != null)
            audioManager.abandonAudioFocus(focusListener);
        }

    }

    public int requestFocus()
    {
        // -1 means the feature is disabled or no audio manager is available; any other value is
        // the framework's request result code.
        if(!enabled ) return -1;
        int result = -1;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();
        }
        // On O and later the stored focusRequest is rebuilt on every call, replacing the earlier
        // one. It always gets the attributes built above, since O is newer than Lollipop.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusListener)
                    .setAudioAttributes(audioAttributes)
                    .build();
            if(audioManager != null)
                result = audioManager.requestAudioFocus(focusRequest);
        }else
        {
            if(audioManager != null)
            result = audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
        return result;

    }
}
