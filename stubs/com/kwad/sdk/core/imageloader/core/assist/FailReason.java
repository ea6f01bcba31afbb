// Stand-in for the ad SDK's image-loader failure reason (not in the sources): passed along only.
package com.kwad.sdk.core.imageloader.core.assist;

public class FailReason {
}
