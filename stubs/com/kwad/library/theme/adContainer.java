// Stand-in for the Kuaishou skin engine's wrapped-context interface (not in the sources): the context it wraps.
package com.kwad.library.theme;

import android.content.Context;

public interface adContainer {
    Context getDelegatedContext();
}
