// Stand-in for the ad SDK's TK dialog content handler (not in the sources): what a TK dialog's bridge makes to run
// its content; the TK engine is not in the sources, so it runs nothing.
package com.kwad.components.core.webview.tachikoma;

public class TachikomaHandler {
}
