/*
 * Builds the media player for a playback request, choosing a hardware player when the hardware
 * switch, the caller's request and the codec check all allow it, and a default player otherwise or
 * when building the hardware one throws. Each call records the chosen kind in a static player type
 * (2 hardware, 1 default), packs the inputs and outcome into a bitmask, and reports that mask only
 * when it differs from the last one reported. All state is static and shared by every call.
 */
package com.kwad.sdk.core.video.player;

import android.content.Context;

import androidx.annotation.NonNull;

import com.Oo.o.Oo.NativeDecoder;
import com.kwad.framework.config.FrameworkSwitches;
import com.kwad.sdk.core.log.LogCenter;
import com.kwad.sdk.core.report.ReportData;
import com.kwad.sdk.core.report.ReportManager;
import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.ExceptionReporter;
import com.kwad.sdk.service.api.ContextService;
import com.kwad.sdk.utils.PlayerFlags;

import java.util.concurrent.atomic.AtomicBoolean;

import app.common.text.StringDecryptor;

public final class MediaPlayerFactory {
    /**
     * Set on the first creation failure so that only one exception per process reaches the
     * exception reporter; later failures are only logged.
     */
    private static boolean exceptionReported;
    private static final AtomicBoolean initialized;
    /**
     * Last mask sent by reportPlayerType; starts at -1 so that the first call reports unless its
     * mask is also -1.
     */
    private static int lastReportedType;
    private static AtomicBoolean codecChecked;
    private static final AtomicBoolean hardwareForced;
    private static int playerType;

    static {
        MediaPlayerFactory.lastReportedType = -1;
        MediaPlayerFactory.codecChecked = null;
        initialized = new AtomicBoolean(false);
        hardwareForced = new AtomicBoolean(false);
    }

    public static int getPlayerType() {
        return MediaPlayerFactory.playerType;
    }

    /**
     * Creates the flag as true on the first call; no other code in this class assigns it, so later
     * calls return true as well.
     */
    private static boolean isCodecReady() {
        if (MediaPlayerFactory.codecChecked != null) {
            return MediaPlayerFactory.codecChecked.get();
        }
        MediaPlayerFactory.codecChecked = new AtomicBoolean(true);
        return MediaPlayerFactory.codecChecked.get();
    }

    /**
     * playerFlag and playerOption are used only by the hardware player, while statusFlag only
     * feeds the report mask.
     */
    public static MediaPlayer createPlayer(@NonNull final Context context, final boolean playerFlag, final boolean hardwareRequested, final boolean statusFlag, final int playerOption) {
        BaseMediaPlayer mediaPlayer = null;
        boolean creationFailed = false;
        try {
            if (shouldUseHardware() && hardwareRequested && isCodecReady()) {
                LogCenter.info(NativeDecoder.decodeString(new byte[]{}, 184), StringDecryptor.decryptString(new byte[]{}, 6));
                mediaPlayer = new HardwareMediaPlayer(playerOption);
                MediaPlayerFactory.playerType = 2;
                ((HardwareMediaPlayer) mediaPlayer).setFlag(playerFlag);
            } else {
                LogCenter.info(NativeDecoder.decodeString(new byte[]{}, 172), NativeDecoder.decodeString(new byte[]{}, 26));
                mediaPlayer = new DefaultMediaPlayer();
                MediaPlayerFactory.playerType = 1;
            }
        } catch (Throwable throwable) {
            LogCenter.error(StringDecryptor.decryptString(new byte[]{}, 118), NativeDecoder.decodeString(new byte[]{}, 90), throwable);
            if (!MediaPlayerFactory.exceptionReported) {
                MediaPlayerFactory.exceptionReported = true;
                ExceptionReporter.gatherException(throwable);
            }
            mediaPlayer = new DefaultMediaPlayer();
            MediaPlayerFactory.playerType = 1;
            creationFailed = true;
        }
        final ContextService contextService = ServiceProvider.get(ContextService.class);
        // A missing service counts as not enabled rather than failing the call.
        final boolean serviceEnabled = contextService != null && contextService.isAvailable();
        // Bitmask describing how the player was chosen; reported only when it changes.
        final int combine = PlayerFlags.combine(shouldUseHardware(), serviceEnabled, hardwareRequested, isCodecReady(), creationFailed, statusFlag, mediaPlayer.getMediaPlayerType());
        LogCenter.verboseAlways(NativeDecoder.decodeString(new byte[]{}, 226), new StringBuilder(NativeDecoder.decodeString(new byte[]{}, 126)).append(Integer.toBinaryString(combine)).toString());
        // Repeated calls with identical inputs and outcome send one report; for example, two calls
        // that both pick the default player under the same flags produce a single report.
        if (MediaPlayerFactory.lastReportedType != combine) {
            MediaPlayerFactory.lastReportedType = combine;
            reportPlayerType(combine);
        }
        return mediaPlayer;
    }

    private static boolean shouldUseHardware() {
        return MediaPlayerFactory.hardwareForced.get() || FrameworkSwitches.hardwarePlayerEnabled;
    }

    private static void reportPlayerType(final int type) {
        final ReportData reportData = new ReportData(10212L);
        // The report's type field carries the whole mask, not just the player kind.
        reportData.type = type;
        ReportManager.report(reportData);
    }
}
