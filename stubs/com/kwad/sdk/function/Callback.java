// Stand-in for the ad SDK's one-value callback type (not in the sources): the built files only pass it on.
package com.kwad.sdk.function;

public interface Callback<T> {
}
