// Stand-in for the ad SDK's JSON function type (not in the sources): maps one value to another.
package com.kwad.sdk.function;

public interface JsonFunction {
    Object apply(Object value);
}
