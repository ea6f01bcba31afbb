// Stand-in for the Kuaishou SDK's result callback (not in the sources): takes one result.
package com.kwad.sdk.function;

public interface ResultConsumer<T> {
    void accept(T result);
}
