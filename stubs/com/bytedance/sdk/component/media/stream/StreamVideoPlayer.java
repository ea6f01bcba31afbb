// Stand-in for the ad SDK's internal StreamVideoPlayer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.media.stream;

public class StreamVideoPlayer {
}
