// Stand-in for a Kuaishou SDK internal not in the sources: the players' base. The player engines are not in the
// sources: these players play nothing; each tells its kind (1 system, 2 hardware, as MediaPlayerFactory counts them).
package com.kwad.sdk.core.video.player;

public abstract class BaseMediaPlayer implements MediaPlayer {
}
