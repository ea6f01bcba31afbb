package com.kwad.sdk.core.videocache.db;

import com.kwad.sdk.core.videocache.VideoCacheEntry;

/** Stand-in for the SDK's video-cache info store interface (not in the sources). */
public interface VideoCacheDao {
    void saveItem(String key, VideoCacheEntry entry);

    VideoCacheEntry getItem(String key);
}
