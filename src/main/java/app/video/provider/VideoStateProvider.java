package app.video.provider;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

public interface VideoStateProvider {
    LiveData<Object> getPlaybackState();

    LiveData<Object> getVideoState();

    Fragment createFragment() throws RuntimeException;
}
