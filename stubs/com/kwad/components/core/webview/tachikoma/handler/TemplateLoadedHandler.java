// Stand-in for the ad SDK's TK template-loaded handler (not in the sources): passed along only.
package com.kwad.components.core.webview.tachikoma.handler;

public class TemplateLoadedHandler {
}
