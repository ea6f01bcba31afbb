// Stand-in for the ad SDK's internal EngineVideoPlayer (not in the sources): only the members its callers use.
package com.bytedance.sdk.component.media.engine;

public class EngineVideoPlayer {
}
