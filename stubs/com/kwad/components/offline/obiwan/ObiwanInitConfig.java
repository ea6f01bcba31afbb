// Stand-in for the Kuaishou log component's init settings (not in the sources): none.
package com.kwad.components.offline.obiwan;

public final class ObiwanInitConfig {
}
