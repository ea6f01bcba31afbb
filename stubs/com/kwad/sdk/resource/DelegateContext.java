package com.kwad.sdk.resource;

import android.content.Context;

/** Stand-in for a Kuaishou SDK internal not in the sources: a context wrapper that names the context it wraps. */
public interface DelegateContext {
    Context getDelegatedContext();
}
