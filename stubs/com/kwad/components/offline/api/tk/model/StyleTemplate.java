// Stand-in for the ad SDK's TK style template (not in the sources): handed along to a TK page, no member is read.
package com.kwad.components.offline.api.tk.model;

public class StyleTemplate {
}
