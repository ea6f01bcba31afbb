package app.host.lifecycle;

/**
 * Controller abstraction that exposes current video details and triggers playback against an activity host.
 */
public interface VideoController {
    String getVideoType();

    String getVideoId();

    String getVideoTitle();

    void startPlayback(String videoUrl, String title, ActivityHost host, int quality, PlaybackListener listener);

    String getCoverUrl();
}
