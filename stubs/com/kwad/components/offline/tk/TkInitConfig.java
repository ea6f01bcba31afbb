// Stand-in for the Kuaishou TK component's init settings (not in the sources): none.
package com.kwad.components.offline.tk;

public final class TkInitConfig {
}
