// Stand-in for the Kuaishou SDK's component call (not in the sources): a call a component answers with its parameters.
package com.kwad.sdk.components;

public interface Invoker {
    Object call(Object... params);
}
