// Stand-in for the ad SDK's develop-tools component (not in the sources): present only in debug builds of the SDK.
package com.kwad.sdk.components;

public interface DevelopMangerComponents {
}
