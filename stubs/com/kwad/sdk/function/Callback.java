package com.kwad.sdk.function;

/** Stand-in for the SDK's one-value callback (not in the sources): passed along only; no member is called. */
public interface Callback<T> {
}
